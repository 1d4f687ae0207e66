/*
 * Builds a fixed profile form on the shared item-based recycler adapter. init creates an avatar
 * row, name, price and title input rows, one divider reused between them, and a submit button, and
 * fillItemMap lays them out in a set order. Each text row reports edits through its own listener,
 * which calls notifyBtn; the submit button is enabled only when the avatar URL and all three texts
 * are non-empty. Callers read the entered values through the getters and supply a new avatar URL
 * and the submit action from outside, and those refreshes address rows by fixed positions.
 */
package com.selmenix.education.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selmenix.education.R;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewAdapter;
import com.selmenix.education.widget.rv_item.ItemAvaterTitle;
import com.selmenix.education.widget.rv_item.ItemDivider;
import com.selmenix.education.widget.rv_item.ItemNameText;
import com.selmenix.education.widget.rv_item.ItemPayText;
import com.selmenix.education.widget.rv_item.ItemSubmitButton;
import com.selmenix.education.widget.rv_item.ItemTitleText;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PersonalInfoAdapter extends AbsRecycleViewAdapter {
    private Context context;
    private ItemDivider dividerItem;
    private ItemAvaterTitle itemAvaterTitle;
    private ItemSubmitButton itemSubmitButton;
    private ItemNameText itemNameText;
    private ItemPayText itemPayText;
    private ItemTitleText itemTitleText;
    private View.OnClickListener avatarTitleListener;

    public PersonalInfoAdapter(Context context, View.OnClickListener avatarTitleListener) {
        this.context = context;
        this.avatarTitleListener = avatarTitleListener;
        // init reads both context and avatarTitleListener, so they must be assigned before init is
        // run.
        setData(null);
    }


    @Override
    protected void init() {
        super.init();
        int height = (int) context.getResources().getDimension(R.dimen.spacing_line);
        // The divider height comes from the spacing_small dimension, which getDimension returns in
        // pixels as a float; the int cast truncates it.
        dividerItem = new ItemDivider((int) context.getResources().getDimension(R.dimen.spacing_small));

        // The avatar row's overrides return no red point and a null text.
        itemAvaterTitle = new ItemAvaterTitle(context, true, 0, 0) {
            @Override
            public boolean showRedPoint() {
                return false;
            }

            @Override
            public String getText() {
                return null;
            }
        };

        // The avatar starts with the stored trainer's URL, so a trainer who already has an avatar
        // counts as filled for judgeFillAll before any edit.
        TrainerBean trainerBean = UserInforUtils.getTrainer();
        //头像
        itemAvaterTitle.setImgUrl(trainerBean.getAvatar());
        itemAvaterTitle.setOnclickListener(avatarTitleListener);

        //姓名
        itemNameText = new ItemNameText(true, 0, 0);
        itemNameText.setOnclickListener(componentListener);

        //问答价格
        itemPayText = new ItemPayText(true, 0, 0);
        itemPayText.setOnComponent(componentPayListener);

        //头衔
        itemTitleText = new ItemTitleText(true, 0, 0);
        itemTitleText.setOnComponentTitle(componentTitle);

        itemSubmitButton = new ItemSubmitButton(true, 0, 0);

    }


    @Override
    protected void fillItemMap() {
        // This order fixes the row positions used by notifyItemChanged: avatar 0, dividers 1, 3
        // and 5 (one shared instance), name 2, price 4, title 6, submit button 7. Reordering rows
        // means changing the hard-coded indices in setImg, setSubmitListener and enableCommitBtn.
        putItem(itemAvaterTitle);
        putItem(dividerItem);
        putItem(itemNameText);
        putItem(dividerItem);
        putItem(itemPayText);
        putItem(dividerItem);
        putItem(itemTitleText);
        putItem(itemSubmitButton);
    }

    //姓名监听
    private ItemNameText.Component componentListener = new ItemNameText.Component() {
        @Override
        public void isChangeName(String old_value, String new_value) {
            if (TextUtils.isEmpty(new_value)) {
                notifyBtn(false);
            } else {
                notifyBtn(true);
            }
        }
    };

    //价格监听
    private ItemPayText.Component componentPayListener = new ItemPayText.Component() {
        @Override
        public void isChangePay(String new_value) {
            if (TextUtils.isEmpty(new_value)) {
                notifyBtn(false);
            } else {
                notifyBtn(true);
            }
        }
    };

    //标题
    private ItemTitleText.ComponentTitle componentTitle = new ItemTitleText.ComponentTitle() {
        @Override
        public void isChangetitle(String old_value, String new_value) {
            if (TextUtils.isEmpty(new_value)) {
                notifyBtn(false);
            } else {
                notifyBtn(true);
            }
        }
    };


    @Override
    protected void preOnBindViewHolder(int position) {

    }


    /**
     * 外部调用
     */
    public void setImg(String urlImage) {
        itemAvaterTitle.setImgUrl(urlImage);
        // Index 0 is the avatar row. The button state is not recomputed here, so a newly set
        // avatar changes the submit state only on the next text edit.
        notifyItemChanged(0);
    }

    public void setSubmitListener(View.OnClickListener listener) {
        itemSubmitButton.setMsubmitListener(listener);
        // Index 7 is the submit button row, redrawn after its listener changes.
        notifyItemChanged(7);
    }

    public String getName() {
        return itemNameText.getName();
    }

    /**
     * 头衔
     *
     * @return
     */
    public String getTitle() {
        return itemTitleText.getPersonTitle();
    }

    /**
     * Returns the price row's text as entered; nothing here parses it into a number.
     */
    public String getQuestionMinCoin() {
        return itemPayText.getPayPrice();
    }

    /**
     * Example: editing the name to "Ann" while the price is still empty makes judgeFillAll false,
     * so the button is disabled although isEnalbe is true. Once all four fields are filled, the
     * edited field's own emptiness decides.
     */
    public void notifyBtn(boolean isEnalbe) {
        //头像、姓名、价格、头衔都填写后才可提交
        if (!judgeFillAll()) {
            enableCommitBtn(false);
        } else {
            enableCommitBtn(isEnalbe);
        }
    }

    /**
     * A field counts as missing when TextUtil.isEmpty is true for it, and any single missing field
     * makes the result false.
     */
    public boolean judgeFillAll() {
        boolean isFillALL = true;
        if (TextUtil.isEmpty(itemAvaterTitle.getImgUrl())
                || TextUtil.isEmpty(itemNameText.getName())
                || TextUtil.isEmpty(itemPayText.getPayPrice())
                || TextUtil.isEmpty(itemTitleText.getPersonTitle()))
            isFillALL = false;
        return isFillALL;
    }

    private void enableCommitBtn(boolean isEnalbe) {
        itemSubmitButton.setButtonClick(isEnalbe);
        // Position 7 must stay the submit button for this refresh to redraw it.
        notifyItemChanged(7);
    }

    /**
     * get标记
     *
     * @return
     */
    public String getTag() {
        return "";
    }
}
