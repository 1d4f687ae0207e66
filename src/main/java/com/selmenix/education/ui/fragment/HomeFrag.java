/*
 * Shows the home page list, loaded in one request by HomeListPresenter, with pull-to-refresh and
 * an unread message count on the adapter. It reloads on a "publishLivePrevue" EventBus event. It
 * updates the count on resume, after each reply and when MsgObserverService reports a push. Both
 * registrations are made in onCreate and dropped in onDestroy, so they span the fragment's life
 * rather than its view's. The loading, empty and network-error callbacks are empty here, so those
 * reports change nothing; only showErrorMessage stops the indicator and toasts.
 */
package com.selmenix.education.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.observe.base_observe.ConstObserver;
import com.selmenix.education.observe.base_observe.IObserver;
import com.selmenix.education.observe.msg_observe.MsgObserverService;
import com.selmenix.education.presenter.HomeListPresenter;
import com.selmenix.education.presenter.HomeView;
import com.selmenix.education.resp.HomeResp;
import com.selmenix.education.ui.adapter.HomePageAdapter;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.ui.msg.MsgUtils;
import com.selmenix.education.utils.CommonToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrag extends BaseFragment <HomeListPresenter> implements HomeView , IObserver<Object>{

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;

    private HomePageAdapter homePageAdapter;

    private String marker = "";
    private int limit = 3;

    private int state = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so notifications can arrive while homePageAdapter is
        // still null; onChange checks for that.
        EventBus.getDefault().register(this);
        MsgObserverService.getInstance().registerObserver(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater,R.layout.fragment_home);
        setNoTitle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str){
        // The posted string must match exactly; any other String on the default bus is ignored.
        // ThreadMode.MAIN delivers it on the main thread.
        if(str.equals("publishLivePrevue")){
            getNetData();
        }
    }

    private void getNetData() {
        // The request takes no paging arguments; the whole home data comes in one reply.
        mPresenter.postHomeList();
    }

    @Override
    public void onDestroy() {
        // super runs first, so BaseFragment has already released the presenter when the
        // registrations are dropped.
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        MsgObserverService.getInstance().unRegisterObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the view is built, so homePageAdapter is set; picks up count changes made
        // while the page was away.
        setUnReadNum();
    }

    @Override
    protected void initView() {
        initRvView();

    }

    @Override
    protected HomeListPresenter createPresenter() {
        return new HomeListPresenter(this);
    }

    private void initRvView() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                getNetData();
            }
        });
        homePageAdapter = new HomePageAdapter(getActivity());
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(homePageAdapter);
        // Initial load each time the view is created.
        getNetData();

    }

    @Override
    public void showNetWorkError() {

    }

    @Override
    public void showErrorMessage(String msg) {
        // refresh is null after onDestroyView unbinds it, so a late error only toasts.
        if(refresh != null) {
            refresh.setRefreshing(false);
        }
        CommonToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showEmptyView(int iconImg, int content,int btnText) {

    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        // Only requestCode is compared with ConstObserver.OBSERVER_ACTION_CODE_MSG_PUSH; the
        // adapter check covers pushes before the view exists.
        if(requestCode == ConstObserver.OBSERVER_ACTION_CODE_MSG_PUSH && homePageAdapter != null){
            setUnReadNum();
        }
    }

    private void setUnReadNum(){
        // The count is read from MsgUtils.getDbUnReadNum on each call; nothing is cached here.
        homePageAdapter.setUnReadNum(MsgUtils.getDbUnReadNum());
    }

    @Override
    public void onSuccess(HomeResp resp) {
        if(refresh != null) {
            refresh.setRefreshing(false);
        }
        // Replaces the adapter's data with the whole result, then re-applies the unread count.
        homePageAdapter.setNetData(resp.getResult());
        setUnReadNum();

    }
}
