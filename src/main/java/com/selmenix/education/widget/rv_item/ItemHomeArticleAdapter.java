/*
 * Home page block showing a titled list of articles in a nested vertical RecyclerView, with a
 * "more" link. Subclasses supply the title, the link text and the article list. The first bind
 * creates an ArticleListAdapter, which later binds reuse; every bind gives it a new
 * SyLinearLayoutManager and the current data. Clicks leave through OnItemClickListener: an article
 * tap passes the article id, and a link tap asks for the full list. setIOnItemClickListener has to
 * be called before any tap.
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
import com.selmenix.education.bean.net.ArticleListBean;
import com.selmenix.education.ui.adapter.ArticleListAdapter;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;
import com.selmenix.education.widget.base_adapter.SyLinearLayoutManager;

import java.util.List;

/**
 * @desc: 主页板块文章列表
 */

public abstract class ItemHomeArticleAdapter extends AbsRecycleViewItem<ItemHomeArticleAdapter.ViewHolder> {

    /**
     * Created lazily on the first bind and kept for the life of this item, so every holder that
     * binds the item shares it.
     */
    private  ArticleListAdapter innerAdapter;
    public LinearLayout.LayoutParams layoutParams;
    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder. RecyclerView
     * always creates a holder before binding it, so the context is set by then.
     */
    private Context context;
    private OnItemClickListener mListener;
    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public ItemHomeArticleAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_page_list_rv, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (innerAdapter == null) {
            innerAdapter = new ArticleListAdapter();
        }
        // A new manager each bind, because a layout manager already attached to one RecyclerView
        // can't be set on another; reusing one would throw IllegalArgumentException.
        SyLinearLayoutManager lm = new SyLinearLayoutManager(context, LinearLayoutManager.VERTICAL,true);
        holder.reView.setLayoutManager(lm);
        holder.reView.setAdapter(innerAdapter);
        // Replaces the inner adapter's data with whatever getDataList returns now, so data changes
        // show up on the next bind.
        innerAdapter.setNewData(getDataList());
        innerAdapter.setIOnMeQuesListener(new ArticleListAdapter.IOnMeQuesListener() {
            // Delete events from the inner adapter are ignored in this block.
            @Override
            public void IOnQuesDeleteListener(int position) {

            }

            @Override
            public void IOnDetailListener(int position) {
                // position indexes the inner list, and getDataList is read again at click time.
                // Example: tapping the third article gives position 2, which sends
                // getDataList().get(2).getId().
                mListener.OnItemClickListener(getDataList().get(position).getId());

            }
        });
        holder.titelTv.setText(getTitle());
        holder.moreTv.setText(getEndContent());
        holder.moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the listener to open the full article list.
                mListener.OnMoreArticleLister();
            }
        });
    }

    public abstract String getEndContent();

    public abstract List<ArticleListBean> getDataList();
    public abstract String getTitle();

    public void setIOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    /**
     * Outgoing events: an article id for a single tap, and a request for the full list.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(String Id);//跳转到文章详情
        void OnMoreArticleLister();//去文章列表点击监听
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
