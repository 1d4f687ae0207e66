/*
 * Gives page fragments a shared shell (a title bar, an optional top view stub and a content area)
 * and the BaseView callbacks a presenter reports to. onCreateView builds the shell and finds its
 * parts. It then lets the subclass fill the content area in setupViews, binds @Bind fields,
 * creates the presenter once and calls initView. Loading, failure and empty states are shown by
 * swapping child fragments into the content area, while errors go to toasts and blocking work to a
 * reused progress dialog. The presenter outlives view rebuilds and is released in onDestroy
 * together with the dialog.
 */
package com.selmenix.education.ui.base;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selmenix.education.R;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.ui.fragment.FailureFragment;
import com.selmenix.education.ui.fragment.LoadFragment;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.ConvertDipPx;
import com.selmenix.education.widget.AutoHeightLayout;
import com.selmenix.education.widget.CTitleBar;
import com.selmenix.education.widget.statusbar.StatusBarUtil;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment
        implements View.OnClickListener,BaseView {
    /**
     * Runtime class name, so log lines carry the concrete subclass (e.g. "AnswerFragment") rather
     * than BaseFragment.
     */
    protected String TAG =  getClass().getSimpleName();
    protected int TitleLeftType = 0;
    protected View mainView;//根布局
    /**
     * Set only by setTopView; null otherwise.
     */
    protected View mTopView;//顶部View
    protected CTitleBar mTitleBar;
    /**
     * Container R.id.re_basecontent, which setContentView fills and setFragment uses for the
     * loading and failure pages.
     */
    protected RelativeLayout contentView;
    protected AutoHeightLayout autoHeightView;
    protected PopupWindow mPopupWindow;

    /**
     * Values accepted by setViewState; View_State_GONE has no case there, so passing it changes
     * nothing.
     */
    protected static final int View_State_Loadding = 0;//LoadingView状态
    protected static final int View_State_Normal = 1;//普通状态
    protected static final int View_State_Fail = 2;//网络请求失败状态
    protected static final int View_State_Empty = 3;//空数据状态
    protected static final int View_State_GONE = 4;//布局隐藏状态

    /**
     * Created on first use and then reused; they are held by this fragment's child fragment
     * manager, not the activity's.
     */
    private Fragment loadFragment;
    private Fragment failureFragment;

    /**
     * Created lazily by showLoading and kept for later calls.
     */
    protected ProgressDialog mLoadingDialog;

    /**
     * Null when the subclass doesn't override createPresenter; set to null again in onDestroy.
     */
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG,"onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mainView = inflater.inflate(R.layout.activity_base, container, false);
        // Must run before setupViews, since setContentView and the title setters use contentView
        // and mTitleBar found here.
        initBaseViews();
        setupViews(inflater);
        // Binding runs after setupViews so @Bind fields can find views the subclass added to the
        // content area. The presenter is created before initView because initView may already call
        // it, and only once: a view made again (a page brought back) keeps it until onDestroy.
        ButterKnife.bind(this,mainView);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        initView();
        return mainView;
    }

    /**
     * Runs once per created view, after binding and presenter creation, so bound fields and
     * mPresenter can be used here.
     */
    protected abstract void initView();

    /**
     * Runs before binding; subclasses put their layout into the content area here (usually via
     * setContentView) and adjust the title bar.
     */
    protected abstract void setupViews(LayoutInflater inflater);

    /**
     * fragment隐藏标题栏，状态栏对传入的View透明
     * @param imageView 主体View
     */
    protected void hideTitleBar(View imageView){
        mTitleBar.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageView(getActivity() , imageView);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG,"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG,"onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the @Bind fields back to null through the view binder, so callbacks arriving after
        // the view is gone see null views.
        ButterKnife.unbind(this);
        Log.d(TAG,"onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still on screen so it does not outlive the fragment.
        dismissLoading();
        if (mPresenter != null) {
            // The presenter gets its onDestroy before the reference is dropped.
            mPresenter.onDestroy();
        }
        mPresenter = null;
        Log.d(TAG,"onDestroy");
    }

    private void initBaseViews() {
        // The casts rely on activity_base declaring these ids with these view types; a mismatch
        // throws ClassCastException here.
        autoHeightView = (AutoHeightLayout) mainView.findViewById(R.id.auto_height_layout);
        mTitleBar = (CTitleBar) mainView.findViewById(R.id.c_titlebar);
        contentView = (RelativeLayout) mainView.findViewById(R.id.re_basecontent);
    }

    protected void setStatesBar(int resColor){
        StatusBarUtil.setColor(getActivity(), resColor, 0);
    }

    /**
     * Default for pages without a presenter; override to return one, which onCreateView then
     * keeps.
     */
    protected P createPresenter() {
        return null;
    }

    protected void setTopView(int resid){
        // A ViewStub can be inflated only once and then leaves the hierarchy, so this method is
        // meant to run a single time per view.
        ViewStub topViewStub = (ViewStub) mainView.findViewById(R.id.top_view);
        topViewStub.setLayoutResource(resid);
        topViewStub.inflate();
        // The inflated top view is found by R.id.top_view_id; mTopView stays null if no view
        // carries that id.
        mTopView = mainView.findViewById(R.id.top_view_id);
    }

    public void setContentView(LayoutInflater inflater, int resid){
        // Drops whatever the content area held, including an earlier layout, before inflating the
        // new one straight into it.
        contentView.removeAllViews();
        inflater.inflate(resid, contentView, true);
        // Only this overload sets the background of R.id.main_view to transparent; the View
        // overload leaves it as is.
        mainView.findViewById(R.id.main_view).setBackgroundColor(CommonUtils.getColorById(R.color.transparent));
    }

    public void setContentView(View view){
        contentView.removeAllViews();
        // The given view fills the content area at match_parent in both directions.
        contentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置标题
     *
     * @param stringid
     */
    public void setTitle(int stringid) {
        setTitle(getString(stringid));
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null title leaves the current one; an empty string is still set.
        if (title != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * 设置标题
     *
     * @param stringid
     */
    public void setTitle(int stringid, int titleTextColor) {
        // Here titleTextColor is a color resource id, resolved to a color value first; the String
        // overload takes the color value itself.
        setTitle(getString(stringid), getResources().getColor(titleTextColor));
    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title, int titleTextColor) {
        setTitle(title);
        // The color is applied even when a null title was skipped.
        mTitleBar.setTitleTextColor(titleTextColor);
    }

    public void setTitleLeftImgButtonVisible(int visibility) {
        mTitleBar.setTitleLeftButtonVisibility(visibility);
    }

    /**
     * 设置标题左按钮
     *
     * @param resid
     * @param listener
     */
    public void setTitleLeftButton(int resid, View.OnClickListener listener) {
        mTitleBar.setTitleLeftButton(resid, listener);
    }

    protected void setNoTitle() {
        mTitleBar.setVisibility(View.GONE);
    }


    /**
     * 设置LoadingView状态
     *
     * @param state
     */
    protected void setViewState(int state) {
        // Fail and Empty show the same failure page, which keeps whatever arguments an earlier
        // customized call gave it.
        switch (state) {
            case View_State_Loadding: {
                setStateLoad();
                break;
            }
            case View_State_Normal: {
                setStateNormal();
                break;
            }
            case View_State_Fail: {
                setStateFailOrEmpty();
                break;
            }
            case View_State_Empty: {
                setStateFailOrEmpty();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 显示加载View
     */
    protected void setStateLoad() {
        if (loadFragment == null) {
            loadFragment = new LoadFragment();
        }
        // Skips adding again while the loading page is attached, so repeated showLoadingView calls
        // don't pile up transactions.
        if (!loadFragment.isAdded()) {
            setFragment(loadFragment);
        }
    }

    /**
     * 显示加载失败View
     */
    protected void setStateFailOrEmpty() {
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }
        // No isAdded check here, so the page is replaced in again on every call with its current
        // arguments.
        setFragment(failureFragment);
    }

    protected void setStateFailOrEmpty(int iconID,int contentID,int btnID) {
        setStateFailOrEmpty(iconID,getString(contentID),btnID);
    }

    protected void setStateFailOrEmpty(int iconID,String content,int btnID) {
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }
        // While the failure page is attached, a new call changes nothing, so the icon, text and
        // button of the earlier call stay.
        if (!failureFragment.isAdded()) {
            Bundle arguments = new Bundle();
            // Keys read by FailureFragment.onCreateView; e.g. iconID -1 hides the image there, and
            // btnID 0 leaves the button hidden and makes the whole page clickable.
            arguments.putInt(FailureFragment.ARGUMENT_ICON_ID, iconID);
            arguments.putString(FailureFragment.ARGUMENT_CONTENT, content);
            arguments.putInt(FailureFragment.ARGUMENT_BUTTON, btnID);
            failureFragment.setArguments(arguments);
            setFragment(failureFragment);
        }
    }

    /**
     * 显示正常布局
     */
    protected void setStateNormal() {
        // Removes both state pages, uncovering the subclass's own content; a page never created is
        // skipped.
        if (loadFragment != null) {
            removeFragment(loadFragment);
        }
        if (failureFragment != null) {
            removeFragment(failureFragment);
        }
    }


    /**
     * 在内容区域显示Fragment
     *
     * @param fragment
     */
    protected void setFragment(Fragment fragment) {
        // No transaction when the fragment is detached (getActivity() null) or its activity is
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // replace swaps only fragments held in re_basecontent; plain views the subclass
            // inflated there stay, and the page's view is added alongside them.
            transaction.replace(R.id.re_basecontent, fragment);
            // commitAllowingStateLoss lets a late callback change the state page after the host
            // saved its state, at the cost of that change not being restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 移除Fragment
     *
     * @param fragment
     */
    protected void removeFragment(Fragment fragment) {
        // Same guard and commit mode as setFragment.
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }


    protected void setViewEmpty(int iconImg, int content, int btnText) {
        setStateFailOrEmpty(iconImg, content, btnText);
    }

    /**
     * ***********************************************
     * <p/>
     * 通用方法
     * <p/>
     * ************************************************
     */



    public Drawable getDrawable(int resid) {
        return getResources().getDrawable(resid);
    }

    public int dip2px(float dpValue) {
        // Uses the application context, so it works even while the fragment is detached.
        return ConvertDipPx.dip2px(CommonUtils.getAppContext(), dpValue);
    }


    public boolean isEmpty(String value) {
        return CommonUtils.isEmpty(value);
    }


    /**
     * Does nothing by default; a subclass that registers this fragment as a click listener must
     * override it.
     */
    @Override
    public void onClick(View v) {
    }


    /**
     * 提示框
     *
     * @param msg   要显示的消息
     */
    protected void showToast(String msg) {
        CommonToast.showToast(msg);
    }

    /**
     * 默认网络连接错误提示
     */
    @Override
    public void showNetWorkError() {
        CommonToast.showToast(getString(R.string.Hint_network_failed));
    }

    /**
     * 默认网络请求错误提示
     */
    @Override
    public void showErrorMessage(String msg) {
        CommonToast.showToast(msg);
    }

    @Override
    public void showLoadingView() {
        // The BaseView loading callbacks map onto the child-fragment states: loading page in, then
        // both state pages out.
        setViewState(View_State_Loadding);
    }

    @Override
    public void hideLoadingView() {
        setViewState(View_State_Normal);
    }

    @Override
    public void showEmptyView(int iconImg, int content, int btnText) {
        // Customized failure page; the given ids apply only if the page isn't already attached.
        setStateFailOrEmpty(iconImg, content,btnText);
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    @Override
    public void hideLoadingDialog() {
        dismissLoading();
    }

    protected void showLoading(String msg) {
        if (mLoadingDialog == null) {
            // Built with the activity as context, so this needs the fragment to be attached.
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setIndeterminate(true);
        }
        // A null or empty msg falls back to R.string.loading; the message is set on every call
        // because the dialog is reused.
        if (TextUtils.isEmpty(msg)) {
            mLoadingDialog.setMessage(getString(R.string.loading));
        } else {
            mLoadingDialog.setMessage(msg);
        }
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            // Does nothing if showLoading never ran.
            mLoadingDialog.dismiss();
        }
    }

}
