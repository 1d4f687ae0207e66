/*
 * A bottom dialog offers three tap targets. The live-notice image opens PublishLivePrevueActivity.
 * The live-start image builds a LiveCameraActivity request from fixed stream settings and launches
 * it. The cancel area only closes the dialog. Each action that starts a screen dismisses the
 * dialog right after launching it. The stored context is what both launches go through.
 */
package com.selmenix.education.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.selmenix.education.R;
import com.selmenix.education.ui.live.LiveCameraActivity;
import com.selmenix.education.ui.live.PublishLivePrevueActivity;

public class PublishLiveDialog extends Dialog {

    private Context mContext;

    public PublishLiveDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_live);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // findViewById can only find these views after setContentView above, so the listeners are
        // attached at the end of onCreate.
        findViewById(R.id.iv_live_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PublishLivePrevueActivity.class));
                // Dismissing after startActivity keeps the dialog from remaining over the calling
                // screen when the user returns.
                dismiss();
            }
        });
        findViewById(R.id.iv_live_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These settings are hard-coded, and their meaning is set by
                // LiveCameraActivity.RequestBuilder. Min, initial and best bitrate are all 720 and
                // max is 1080, so the stream starts at its lowest allowed bitrate.
                int cameraFacing = 1;
                int videoResolution = 5;
                boolean portrait = false;
                int minBitrate = 720;
                int maxBitrate = 1080;
                int bestBitrate = 720;
                int initBitrate = 720;
                int frameRate = 30;
                LiveCameraActivity.RequestBuilder builder = new LiveCameraActivity.RequestBuilder()
                        .bestBitrate(bestBitrate)
                        .cameraFacing(cameraFacing)
                        .videoResolution(videoResolution)
                        .portrait(portrait)
                        .minBitrate(minBitrate)
                        .maxBitrate(maxBitrate)
                        .frameRate(frameRate)
                        .initBitrate(initBitrate);
                // The builder itself is handed over; LiveCameraActivity.startActivity turns it
                // into the launch.
                LiveCameraActivity.startActivity(mContext, builder);
                dismiss();
            }
        });
        // Cancel only dismisses and starts nothing.
        findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
