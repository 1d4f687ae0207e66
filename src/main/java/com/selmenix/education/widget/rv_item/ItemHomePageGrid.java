/*
 * Home page grid block: a nested RecyclerView with getColumn columns, measured by
 * GridLayoutWrapHeightManager so that all its rows show inside the outer list. The first bind
 * builds a HomePageGridAdapter from getDataList, getColumn and layoutParams, and later binds reuse
 * it. Changes to those three after that first bind don't reach the grid, while getJumpList is
 * pushed again on every bind.
 */
package com.selmenix.education.widget.rv_item;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.CommonItemBean;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;
import com.selmenix.education.widget.base_adapter.HomePageGridAdapter;

import java.util.List;

/**
 * @desc: 首页网格板块
 */

public abstract class ItemHomePageGrid extends AbsRecycleViewItem<ItemHomePageGrid.ViewHolder> {

    private HomePageGridAdapter innerAdapter;
    /**
     * Has to be set before the first bind, because the grid adapter receives it only when it is
     * created.
     */
    public LinearLayout.LayoutParams layoutParams;
    private Context context;
    private OnItemClickListener mListener;

    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public ItemHomePageGrid() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_page_grid_recyclerview, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter is created once, so data and column count are fixed at their first-bind
        // values; getColumn is still read each bind for the layout manager and should stay the
        // same.
        if (innerAdapter == null) {
            innerAdapter = new HomePageGridAdapter(getDataList(), getColumn(), layoutParams);
        }
        // The manager gets the same RecyclerView it is attached to, because it reads that view's
        // adapter when measuring. The full-height sizing applies only if the grid adapter is a
        // WrapHeightBaseAdapter with a positive item height; otherwise the grid is measured the
        // default way.
        GridLayoutManager lm = new GridLayoutWrapHeightManager(context, getColumn(),holder.select_recyclerview);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        holder.select_recyclerview.setLayoutManager(lm);
        holder.select_recyclerview.setAdapter(innerAdapter);
        // Sent on every bind, so a changed jump list takes effect on the next bind, unlike the
        // data list.
        innerAdapter.setJumpList(getJumpList());
    }

    public abstract List<CommonItemBean> getDataList();
    public abstract List<Class> getJumpList();
    public abstract int getColumn();
    public abstract String getTitle();

    public void setIOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public interface OnItemClickListener {
        void OnItemClickListener();
    }
    /**
     * Holds only the nested grid view, found by id once per inflated row.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView select_recyclerview;

        private ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            select_recyclerview = (RecyclerView) itemView.findViewById(R.id.select_recyclerview);
        }
    }
}
