/*
 * Builds the settings list on the shared item-based adapter. The rows are a cache row that shows
 * the current cache size and clears the cache on tap, a version row that shows the app version
 * name and starts the update-check service, and a logout button that wipes stored user data and
 * opens the login screen, with one spacer reused between them. Each row's action lives in a click
 * handler set up in init. fillItemMap fixes the row order, and the cache handler refreshes its row
 * by that fixed position.
 */
package com.selmenix.education.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selmenix.education.R;
import com.selmenix.education.migu.CleanMessageUtil;
import com.selmenix.education.service.AppUpdateCheckService;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.vr_ijk_player.VideoPlayerLoginActivity;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewAdapter;
import com.selmenix.education.widget.rv_item.ItemButton;
import com.selmenix.education.widget.rv_item.ItemDivider;
import com.selmenix.education.widget.rv_item.ItemIconText;

public class SettingAdapter extends AbsRecycleViewAdapter {
    private Context context;
    private IOnItemClickListener mListener;
    private ItemIconText currentVesionItem;
    private ItemDivider dividerItem;
    private ItemDivider lineItem;
    private ItemButton logoutItem;
    private ItemIconText deleteCashItem;

    public SettingAdapter(Context context) {
        this.context = context;
        setData(null);
    }

    @Override
    protected void init() {
        super.init();
        int height = (int) context.getResources().getDimension(R.dimen.spacing_line);
        // The spacer height comes from spacing_normal, truncated to whole pixels, and this one
        // instance is placed at three positions.
        dividerItem = new ItemDivider((int) context.getResources().getDimension(R.dimen.spacing_normal));
        lineItem = new ItemDivider(height);

        // getText measures the cache size each time it is called. If CleanMessageUtil throws, the
        // stack trace is printed and an empty string is shown instead of failing the bind.
        deleteCashItem = new ItemIconText(false, R.string.delete_cash, 0) {
            @Override
            public boolean showRedPoint() {
                return false;
            }

            @Override
            public String getText() {
                String cacheSize = "";
                try {
                    cacheSize = CleanMessageUtil.getTotalCacheSize(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cacheSize;
            }
        };
        deleteCashItem.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared first and then measured again, so the row text shows what
                // remains after clearing. If measuring throws, setCacheText is skipped.
                CleanMessageUtil.clearAllCache(context);
                try {
                    deleteCashItem.setCacheText(CleanMessageUtil.getTotalCacheSize(context) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Position 1 is the cache row under fillItemMap's order, so reordering rows means
                // changing this index.
                notifyItemChanged(1);
                CommonToast.showToast("清除缓存");
            }
        });

        // The version row shows the name reported by CommonUtils, and a tap starts
        // AppUpdateCheckService with the boolean extra set to false.
        currentVesionItem = new ItemIconText(false, R.string.update_version, 0) {
            @Override
            public boolean showRedPoint() {
                return false;
            }

            @Override
            public String getText() {
                return CommonUtils.getAppVersionName(context);
            }
        };
        currentVesionItem.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent updateIntent = new Intent(context, AppUpdateCheckService.class);
                updateIntent.putExtra("com.selmenix.app.EXTRA_BOOLEAN", false);
                context.startService(updateIntent);
            }
        });

        logoutItem = new ItemButton(context.getString(R.string.log_out));
        logoutItem.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored user data is cleared before the login activity starts, so the login
                // screen opens with no saved user. The current screen is not finished here.
                UserInforUtils.clearData();
                context.startActivity(new Intent(context, VideoPlayerLoginActivity.class));

            }
        });


    }

    @Override
    protected void fillItemMap() {
        putItem(dividerItem);
        putItem(deleteCashItem);
        putItem(dividerItem);
        putItem(currentVesionItem);
        putItem(dividerItem);
        putItem(logoutItem);
    }

    @Override
    protected void preOnBindViewHolder(int position) {

    }


    /**
     * 绑定点击事件
     */
    public void setIOnItemClickListener(IOnItemClickListener mListener) {
        this.mListener = mListener;
    }


    /**
     * item点击事件
     */
    public interface IOnItemClickListener {
        void onLogout();

        void onDeleteCash();
    }

}
