/*
 * Stand-in for GSYVideoPlayer's ListGSYVideoPlayer (com.shuyu.gsyvideoplayer), a video player and
 * renderer that no registry serves under this name. It plays nothing: a black frame with a
 * fullscreen button (a plain light square) in its bottom corner, which keeps the URL it was set up
 * with and whether it was paused or released.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ListGSYVideoPlayer extends FrameLayout {

    private final ImageView fullscreenButton;
    private String url;
    private boolean paused;
    private boolean released;

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    /** Sets the video up without starting it; cacheWithPlay and title change nothing here. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        paused = false;
        released = false;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void onVideoPause() {
        paused = true;
    }

    public void release() {
        released = true;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isReleased() {
        return released;
    }
}
