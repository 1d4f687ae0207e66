/*
 * Binds profit history entries into the points-detail row layout and sets only the row's type
 * icon, chosen from each entry's numeric type. No text is set here.
 */
package com.selmenix.education.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.ProfitHistoryBean;

public class ProfitDetailAdapter extends BaseQuickAdapter<ProfitHistoryBean,BaseViewHolder> {

    public ProfitDetailAdapter() {
        super(R.layout.item_points_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProfitHistoryBean itemData) {
        // Types 2, 3 and 4 share icon_chongzhi; 7 and 8 share icon_tixian; 21 and 22 share
        // icon_shouyi; 6 uses icon_tuikuan. Type 5 and any unlisted type, such as 9, get
        // icon_zhifu. Every branch sets an icon, so a recycled row never keeps the previous
        // entry's icon.
        switch (itemData.getType()){
            case 2:

                holder.setImageResource(R.id.iv_type, R.mipmap.icon_chongzhi);
                break;
            case 3:

                holder.setImageResource(R.id.iv_type, R.mipmap.icon_chongzhi);
                break;
            case 4:

                holder.setImageResource(R.id.iv_type, R.mipmap.icon_chongzhi);
                break;
            case 5:

                holder.setImageResource(R.id.iv_type, R.mipmap.icon_zhifu);
                break;
            case 6:

                holder.setImageResource(R.id.iv_type, R.mipmap.icon_tuikuan);
                break;
            case 7:

                holder.setImageResource(R.id.iv_type, R.mipmap.icon_tixian);
                break;
            case 8:

                holder.setImageResource(R.id.iv_type, R.mipmap.icon_tixian);
                break;
            case 21:

                holder.setImageResource(R.id.iv_type, R.mipmap.icon_shouyi);
                break;
            case 22:
                holder.setImageResource(R.id.iv_type, R.mipmap.icon_shouyi);
                break;
            default:
                holder.setImageResource(R.id.iv_type, R.mipmap.icon_zhifu);
                break;
        }
    }
}
