/*
 * Fills a grid or list of gift-ranking avatars using the view-holder pattern. A new row is
 * inflated and its avatar and rank views are cached in a ViewHolder stored as the view's tag,
 * while a reused row takes the holder back from that tag. The inflater, data list and context come
 * from BaseListAdapter. Avatars load through Glide with a default picture, and only the first
 * three positions show a numbered rank badge.
 */
package com.selmenix.education.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.UserBean;

/**
 * 礼物排行成员头像adapter
 */

public class MemberAdapter extends BaseListAdapter<LiveGiftRankBean.ResultBean.ListBean> {

    public MemberAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // No parent is passed, so layout params from the item's root are not applied against
            // the parent.
            convertView = inflater.inflate(R.layout.item_menber, null, false);

            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.rank = (TextView) convertView.findViewById(R.id.tv_rank);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row's place is its index in the data, so the list must already be in ranking order.
        LiveGiftRankBean.ResultBean.ListBean listBean = datas.get(position);
        UserBean user = listBean.getUser();

        // The target is this holder's avatar view: a new load for the view cancels its earlier one,
        // and the placeholder shows until the result is ready.
        Glide.with(ctx)
                .load(user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .into(new GlideDrawableImageViewTarget(holder.avatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        holder.avatar.setImageDrawable(resource);
                    }
                });

        // The badge is hidden past the third row, so a reused view from a top row never shows its
        // old number.
        if (position < 3) {
            holder.rank.setVisibility(View.VISIBLE);
        } else {
            holder.rank.setVisibility(View.GONE);
        }

        // Each of the first three places gets its number and its own background; positions 3 and
        // later skip this, and their badge is already hidden.
        switch (position) {
            case 0:
                holder.rank.setText("1");
                holder.rank.setBackgroundResource(R.drawable.shape_rank_jin_bg);
                break;
            case 1:
                holder.rank.setText("2");
                holder.rank.setBackgroundResource(R.drawable.shape_rank_yin_bg);
                break;
            case 2:
                holder.rank.setText("3");
                holder.rank.setBackgroundResource(R.drawable.shape_rank_tong_bg);
                break;
        }

        return convertView;
    }

    /**
     * Cached child views of one row, kept in the row's tag so findViewById runs only when the row
     * is first inflated.
     */
    public class ViewHolder {
        ImageView avatar;
        TextView rank;
    }
}
