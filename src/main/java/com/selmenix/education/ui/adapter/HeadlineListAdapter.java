/*
 * Binds audio headline rows. Each row wraps a list bean together with its play state, playback
 * progress and a first-row flag. Every row shows the current trainer's title, name and avatar,
 * read from UserInforUtils at each bind. Play and delete taps report the layout position to
 * IOnClickListener; the play callback also receives the bean's play state. pauseView only re-binds
 * one row, so the caller updates the bean first and then calls it to redraw the icon and progress.
 */
package com.selmenix.education.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.bean.ui.HeadListBean;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.RoundProgressbarWithProgress;

public class HeadlineListAdapter extends BaseQuickAdapter<HeadListBean, BaseViewHolder> {

    public interface IOnClickListener {
        public void IOnDetailListener(int pos);

        public void IOnMediaAswerPlayerListener(int position, boolean isPlay);

        public void deleteOnlistenr(int position);
    }


    private IOnClickListener mListener;

    public HeadlineListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadListBean item) {
        bindNewList(helper, item);
    }

    private void bindNewList(final BaseViewHolder holder, final HeadListBean itemData) {
        // The play and delete buttons both read the layout position when they are clicked.
        // Every row shows the same trainer, so trainer changes only appear after a rebind.
        final TrainerBean trainerBean = UserInforUtils.getTrainer();
        // The icon shows pause while the item is playing and play otherwise.
        holder.setBackgroundRes(R.id.play_iv, itemData.isPlay() ? R.drawable.icon_pause_pic : R.drawable.icon_play_pic);
        holder.setText(R.id.title_tv, itemData.getListBean().getTitle());
        holder.setText(R.id.detail_tv, trainerBean.getTitle());
        holder.setText(R.id.name_tv, trainerBean.getName());
        holder.getView(R.id.play_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlay is read when the tap happens, from the bean captured at bind time.
                mListener.IOnMediaAswerPlayerListener(holder.getLayoutPosition(), itemData.isPlay());
            }
        });
        holder.getView(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.deleteOnlistenr(holder.getLayoutPosition());
            }
        });
        ((RoundProgressbarWithProgress) holder.getView(R.id.round_progress_bar)).setMax(itemData.getListBean().getResource().getDuration());//音频文件
        // The ring stays hidden while progress is 0. Its maximum is the resource duration, so
        // progress must be given in the same units as that duration.
        holder.setVisible(R.id.round_progress_bar, itemData.getCurrentProgress() != 0);
        ((RoundProgressbarWithProgress) holder.getView(R.id.round_progress_bar)).setProgress(itemData.getCurrentProgress());//音频文件
        // The row flagged as first gets an orange title; every other row gets a black one.
        holder.setTextColor(R.id.title_tv, itemData.isFirst() ? mContext.getResources().getColor(R.color.orange) : mContext.getResources().getColor(R.color.black));
        // The avatar is decoded as a Bitmap into a plain target and set on the row's view once it
        // is ready.
        Glide.with(mContext).load(trainerBean.getAvatar()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                holder.setImageBitmap(R.id.user_avater_civ, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure, the default avatar drawable is cast to BitmapDrawable to get its
                // bitmap. This relies on that mipmap being a bitmap resource.
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.default_avatar);
                BitmapDrawable bd = (BitmapDrawable) drawable;
                holder.setImageBitmap(R.id.user_avater_civ, bd.getBitmap());
            }
        });
    }

    public void setIOnClickListener(IOnClickListener listener) {
        mListener = listener;
    }

    /**
     * Re-binds only the row at pos through notifyItemChanged, which picks up the bean's current
     * isPlay and progress values.
     */
    public void pauseView(int pos) {
        notifyItemChanged(pos);
    }
}
