/*
 * Stand-in for MDVRLibrary (com.asha.vrlib), an OpenGL renderer of 360-degree video that no registry
 * serves. It draws nothing and plays nothing: it keeps what it is built with (the video's Uri, the
 * view it would draw in and the projection the app's factory makes for it) and
 * the lifecycle state its activity forwards, so that the screens built on it run.
 */
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;

public class MDVRLibrary {

    private final Uri source;
    private final View display;
    private final AbsProjectionStrategy projection;
    private boolean resumed;

    private MDVRLibrary(Builder builder, View display) {
        this.source = builder.source;
        this.display = display;
        this.projection = builder.projectionFactory == null ? null
                : builder.projectionFactory.createStrategy(builder.projectionMode);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void onResume(Context context) {
        resumed = true;
    }

    public void onPause(Context context) {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
    }

    /** A renderer fits its picture to the new screen here; the stand-in draws none. */
    public void onOrientationChanged(Activity activity) {
    }

    public Uri getSource() {
        return source;
    }

    public View getDisplay() {
        return display;
    }

    /** What the app's projection factory made for the mode, or null (no factory, or none for it). */
    public AbsProjectionStrategy getProjection() {
        return projection;
    }

    public boolean isResumed() {
        return resumed;
    }

    public static class Builder {

        private final Activity activity;
        private Uri source;
        private IMDProjectionFactory projectionFactory;
        private int projectionMode;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        /** The video to show. */
        public Builder asVideo(Uri source) {
            this.source = source;
            return this;
        }

        public Builder projectionFactory(IMDProjectionFactory projectionFactory) {
            this.projectionFactory = projectionFactory;
            return this;
        }

        public Builder projectionMode(int projectionMode) {
            this.projectionMode = projectionMode;
            return this;
        }

        /** Builds the library to draw in the activity's view of that id (a GLSurfaceView). */
        public MDVRLibrary build(int displayViewId) {
            return new MDVRLibrary(this, activity.findViewById(displayViewId));
        }
    }
}
