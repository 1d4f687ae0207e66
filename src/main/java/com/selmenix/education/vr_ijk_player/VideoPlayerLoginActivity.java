package com.selmenix.education.vr_ijk_player;

import android.net.Uri;

import com.asha.vrlib.MDVRLibrary;
import com.selmenix.education.R;
import com.selmenix.education.ui.LoginActivity;

/**
 * The launcher: the login screen over a 360-degree video, the intent's Uri or else LoginActivity's
 * default one, drawn in activity_login's GLSurfaceView with the app's own projections.
 */
public class VideoPlayerLoginActivity extends LoginActivity {

    @Override
    protected MDVRLibrary createVRLibrary() {
        Uri uri = getIntent().getData();
        return MDVRLibrary.with(this)
                .asVideo(uri == null ? getUri() : uri)
                .projectionFactory(new CustomProjectionFactory())
                .build(R.id.gl_view);
    }
}
