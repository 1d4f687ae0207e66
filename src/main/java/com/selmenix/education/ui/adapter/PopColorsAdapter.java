/*
 * Lists color resource IDs as rows, tinting each row's text and divider image with that color, and
 * forwards a tapped row's layout position to the registered listener.
 */
package com.selmenix.education.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;

/**
 * 颜色选择适配器
 */
public class PopColorsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private PopColorsAdapter.IOnMeQuesListener mListener;

    public PopColorsAdapter() {
        super(R.layout.item_pop_color);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Integer corlorRes) {
        TextView item_font_color = holder.getView(R.id.item_font_color);
        ImageView iv_devider = holder.getView(R.id.iv_devider);
        // Each item is a color resource ID, not a color value, so it is resolved through the
        // resources before use.
        item_font_color.setTextColor(mContext.getResources().getColor(corlorRes));
        iv_devider.setBackgroundColor(mContext.getResources().getColor(corlorRes));

        // The handler is replaced on every bind and reads the position only when tapped, so it
        // follows row moves. A listener must be registered before a row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    public void setIOnMeQuesListener(PopColorsAdapter.IOnMeQuesListener mListener) {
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
