/*
 * Shows the signed-in trainer's profile header as one RecyclerView row. onCreateViewHolder
 * inflates and sizes the row, ViewHolder looks up its child views once, and onBindViewHolder fills
 * them from UserInforUtils.getTrainer(). The context comes from the constructor or, when none was
 * given, from the parent at the first create, which RecyclerView runs before any bind that uses
 * it.
 */
package com.selmenix.education.widget.rv_item;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.ui.PersonnalInfoActivity;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.CircleImageView;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ItemUserHeader extends AbsRecycleViewItem<ItemUserHeader.ViewHolder> {
    private Context context;
    /**
     * -1 means no fixed height, so the row wraps its content.
     */
    private int height = -1;

    public ItemUserHeader(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null until onCreateViewHolder takes it from the parent.
     */
    public ItemUserHeader(int headerHeight) {
        this.height = headerHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The height constructor gives no context, so the list's own is used.
        if (context == null) {
            context = parent.getContext();
        }
        View v = View.inflate(parent.getContext(), R.layout.item_user_header, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A fixed height replaces the wrap-content params set just above, so 300 gives a
        // full-width row 300 pixels tall.
        if (-1 != height) {
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainerBean trainerBean = UserInforUtils.getTrainer();
        // With no stored trainer the views are left untouched, so a recycled row keeps what it
        // showed before.
        if (trainerBean != null) {
            Glide.with(context).load(trainerBean.getAvatar()).asBitmap().into(holder.avater);
            holder.nameTv.setText(trainerBean.getName());
            holder.introTv.setText(trainerBean.getTitle());
            // The background is reloaded and blurred with radius 50 on every bind, not once per
            // row.
            Glide.with(context).load(R.mipmap.home_user_bk).bitmapTransform(new BlurTransformation(context, 50)).into(holder.bkIv);
            // Set on every bind, replacing any listener this view held before.
            holder.infoRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PersonnalInfoActivity.class));
                }
            });
            holder.fansTv.setText("粉丝 " + trainerBean.getFollowerNum());
            holder.attentionTv.setText("关注 " + trainerBean.getFollowerNum());
        }
    }

    /**
     * Finds each child view once per inflated row, so binds don't search the view tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView fansTv;
        private TextView attentionTv;
        private CircleImageView avater;
        private TextView nameTv;
        private TextView introTv;
        private RelativeLayout infoRl;
        private ImageView bkIv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.infoRl = (RelativeLayout) itemView.findViewById(R.id.info_rl);
            this.fansTv = (TextView) itemView.findViewById(R.id.fans_tv);
            this.attentionTv = (TextView) itemView.findViewById(R.id.attention_tv);
            this.avater = (CircleImageView) itemView.findViewById(R.id.avater_civ);
            this.nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            this.introTv = (TextView) itemView.findViewById(R.id.intro_tv);
            this.bkIv = (ImageView) itemView.findViewById(R.id.user_bk_iv);
        }
    }

}
