/*
 * Shows each font size integer as the text of a row and reports a tapped row's layout position to
 * the registered listener.
 */
package com.selmenix.education.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;

/**
 *  字体大小适配器
 */
public class PopFontSizeAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

    private IOnFontSizeListener mListener;

    public PopFontSizeAdapter() {
        super(R.layout.item_pop_size);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Integer fontSize) {
        // Appending an empty string turns the Integer into its decimal text, so 16 becomes "16".
        holder.setText(R.id.item_font_size,fontSize+"");
        // The position is read at tap time rather than bind time, so it stays correct after rows
        // shift. setIOnMeQuesListener must be called before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(holder.getLayoutPosition());
            }
        });

    }

    public void setIOnMeQuesListener(IOnFontSizeListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnFontSizeListener {
        /**
         * 回调接口
         *
         * @param position
         */
        void onItemClick(int position);
    }
}
