/*
 * Base screen for the app's activities: it installs a shared layout with a title bar and a content
 * container, inflates each subclass layout into that container, and overlays loading or failure
 * fragments on it. On create it restores photo-picker state, builds the photo controller, joins
 * ActivityContainers, asks the subclass for a presenter and listens for a local close broadcast;
 * onDestroy releases these in turn. BaseView callbacks from the presenter map onto toasts, a
 * progress dialog or the overlay fragments through setViewState. Photo requests and all activity
 * results go through one PhotoController, which has this activity as its listener, with onGetPhoto
 * as the hook.
 */
package com.selmenix.education.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;
import com.selmenix.education.app.ActivityContainers;
import com.selmenix.education.app.App;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.ui.fragment.FailureFragment;
import com.selmenix.education.ui.fragment.LoadFragment;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.Constants;
import com.selmenix.education.utils.PhotoController;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.AutoHeightLayout;
import com.selmenix.education.widget.CTitleBar;
import com.selmenix.education.widget.InputMethodRelativeLayout;
import com.selmenix.education.widget.statusbar.StatusBarUtil;

/**
 * P is the presenter type returned by createPresenter; it stays null unless a subclass overrides
 * that method, and onDestroy copes with null.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements InputMethodRelativeLayout.OnSizeChangedListener, BaseView, PhotoController.PhotoControllerListener {
    /**
     * Sending a local broadcast with this action finishes every BaseActivity that has been created
     * and not yet destroyed, since each registers a receiver for it in onCreate.
     */
    public static final String BROADCAST_MSG_CLOSE_ACTIVITY = "com.selmenix.education.exit";
    /**
     * State codes for setViewState; Normal and GONE are handled the same way.
     */
    protected static final int View_State_Loadding = 0x00;
    protected static final int View_State_Normal = 0x01;
    protected static final int View_State_Fail = 0x02;
    protected static final int View_State_Empty = 0x03;
    protected static final int View_State_GONE = 0x04;
    /**
     * Holds the subclass layout; onSizeChange shifts its top padding.
     */
    public InputMethodRelativeLayout contentView;
    protected View mTopView;
    protected View mBottomView;
    protected AutoHeightLayout autoHeightView;
    protected CTitleBar mTitleBar;
    protected ProgressDialog mLoadingDialog;
    protected P mPresenter;
    private BroadcastReceiver mBroadcastReceiver;

    private Fragment failureFragment;
    private Fragment loadFragment;

    /**
     * Only gates saving the photo state in onSaveInstanceState; the controller itself is built in
     * every onCreate.
     */
    protected boolean isNeedPhotoController = false;//是否需要图片选择器
    private PhotoController photoController;//图片选择控制器

    //相机拍摄的原图存放的路径
    private String tempImagefilePath = "";
    //项目自定义裁剪之后存储的路径
    private String cropImagefilePath = "";

    //是否需要裁剪
    private boolean isCrop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before initGallaryController so the controller starts from the saved crop flag
        // and paths; if the keys were never saved, getString gives null and getBoolean false.
        if (savedInstanceState != null) {
            isCrop = savedInstanceState.getBoolean("isCrop");
            tempImagefilePath = savedInstanceState.getString(Constants.EXTRA_TEMP_IMAGE_PATH);
            cropImagefilePath = savedInstanceState.getString(Constants.EXTRA_CROP_IMAGE_PATH);
        }
        initGallaryController();
        // The shell layout goes in through super.setContentView because the overridden
        // setContentView below inflates into contentView, which does not exist yet.
        super.setContentView(R.layout.activity_base);
        ActivityContainers.getInstance().addActivity(this);
        // Must follow the shell layout, since it looks up the title bar and content container in
        // it.
        initBaseViews();
        mPresenter = createPresenter();
        registerBoradcastReceiver();
    }

    // 保存调用系统相机后返回的照片路径。
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved unless a subclass set isNeedPhotoController, so other screens start
        // their controller with default values after recreation.
        if (isNeedPhotoController && photoController != null) {
            outState.putSerializable("isCrop", photoController.isCrop());
            outState.putString(Constants.EXTRA_TEMP_IMAGE_PATH, photoController.getTempImagefilePath());
            outState.putString(Constants.EXTRA_CROP_IMAGE_PATH, photoController.getCropImagefilePath());
        }
    }

    private void initBaseViews() {
        autoHeightView = (AutoHeightLayout) findViewById(R.id.auto_height_layout);
        mTitleBar = (CTitleBar) findViewById(R.id.c_titlebar);
        contentView = (InputMethodRelativeLayout) findViewById(R.id.re_basecontent);
        contentView.setOnSizeChangedListener(this);
        mTitleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonType) {
                switch (buttonType) {
                    // The left icon is the back button: subclasses free resources in
                    // releaseRecord before the screen closes.
                    case CTitleBar.BUTTON_LEFT_ICON:
                        releaseRecord();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    protected void releaseRecord() {
    }

    /**
     * Swaps only the content inside contentView, so the title bar stays. Views are bound after
     * inflation, then the status bar is colored and setupViews runs, making setupViews the first
     * place where bound views can be used.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentView, true);
        ButterKnife.bind(this);
        // 设置statusbar
        setStatusBar();
        setupViews();
    }

    /**
     * Unlike setNoTitle, this also makes the status bar transparent over the content.
     */
    protected void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageView(this);
    }

    /**
     * Default returns null, leaving mPresenter null for screens without a presenter.
     */
    protected P createPresenter() {
        return null;
    }

    protected abstract void setupViews();

    /**
     * The public void (View) signature lets a layout name it in android:onClick.
     */
    public void cancel(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Tears down in turn the loading dialog, the close-broadcast receiver, the presenter and
        // the ActivityContainers entry; mPresenter is nulled after its onDestroy.
        super.onDestroy();
        dismissLoading();
        unregisterBroadcastReceiver();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        ActivityContainers.getInstance().removeActivity(this);
    }

    protected void showToast(String msg) {
        CommonToast.showToast(msg);
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.widget_tab_bar_bg), 0);
    }

    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(this, color, 0);
    }

    /**
     * 初始化图片选择器
     */
    private void initGallaryController() {
        // Built whatever isNeedPhotoController says, so the photo methods below work on every
        // screen once onCreate has run.
        photoController = new PhotoController(this);
        photoController.setPhotoControllerListener(this);
        photoController.setCrop(isCrop);
        photoController.setTempImagefilePath(tempImagefilePath);
        photoController.setCropImagefilePath(cropImagefilePath);
    }

    public void setCrop(boolean isCrop) {
        if (photoController != null) {
            photoController.setCrop(isCrop);
        }
    }

    public void setWithAspect(boolean isWithAspect) {
        if (photoController != null) {
            photoController.setWithAspect(isWithAspect);
        }
    }

    public void getPhotoFromAlbum() {
        if (photoController != null) {
            photoController.getPhotoFromAlbum();
        }
    }

    public void getPhotoFromCamera() {
        if (photoController != null) {
            photoController.getPhotoFromCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded, whatever its request code.
        if (photoController != null) {
            photoController.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Empty hook for the image path the controller reports; subclasses override it to use the
     * picked or taken photo.
     */
    @Override
    public void onGetPhoto(String path) {

    }

    @Override
    public void setTitle(int stringid) {
        setTitle(getString(stringid));
    }

    public void setTitle(int stringid, int color) {
        setTitle(getString(stringid), getResources().getColor(color));
    }

    public void setTitle(String string, int color) {
        setTitle(string);
        mTitleBar.setTitleTextColor(color);
    }

    /**
     * A null title is ignored and the current one stays.
     */
    public void setTitle(String string) {
        if (string != null) {
            mTitleBar.setTitle(string);
        }
    }

    public void setTitleRightText(String string, int color, View.OnClickListener listener) {
        mTitleBar.setTitleRightText(string, color, listener);
    }

    public void setTitleRightText(String string) {
        mTitleBar.setTitleRightText(string);
    }

    public void setTitleLeftImgButtonVisible(int visibility) {
        mTitleBar.setTitleLeftButtonVisibility(visibility);
    }

    public void setTitleLeftButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleLeftButton(resId, listener);
    }

    public void setTitleLeftButton(View.OnClickListener listener) {
        mTitleBar.setTitleLeftButton(listener);
    }

    public void setTitleRightButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleRightButton(resId, listener);
    }

    public void setTitleTabContent(String leftText, String rightText, CTitleBar.OnTitleTabClickListener onTitleTabClickListener) {
        mTitleBar.setTitleTabContent(leftText, rightText, onTitleTabClickListener);
    }

    public void setTitleBarDividerVisibility(int visibility) {
        mTitleBar.setTitleBarDividerVisibility(visibility);
    }

    /**
     * Colors the main_view container, not the title bar view itself.
     */
    public void setTitleBackgroundColor(int color) {
        findViewById(R.id.main_view).setBackgroundColor(color);
    }

    /**
     * 没有头部title时调用，一般放在子类setupView方法中
     */
    public void setNoTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void setHasTitle() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * With flag true, the top padding becomes minus the screen height lying below the visible
     * frame, lifting the content by that much: a 1920px screen with r.bottom 1200 gives padding
     * -720. A false flag resets the padding to zero.
     */
    @Override
    public void onSizeChange(boolean flag, int listHeight, int inputViewHeight) {
        if (flag) {
            int deviceHeight = App.getDisplayMetrics(this).heightPixels;
            Rect r = new Rect();
            View rootview = this.getWindow().getDecorView();
            rootview.getWindowVisibleDisplayFrame(r);
            contentView.setPadding(0, -(deviceHeight - r.bottom), 0, 0);
        } else {
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Fail shows the network-failed text with the empty-list icon and button id 0, Empty uses the
     * argument-less failure fragment, and Normal and GONE remove both overlays.
     */
    protected void setViewState(int state) {
        switch (state) {
            case View_State_Loadding:
                setStateLoad();
                break;
            case View_State_Normal:
            case View_State_GONE:
                setStateNormal();
                break;
            case View_State_Fail:
                setStateFailOrEmpty(R.mipmap.default_list_empty_icon, R.string.Hint_network_failed, 0);
                break;
            case View_State_Empty:
                setStateFailOrEmpty();
                break;
        }

    }

    /**
     * Creates the load fragment once and skips the transaction while it is already added, so
     * repeated loading calls do not repeat the replace.
     */
    protected void setStateLoad() {
        if (loadFragment == null) {
            loadFragment = new LoadFragment();
        }
        if (!loadFragment.isAdded()) {
            setFragment(loadFragment);
        }
    }

    /**
     * Unlike the three-argument form, this sets no arguments and commits a replace even when the
     * fragment is already added.
     */
    protected void setStateFailOrEmpty() {
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }
        setFragment(failureFragment);
    }

    protected void setStateFailOrEmpty(int iconResId, int contentResId, int btnResId) {
        setStateFailOrEmpty(iconResId, getString(contentResId), btnResId);
    }

    protected void setStateFailOrEmpty(int iconResId, String content, int btnResId) {
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }
        // Arguments are set only while the fragment is not added, so a call made while a failure
        // view is already shown changes neither its icon nor its text.
        if (!failureFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt(FailureFragment.ARGUMENT_ICON_ID, iconResId);
            bundle.putString(FailureFragment.ARGUMENT_CONTENT, content);
            bundle.putInt(FailureFragment.ARGUMENT_BUTTON, btnResId);
            failureFragment.setArguments(bundle);
            setFragment(failureFragment);
        }
    }

    /**
     * Removes both overlay fragments if they were ever created.
     */
    protected void setStateNormal() {
        if (loadFragment != null) {
            removeFragment(loadFragment);
        }
        if (failureFragment != null) {
            removeFragment(failureFragment);
        }
    }

    /**
     * Replace acts on the fragments in re_basecontent, the same container that holds the inflated
     * layout. commitAllowingStateLoss lets this run after onSaveInstanceState without an
     * exception, though the change may then not survive a restore. Nothing happens while the
     * activity is finishing.
     */
    protected void setFragment(Fragment fragment) {
        if (!this.isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.replace(R.id.re_basecontent, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment to the given container the first time; later calls only show it again.
     */
    protected void addFragment(int layoutId, Fragment fragment) {
        if (!this.isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                fragmentTransaction.add(layoutId, fragment);
            } else {
                fragmentTransaction.show(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected void removeFragment(Fragment fragment) {
        if (!this.isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void showNetWorkError() {
        CommonToast.showToast(getString(R.string.Hint_network_failed));
    }

    @Override
    public void showErrorMessage(String message) {
        CommonToast.showToast(message);
    }

    @Override
    public void showLoadingView() {
        setViewState(View_State_Loadding);
    }

    @Override
    public void hideLoadingView() {
        setViewState(View_State_Normal);
    }

    @Override
    public void showEmptyView(int iconResId, int contentResId, int btnResId) {
        setStateFailOrEmpty(iconResId, contentResId, btnResId);
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    @Override
    public void hideLoadingDialog() {
        dismissLoading();
    }

    /**
     * The dialog is created once and reused; a null or empty msg falls back to the loading string.
     */
    protected void showLoading(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setIndeterminate(true);
        }
        if (TextUtils.isEmpty(msg)) {
            mLoadingDialog.setMessage(getString(R.string.loading));
        } else {
            mLoadingDialog.setMessage(msg);
        }
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * LocalBroadcastManager delivers only within this process, and any matching broadcast simply
     * finishes this activity.
     */
    private void registerBoradcastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_MSG_CLOSE_ACTIVITY);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
                filter);
    }

    private void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mBroadcastReceiver);
    }

    /**
     * Session data is cleared before every tracked activity is finished.
     */
    protected void onExit() {
        // 清空session
        UserInforUtils.clearData();
        ActivityContainers.getInstance().finishAllActivity();
    }
}
