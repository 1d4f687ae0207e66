package com.selmenix.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells its listener when its height changes, as the soft keyboard opening
 * or closing resizes the window: shown while it is lower than the tallest height it has had.
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    public interface OnSizeChangedListener {
        void onSizeChange(boolean keyboardShown, int listHeight, int inputViewHeight);
    }

    private OnSizeChangedListener mListener;
    private int mFullHeight;

    public InputMethodRelativeLayout(Context context) {
        super(context);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        mListener = listener;
    }

    /** Tells the listener (shown, full height, height now). */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            mFullHeight = h;
        }
        mFullHeight = Math.max(mFullHeight, h);
        if (mListener != null && oldh != 0 && h != oldh) {
            mListener.onSizeChange(h < mFullHeight, mFullHeight, h);
        }
    }
}
