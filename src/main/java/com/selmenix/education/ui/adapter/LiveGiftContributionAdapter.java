/*
 * Binds a gift contribution ranking. Each row shows the giver's nickname and avatar, a "No." rank
 * and the coin total after a fixed label. The rank comes from the layout position, so the caller
 * must pass the list already sorted. The first three positions show an orange amount and a medal
 * image instead of rank text; later rows show the title colour and the text rank.
 */
package com.selmenix.education.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.utils.CommonUtils;

public class LiveGiftContributionAdapter extends BaseQuickAdapter<LiveGiftRankBean.ResultBean.ListBean, BaseViewHolder> {

    public LiveGiftContributionAdapter() {
        super(R.layout.adapter_live_contribution_item);
    }

    @Override
    public LiveGiftRankBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGiftRankBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getUser().getNick());
        // The rank is 1-based: position 0 shows No.1 and position 5 shows No.6.
        helper.setText(R.id.tv_rank, "No." + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_contribution, "贡献" + item.getCoin());
        Glide.with(mContext).load(item.getUser().getAvatar()).into((ImageView) helper.getView(R.id.iv_avatar));
        // Both branches set the colour and both visibilities, so a recycled row never keeps the
        // look of its previous position.
        if (helper.getLayoutPosition() < 3) {
            helper.setTextColor(R.id.tv_contribution, CommonUtils.getColorById(R.color.common_text_orange));
            helper.setVisible(R.id.tv_rank, false);
            helper.setVisible(R.id.iv_rank, true);
        } else {
            helper.setTextColor(R.id.tv_contribution, CommonUtils.getColorById(R.color.common_text_title));
            helper.setVisible(R.id.tv_rank, true);
            helper.setVisible(R.id.iv_rank, false);
        }
        // Positions 0, 1 and 2 each get their own medal image. Other positions match no case and
        // leave iv_rank unchanged, because it is hidden for them.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_jin);
                break;
            case 1:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_yin);
                break;
            case 2:
                helper.setImageResource(R.id.iv_rank, R.mipmap.icon_tong);
                break;
        }
    }
}
