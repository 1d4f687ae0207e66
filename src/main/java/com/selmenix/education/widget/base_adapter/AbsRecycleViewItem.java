package com.selmenix.education.widget.base_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One row of an AbsRecycleViewAdapter, which builds and binds the row through it.
 */
public abstract class AbsRecycleViewItem<VH extends RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);
}
