/*
 * Full-width button row for a multi-type list. One constructor takes only a height, one only the
 * text, and one the text plus a background drawable and padding. onCreateViewHolder applies the
 * padding and height to the inflated row; onBindViewHolder sets text, background and click
 * listener on the inner button.
 */
package com.selmenix.education.widget.rv_item;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public class ItemButton extends AbsRecycleViewItem<ItemButton.ViewHolder> {

    private String btnContent;
    private View.OnClickListener mListener;
    /**
     * -1 means no fixed height, so the row wraps its content; any other value becomes the pixel
     * height. -1 is also the value of MATCH_PARENT, so a match-parent height can't be requested
     * this way.
     */
    private int height = -1;
    /**
     * Padding in pixels, applied to the row view; it is 0 unless the six-argument constructor is
     * used.
     */
    private int left, top, right, bottom;
    /**
     * Stays 0 unless the six-argument constructor is used.
     */
    @DrawableRes
    private int btnRes;

    public ItemButton(int height) {
        this.height = height;
    }

    public ItemButton(String btnString) {
        this.btnContent = btnString;
    }

    public ItemButton(String btnString, @DrawableRes int res, int left, int top, int right, int bottom) {
        this.btnContent = btnString;
        this.btnRes = res;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setOnclickListener(View.OnClickListener l) {
        mListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.item_button, null);
        v.setPadding(left, top, right, bottom);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Replaces the wrap-content params set just above with the fixed height.
        if (-1 != height) {
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return new ItemButton.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemButton.ViewHolder holder, int position) {
        holder.btn.setText(btnContent);
        // When btnRes is still 0, setBackgroundResource(0) removes the button's background.
        holder.btn.setBackgroundResource(btnRes);
        // Without a listener, the button keeps any click handler set on it earlier.
        if (mListener != null) {
            holder.btn.setOnClickListener(mListener);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private Button btn;

        public ViewHolder(View itemView) {
            super(itemView);
            btn = (Button) itemView.findViewById(R.id.btn);
        }
    }
}
