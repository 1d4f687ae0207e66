/*
 * Builds the rows of the user-center list: a header, spacers, and four icon-and-text rows for
 * income, customer contact, common questions and settings, each with its own tap action. init
 * creates the row objects and wires their click listeners, and fillItemMap then lays them out in
 * display order, so it relies on init having run first. Most taps open an activity directly. The
 * contact row first shows a confirmation dialog and opens the dialer only on confirm, and the
 * questions row opens a web page carrying the current session id.
 */
package com.selmenix.education.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.ui.MyProfitActivity;
import com.selmenix.education.ui.SettingActivity;
import com.selmenix.education.ui.WebViewActivity;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewAdapter;
import com.selmenix.education.widget.dialog.CommomDialog;
import com.selmenix.education.widget.rv_item.ItemDivider;
import com.selmenix.education.widget.rv_item.ItemIconText;
import com.selmenix.education.widget.rv_item.ItemUserHeader;

public class UserCenterAdapter extends AbsRecycleViewAdapter {

    /**
     * Spacer of spacing_small height, placed at three positions in fillItemMap.
     */
    private ItemDivider dividerItem;
    private ItemDivider lineItem;
    private ItemIconText myIncomeItem;
    private ItemIconText contactItem;
    private ItemIconText commonQusItem;
    private ItemIconText setting;
    private ItemUserHeader itemHeader;
    /**
     * Stored before setData(null) runs, and read by init and by every click handler for resources,
     * activities and dialogs.
     */
    private Context context;
    IOnItemClickListener mListener;
    private mContactListener mContactListener;

    public UserCenterAdapter(Context context) {
        this.context = context;
        setData(null);
    }

    @Override
    protected void init() {
        super.init();
        // getDimension returns pixels as a float and the cast truncates, so 1.5px becomes 1px; the
        // small spacer below is converted the same way.
        int lineHeight = (int) context.getResources().getDimension(R.dimen.spacing_line);
        dividerItem = new ItemDivider((int) context.getResources().getDimension(R.dimen.spacing_small));
        lineItem = new ItemDivider(lineHeight);
        itemHeader = new ItemUserHeader(context);
        // All four icon rows return false from showRedPoint and null from getText, so they differ
        // only in label, icon and click action.
        myIncomeItem = new ItemIconText(true, R.string.my_income, R.mipmap.income_icon) {
            @Override
            public boolean showRedPoint() {
                return false;
            }

            @Override
            public String getText() {
                return null;
            }

        };
        myIncomeItem.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MyProfitActivity.class));
            }
        });

        contactItem = new ItemIconText(true, R.string.contact_customer, R.mipmap.contact_user_icon) {
            @Override
            public boolean showRedPoint() {
                return false;
            }

            @Override
            public String getText() {
                return null;
            }

        };
        // Goes through a confirmation dialog instead of dialing at once.
        contactItem.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContact();
            }
        });

        commonQusItem = new ItemIconText(true, R.string.common_question, R.mipmap.icon_common_ques) {
            @Override
            public boolean showRedPoint() {
                return false;
            }
            @Override
            public String getText() {
                return null;
            }

        };
        commonQusItem.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWVQuestion();
            }
        });

        setting = new ItemIconText(true, R.string.setting, R.mipmap.user_setting_icon) {
            @Override
            public boolean showRedPoint() {
                return false;
            }

            @Override
            public String getText() {
                return null;
            }

        };
        setting.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        });


    }

    /**
     * The dialog's message is the contact_customer_phone string and its title is dialog_customer;
     * only a confirm press dials and then dismisses, and with confirm false this listener does
     * nothing.
     */
    private void showContact() {
        new CommomDialog(context, R.style.dialog, context.getString(R.string.contact_customer_phone),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            callPhone();
                            dialog.dismiss();
                        }
                    }
                }).setTitle(context.getString(R.string.dialog_customer)).show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call, so no CALL_PHONE permission is needed.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * The session id is read at tap time, so the page gets whichever session is current then,
     * appended as-is to the query string; the title extra is a fixed literal.
     */
    private void startWVQuestion() {
        // The URL, with the signed-in trainer's own session, and the page title are handed to
        // WebViewActivity as extras under these two keys.
        Bundle bundle = new Bundle();
        bundle.putString("com.selmenix.app.EXTRA_LOAD_URL", "https://api.edu-app.example/1/app/link?id=faq&x-user-sess=" + UserInforUtils.getSessionId());
        bundle.putString("com.selmenix.app.EXTRA_LOAD_TITLE", "\u5e38\u89c1\u95ee\u9898");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void fillItemMap() {
        // Rows appear in this order: header, small spacer, thin line, income, spacer, contact,
        // questions, spacer, settings; the one dividerItem object is passed three times.
        putItem(itemHeader);
        putItem(dividerItem);
        putItem(lineItem);
        putItem(myIncomeItem);
        putItem(dividerItem);
        putItem(contactItem);
        putItem(commonQusItem);
        putItem(dividerItem);
        putItem(setting);
    }

    @Override
    protected void preOnBindViewHolder(int position) {

    }



    public interface IOnItemClickListener{

        void onCamareClickListener(TextView textView, RelativeLayout layout);

        void onScanListener();

        void onChange();

        void onLocationCheck();

        void onUploadClcikListener();

    }

    public void setIOnItemClickListener(IOnItemClickListener listener){
        mListener = listener;
    }

    public void setShowdialogListener(mContactListener listener){
        mContactListener = listener;
    }

    public interface mContactListener{
        void onShowdialog();
    }
}
