/*
 * Renders tag beans as buttons labelled with their names. Tapping the button, not the whole row,
 * sends the row's layout position to the registered listener.
 */
package com.selmenix.education.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.TagBean;

public class PopTagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    private IOnMeQuesListener mListener;

    public PopTagAdapter() {
        super(R.layout.pop_divit);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TagBean itemData) {
        holder.setText(R.id.tag_btn, itemData.getName());
        // Only tag_btn carries the handler, which is reset on each bind and reads the position at
        // tap time. A listener must be set before taps arrive.
        holder.getView(R.id.tag_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(holder.getLayoutPosition());
            }
        });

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
        void onItemClick(int position);
    }
}
