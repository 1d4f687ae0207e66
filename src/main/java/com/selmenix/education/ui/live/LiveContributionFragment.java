/*
 * Shows one paged ranking list for a live session, either gift or share depending on the type
 * argument. initView picks the matching adapter and requests the first page. The presenter answers
 * through onLiveGiftRankResponse or onLiveShareRankResponse, which either replace or append rows.
 * The marker field carries paging state between calls: empty means start over, and otherwise it
 * holds the cursor the last response returned. Pull-to-refresh resets it and load-more reuses it,
 * both through getLiveRank.
 */
package com.selmenix.education.ui.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveShareRankBean;
import com.selmenix.education.presenter.live.LiveContributionPresenter;
import com.selmenix.education.presenter.live.LiveContributionView;
import com.selmenix.education.ui.adapter.LiveGiftContributionAdapter;
import com.selmenix.education.ui.adapter.LiveShareContributionAdapter;
import com.selmenix.education.ui.base.BaseFragment;

import java.util.List;

public class LiveContributionFragment extends BaseFragment<LiveContributionPresenter> implements LiveContributionView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    private LinearLayoutManager mLinearLayoutManager;
    private String mType;
    private int mLiveId;
    private LiveGiftContributionAdapter liveGiftContributionAdapter;
    private LiveShareContributionAdapter liveShareContributionAdapter;
    /**
     * Page size sent with every request; a response with fewer rows than this is taken as the last
     * page.
     */
    private int limit = 10;
    /**
     * Paging cursor: null before the first response, empty after a refresh, and afterwards the
     * value from the last response. TextUtils.isEmpty treats null and empty alike, so both count
     * as a fresh load.
     */
    private String marker;

    /**
     * The arguments go in a Bundle so they survive the fragment being recreated; onCreate reads
     * them back under the same keys.
     */
    public static LiveContributionFragment getInstance(String type, int liveId) {
        LiveContributionFragment liveContributionFragment = new LiveContributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("liveId", liveId);
        liveContributionFragment.setArguments(bundle);
        return liveContributionFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // type must be non-null because initView and getLiveRank call equals on it; any value
        // other than gift is handled as share.
        mType = bundle.getString("type");
        mLiveId = bundle.getInt("liveId");
    }

    @Override
    protected LiveContributionPresenter createPresenter() {
        return new LiveContributionPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_contribution);
        setNoTitle();
    }

    @Override
    protected void initView() {
        srlRefresh.setSize(SwipeRefreshLayout.LARGE);
        srlRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the next response replace the list and stop the
                // spinner instead of appending.
                marker = "";
                getLiveRank();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Only the adapter for this type is created and the other field stays null; each response
        // method touches only its own adapter.
        if (mType.equals("gift")) {
            liveGiftContributionAdapter = new LiveGiftContributionAdapter();
            recyclerView.setAdapter(liveGiftContributionAdapter);
            liveGiftContributionAdapter.setOnLoadMoreListener(this, recyclerView);
        } else {
            liveShareContributionAdapter = new LiveShareContributionAdapter();
            recyclerView.setAdapter(liveShareContributionAdapter);
            liveShareContributionAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        getLiveRank();
    }

    public void getLiveRank() {
        if (mType.equals("gift")) {
            // The live id is sent as a string; marker and limit select which slice of the ranking
            // comes back, and on the very first call marker is still null.
            mPresenter.getLiveGiftRank(mLiveId + "", marker, limit);
        } else {
            mPresenter.getLiveShareRank(mLiveId + "", marker, limit);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getLiveRank();
    }

    @Override
    public void onLiveGiftRankResponse(LiveGiftRankBean model) {
        List<LiveGiftRankBean.ResultBean.ListBean> list = model.getResult().getList();
        // Example: the first call sends a null marker and 10 rows arrive, so the list is replaced
        // and, since 10 is not below limit, load-more stays on. A later page of 4 rows is
        // appended, and because 4 is less than 10 loading ends.
        if (TextUtils.isEmpty(marker)) {
            srlRefresh.setRefreshing(false);
            liveGiftContributionAdapter.setNewData(list);
        } else {
            liveGiftContributionAdapter.addData(list);
            liveGiftContributionAdapter.loadMoreComplete();
        }
        // The cursor is replaced only after the empty check, because that check must see the
        // marker the request was sent with.
        marker = model.getResult().getMarker();
        if (list.size() < limit) {
            liveGiftContributionAdapter.loadMoreEnd();
        } else {
            liveGiftContributionAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLiveShareRankResponse(LiveShareRankBean model) {
        // Same replace-or-append and end-of-list flow as the gift response, applied to the share
        // adapter.
        List<LiveShareRankBean.ResultBean.ListBean> list = model.getResult().getList();
        if (TextUtils.isEmpty(marker)) {
            srlRefresh.setRefreshing(false);
            liveShareContributionAdapter.setNewData(list);
        } else {
            liveShareContributionAdapter.addData(list);
            liveShareContributionAdapter.loadMoreComplete();
        }
        marker = model.getResult().getMarker();
        if (list.size() < limit) {
            liveShareContributionAdapter.loadMoreEnd();
        } else {
            liveShareContributionAdapter.setEnableLoadMore(true);
        }
    }
}
