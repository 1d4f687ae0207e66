package com.selmenix.education.ui.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selmenix.education.R;
import com.selmenix.education.ui.base.BaseActivity;

import java.io.Serializable;

import standin.device.LivePusher;

/**
 * The trainer's camera screen: the camera preview under an overlay fragment. Without a liveId the
 * overlay is the form that publishes a new live (PublishLiveFragment), which then hands over to the
 * live room (LiveDetailFragment); with one it is that live's room. The fragments drive the camera
 * and the stream pusher through this activity.
 */
public class LiveCameraActivity extends BaseActivity {

    private static final String EXTRA_REQUEST = "com.selmenix.education.EXTRA_LIVE_REQUEST";

    private LivePusher pusher;

    /** The stream settings and the live to broadcast, handed to the screen in its intent. */
    public static class RequestBuilder implements Serializable {
        private int bestBitrate;
        private int cameraFacing;
        private int videoResolution;
        private boolean portrait;
        private int minBitrate;
        private int maxBitrate;
        private int frameRate;
        private int initBitrate;
        private String liveId;

        public RequestBuilder bestBitrate(int bestBitrate) {
            this.bestBitrate = bestBitrate;
            return this;
        }

        public RequestBuilder cameraFacing(int cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }

        public RequestBuilder videoResolution(int videoResolution) {
            this.videoResolution = videoResolution;
            return this;
        }

        public RequestBuilder portrait(boolean portrait) {
            this.portrait = portrait;
            return this;
        }

        public RequestBuilder minBitrate(int minBitrate) {
            this.minBitrate = minBitrate;
            return this;
        }

        public RequestBuilder maxBitrate(int maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public RequestBuilder frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public RequestBuilder initBitrate(int initBitrate) {
            this.initBitrate = initBitrate;
            return this;
        }

        public RequestBuilder liveId(String liveId) {
            this.liveId = liveId;
            return this;
        }
    }

    public static void startActivity(Context context, RequestBuilder builder) {
        context.startActivity(new Intent(context, LiveCameraActivity.class).putExtra(EXTRA_REQUEST, builder));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestBuilder request = (RequestBuilder) getIntent().getSerializableExtra(EXTRA_REQUEST);
        setRequestedOrientation(request.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_live_camera);
        pusher = (LivePusher) findViewById(R.id.live_pusher);
        pusher.setup(request.cameraFacing, request.videoResolution, request.frameRate, request.minBitrate,
                request.maxBitrate, request.initBitrate, request.bestBitrate);
        // After a restore the fragment manager brings the overlay back itself.
        if (savedInstanceState == null) {
            addFragment(R.id.live_overlay, TextUtils.isEmpty(request.liveId) ? PublishLiveFragment.getInstance()
                    : LiveDetailFragment.getInstance(0, Integer.parseInt(request.liveId)));
        }
    }

    @Override
    protected void setupViews() {
        setNoTitle();
    }

    /** The new live is saved: its room takes the form's place, sharing it first if asked (shareState). */
    public void initLiveDetailFragment(int shareState, int liveId) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_overlay, LiveDetailFragment.getInstance(shareState, liveId))
                .commitAllowingStateLoss();
    }

    public void startLive(String pushUrl) {
        pusher.startPush(pushUrl);
    }

    public void stopLive() {
        pusher.stopPush();
    }

    public void pauseLive(boolean pause) {
        if (pause) {
            pusher.pause();
        } else {
            pusher.resume();
        }
    }

    public void setCameraFlip() {
        pusher.switchCamera();
    }

    /** Turns the beauty filter on or off, whichever it is not. */
    public void setBeauty() {
        pusher.setBeauty(!pusher.isBeauty());
    }

    public void setBeauty(boolean beauty) {
        pusher.setBeauty(beauty);
    }

    /** A cover photo from the album or the camera goes to the publish form. */
    @Override
    public void onGetPhoto(String path) {
        Fragment overlay = getSupportFragmentManager().findFragmentById(R.id.live_overlay);
        if (overlay instanceof PublishLiveFragment) {
            ((PublishLiveFragment) overlay).onGetPhoto(path);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pusher.stopPush();
    }
}
