/*
 * Shows a paged list of articles. The presenter loads pages using a marker and a page size of ten.
 * onSuccess replaces the list when the marker is empty and appends otherwise, then stores the
 * marker from the reply for the next request. Pull-to-refresh clears the marker to start over,
 * while load-more reuses it. Tapping an item opens MyArticleActivity with that item's id, but only
 * when the launching intent's KEY_GO extra is true.
 */
package com.selmenix.education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.ArticleListBean;
import com.selmenix.education.presenter.article.ArticleListPresenter;
import com.selmenix.education.presenter.article.ArticleListView;
import com.selmenix.education.resp.ArticleListResp;
import com.selmenix.education.ui.adapter.ArticleListAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.CommonToast;

import java.util.List;

/**
 * 文章列表
 */
public class ArticleListActivity extends BaseActivity<ArticleListPresenter> implements ArticleListView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 跳转条件 (是否可以查看文章详情)
     */
    public static final String KEY_GO = "key";
    public static final boolean ARTICLE_CAN_GO = true;
    public static final boolean ARTICLE_UN_GO = false;

    @Bind(R.id.rv)
    RecyclerView mReView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private ArticleListAdapter mAdapter;
    private List<ArticleListBean> articleListBeen;

    /**
     * Paging cursor sent with each request. Empty means the first page, so the next success
     * replaces the list instead of appending to it.
     */
    private String marker = "";
    private int limit = 10;
    private static final int WAIT_ANSWER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        setTitle(getString(R.string.article_list));
    }

    @Override
    protected void setupViews() {
        initView();
    }

    private void initView() {
        //下来刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the marker before the request makes onSuccess treat the reply as a
                // first page and replace the whole list.
                marker = "";
                refreshData();
            }
        });
        mAdapter = new ArticleListAdapter();
        mReView.setLayoutManager(new LinearLayoutManager(this));
        mReView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mReView);
        mAdapter.setIOnMeQuesListener(new ArticleListAdapter.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int posion) {

            }

            @Override
            public void IOnDetailListener(int posion) {
                // The extra defaults to false, so an intent without it never opens the detail
                // screen.
                if(getIntent().getBooleanExtra(KEY_GO, false)){
                    Intent intent=new Intent(ArticleListActivity.this,MyArticleActivity.class);
                    intent.putExtra(MyArticleActivity.KEY_ARTICLEID,mAdapter.getItem(posion).getId());
                    startActivity(intent);
                }
            }
        });
        refreshData();
    }

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter(this);
    }

    private void refreshData() {
        mPresenter.articleList(marker, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        // Clears any pull-to-refresh spinner, then asks for the page that follows the stored
        // marker.
        refreshLayout.setRefreshing(false);
        refreshData();
    }

    @Override
    public void showErrorMessage(String result) {
        CommonToast.showToast(result);
    }

    /**
     * A failed page stops the refresh spinner and leaves the load-more row failed, to be tapped
     * again.
     */
    @Override
    public void onError(String erromsg) {
        refreshLayout.setRefreshing(false);
        mAdapter.loadMoreFail();
        CommonToast.showToast(erromsg);
    }

    @Override
    public void onSuccess(ArticleListResp articleListResp) {
        refreshLayout.setRefreshing(false);
        // The marker here is still the one this request was sent with, which is why it is read
        // before being overwritten below.
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(articleListResp.getResult().getList());
        } else {
            mAdapter.addData(articleListResp.getResult().getList());
        }
        judgeMore(mAdapter, articleListResp.getResult().getList().size());
        marker = articleListResp.getResult().getMarker();
    }

    /**
     * A page shorter than the limit is taken as the last one. With limit 10, a page of 7 ends
     * load-more, while a page of 10 leaves it open for another request.
     */
    private void judgeMore(BaseQuickAdapter mAdapter, int size) {
        if (size < limit) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
