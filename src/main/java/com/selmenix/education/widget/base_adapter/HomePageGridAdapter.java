/*
 * Shows a grid of CommonItemBean entries, each with a title, a notify count and an optional line,
 * and opens an Activity from the jump list when a row is tapped. Only the first lineCount rows
 * appear until setShowAll(true) shows them all. The adapter holds the caller's own list, so
 * setData rewrites that same list. The Context is taken from the parent in onCreateViewHolder.
 */
package com.selmenix.education.widget.base_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.CommonItemBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomePageGridAdapter extends RecyclerView.Adapter<HomePageGridAdapter.ViewHolder> {


    private Set<Integer> result = new HashSet<>();
    private List<CommonItemBean> mDatas;
    private Context context;
    private LinearLayout.LayoutParams layoutParams;
    private int lineCount;
    private boolean showAll;


    /**
     * Measured height of the most recently drawn row; it stays 0 until a bound row has been laid
     * out.
     */
    private int itemHeight;
    private int textSize;
    private List<Class> jumpActivitiesList;

    public HomePageGridAdapter(List datas, int lineCount, int textSize) {
        mDatas = datas;
        this.lineCount = lineCount;
        this.textSize = textSize;
    }

    public HomePageGridAdapter(List datas, int lineCount, LinearLayout.LayoutParams layoutParams) {

        mDatas = datas;
        this.lineCount = lineCount;
        this.layoutParams = layoutParams;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setJumpList(List<Class> jumpList) {
        jumpActivitiesList = jumpList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click handlers and getContext use the Context stored here, so getContext returns
        // null until the first holder is created.
        context = parent.getContext();
        return ViewHolder.newInstance(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // On the first pre-draw after binding the row's measured height is stored and the listener
        // removes itself; returning true lets drawing go ahead. itemHeight holds whichever row
        // measured last.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                itemHeight = holder.itemView.getMeasuredHeight();
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        holder.innerItem.setText(mDatas.get(position).getTitle());
        // Concatenating with an empty string turns the number into text, since setText with an int
        // would be read as a string resource id.
        holder.countTv.setText("" + mDatas.get(position).getNotifyNum());
        holder.horizontalIv.setVisibility(mDatas.get(position).isHasLine() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setJumpList must have supplied an entry for every shown position, because the
                // position captured at bind time picks the target Activity.
                Intent intent = new Intent(context, jumpActivitiesList.get(position));
                intent.putExtra("key", true);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // With lineCount 4, 10 items give 4 rows while collapsed and 10 once showAll is set; 3
        // items give 3 either way.
        return showAll ? mDatas.size() : mDatas.size() > lineCount ? lineCount : mDatas.size();
    }


    public void setData(List<CommonItemBean> data) {
        // Clears and refills the list passed in at construction, so the caller sees the new
        // contents as well.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public List<CommonItemBean> getData() {
        return mDatas;
    }

    public int getTextSize() {
        return textSize;
    }

    public Context getContext() {
        return context;
    }

    public Set<Integer> getResult() {
        return result;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public static ViewHolder newInstance(Context context) {
            // Inflated without a parent, so the layout attributes on the XML root are not kept.
            View view = LayoutInflater.from(context).inflate(R.layout.item_inner_home_grid, null);
            return new ViewHolder(view);
        }

        TextView innerItem;
        RelativeLayout inner_layout;
        TextView countTv;
        ImageView horizontalIv;

        public ViewHolder(View itemView) {
            super(itemView);
            countTv = (TextView) itemView.findViewById(R.id.count_tv);
            innerItem = (TextView) itemView.findViewById(R.id.inner_item);
            inner_layout = (RelativeLayout) itemView.findViewById(R.id.inner_layout);
            horizontalIv = (ImageView) itemView.findViewById(R.id.horizontal_iv);
        }
    }


}
