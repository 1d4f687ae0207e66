/*
 * Home page block showing a titled list of live sessions in a nested vertical RecyclerView, with a
 * "more" link. Subclasses supply the title, the link text and the LiveBean list. The first bind
 * creates a LiveHomeListAdapter, which later binds reuse; every bind gives it a new
 * SyLinearLayoutManager and the current data. A session tap passes the whole LiveBean to
 * OnItemClickListener, and the link tap asks for the full list, so the listener has to be set
 * before any tap.
 */
package com.selmenix.education.widget.rv_item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.ui.adapter.LiveHomeListAdapter;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;
import com.selmenix.education.widget.base_adapter.SyLinearLayoutManager;

import java.util.List;

/**
 * @desc: 直播列表板块
 */

public abstract class ItemHomeLiveAdapter extends AbsRecycleViewItem<ItemHomeLiveAdapter.ViewHolder> {

    /**
     * Created lazily on the first bind and kept for the life of this item, so every holder that
     * binds the item shares it.
     */
    private LiveHomeListAdapter innerAdapter;
    public LinearLayout.LayoutParams layoutParams;
    private Context context;
    private OnItemClickListener mListener;
    /**
     * setDataList only stores the list here. Binding reads getDataList, so a subclass has to
     * return this list from there for it to be shown.
     */
    public List<LiveBean> list;
    public void setDataList(List<LiveBean> list){
        this.list=list;

    }
    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public ItemHomeLiveAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Saved for onBindViewHolder, which RecyclerView always calls after holder creation.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_page_list_rv, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (innerAdapter == null) {
            innerAdapter = new LiveHomeListAdapter();
        }
        // A new manager each bind, because a layout manager already attached to one RecyclerView
        // can't be set on another.
        SyLinearLayoutManager lm = new SyLinearLayoutManager(context, LinearLayoutManager.VERTICAL,true);
        holder.reView.setLayoutManager(lm);
        holder.reView.setAdapter(innerAdapter);
        // Replaces the inner data with whatever getDataList returns at bind time.
        innerAdapter.setNewData(getDataList());
        innerAdapter.setIOnItemClickListener(new LiveHomeListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int childPosition) {
                // childPosition indexes getDataList as it is at click time, and the whole bean is
                // passed on rather than an id.
                mListener.OnItemClickListener(getDataList().get(childPosition));
            }
        });
        holder.titelTv.setText(getTitle());
        holder.moreTv.setText(getEndContent());
        holder.moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the listener to open the full live list.
                mListener.MoreClickListener();
            }
        });
    }

    public abstract List<LiveBean> getDataList();
    public abstract String getEndContent();
    public abstract String getTitle();

    public void setIOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    /**
     * Outgoing events: the tapped LiveBean, and a request for the full list.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(LiveBean bean);//跳转到直播详情
        void MoreClickListener();//跳转到直播列表
    }
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView reView;
        private TextView titelTv;
        private TextView moreTv;

        private ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            reView = (RecyclerView) itemView.findViewById(R.id.rv);
            titelTv = (TextView) itemView.findViewById(R.id.title_type_tv);
            moreTv = (TextView) itemView.findViewById(R.id.more_type_tv);
        }
    }
}
