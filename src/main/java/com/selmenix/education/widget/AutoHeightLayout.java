/*
 * Lays out a bottom panel (the auto view) whose height follows the soft keyboard. Its resize
 * callbacks move mKeyboardState between NONE, FUNC and BOTH and forward events to an optional
 * KeyBoardViewListener. The last height is kept in dp and saved through KeyboardUtils. State
 * changes and listener calls happen at once, while view changes are posted to run later on the UI
 * thread.
 */
package com.selmenix.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selmenix.education.utils.KeyboardUtils;

/**
 * des: 仿微信高度自适应布局
 */

public class AutoHeightLayout extends ResizeLayout implements ResizeLayout.OnResizeListener {

    //底部布局状态：键盘布局、底部功能布局都不显示
    public static final int KEYBOARD_STATE_NONE = 100;
    //底部布局状态：功能布局显示
    public static final int KEYBOARD_STATE_FUNC = KEYBOARD_STATE_NONE + 2;
    //底部布局状态：功能布局和键盘布局都显示
    public static final int KEYBOARD_STATE_BOTH = KEYBOARD_STATE_FUNC + 1;
    //底部布局的状态，默认隐藏
    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    //可见高度
    protected int mAutoViewHeight;
    //键盘布局
    protected View mAutoHeightLayoutView;
    /**
     * Set true by showAutoView and false by OnSoftPop; it decides which branch OnSoftClose takes.
     */
    private boolean isShowEmotionView = false;

    protected Context mContext;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Starts from the dp height KeyboardUtils has stored, so showAutoView can size the panel
        // before any keyboard callback.
        mAutoViewHeight = KeyboardUtils.getDefKeyboardHeight(mContext);
    }

    /**
     * 设置界面尺寸变化回调
     */
    public void enableEmotionKeyborad() {
        // Registers this layout as the listener for its own ResizeLayout callbacks: OnSoftPop,
        // OnSoftClose and OnSoftChanegHeight.
        setOnResizeListener(this);
    }

    public int getmAutoViewHeight() {
        return mAutoViewHeight;
    }

    public int getmKeyboardState() {
        return mKeyboardState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    public void setAutoHeightLayoutView(View layoutView) {
        mAutoHeightLayoutView = layoutView;
    }

    /**
     * 设置底部高度
     *
     * @param height 高度
     */
    public void setAutoViewHeight(int height) {
        // The argument is in pixels but the stored height is in dp; for example, 840 px at density
        // 3 stores about 280. A zero or unchanged height is not saved, so hideAutoView's call with
        // 0 keeps the last height for the next showAutoView.
        int dpHeight = KeyboardUtils.px2dip(mContext, height);
        if (dpHeight > 0 && dpHeight != mAutoViewHeight) {
            mAutoViewHeight = dpHeight;
            KeyboardUtils.setDefKeyboardHeight(mContext, mAutoViewHeight);
        }

        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(View.VISIBLE);
            // The cast needs the panel's parent to be a LinearLayout, and params.height takes the
            // raw pixel argument.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAutoHeightLayoutView.getLayoutParams();
            params.height = height;
            mAutoHeightLayoutView.setLayoutParams(params);
        }
    }

    /**
     * 隐藏自动布局
     */
    public void hideAutoView() {
        post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.closeSoftKeyboard(mContext);
                // setAutoViewHeight makes the panel visible, so GONE must come after it within the
                // same runnable.
                setAutoViewHeight(0);
                if (mAutoHeightLayoutView != null) {
                    mAutoHeightLayoutView.setVisibility(GONE);
                }
            }
        });
        // The state and the listener change immediately, before the posted runnable collapses the
        // panel.
        mKeyboardState = KEYBOARD_STATE_NONE;
        if (keyBoardViewListener != null) {
            keyBoardViewListener.onKeyBoardClose();
        }
    }

    /**
     * 隐藏键盘布局
     */
    public void hideKeyboardView() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mAutoHeightLayoutView != null) {
                    mAutoHeightLayoutView.setVisibility(View.GONE);
                }
            }
        });
        if (keyBoardViewListener != null) {
            keyBoardViewListener.onKeyBoardClose();
        }
    }

    /**
     * 显示自动布局
     */
    public void showAutoView() {
        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(View.VISIBLE);
            // Converts the stored dp back to pixels, which setAutoViewHeight then turns back into
            // dp.
            setAutoViewHeight(KeyboardUtils.dip2px(mContext, mAutoViewHeight));
        }
        // Opening the panel from NONE gives FUNC; from any other state it gives BOTH.
        mKeyboardState = (mKeyboardState == KEYBOARD_STATE_NONE ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_BOTH);
        isShowEmotionView = true;
    }

    @Override
    public void OnSoftPop(final int height) {
        mKeyboardState = KEYBOARD_STATE_BOTH;
        post(new Runnable() {
            @Override
            public void run() {
                setAutoViewHeight(height);
                if (mAutoHeightLayoutView != null) {
                    // INVISIBLE hides the panel's content but keeps its keyboard-sized space in
                    // the layout.
                    mAutoHeightLayoutView.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (keyBoardViewListener != null) {
            keyBoardViewListener.onSoftPop();
        }

        isShowEmotionView = false;
    }

    @Override
    public void OnSoftClose(int height) {
        if (isShowEmotionView) {
            // When the panel was opened, closing the keyboard steps BOTH down to FUNC and any
            // other state to NONE; otherwise the panel is hidden too.
            mKeyboardState = (mKeyboardState == KEYBOARD_STATE_BOTH ? KEYBOARD_STATE_FUNC : KEYBOARD_STATE_NONE);
            if (keyBoardViewListener != null) {
                keyBoardViewListener.onSoftClose();
            }
        } else {
            hideKeyboardView();
            mKeyboardState = KEYBOARD_STATE_NONE;
        }
    }

    @Override
    public void OnSoftChanegHeight(final int height) {
        post(new Runnable() {
            @Override
            public void run() {
                setAutoViewHeight(height);
            }
        });
    }

    public interface KeyBoardViewListener {
        void onSoftPop();

        void onSoftClose();

        void onKeyBoardClose();
    }

    private KeyBoardViewListener keyBoardViewListener;

    public void setKeyBoardViewListener(KeyBoardViewListener keyBoardViewListener) {
        this.keyBoardViewListener = keyBoardViewListener;
    }
}
