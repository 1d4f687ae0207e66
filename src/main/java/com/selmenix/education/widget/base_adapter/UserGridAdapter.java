/*
 * Shows a grid of CommonItemBean entries as an icon with a title, and starts an Activity from the
 * jump list when a row is tapped. Rows are capped at lineCount unless setShowAll(true) is called.
 * setData refills the very list handed to the constructor. The Context comes from the parent in
 * onCreateViewHolder and is reused by the click handler.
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

public class UserGridAdapter extends RecyclerView.Adapter<UserGridAdapter.ViewHolder> {


    private Set<Integer> result = new HashSet<>();
    private List<CommonItemBean> mDatas;
    private Context context;
    private LinearLayout.LayoutParams layoutParams;
    private int lineCount;
    private boolean showAll;

    /**
     * Height of whichever row was measured last before drawing; it is 0 before any bound row is
     * laid out.
     */
    private int itemHeight;
    private int textSize;
    private List<Class> jumpActivitiesList;


    public UserGridAdapter(List datas, int lineCount, int textSize) {
        mDatas = datas;
        this.lineCount = lineCount;
        this.textSize = textSize;
    }

    public UserGridAdapter(List datas, int lineCount, LinearLayout.LayoutParams layoutParams) {

        mDatas = datas;
        this.lineCount = lineCount;
        this.layoutParams = layoutParams;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getContext returns null until this has run once, and the click listener relies on the
        // value set here.
        context = parent.getContext();
        return ViewHolder.newInstance(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Measures the row just before its first draw after binding, then removes itself;
        // returning true keeps the draw. Only the latest measured height is kept.
        holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                itemHeight = holder.itemView.getMeasuredHeight();
                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time indexes jumpActivitiesList, so setJumpList
                // must supply a class for every shown row before any tap. Unlike
                // HomePageGridAdapter, no extra is added to the Intent.
                context.startActivity(new Intent(context, jumpActivitiesList.get(position)));
            }
        });

        holder.innerItem.setText(mDatas.get(position).getTitle());
        // getIcon is used as a drawable resource id and set as the background, not as the image
        // source.
        holder.selectIv.setBackgroundResource(mDatas.get(position).getIcon());

    }


    @Override
    public int getItemCount() {
        // With lineCount 3, 8 entries show 3 rows collapsed and 8 with showAll; 2 entries show 2
        // in both cases.
        return showAll ? mDatas.size() : mDatas.size() > lineCount ? lineCount : mDatas.size();
    }


    public void setData(List<CommonItemBean> data) {
        // Works on the caller's own list, so its contents are replaced in place.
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

    public void setJumpList(List<Class> jumpList) {
        jumpActivitiesList = jumpList;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public static ViewHolder newInstance(Context context) {
            // No parent is given, so the layout attributes on the XML root are dropped.
            View view = LayoutInflater.from(context).inflate(R.layout.item_inner_pic_text_viewholder, null);
            return new ViewHolder(view);
        }

        ImageView selectIv;
        TextView innerItem;
        RelativeLayout inner_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            selectIv = (ImageView) itemView.findViewById(R.id.select_iv);
            innerItem = (TextView) itemView.findViewById(R.id.inner_item);
            inner_layout = (RelativeLayout) itemView.findViewById(R.id.inner_layout);
        }
    }


}
