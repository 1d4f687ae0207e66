package com.selmenix.education.ui.live;

import android.os.Bundle;
import android.view.View;

import com.selmenix.education.R;
import com.selmenix.education.ui.base.BaseActivity;

/**
 * Replay of an ended live: hosts LivePlaybackFragment for the int extra "liveId". The manifest
 * lets it handle orientation changes itself, so the player keeps going and the fragment resizes it.
 */
public class LivePlaybackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        // After a restore the fragment manager brings the fragment back itself.
        if (savedInstanceState == null) {
            addFragment(R.id.re_basecontent, LivePlaybackFragment.getInstance(getIntent().getIntExtra("liveId", 0)));
        }
    }

    @Override
    protected void setupViews() {
        setNoTitle();
    }

    /**
     * Whether the system's navigation bar stays under the replay: without it the video has the
     * whole screen.
     */
    public void isHasBottomBar(boolean hasBottomBar) {
        View decor = getWindow().getDecorView();
        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(hasBottomBar ? decor.getSystemUiVisibility() & ~hide
                : decor.getSystemUiVisibility() | hide);
    }
}
