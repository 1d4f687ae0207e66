/*
 * Fills each question row with the asker's nickname and avatar, the question text, its cost, a
 * creation time formatted by DateUtil, and a refuse button that depends on the state. States 2 and
 * 4 block the refuse callback. States 2, 3 and 4 all give the button the filled gray look with
 * white text. The button label comes from AnswerTypeName for the state code.
 */
package com.selmenix.education.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.LeanAskListBean;
import com.selmenix.education.bean.net.UserBean;
import com.selmenix.education.local_setting.AnswerTypeName;
import com.selmenix.education.utils.DateUtil;
import com.selmenix.education.utils.DoubleUtils;

public class QuestionAnswerAdapter extends BaseQuickAdapter<LeanAskListBean,BaseViewHolder> {
    private IOnMeQuesListener mListener;

    public QuestionAnswerAdapter() {
        super(R.layout.item_answer_detail);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LeanAskListBean itemData) {

        UserBean userBean = itemData.getUser();

        holder.setText(R.id.name_tv, userBean.getNick());
        holder.setText(R.id.content_tv, itemData.getContent());

        // An empty avatar gets the default image as the view background, and the row's earlier
        // avatar (or its pending load) is cleared. Otherwise Glide loads the URL into the view.
        if (TextUtils.isEmpty(userBean.getAvatar())) {
            holder.setBackgroundRes(R.id.avater_civ, R.mipmap.default_avatar);
            Glide.clear((ImageView) holder.getView(R.id.avater_civ));
        } else {
            Glide.with(mContext).load(userBean.getAvatar()).into((ImageView)holder.getView(R.id.avater_civ));
        }

        // The coin value becomes a double through the string round trip and is divided by 10. For
        // example, 25 coins gives 2.5, which goes through DoubleUtils.formatDecimal and into the
        // spend_money_unit format string.
        String coastMoney = String.format(mContext.getString(R.string.spend_money_unit), DoubleUtils.formatDecimal(Double.parseDouble(itemData.getCoin() + "") / 10));
        holder.setText(R.id.cost_money_tv, coastMoney);

        // The first pattern describes the stored UTC timestamp with milliseconds and a literal Z.
        // DateUtil also receives a plain date-time pattern, and its result is shown as returned.
        String hourStr = DateUtil.getBeforeDayGreen(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss" +
                ".SSS'Z'", "yyyy-MM-dd HH:mm:ss");

        holder.setText(R.id.date_tv, hourStr);

        // The tap is ignored for states 2 and 4; state 3 still reaches IRefuseListener. The
        // position is read at tap time, and a listener must be registered before taps.
        holder.getView(R.id.refuse_answer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemData.getState() != 4 && itemData.getState() != 2)
                    mListener.IRefuseListener(holder.getLayoutPosition());
            }
        });

        // Any state other than 2, 3 or 4 gets shape_ov_gray with text_gray text, and those three
        // get shape_gray_bg with white text. Background, color and label are all set on every
        // bind, so a recycled row never shows an earlier state.
        holder.setBackgroundRes(R.id.refuse_answer_btn, (itemData.getState() != 4 && itemData.getState() != 2 && itemData.getState() != 3) ? (R.drawable.shape_ov_gray) : R.drawable.shape_gray_bg);
        holder.setTextColor(R.id.refuse_answer_btn, (itemData.getState() != 4 && itemData.getState() != 2 && itemData.getState() != 3) ? (mContext.getResources().getColor(R.color.text_gray)) : (mContext.getResources().getColor(R.color.white)));
        holder.setText(R.id.refuse_answer_btn, AnswerTypeName.getAnswerType(itemData.getState()));
    }


    public void setIOnMeQuesListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnMeQuesListener {
        /**
         * 回调接口
         *
         * @param position
         */
        void IRefuseListener(int position);
    }
}
