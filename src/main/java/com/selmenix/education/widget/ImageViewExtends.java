package com.selmenix.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView type of the title bar's icon buttons (CTitleBar finds them as this class).
 */
public class ImageViewExtends extends ImageView {

    public ImageViewExtends(Context context) {
        super(context);
    }

    public ImageViewExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
