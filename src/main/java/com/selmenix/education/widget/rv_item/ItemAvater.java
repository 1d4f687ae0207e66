/*
 * Avatar row for a multi-type RecyclerView list. It inflates the avatar layout once per holder,
 * and on bind it only attaches the click listener to the whole row. Subclasses supply getText.
 */
package com.selmenix.education.widget.rv_item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public abstract class ItemAvater extends AbsRecycleViewItem<ItemAvater.ViewHolder> {
    /**
     * Tap handler for the whole row; it must be set before binding, because it is applied only in
     * onBindViewHolder.
     */
    private View.OnClickListener mListener;

    public void setOnclickListener(View.OnClickListener l) {
        mListener = l;
    }

    public ItemAvater() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated without a parent, so the root's layout_* attributes from the XML
        // are not turned into layout params.
        View v = View.inflate(parent.getContext(), R.layout.item_avater, null);
        return new ItemAvater.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null listener leaves the row's existing click listener in place instead of clearing
        // it.
        if (mListener != null){
            holder.itemView.setOnClickListener(mListener);
        }
    }

    public abstract String getText();

    /**
     * Looks up the row's child views by id once, when the holder is created, so binds don't search
     * the tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        ImageView iv_red_point;
        ImageView iv_arror;
        TextView tv_title;
        TextView tv_text;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_red_point = (ImageView) itemView.findViewById(R.id.iv_red_point);
            iv_arror = (ImageView) itemView.findViewById(R.id.iv_arror);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
