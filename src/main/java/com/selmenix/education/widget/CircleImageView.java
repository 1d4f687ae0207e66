/*
 * onDraw has ImageView draw into an offscreen bitmap the size of the view. It then paints a circle
 * on the real canvas with a shader over that bitmap, so only the circle's pixels appear.
 */
package com.selmenix.education.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round image (avatars): what the ImageView would draw, cropped to the biggest centred circle.
 * The picture fills the view (CENTER_CROP) unless the layout sets another scale type.
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap square;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only an explicit android:scaleType in XML keeps its own value; views built in code, or
        // without that attribute, get CENTER_CROP.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (getDrawable() == null || width == 0 || height == 0) {
            return;
        }
        // The bitmap and its shader are rebuilt only when the view's size changes; otherwise each
        // frame reuses them.
        if (square == null || square.getWidth() != width || square.getHeight() != height) {
            square = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Clearing each frame stops transparent parts of the drawable from showing the previous
        // frame's pixels.
        square.eraseColor(Color.TRANSPARENT);
        super.onDraw(new Canvas(square));
        // The radius is half the shorter side: a 200×120 view gets a circle of radius 60 centred
        // at (100, 60).
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
    }
}
