package com.selmenix.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A ProgressBar drawn as a ring: a grey track with the progress (getProgress of getMax) swept
 * clockwise over it from the top.
 */
public class RoundProgressbarWithProgress extends ProgressBar {

    private static final int TRACK_COLOR = Color.parseColor("#DDDDDD");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF9000");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RoundProgressbarWithProgress(Context context) {
        this(context, null);
    }

    public RoundProgressbarWithProgress(Context context, AttributeSet attrs) {
        // No theme style: the default one is an indeterminate spinner, which ignores setProgress.
        super(context, attrs, 0);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        mPaint.setColor(TRACK_COLOR);
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(PROGRESS_COLOR);
        float sweep = getMax() > 0 ? 360f * getProgress() / getMax() : 0;
        canvas.drawArc(mOval, -90, sweep, false, mPaint);
    }
}
