/*
 * Blank spacer row. Its only setting is an optional fixed height, applied when the view is
 * created; binding does nothing.
 */
package com.selmenix.education.widget.rv_item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

/**
 * @desc: 间隔条
 */

public class ItemDivider extends AbsRecycleViewItem<ItemDivider.ViewHolder> {

    /**
     * -1 leaves the inflated view without explicit params; any other value is used as a pixel
     * height at full width.
     */
    private int height = -1;

    public ItemDivider() {

    }

    public ItemDivider(int height) {
        this.height = height;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.item_divider, null);
        if (-1 != height) {
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return new ViewHolder(v);
    }

    /**
     * Nothing varies by position: the height was fixed once in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
