/*
 * Binds question rows. Each row shows the asker's nickname and avatar, the question text, and a
 * state label that is green for state 1. It also shows the coin cost divided by ten and a date
 * derived from the creation time. A row tap reports the row's layout position to the listener
 * passed to setIOnMeQuesListener. That listener must be set before any row is tapped. The marker
 * string is only stored and returned; convert never reads it.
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

public class AnswerAdapter extends BaseQuickAdapter<LeanAskListBean, BaseViewHolder> {

    private String marker = "";

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public interface IOnMeQuesListener {
        public void IOnQuesDeleteListener(int pos);

        public void IOnDetailListener(int pos);
    }

    private IOnMeQuesListener mListener;

    public AnswerAdapter() {
        super(R.layout.item_answer);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final LeanAskListBean itemData) {
        // The position is read when the tap happens, not at bind time, so it stays correct after
        // rows move. The delete callback in the interface is never called by this adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(holder.getLayoutPosition());
            }
        });
        UserBean userBean = itemData.getUser();
        holder.setText(R.id.name_tv, userBean.getNick());
        holder.setText(R.id.content_tv, itemData.getContent());
        //头像
        if (TextUtils.isEmpty(userBean.getAvatar())) {
            // With no avatar URL, the default image is set as the background and any Glide image
            // or pending load on the view is cleared, so a recycled row does not keep the previous
            // user's picture.
            holder.setBackgroundRes(R.id.avater_civ, R.mipmap.default_avatar);
            Glide.clear((ImageView) holder.getView(R.id.avater_civ));
        } else {
            Glide.with(mContext).load(userBean.getAvatar()).into((ImageView) holder.getView(R.id.avater_civ));
        }
        holder.setText(R.id.answer_type_tv, AnswerTypeName.getAnswerName(itemData.getState()));
        holder.setTextColor(R.id.answer_type_tv, itemData.getState() == 1 ? mContext.getResources().getColor(R.color.common_text_green) : mContext.getResources().getColor(R.color.common_text_des));
        // The coin value is turned into a string, parsed as a double and divided by 10. For
        // example, 25 coins give 2.5, which DoubleUtils formats into the spend_money_unit string.
        holder.setText(R.id.cost_money_tv, String.format(mContext.getString(R.string.spend_money_unit), DoubleUtils.formatDecimal(Double.parseDouble(itemData.getCoin() + "") / 10d)));
        // The creation time is parsed with a pattern whose 'T' and 'Z' are literal characters.
        // DateUtil turns it into the text shown in date_tv.
        String hourStr = DateUtil.getBeforeDayGreen(itemData.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.date_tv, hourStr);
        holder.setVisible(R.id.divider_iv, true);
    }

    public void setIOnMeQuesListener(IOnMeQuesListener listener) {
        mListener = listener;
    }
}
