package com.selmenix.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reads the soft keyboard from its own height: shrinking below the tallest
 * height it has had (at this width) means the keyboard opened, and the difference is the
 * keyboard's height in pixels.
 */
public class ResizeLayout extends LinearLayout {

    public interface OnResizeListener {
        /** The keyboard opened, height pixels tall. */
        void OnSoftPop(int height);

        /** The keyboard closed; height is the layout's height now. */
        void OnSoftClose(int height);

        /** The open keyboard is now height pixels tall. */
        void OnSoftChanegHeight(int height);
    }

    private OnResizeListener mListener;
    private int mFullHeight;
    private boolean mSoftShown;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            mFullHeight = h;
        }
        mFullHeight = Math.max(mFullHeight, h);
        if (mListener == null || oldh == 0 || h == oldh) {
            return;
        }
        int keyboardHeight = mFullHeight - h;
        if (keyboardHeight > 0) {
            if (mSoftShown) {
                mListener.OnSoftChanegHeight(keyboardHeight);
            } else {
                mSoftShown = true;
                mListener.OnSoftPop(keyboardHeight);
            }
        } else if (mSoftShown) {
            mSoftShown = false;
            mListener.OnSoftClose(h);
        }
    }
}
