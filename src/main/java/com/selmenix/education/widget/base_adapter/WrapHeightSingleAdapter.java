/*
 * Single-select version of the wrapping adapter: it binds text and style the same way, but a tap
 * replaces the whole result with just the tapped position.
 */
package com.selmenix.education.widget.base_adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.selmenix.education.R;

import java.util.List;

/**
 * @desc : 自动换行的单选adapter
 */
public class WrapHeightSingleAdapter extends WrapHeightBaseAdapter {

    public WrapHeightSingleAdapter(List data, int maxLine, LinearLayout.LayoutParams layoutParams) {
        super(data, maxLine, layoutParams);
    }

    public WrapHeightSingleAdapter(List data, int maxLine, int textSize) {
        super(data, maxLine, textSize);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A text size of 0 keeps the item layout's own size.
        if(getTextSize() != 0)
            holder.innerItem.setTextSize(getTextSize());
        if(getLayoutParams()!=null)
            holder.innerItem.setLayoutParams(getLayoutParams());
        // Items must be CharSequence, or reading one throws ClassCastException.
        holder.innerItem.setText(getData().get(position));
        // Unselected items get a plain gray background colour, and selected ones get a drawable
        // with primary-colour text.
        if(!getResult().contains(position)){
            holder.innerItem.setTextColor(getContext().getResources().getColor(R.color.black));
            holder.inner_layout.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
        }else{
            holder.inner_layout.setBackgroundResource(R.drawable.solid_blue_hl);
            holder.innerItem.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before adding keeps at most one position in the result. Tapping the
                // item that is already selected leaves it selected, so there is no toggle off.
                getResult().clear();
                getResult().add(position);
                // Redraws all items so that the previously selected one returns to the plain
                // style.
                notifyDataSetChanged();
            }
        });
    }
}
