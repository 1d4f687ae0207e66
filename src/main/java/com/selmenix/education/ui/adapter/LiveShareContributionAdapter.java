/*
 * Shows a share-contribution ranking in which each row's place comes from its layout position, not
 * from the bean. The bean supplies the user's nickname and avatar and the contribution count. The
 * first three rows show a medal image in place of the rank number and use orange for the count.
 * Later rows show text such as "No.4".
 */
package com.selmenix.education.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.LiveShareRankBean;
import com.selmenix.education.utils.CommonUtils;

public class LiveShareContributionAdapter extends BaseQuickAdapter<LiveShareRankBean.ResultBean.ListBean, BaseViewHolder> {

    public LiveShareContributionAdapter() {
        super(R.layout.adapter_live_contribution_item);
    }

    @Override
    public LiveShareRankBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, LiveShareRankBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getUser().getNick());
        helper.setText(R.id.tv_rank, "No." + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_contribution, "贡献" + item.getCount());
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .into((ImageView) helper.getView(R.id.iv_avatar));

        // Both branches set colour and visibility, so a recycled row moving between the top three
        // and the rest doesn't keep the other look.
        if (helper.getLayoutPosition() < 3) {
            helper.setTextColor(R.id.tv_contribution, CommonUtils.getColorById(R.color.common_text_orange));
            helper.setVisible(R.id.tv_rank, false);
            helper.setVisible(R.id.iv_rank, true);
        } else {
            helper.setTextColor(R.id.tv_contribution, CommonUtils.getColorById(R.color.common_text_title));
            helper.setVisible(R.id.tv_rank, true);
            helper.setVisible(R.id.iv_rank, false);
        }

        // Only positions 0 to 2 get a medal image; later rows keep any stale image, but it is
        // hidden by the branch above.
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
