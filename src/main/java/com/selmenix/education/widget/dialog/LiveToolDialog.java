/*
 * A bottom-anchored, full-width dialog offers five live-stream tool buttons and reports each tap
 * to an OnLiveToolListener. The listener comes from the constructor or setOnLiveToolListener and
 * may be null, so every callback is null-checked. Mirroring, camera flip and beauty flip their own
 * selected state on each tap. Only onBeauty receives the new state, so for mirroring and camera
 * flip the caller must keep its own count. Views exist only after onCreate has set the content
 * view and bound the fields.
 */
package com.selmenix.education.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenix.education.R;

public class LiveToolDialog extends Dialog {

    private Context mContext;

    /**
     * These fields are package-private so the generated binder in the same package can assign them
     * directly.
     */
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_mirroring)
    TextView tvMirroring;
    @Bind(R.id.tv_camera_flip)
    TextView tvCameraFlip;
    @Bind(R.id.tv_beauty)
    TextView tvBeauty;

    @Bind(R.id.tv_music)
    TextView tvMusic;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.background)
    LinearLayout background;

    /**
     * The listener may be passed as null here and set later through setOnLiveToolListener.
     */
    public LiveToolDialog(Context context, OnLiveToolListener onLiveToolListener) {
        super(context, R.style.custom_dialog);
        this.mContext = context;
        this.onLiveToolListener = onLiveToolListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_tool);
        // Binding must follow setContentView because the binder looks the ids up in the layout
        // that was just inflated.
        ButterKnife.bind(this);

        // The dialog closes on back or on a touch outside. The window is pinned to the bottom
        // edge, spans the full width and is only as tall as its content.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();

    }

    private void initView() {
    }

    /**
     * One handler serves all five buttons; view.getId() picks the action.
     */
    @OnClick({R.id.tv_share, R.id.tv_mirroring, R.id.tv_camera_flip, R.id.tv_beauty, R.id.tv_music})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                if (onLiveToolListener != null) {
                    onLiveToolListener.onShare();
                }
                break;
            case R.id.tv_mirroring:
                // Each tap flips the selection, so unselected becomes selected, and a second tap
                // restores it.
                if (tvMirroring.isSelected()) {
                    tvMirroring.setSelected(false);
                } else {
                    tvMirroring.setSelected(true);
                }
                if (onLiveToolListener != null) {
                    // No state is passed here, so the listener only learns that a toggle happened.
                    onLiveToolListener.onMirroring();
                }
                break;
            case R.id.tv_camera_flip:
                if (tvCameraFlip.isSelected()) {
                    tvCameraFlip.setSelected(false);
                } else {
                    tvCameraFlip.setSelected(true);
                }
                if (onLiveToolListener != null) {
                    onLiveToolListener.onCameraFlip();
                }
                break;
            case R.id.tv_beauty:
                if (tvBeauty.isSelected()) {
                    tvBeauty.setSelected(false);
                } else {
                    tvBeauty.setSelected(true);
                }
                if (onLiveToolListener != null) {
                    // The value sent is the state after the toggle: the first tap on an unselected
                    // button reports true, the next reports false.
                    onLiveToolListener.onBeauty(tvBeauty.isSelected());
                }
                break;
            case R.id.tv_music:
                if (onLiveToolListener != null) {
                    onLiveToolListener.onMusic();
                }
                break;
        }
    }

    /**
     * The constructor assigns this field before onCreate, even though it is declared down here.
     */
    private OnLiveToolListener onLiveToolListener;

    public void setOnLiveToolListener(OnLiveToolListener onLiveToolListener) {
        this.onLiveToolListener = onLiveToolListener;
    }

    /**
     * The callbacks run on the thread that delivered the click, one call per handled tap.
     */
    public interface OnLiveToolListener {

        void onShare();

        void onMirroring();

        void onCameraFlip();

        void onBeauty(boolean useBeauty);

        void onMusic();

    }
}
