/*
 * Shows every headline as a paged list. Pages are requested with a marker and a limit of ten.
 * onSuccess wraps each headline for display, replaces the list when the marker is empty and
 * appends otherwise, then keeps the reply's marker for the next page. Pull-to-refresh clears the
 * marker, while load-more reuses it. Each row offers delete and a play toggle through the shared
 * ListenMediaIns player, and errors reset both progress indicators.
 */
package com.selmenix.education.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.HeadlineListBean;
import com.selmenix.education.bean.ui.ChapterBean;
import com.selmenix.education.bean.ui.ChapterPartsBean;
import com.selmenix.education.bean.ui.HeadListBean;
import com.selmenix.education.presenter.HeadlineListPresenter;
import com.selmenix.education.presenter.HeadlineListView;
import com.selmenix.education.resp.HeadlineQuestionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.adapter.HeadlineListAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.ui.module.ListenMediaIns;
import com.selmenix.education.utils.CommonToast;

import java.util.ArrayList;
import java.util.List;

public class HeadlineListActivity extends BaseActivity<HeadlineListPresenter> implements HeadlineListView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv)
    RecyclerView mReView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private HeadlineListAdapter mAdapter;
    /**
     * Starts as null, which TextUtils.isEmpty treats the same as empty, so the first reply
     * replaces the list.
     */
    private String marker;
    private int limit = 10;
    private MediaPlayer mPlayer = null;
    private int headlistPosion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline_all_list);
        setTitle(getString(R.string.headline_list_title));
    }

    @Override
    protected void setupViews() {
        initView();
    }

    private void initView() {
        initReView();
    }

    /**
     * 初始化列表
     */
    private void initReView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty marker makes the next reply replace the list instead of appending to
                // it.
                marker = "";
                refreshData();
            }
        });

        mAdapter = new HeadlineListAdapter(R.layout.item_learn_ask_learn_daylylist);
        mReView.setLayoutManager(new LinearLayoutManager(this));
        mReView.setAdapter(mAdapter);
        // Registers this activity as the load-more listener for the RecyclerView, so
        // onLoadMoreRequested fetches the next page.
        mAdapter.setOnLoadMoreListener(this, mReView);

        //按钮点击事件
        mAdapter.setIOnClickListener(new HeadlineListAdapter.IOnClickListener() {
            @Override
            public void IOnDetailListener(int posion) {
            }

            @Override
            public void deleteOnlistenr(int posion) {
                List<HeadListBean> fitlerData = mAdapter.getData();
                // The server removal is requested and the row is dropped locally right away. The
                // id is read before removing so the position still matches the item.
                mPresenter.removeHeadlineSave(fitlerData.get(posion).getListBean().getId() + "");
                fitlerData.remove(posion);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void IOnMediaAswerPlayerListener(final int posion, final boolean isPay) {
                final HeadListBean headListBean = mAdapter.getItem(posion);

                // The headline becomes a one-part chapter holding its audio URL, the shape that
                // ListenMediaIns plays.
                ChapterBean chapterBean = new ChapterBean();
                chapterBean.setId(headListBean.getListBean().getId() + "");
                ChapterPartsBean.ResultBean.PartBean.ResourceBean resourceBean = new ChapterPartsBean.ResultBean.PartBean.ResourceBean();
                resourceBean.setUrl(headListBean.getListBean().getResource().getUrl());
                ChapterPartsBean.ResultBean.PartBean partBean = new ChapterPartsBean.ResultBean.PartBean();
                List<ChapterPartsBean.ResultBean.PartBean> list = new ArrayList<>();
                list.add(partBean);
                partBean.setResource(resourceBean);
                chapterBean.setParts(list);

                // Sets the row's play flag to the opposite of isPay and redraws it before
                // playback. addOrPause receives the same negated value.
                headListBean.setPlay(!isPay);
                mAdapter.notifyItemChanged(posion);
                ListenMediaIns.getInstance().addOrPause(isPay ? false : true, chapterBean, HeadlineListActivity.this);
                ListenMediaIns.getInstance().setSingleCallBack(new ListenMediaIns.SingleAudioCallback() {
                    @Override
                    public void stausCallback() {
                        // When the player reports a status change, the flag returns to isPay and
                        // the row is restored.
                        headListBean.setPlay(isPay);
                        mAdapter.notifyItemChanged(posion);
                    }
                });
            }
        });
        // Loads the first page once the list and its listeners are in place.
        refreshData();
    }

    /**
     * Sends the current marker and limit. Whether the reply replaces or extends the list is
     * decided in onSuccess.
     */
    private void refreshData() {
        mPresenter.postHeadlineList(marker, limit);
    }

    @Override
    protected HeadlineListPresenter createPresenter() {
        return new HeadlineListPresenter(this);
    }

    /**
     * 初始化数据成功
     */
    @Override
    public void onSuccess(HeadlineQuestionResp resp) {
        refreshLayout.setRefreshing(false);
        List<HeadListBean> uiList = new ArrayList<>();
        // Each row is created with only the headline set; its play flag is not set here.
        for (int i = 0; i < resp.getResult().getList().size(); i++) {
            HeadListBean headListBean = new HeadListBean();
            headListBean.setListBean((HeadlineListBean) resp.getResult().getList().get(i));
            uiList.add(headListBean);
        }

        // The marker checked here is still the one this page was requested with; it is replaced
        // just below.
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(uiList);
        } else {
            mAdapter.addData(uiList);
        }
        marker = resp.getResult().getMarker();
        judgeMore(mAdapter, uiList.size());
    }

    /**
     * With limit 10, a page of 6 ends load-more, and a full page of 10 leaves it open for the next
     * request.
     */
    private void judgeMore(BaseQuickAdapter mAdapter, int size) {
        if (size < limit) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onPublishMp3(UploadResp resp, String filename) {
    }

    @Override
    public void onSaveHeaderLine(SuccessResp model) {
    }

    @Override
    public void onRemoveSuccess(SuccessResp removeModle) {
    }

    /**
     * A failed page (or removal, which reports here too) stops the refresh spinner and leaves the
     * load-more row failed, to be tapped again.
     */
    @Override
    public void showErrorMessage(String result) {
        refreshLayout.setRefreshing(false);
        mAdapter.loadMoreFail();
        CommonToast.showToast(result);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * 控制开始、暂停播放
     */
    private void playOrPuase() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Clears any pull-to-refresh spinner, then asks for the page that follows the stored
        // marker.
        refreshLayout.setRefreshing(false);
        refreshData();
    }
}
