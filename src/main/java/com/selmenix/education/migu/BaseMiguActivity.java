/*
 * Base activity that wraps each subclass layout in a shared frame holding a title bar, a content
 * container and a music strip. A subclass's setContentView call inflates into that container
 * instead of replacing the frame, then runs the setupViews and setStatusBar hooks. Loading,
 * failure and empty states are shown by putting a reusable LoadFragment or FailureFragment into
 * the same container, and removing them returns to normal. It also keeps one reusable progress
 * dialog and provides toast and soft-keyboard helpers.
 */
package com.selmenix.education.migu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenix.education.R;
import com.selmenix.education.app.ActivityContainers;
import com.selmenix.education.resp.ResponseInfo;
import com.selmenix.education.ui.fragment.FailureFragment;
import com.selmenix.education.ui.fragment.LoadFragment;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.widget.CTitleBar;
import com.selmenix.education.widget.statusbar.StatusBarUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fulfils IView by showing failure messages as toasts and ignoring success results.
 */
public class BaseMiguActivity extends FragmentActivity implements IView {
    /**
     * State codes read by setViewState; View_State_GONE is handled exactly like View_State_Normal.
     */
    protected static final int View_State_Loadding = 0;// 加载中
    protected static final int View_State_Normal = 1;// 正常
    protected static final int View_State_Fail = 2;// 失败
    protected static final int View_State_Empty = 3;// 空白
    protected static final int View_State_GONE = 4;// 不可见

    /**
     * Created lazily by showLoading, reused on later calls and dismissed in onDestroy.
     */
    ProgressDialog mLoadingDialog;
    protected CTitleBar mTitleBar;
    private Fragment loadFragment;
    private Fragment failureFragment;
    /**
     * Window in milliseconds within which a second left-button press counts as exit in
     * setOnExitClickListener.
     */
    private static final long EXIT_WAITING_TIME = 2000;
    public RelativeLayout contentView;
    private ImageView play_music;
    private TextView peple_name,duration,content,audio_name;
    private LinearLayout musicLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly because the overridden setContentView inflates into contentView,
        // which is still null here and is only found by initBaseViews.
        super.setContentView(R.layout.activity_base_migu);
        // Must run before any subclass calls setContentView or a title method, since they all use
        // the fields set here.
        initBaseViews();
    }

    protected void showMusicView(boolean isShow){
        // musicLl is assigned in initBaseViews, so this works only after onCreate.
        musicLl.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    private void initBaseViews() {
        play_music=(ImageView)findViewById(R.id.play_music_iv);
        peple_name=(TextView)findViewById(R.id.peple_name);
        duration=(TextView)findViewById(R.id.duration);
        content=(TextView)findViewById(R.id.content);
        mTitleBar = (CTitleBar) findViewById(R.id.c_titlebar);
        contentView = (RelativeLayout) findViewById(R.id.re_basecontent);
        musicLl=(LinearLayout)findViewById(R.id.music_play_ll);
        // Default behaviour: the left icon finishes the activity and other button types are
        // ignored.
        mTitleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonType) {
                switch (buttonType) {
                    case CTitleBar.BUTTON_LEFT_ICON:// 左侧按钮
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Replaces the default listener with a double-press: e.g. press at 10000 ms stores the time
     * and toasts, then a press at 11500 (difference 1500 < 2000) moves the task to the background,
     * but a press at 12500 (2500) toasts again and restarts the window.
     */
    public void setOnExitClickListener(){
        mTitleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonType) {
                switch (buttonType) {
                    case CTitleBar.BUTTON_LEFT_ICON:// 左侧按钮
                            if (System.currentTimeMillis() - backkeyPressedTime < EXIT_WAITING_TIME) {
                                // 移动任务到后台，等同于按了Home
                                moveTaskToBack(true);
                            } else {
                                backkeyPressedTime = System.currentTimeMillis();
                                Toast.makeText(BaseMiguActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                            }
                        break;
                }
            }
        });
    }

    /**
     * Starts at 0 so the first press always falls outside the window.
     */
    private long backkeyPressedTime = 0;

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes repeated calls replace the previous layout instead of stacking it.
        contentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentView, true);
        // Hooks run after inflation so subclasses can look up their own views in setupViews.
        setupViews();
        setStatusBar();
    }

    protected void setupViews() {
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(BaseMiguActivity.this, getResources().getColor(R.color.orange), 0);
    }

    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(BaseMiguActivity.this, color, 0);
    }

    @Override
    public void setTitle(int Id) {
        // Resolves the string resource and delegates to the String overload, which ignores null.
        setTitle(getString(Id));

    }

    public void setTitle(int Id, int color) {
        // color here is a color resource id, resolved to a color value before delegating.
        setTitle(getString(Id), getResources().getColor(color));

    }

    public void setCustomTitleView(View view) {
        mTitleBar.setCustomTitleView(view);

    }

    public void setTitle(String title, int color) {
        setTitle(title);
        mTitleBar.setTitleTextColor(color);

    }

    public void setTitle(String title) {
        // A null title leaves the current title unchanged.
        if (title != null) {
            mTitleBar.setTitle(title);
        }
    }

    public void setTitleRightText(String title, int color, View.OnClickListener listener) {
        mTitleBar.setTitleRightText(title, color, listener);
    }

    public void setTitleRightText(String title, View.OnClickListener listener) {
        // Edits the right text view directly by id rather than through mTitleBar; it is made
        // visible on every call, and a null listener keeps whatever listener was set before.
        TextView textView = ((TextView) findViewById(R.id.widget_title_bar_right_txt));
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
    }

    public void setTitleLeftImgButtonVisible(int visibility) {
        mTitleBar.setTitleLeftButtonVisibility(visibility);
    }

    public void setTitleLeftButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleLeftButton(resId, listener);
    }

    public void setTitleLeftButtonClick(View.OnClickListener listener) {

    }

    public void setTitleRightButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleRightButton(resId, listener);
    }

    public void setTitleBarDividerVisibility(int visibility) {
        mTitleBar.setTitleBarDividerVisibility(visibility);
    }

    /**
     * 设置title背景色
     */
    public void setTitleBackgroundColor(int color) {
        mTitleBar.setBackgroundColor(color);
    }

    public void setNoTitle() {
        mTitleBar.setVisibility(View.GONE);
        // Hiding the title also recolors the status bar; setHasTitle shows the bar again but does
        // not restore the color.
        StatusBarUtil.setColor(BaseMiguActivity.this, getResources().getColor(R.color.colorPrimary), 0);
    }

    public void setHasTitle() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    protected void showLoading() {
        // Created once; the indeterminate flag only needs setting at creation.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setIndeterminate(true);
        }
        // The message is reset on each call so a custom message from showLoading(String) does not
        // persist.
        mLoadingDialog.setMessage("加载中...");
        mLoadingDialog.show();
    }

    protected void showLoading(String msg) {
        // The dialog is created once and reused; each call shows it with its own message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setIndeterminate(true);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        // No effect if showLoading was never called.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void success(Object o) {
    }

    @Override
    public void failed(String msg) {
        CommonToast.showToast(msg);
    }

    protected void showToast(int resId) {
        CommonToast.showToast(resId);
    }

    protected void showToast(String msg) {
        CommonToast.showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void setViewState(int viewState) {
        // Values outside the five state codes change nothing; the Fail case uses a fixed icon, the
        // network-failure text and button id 0.
        switch (viewState) {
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
     * 数量为0时显示空白页，否则显示正常内容
     */
    protected void initViewState(int count) {
        // Only exactly 0 selects the empty state; any other count, even negative, selects normal.
        if (count == 0) {
            setViewState(View_State_Empty);
        } else {
            setViewState(View_State_Normal);
        }
    }

    protected void setStateLoad() {
        if (loadFragment == null) {
            loadFragment = new LoadFragment();
        }
        // The fragment instance is reused, and the isAdded check avoids replacing it again while
        // it is already showing.
        if (!loadFragment.isAdded()) {
            setFragment(loadFragment);
        }
    }

    protected void setStateFailOrEmpty() {
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }
        // Unlike the overload with arguments, this replaces even when already added and keeps
        // whatever arguments were set last.
        setFragment(failureFragment);
    }

    protected void setStateFailOrEmpty(int iconResId, int contentResId, int buttonResId) {
        setStateFailOrEmpty(iconResId, getString(contentResId), buttonResId);
    }

    protected void setStateFailOrEmpty(int iconResId, String contentText, int buttonResId) {
        if (failureFragment == null) {
            failureFragment = new FailureFragment();
        }
        // Arguments are only set when not added, so while the fragment is showing, a new icon or
        // text passed here is ignored.
        if (!failureFragment.isAdded()) {
            Bundle data = new Bundle();
            data.putInt("FailureFragment_IconResId", iconResId);
            data.putString("FailureFragment_Content", contentText);
            data.putInt("FailureFragment_Button", buttonResId);
            failureFragment.setArguments(data);
            setFragment(failureFragment);
        }
    }

    protected void setStateNormal() {
        // Removes both state fragments; the layout inflated by setContentView is left in the
        // container.
        if (loadFragment != null) {
            removeFragment(loadFragment);
        }
        if (failureFragment != null) {
            removeFragment(failureFragment);
        }
    }

    // ------------------------------- Fragment -------------------------------

    protected void setFragment(Fragment fragment) {
        // Skipped while finishing; commitAllowingStateLoss avoids an exception when committing
        // after state is saved, at the cost that this change may be lost on restore.
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Targets the same container as contentView, so state fragments share it with the
            // inflated layout.
            transaction.replace(R.id.re_basecontent, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * containerId is the id of the view the fragment goes into.
     */
    protected void addFragment(int containerId, Fragment fragment) {
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // show undoes an earlier hide for a fragment that is already added.
            if (!fragment.isAdded()) { // 先判断是否被add过
                // 未add过，add到Activity中
                fragmentTransaction.add(containerId, fragment);
            } else {
                // 已add过，直接显示
                fragmentTransaction.show(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected void removeFragment(Fragment fragment) {
        if (!isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    protected void showSoftInput(EditText editText) {
        editText.requestFocus();
        // The keyboard request runs once after 200 ms on the Timer's own thread, and cancelling
        // inside run ends that thread after the single shot.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 200);
    }

    protected void hideSoftInput() {

        // Uses the decor view's window token so this works whichever view currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onExit() {
        // Delegates to ActivityContainers' finishAllActivity.
        ActivityContainers.getInstance().finishAllActivity();
    }


    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down so it is not left attached to a
        // destroyed window.
        dismissLoading();
        super.onDestroy();
    }

    public void onFailedMsg(ResponseInfo info) {
        dismissLoading();
        // Requires info and info.getError() to be non-null; also hides any loading dialog.
        showToast(info.getError().getMsg());
    }

    public void onFailedMsg(String errMsg) {
        dismissLoading();
        showToast(errMsg);
    }
}
