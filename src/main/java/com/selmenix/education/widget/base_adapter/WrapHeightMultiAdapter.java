/*
 * Multi-select adapter for a wrapping list of text items, where getResult() holds the positions
 * that are currently chosen. Each bind sets the text and then picks the selected or unselected
 * style by checking whether the position is in that result. A tap looks for the position in the
 * result. If it is not there, the tap adds it unless the cap is reached; otherwise it goes to the
 * removal branch. It then redraws every item.
 */
package com.selmenix.education.widget.base_adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.selmenix.education.R;

import java.util.List;

/** 自动换行的多选适配器 */
public class WrapHeightMultiAdapter extends WrapHeightBaseAdapter{

    /**
     * Compared by equality with the result size on each tap. The default Integer.MAX_VALUE means
     * the cap is never reached in practice.
     */
    private int maxChose = Integer.MAX_VALUE;   //最大可选数

    public WrapHeightMultiAdapter(List data, int maxLine, int textSize) {
        super(data, maxLine, textSize);
    }

    /**
     * The only constructor that sets a selection cap. The other two keep the default.
     */
    public WrapHeightMultiAdapter(List data, int maxLine, int textSize, int maxChose) {
        super(data, maxLine, textSize);
        this.maxChose = maxChose;
    }

    public WrapHeightMultiAdapter(List data, int maxLine, LinearLayout.LayoutParams layoutParams) {
        super(data, maxLine, layoutParams);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A text size of 0 means the size from the item layout is kept.
        if(getTextSize() != 0)
            holder.innerItem.setTextSize(getTextSize());
        if(getLayoutParams()!=null)
            holder.innerItem.setLayoutParams(getLayoutParams());
        // Items must be CharSequence, or reading one throws ClassCastException.
        holder.innerItem.setText(getData().get(position));
        // The style is reset on both branches, so recycled views never keep an earlier item's
        // look.
        if(getResult().contains(position)){ //如果已选择，显示SelectIv
            holder.selectIv.setVisibility(View.VISIBLE);
            holder.innerItem.setTextColor(getContext().getResources().getColor(R.color.green_deep_color));
            holder.inner_layout.setBackgroundResource(R.drawable.selected_item_bk);
        }else{
            holder.selectIv.setVisibility(View.INVISIBLE);
            holder.innerItem.setTextColor(getContext().getResources().getColor(R.color.gray_text_color));
            holder.inner_layout.setBackgroundResource(R.drawable.unselected_item_bk);
        }
        // The listener is set again on each bind, so it always captures the position this holder
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cnt counts the entries checked before a match. It ends equal to the result size
                // only when the position is not selected yet.
                int cnt = 0;
                for(Integer i : getResult()) {
                    if(i == position) {
                        break;
                    }
                    cnt++;
                }
                if(cnt == getResult().size()){
                    // With maxChose 3 and three positions chosen, tapping an unchosen item returns
                    // early and nothing changes or redraws.
                    if(maxChose == getResult().size())  //已达到最大可选
                        return;
                    else
                        getResult().add(position);
                }
                else {
                    getResult().remove(position);
                }
                // Redraws every item so that the selection styles match the updated result.
                notifyDataSetChanged();
            }
        });
    }
}
