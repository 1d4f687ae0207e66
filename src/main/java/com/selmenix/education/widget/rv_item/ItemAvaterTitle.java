/*
 * Avatar row that shows a circular profile image, loaded with Glide from a URL, next to a fixed
 * label. A caller can change the URL through setImgUrl before the list binds. onBindViewHolder
 * starts a load only for a non-empty URL and sends taps on the row, the avatar image and the
 * camera frame to one shared listener. Subclasses supply getText and showRedPoint.
 */
package com.selmenix.education.widget.rv_item;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenix.education.R;
import com.selmenix.education.widget.CircleImageView;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

public abstract class ItemAvaterTitle extends AbsRecycleViewItem<ItemAvaterTitle.ViewHolder> {
    /**
     * One listener serves three click targets; onClick can tell them apart by the View it
     * receives.
     */
    private View.OnClickListener mListener;
    private boolean isShowArror;
    @StringRes
    private int titleRes;
    /**
     * Remote image address; null or empty means no load is started on bind.
     */
    private String imgUrl;
    /**
     * Context handed to Glide, kept from the constructor rather than taken from the parent view.
     */
    private Context context;
    @DrawableRes
    private int drawableRes;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Stores the arrow flag and the title and drawable resources along with the context; none of
     * these is needed to create the holder.
     */
    public ItemAvaterTitle(Context context, boolean isShowArror, @StringRes int titleRes, @DrawableRes int drawableRes) {
        this.isShowArror = isShowArror;
        this.titleRes = titleRes;
        this.context = context;
        this.drawableRes = drawableRes;
    }

    public void setOnclickListener(View.OnClickListener l) {
        mListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.item_avater_title, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set unconditionally, so a null listener clears any earlier row click handler.
        holder.itemView.setOnClickListener(mListener);
        // With no URL, avater_civ keeps whatever image it already holds.
        if (!TextUtils.isEmpty(imgUrl))
            Glide.with(context)
                    .load(imgUrl)
                    .asBitmap()
                    .into(holder.avater_civ);
        // The label is a fixed string here and is not taken from a resource.
        holder.tv_avatar.setText("我的头像");
        holder.avater_civ.setOnClickListener(mListener);
        holder.cameraFl.setOnClickListener(mListener);
    }

    public abstract String getText();

    public abstract boolean showRedPoint();

    /**
     * Caches the camera frame, the two circle images and the label, all found by id once per
     * inflated row.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout cameraFl;
        CircleImageView avater_civ;
        CircleImageView avatar_icon;
        TextView tv_avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            cameraFl = (FrameLayout) itemView.findViewById(R.id.camara_fl);
            avater_civ = (CircleImageView) itemView.findViewById(R.id.avater_civ);
            avatar_icon = (CircleImageView) itemView.findViewById(R.id.avatar_icon);
            tv_avatar = (TextView) itemView.findViewById(R.id.tv_avatar);
        }
    }
}
