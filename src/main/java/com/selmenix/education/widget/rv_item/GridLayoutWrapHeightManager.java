/*
 * Measures an inner grid RecyclerView at the full height of all its rows, so that it can sit
 * inside an outer list without being cut to a single row. When the inner view's adapter is a
 * WrapHeightBaseAdapter reporting a positive item height, the height is the row count times that
 * item height. Any other case, including a failed cast, falls back to normal grid measuring.
 */
package com.selmenix.education.widget.rv_item;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenix.education.widget.base_adapter.WrapHeightBaseAdapter;

/**
 * @desc: 外包含recyclerview的父类RecyclerView 不能固定高度
 * 必须将里面的这个layoutmanager修改成wrapheight模式
 * 不然一只显示一行数据
 */

public class GridLayoutWrapHeightManager extends GridLayoutManager {

    /**
     * The RecyclerView this manager lays out; its adapter is read on every measure pass.
     */
    private RecyclerView innerRecyclerView;

    public GridLayoutWrapHeightManager(Context context, int spanCount,RecyclerView innerRecyclerView) {
        super(context, spanCount);
        this.innerRecyclerView = innerRecyclerView;

    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        try {
            // Worked example: 7 items with span 3 give 7/3 = 2 rows plus 1 for the remainder, so 3
            // rows; at an item height of 100 px the grid measures 300 px tall.
            if (innerRecyclerView.getAdapter() != null && ((WrapHeightBaseAdapter)innerRecyclerView.getAdapter()).getItemHeight() > 0) {
                // Width is taken from the spec size whatever the spec mode.
                int width = View.MeasureSpec.getSize(widthSpec);
                int line = innerRecyclerView.getAdapter().getItemCount()/getSpanCount();
                if (innerRecyclerView.getAdapter().getItemCount() % getSpanCount() > 0) {
                    line += 1;
                }
                int height = ((WrapHeightBaseAdapter)innerRecyclerView.getAdapter()).getItemHeight() * line;
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        } catch (Exception e) {
            // A ClassCastException from an adapter of another type ends up here, as does any other
            // exception, so measuring still completes the default way.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

    }

}
