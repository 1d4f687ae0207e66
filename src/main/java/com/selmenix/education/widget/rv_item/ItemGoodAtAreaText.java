/*
 * Row showing one "good at" area text, which the caller reads and replaces through getGoodArea and
 * setGoodArea. Binding writes the text into tv_name and makes the good_at_area layout clickable.
 * Each click calls goTagListActivity first and then statusChangListeer with the text shown at that
 * moment.
 */
package com.selmenix.education.widget.rv_item;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public class ItemGoodAtAreaText extends AbsRecycleViewItem<ItemGoodAtAreaText.ViewHolder> {
    /**
     * The field shares its name with its interface type. It is set through setOnclickListener and
     * has to be non-null before the user taps, since the click handler calls it without a check.
     */
    private iOstatusChangListener iOstatusChangListener;

    private boolean isShowArror;
    private String goodArea;
    @DrawableRes
    private int drawableRes;

    public String getGoodArea() {
        return goodArea;
    }

    public ItemGoodAtAreaText(boolean isShowArror, String goodArea, @DrawableRes int drawableRes) {
        this.isShowArror = isShowArror;
        this.goodArea = goodArea;
        this.drawableRes = drawableRes;
    }

    public void setOnclickListener(iOstatusChangListener l) {
        iOstatusChangListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.item_good_at_area_text, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.good_at_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOstatusChangListener.goTagListActivity();
                // The text is read from the view at click time, so it matches goodArea as of the
                // last bind.
                iOstatusChangListener.statusChangListeer(holder.tv_name.getText().toString());
            }
        });
        holder.tv_name.setText(goodArea);
    }

    /**
     * The new value reaches the screen only when the item is bound again.
     */
    public void setGoodArea(String goodArea) {
        this.goodArea = goodArea;
    }

    /**
     * Receives both calls on each click, goTagListActivity before statusChangListeer.
     */
    public interface iOstatusChangListener {
        void statusChangListeer(String trim);

        void goTagListActivity();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_name;
        RelativeLayout good_at_area;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            good_at_area = (RelativeLayout) itemView.findViewById(R.id.good_at_area);
        }
    }
}
