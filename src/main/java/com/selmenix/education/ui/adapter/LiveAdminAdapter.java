/*
 * Binds live admin rows: nickname, a fixed label, and an avatar with the default image as
 * placeholder. The delete button is registered with addOnClickListener, so its taps reach the
 * child-click listener the caller sets on BaseQuickAdapter.
 */
package com.selmenix.education.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.UserBean;

public class LiveAdminAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public LiveAdminAdapter() {
        super(R.layout.adaper_live_admin_item);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public UserBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        helper.setText(R.id.tv_name, item.getNick());
        helper.setText(R.id.tv_des, "管理员");
        final ImageView avatar = (ImageView) helper.getView(R.id.iv_avatar);
        // The target is the row's view: a new load for the row cancels its earlier one and shows
        // the placeholder until the drawable is ready.
        Glide.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.default_avatar).into(new GlideDrawableImageViewTarget(avatar) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Overriding onResourceReady sets the drawable directly, so the base target's own
                // handling of the resource is not run.
                avatar.setImageDrawable(resource);
            }
        });
        helper.addOnClickListener(R.id.btn_delete);
    }
}
