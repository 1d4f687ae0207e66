/*
 * Shows profit withdrawal history as a two-type list of title rows and record rows. The type of
 * each row is taken from the bean's getType. Title rows show a date heading, and the adapter keeps
 * the first bean bound at each position in a map that clearMap empties. Record rows turn the
 * created-at timestamp into a date and a weekday, then show the review status or the withdrawn
 * amount depending on state. getOldData returns just the record rows.
 */
package com.selmenix.education.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.ProfitHistoryBean;
import com.selmenix.education.utils.DateUtil;
import com.selmenix.education.utils.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益记录
 */
public class MyProfitAdapter extends BaseMultiItemQuickAdapter<ProfitHistoryBean, BaseViewHolder> {

    /**
     * These keys must match the values beans return from getType, because getDefItemViewType
     * passes that value through unchanged to choose the layout.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_CONTENT = 1;
    /**
     * Maps a layout position to the first title bean bound there, in insertion order; entries stay
     * until clearMap is called.
     */
    private Map map ;

    public MyProfitAdapter(List<ProfitHistoryBean> data) {
        super(data);
        map = new LinkedHashMap<>();
        addItemType(TYPE_TITLE, R.layout.item_profit_head);
        addItemType(TYPE_CONTENT, R.layout.item_month_profit_record_text);
    }


    /**
     * If this is not called, a title stored for a position from earlier data stays in the map and
     * can replace the heading of a new row at that position.
     */
    public void clearMap(){
        map.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitHistoryBean item) {
        switch (helper.getItemViewType()){
            case TYPE_TITLE:
                helper.setText(R.id.title_tv,item.getShowDate());
                    // Only the first bean seen at a position is kept, so later binds at that
                    // position don't replace it.
                    if (!map.containsKey(helper.getLayoutPosition())){
                        map.put(helper.getLayoutPosition(),item);
                    }
                // A non-null tag equal to the current position means this view was last bound at
                // the same place, and the heading is then taken from the stored bean instead of
                // the current item. The null check guards the unboxing on a view's first bind.
                if (helper.getView(R.id.title_tv).getTag() != null && helper.getLayoutPosition() == (int) helper.getView(R.id.title_tv).getTag()) {
                    ProfitHistoryBean storedTitle = (ProfitHistoryBean) map.get(helper.getLayoutPosition());
                    helper.setText(R.id.title_tv, storedTitle.getShowDate());
                }
                // Records the position this view was bound at, for the check above on the view's
                // next bind.
                helper.getView(R.id.title_tv).setTag(helper.getLayoutPosition());
                break;
            case TYPE_CONTENT:
                // The ISO-style UTC timestamp is reduced to yyyyMMdd, and that compact form is the
                // input for both the yyyy-MM-dd date and the weekday lookup.
                String applyTime = DateUtil.getConvertDateString(item.getCreatedAt(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","yyyyMMdd");
                String applyFormatTime = DateUtil.formateGrenLocalData(
                        applyTime,
                        "yyyyMMdd","yyyy-MM-dd"
                );
                String applyFormatTimeWeek = DateUtils.getWeek(applyTime);
                ((TextView) helper.getView(R.id.with_drawals_titls)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                helper.getView(R.id.date_record).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_arror).setVisibility(View.VISIBLE);
                helper.setText(R.id.with_drawals_titls, applyFormatTime);
                // This call overwrites the date set just before, so the title shows the weekday,
                // and the date appears only in the date_record view.
                helper.setText(R.id.with_drawals_titls, applyFormatTimeWeek);
                helper.setText(R.id.date_record, applyFormatTime);
                // States 1 and 2 show a status text with the arrow, and state 3 shows the amount
                // without them. Any other state keeps the date and arrow made visible above, and
                // the status and amount views keep the visibility they last had.
                switch (item.getState()) {
                    case 1:
                        helper.getView(R.id.status).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_arror).setVisibility(View.VISIBLE);
                        helper.getView(R.id.withdrawals_money).setVisibility(View.GONE);
                        //待审核
                        helper.setText(R.id.status, R.string.pending_audit);
                        break;
                    case 2:
                        helper.getView(R.id.status).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_arror).setVisibility(View.VISIBLE);
                        helper.getView(R.id.withdrawals_money).setVisibility(View.GONE);
                        //未通过
                        helper.setText(R.id.status, R.string.no_audit);
                        break;
                    case 3:
                        helper.getView(R.id.status).setVisibility(View.GONE);
                        helper.getView(R.id.iv_arror).setVisibility(View.GONE);
                        helper.getView(R.id.withdrawals_money).setVisibility(View.VISIBLE);// 已提现
                        helper.setText(
                                R.id.withdrawals_money,
                                String.format(
                                        mContext.getString(R.string.format_moeny_unit),
                                        item.getAmount() / 100 + ""
                                )
                        );
                        break;
                }
                break;
        }

    }

    /**
     * The view type comes from each bean, so a type other than 0 or 1 has no layout registered
     * above.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return this.getItem(position).getType();
    }

    /**
     * Builds a new list of the record rows in their current order, leaving out title rows; empty
     * data gives an empty list.
     */
    public List<ProfitHistoryBean> getOldData(){
        List<ProfitHistoryBean> list = new ArrayList<>();
       for (int i=0;i<getData().size();i++){
           if (getData().get(i).getType() == TYPE_CONTENT)
               list.add(getData().get(i));
       }
        return list;
    }
}
