/*
 * A RecyclerView adapter in which each row has its own AbsRecycleViewItem, stored in a map keyed
 * by position. setData stores the data and then runs init, clearItem and fillItemMap in that
 * order, so a subclass rebuilds every item from the new data before the list refreshes. The view
 * type equals the position, so onCreateViewHolder and onBindViewHolder look up the same item for a
 * row.
 */
package com.selmenix.education.widget.base_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsRecycleViewAdapter<DATA> extends RecyclerView.Adapter {

    public void setData(DATA mData) {
        this.mData = mData;
        init();
        clearItem();
        fillItemMap();
        notifyDataSetChanged();
    }

    protected void init() {
    }

    protected abstract void fillItemMap();

    private DATA mData;
    private Map<Integer, AbsRecycleViewItem> itemHashMap = new HashMap<>();

    public DATA getData() {
        return mData;
    }

    public Map<Integer, AbsRecycleViewItem> getItemHashMap() {
        return itemHashMap;
    }

    protected void clearItem() {
        getItemHashMap().clear();
    }

    public void putItem(int key, AbsRecycleViewItem item) {
        getItemHashMap().put(key, item);
    }

    public void putItem(AbsRecycleViewItem item) {
        // The key is the current map size, so appended items get keys 0, 1, 2 in order; with two
        // items stored, the next one goes to key 2.
        getItemHashMap().put(getItemCount(), item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsRecycleViewItem item = itemHashMap.get(viewType);
        return item.onCreateViewHolder(parent);
    }

    protected abstract void preOnBindViewHolder(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        preOnBindViewHolder(position);
        AbsRecycleViewItem item = itemHashMap.get(position);
        item.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemHashMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
