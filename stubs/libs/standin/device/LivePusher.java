/*
 * Stand-in for the device behind the live camera screen: the camera with its preview and the
 * stream pusher (a push SDK's recorder that encodes the camera and sends it to an RTMP publish
 * URL), which no registry serves. It films and sends nothing: the preview is a plain dark frame,
 * and it keeps what it was told (the stream settings, the publish URL, whether it is pushing or
 * paused, the camera facing and the beauty filter).
 */
package standin.device;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class LivePusher extends View {

    /** Camera facings, as Android's Camera.CameraInfo numbers them. */
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FRONT = 1;

    private int cameraFacing = CAMERA_FRONT;
    private int videoResolution;
    private int frameRate;
    private int minBitrate;
    private int maxBitrate;
    private int initBitrate;
    private int bestBitrate;
    private boolean beauty;
    private String url;
    private boolean pushing;
    private boolean paused;

    public LivePusher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(32, 32, 40));
    }

    /** The camera and encoder settings the next push uses. */
    public void setup(int cameraFacing, int videoResolution, int frameRate, int minBitrate, int maxBitrate,
                      int initBitrate, int bestBitrate) {
        this.cameraFacing = cameraFacing;
        this.videoResolution = videoResolution;
        this.frameRate = frameRate;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.initBitrate = initBitrate;
        this.bestBitrate = bestBitrate;
    }

    public void startPush(String url) {
        this.url = url;
        pushing = true;
        paused = false;
    }

    /** Holds the stream (the viewers keep the connection) until resumed. */
    public void pause() {
        paused = pushing;
    }

    public void resume() {
        paused = false;
    }

    public void stopPush() {
        pushing = false;
        paused = false;
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == CAMERA_FRONT ? CAMERA_BACK : CAMERA_FRONT;
    }

    public void setBeauty(boolean beauty) {
        this.beauty = beauty;
    }

    public boolean isBeauty() {
        return beauty;
    }

    /** The URL of the last push, kept after it stops. */
    public String getUrl() {
        return url;
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }
}
