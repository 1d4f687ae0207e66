/*
 * Binds MessagePushItemBean rows to item_push_msg views (icon resource, title, latest line, date
 * and an unread badge) and forwards each tap to the one listener given through
 * setIOnItemClickListener.
 */
package com.selmenix.education.ui.msg.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.ui.msg.bean.MessagePushItemBean;

/**
 * The message category rows; the unread count shows only when there is one. A tap reports the
 * row's position.
 */
public class MessagePushAdapter extends BaseQuickAdapter<MessagePushItemBean, BaseViewHolder> {

    /**
     * Callback for a row tap; the position counts from the first data row, not from the adapter's
     * first row.
     */
    public interface IOnItemClickListener {
        void IOnItemClickListener(int position);
    }

    private IOnItemClickListener mListener;

    public MessagePushAdapter() {
        super(R.layout.item_push_msg);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MessagePushItemBean item) {
        // The listener is set on every bind and reads the holder's position only at tap time, so a
        // recycled view reports its current row; a listener must be set before the first tap.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting the header count turns the layout position into an index into the
                // data: with one header, the third row on screen (position 2) reports 1.
                mListener.IOnItemClickListener(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        helper.setImageResource(R.id.icon_iv, item.getIconType());
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.content_tv, item.getContent());
        helper.setText(R.id.date_tv, item.getDate());
        helper.setText(R.id.count_tv, String.valueOf(item.getCountNum()));
        // The count text is written even when zero, then hidden unless it is above zero.
        helper.setVisible(R.id.count_tv, item.getCountNum() > 0);
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }
}
