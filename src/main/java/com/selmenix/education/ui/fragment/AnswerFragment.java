/*
 * Shows a paged list of questions for one answer type, fetched through AnswerPresenter with a
 * marker cursor and a page size of limit. Each reply's marker is stored in the adapter and sent
 * with the next request. A pull-to-refresh restarts with an empty marker and replaces the list,
 * while a load-more triggered at the end of the list appends. Whether a reply replaces or appends
 * is decided only by whether the refresh indicator is showing. Tapping an item opens
 * AQDetailActivity with that item's id.
 */
package com.selmenix.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.education.R;
import com.selmenix.education.presenter.AnswerPresenter;
import com.selmenix.education.presenter.AnswerView;
import com.selmenix.education.resp.AnswerResp;
import com.selmenix.education.ui.AQDetailActivity;
import com.selmenix.education.ui.adapter.AnswerAdapter;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.utils.CommonToast;

public class AnswerFragment extends BaseFragment <AnswerPresenter> implements AnswerView, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int WAIT_ANSWER = 1;

    private  int typeAnswer = 0;
    @Bind(R.id.rv)
    RecyclerView mReView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private AnswerAdapter mAdapter;


    /**
     * Page size sent with every request.
     */
    private int limit = 10;

    /**
     * The type travels in the arguments so it survives re-creation of the fragment; onCreate reads
     * it back.
     */
    public static AnswerFragment getInstance(int typeAnswer) {
        AnswerFragment fragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeAnswer", typeAnswer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives 0; without getInstance getArguments() is null and this line throws.
        typeAnswer = getArguments().getInt("typeAnswer",0);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_answer_manage);
        setNoTitle();
    }


    @Override
    protected void initView() {
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty marker restarts from the first page; the adapter keeps its own until the
                // page arrives. Because the indicator is showing, onSuccess then replaces the list
                // instead of appending.
                mPresenter.postQuestionRoster(typeAnswer, "", limit);
            }
        });

        mAdapter = new AnswerAdapter();
        mReView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mReView.setAdapter(mAdapter);
        // Reaching the end of the list calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this,mReView);
        mAdapter.setIOnMeQuesListener(new AnswerAdapter.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int position) {

            }

            @Override
            public void IOnDetailListener(int position) {
                Intent it = new Intent(getActivity(), AQDetailActivity.class);
                // The tapped item's id goes to the detail screen as extra "id".
                it.putExtra("id",mAdapter.getItem(position).getId());
                startActivity(it);
            }
        });
        // First page: the new adapter's marker is sent, and since the indicator isn't showing,
        // onSuccess adds the reply to the empty list.
        refreshData();
    }

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(this);
    }

    private void refreshData() {
        String marker = mAdapter.getMarker();
        // A null marker is sent as "", so the request always carries a string.
        mPresenter.postQuestionRoster(typeAnswer,marker !=null ? marker : "", limit);
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops a running refresh indicator first, so the reply is appended in onSuccess rather
        // than replacing the list.
        refreshLayout.setRefreshing(false);
        refreshData();
    }

    @Override
    public void onSuccess(AnswerResp resp) {
        // Indicator showing means refresh: e.g. a pull followed by a 10-item reply leaves exactly
        // those 10 items, whereas a load-more grows the list by 10.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setNewData(resp.getResult().getList());
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(resp.getResult().getList());
        }
        judgeMore(mAdapter, resp.getResult().isHasMore());
        // Stored after the data so the next load-more continues after this page.
        mAdapter.setMarker(resp.getResult().getMarker());
    }

    private void judgeMore(BaseQuickAdapter adapter, boolean isHasMore) {
        if (!isHasMore) {
            // No more pages: the adapter shows its end state and stops requesting.
            adapter.loadMoreEnd();
        } else {
            // Ends the current load and keeps load-more on for the next scroll to the end.
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * A failed refresh stops its indicator (refreshLayout is null once the view is unbound); any
     * other failed request marks the pending load as failed, so a tap on the load-more row asks
     * again.
     */
    @Override
    public void showErrorMessage(String result) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }
        CommonToast.showToast(result);
    }
}
