/*
 * Shows one paged list of lives filtered by the state string given through getInstance, and lets
 * the user open, edit or delete entries. Paging uses a marker kept on the adapter: getNetData
 * sends it with limit to LiveListPresenter, and onLivesResponse either replaces or appends the
 * page, then stores the next marker. Swipe refresh and onResume clear the marker to restart from
 * the first page, while load-more reuses it. Each child click stores the tapped row in
 * mCurrentItem, which the delete dialog and onLiveRemove read later.
 */
package com.selmenix.education.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.presenter.live.LiveListPresenter;
import com.selmenix.education.presenter.live.LiveListView;
import com.selmenix.education.resp.LivesResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.ui.adapter.LiveListAdapter;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.widget.dialog.CommonFragmentDialog;

import java.util.List;

/**
 * 直播列表fragment
 */
public class LiveListFragment extends BaseFragment<LiveListPresenter> implements LiveListView, BaseQuickAdapter.RequestLoadMoreListener {

    private LiveListAdapter mLiveListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    //未开始	notstarted
    //直播中	  all
    //已结束、回放	ended
    private String mState;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    //当前点击的直播
    private LiveBean mCurrentItem;

    /**
     * The state travels in the arguments bundle, which Android keeps when it recreates the
     * fragment; onCreate reads it back into mState.
     */
    public static LiveListFragment getInstance(String state) {
        LiveListFragment liveListFragment = new LiveListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("state", state);
        liveListFragment.setArguments(arguments);
        return liveListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = getArguments().getString("state");
    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_list);
        setNoTitle();
    }

    @Override
    protected void initView() {
        srlRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        srlRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the marker makes the request fetch the first page, and onLivesResponse
                // sees the refresh in progress and replaces the list.
                mLiveListAdapter.setMarker("");
                getNetData();
            }
        });
        //recyclerView
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLiveListAdapter = new LiveListAdapter();
        recyclerView.setAdapter(mLiveListAdapter);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end, which requests
        // the page after the stored marker.
        mLiveListAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch because the delete dialog's confirm button and
                // onLiveRemove read it later instead of the position.
                mCurrentItem = mLiveListAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_edit:
                        Intent intent = new Intent(getActivity(), PublishLivePrevueActivity.class);
                        intent.putExtra("liveBean", mCurrentItem);
                        startActivity(intent);
                        break;
                    case R.id.btn_remind:
                        showToast("remind");
                        break;
                    case R.id.btn_delete:
                        // State 1 and every other state get different confirmation messages; the
                        // chosen text becomes the dialog's message.
                        if (mCurrentItem.getState() == 1) {
                            showDeleteDialog("\u4e3a\u9632\u624b\u6ed1\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u8981\u5220\u9664\u6b64\u76f4\u64ad\u9884\u544a\uff1f");
                        } else {
                            showDeleteDialog("\u4e3a\u9632\u624b\u6ed1\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u8981\u5220\u9664\u6b64\u76f4\u64ad\u56de\u653e\uff1f");
                        }
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveBean liveBean = mLiveListAdapter.getItem(position);
                // States 1 and 2 open the camera screen with fixed stream settings and the live id
                // as a string, state 3 opens playback with the numeric id, and any other state
                // does nothing.
                if (liveBean.getState() == 1 || liveBean.getState() == 2) {//预告和直播中进相机页面
                    LiveCameraActivity.RequestBuilder builder = new LiveCameraActivity.RequestBuilder()
                            .bestBitrate(720)
                            .cameraFacing(1)
                            .videoResolution(5)
                            .portrait(false)
                            .minBitrate(720)
                            .maxBitrate(1080)
                            .frameRate(30)
                            .initBitrate(720)
                            .liveId(liveBean.getId() + "");
                    LiveCameraActivity.startActivity(getActivity(), builder);
                } else if (liveBean.getState() == 3) {//已结束进回放页面
                    Intent intent = new Intent(getActivity(), LivePlaybackActivity.class);
                    intent.putExtra("liveId", liveBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次回到页面时重新加载第一页
        mLiveListAdapter.setMarker("");
        getNetData();
    }

    private void getNetData() {
        // An empty marker asks for the first page; any other marker asks for the page after the
        // one last received.
        mPresenter.getLives(mState, mLiveListAdapter.getMarker(), limit);
    }

    private void showDeleteDialog(String hint) {
        CommonFragmentDialog.newInstance("\u6e29\u99a8\u63d0\u793a", hint,
                new CommonFragmentDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Deletes whatever mCurrentItem holds when the button is pressed; the row
                        // leaves the list only once onLiveRemove gets the reply.
                        mPresenter.removeLive(mCurrentItem.getId() + "");
                    }

                    @Override
                    public void onNegtiveClick() {
                    }
                }).show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void onLivesResponse(LivesResp model) {
        // A pending swipe refresh, or any first page (asked with an empty marker, as onResume
        // does), replaces the data. A later page from load-more is appended.
        List<LiveBean> lists = model.getResult().getList();
        if (srlRefresh != null && srlRefresh.isRefreshing() || TextUtils.isEmpty(mLiveListAdapter.getMarker())) {
            // The refresh view is gone once the page's view is unbound.
            if (srlRefresh != null) {
                srlRefresh.setRefreshing(false);
            }
            mLiveListAdapter.setNewData(lists);
        } else {
            // Example: onResume clears the marker, ten items arrive and replace the list, and the
            // reply's marker is stored; the next load-more sends that marker, so its reply meets a
            // non-empty marker and no refresh, and is appended.
            mLiveListAdapter.addData(lists);
        }
        String marker = model.getResult().getMarker();
        // A null marker is stored as "", which getNetData then sends as a first-page request and
        // which makes the next reply replace the list.
        mLiveListAdapter.setMarker(marker == null ? "" : marker);

        // loadMoreEnd stops further load-more calls; otherwise the loading footer is finished and
        // load-more is switched back on for the next scroll.
        if (!model.getResult().isHasMore()) mLiveListAdapter.loadMoreEnd();
        else {
            mLiveListAdapter.loadMoreComplete();
            mLiveListAdapter.setEnableLoadMore(true);
        }

        // Checked after the merge, so the empty image shows only when the whole list is empty, not
        // merely this page.
        noDataIv.setVisibility(mLiveListAdapter.getData().size() == 0
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

    @Override
    public void onLiveRemove(SuccessResp model) {
        if (mCurrentItem != null) {
            CommonToast.showToast(getString(R.string.delete_success));
            // Removes the first element equal to mCurrentItem from the adapter's own data list,
            // then redraws the whole list without fetching again.
            mLiveListAdapter.getData().remove(mCurrentItem);
            mLiveListAdapter.notifyDataSetChanged();
        }
    }
}
