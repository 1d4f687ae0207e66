/*
 * Shows a grid of entries inside a list row by hosting a nested RecyclerView. A subclass supplies
 * the entries, the column count, the target classes and a title. The inner UserGridAdapter is
 * built on the first bind from the entries, the column count and any layout params set by then,
 * and is kept for later binds. Each bind gives the nested list a new grid manager and hands the
 * adapter the current target list.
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
import com.selmenix.education.widget.base_adapter.UserGridAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemUserGrid extends AbsRecycleViewItem<ItemUserGrid.ViewHolder> {

	private Context context;
	private OnItemClickListener mListener;
	private boolean ShowAllFlag = true;
	private UserGridAdapter innerAdapter;
	private boolean showArrow = true;
	private boolean showUp = false;
	/**
	 * Each call's value is appended in order; duplicates are kept.
	 */
	private List<String> hasChosedStr = new ArrayList<>();
	private boolean isSingle;
	public LinearLayout.LayoutParams layoutParams ;

	public ItemUserGrid(boolean isSingle) {
		this.isSingle = isSingle;
	}

	public void putHasChosed(String str) {
		hasChosedStr.add(str);
	}

	public void setShowArrow(boolean showArrow) {
		this.showArrow = showArrow;
	}


	/**
	 * Must be called before the first bind to reach the adapter, which receives the params only
	 * when it is built.
	 */
	public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		context = parent.getContext();
		View v = LayoutInflater.from(context).inflate(R.layout.item_grid_recyclerview, null);
		return new ItemUserGrid.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ItemUserGrid.ViewHolder holder, int position) {
		// getDataList is read only here, on the first bind; getColumn is read again below on every
		// bind, so a changed column count reaches the grid manager but not this adapter.
		if (innerAdapter == null) {
			innerAdapter = new UserGridAdapter(getDataList(), getColumn(), layoutParams);
		}

		// The nested list gets a fresh vertical grid manager with getColumn() spans on every bind,
		// including when the holder is recycled.
		GridLayoutManager lm = new GridLayoutWrapHeightManager(context, getColumn(), holder.select_recyclerview);
		lm.setOrientation(GridLayoutManager.VERTICAL);
		holder.select_recyclerview.setLayoutManager(lm);
		holder.select_recyclerview.setAdapter(innerAdapter);

		// Called after setAdapter on every bind, so a changed target list reaches the adapter each
		// time.
		innerAdapter.setJumpList(getJumpList());

	}

	public abstract String getTitle();
	public abstract List<CommonItemBean> getDataList();
	public abstract List<Class> getJumpList();
	public abstract int getColumn();

	public void setIOnItemClickListener(OnItemClickListener mListener) {
		this.mListener = mListener;
	}
	public interface OnItemClickListener {
		void OnItemClickListener();
	}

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
