/*
 * dispatchDraw draws the children into an offscreen layer, then masks the layer's top band with a
 * gradient before the layer is composited.
 */
package com.selmenix.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content fades out towards its top edge (over EDGE_DP), so a chat list
 * scrolling up dissolves instead of being cut off.
 */
public class EdgeTransparentView extends FrameLayout {

    private static final int EDGE_DP = 40;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mEdge;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The edge height is 40dp in pixels, for example 120 px at density 3.
        mEdge = EDGE_DP * context.getResources().getDisplayMetrics().density;
        // Alpha rises from 0 at the top to full at mEdge; the drawn rect ends at mEdge, so nothing
        // below it changes.
        mPaint.setShader(new LinearGradient(0, 0, 0, mEdge, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        // DST_IN keeps the children's pixels scaled by the gradient's alpha. The top row becomes
        // invisible and the row at mEdge stays as drawn.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The separate layer confines DST_IN to the children; without it, the mask would also
        // erase whatever was drawn behind this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), mEdge, mPaint);
        canvas.restoreToCount(layer);
    }
}
