/*
 * A dialog fragment shows one user's name and avatar, with a close button and a silent button.
 * Callers share one instance from instance() and configure it through the chaining setters
 * setUserBean and setListener. The user is applied at once and again in onViewCreated on every
 * show. The silent button reports its current selected state to the listener, and nothing in this
 * class changes that state.
 */
package com.selmenix.education.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.UserBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class SilentDialog extends AbsDialogFragment {

    /**
     * The instance is created lazily and kept for the life of the process, so a listener or user
     * set for one show is still there at the next.
     */
    private static SilentDialog mInstance;

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_coin_num)
    TextView tvCoinNum;
    @Bind(R.id.tv_invite_num)
    TextView tvInviteNum;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.btn_silent)
    TextView btnSilent;

    private OnSilentClickListener mListener;
    private UserBean userBean;

    /**
     * The first call creates the dialog, and every later call returns that same object.
     */
    public static SilentDialog instance() {
        if (mInstance == null) {
            mInstance = new SilentDialog();
        }
        return mInstance;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // The layout is inflated without a parent view.
        return inflater.inflate(R.layout.dialog_silent, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each show binds new views, so they take the user set earlier.
        refreshView();
    }

    /**
     * A null userBean leaves the name and avatar as the layout defines them.
     */
    private void refreshView() {
        if (userBean != null) {
            tvName.setText(userBean.getName());
            // The drawable is put on ivAvatar by hand in onResourceReady rather than letting Glide
            // target the view.
            Glide.with(getActivity()).load(userBean.getAvatar()).placeholder(R.mipmap.default_avatar).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    ivAvatar.setImageDrawable(resource);
                }
            });
        }
    }

    @OnClick({R.id.iv_close, R.id.btn_silent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing only dismisses; the shared instance keeps its listener and user.
                dismiss();
                break;
            case R.id.btn_silent:
                if (mListener != null) {
                    // The listener receives the button's current selection, for example false
                    // while it has never been selected.
                    mListener.onSilentClick(btnSilent.isSelected());
                }
                break;
        }
    }

    /**
     * Returns this so calls chain, as in instance().setUserBean(user).setListener(listener).
     */
    public SilentDialog setListener(OnSilentClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public SilentDialog setUserBean(UserBean userBean) {
        this.userBean = userBean;
        refreshView();
        return this;
    }

    public interface OnSilentClickListener {
        /**
         * isCancel carries btnSilent.isSelected() at the moment of the tap.
         */
        void onSilentClick(boolean isCancel);
    }
}
