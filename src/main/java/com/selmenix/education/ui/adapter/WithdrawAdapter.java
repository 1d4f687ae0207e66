/*
 * Drives a three-row withdrawal list: a spacer, a row holding the withdrawable amount, and a
 * withdraw button row. Callers attach click listeners to the amount and button rows and push new
 * amounts in, and each amount change refreshes position 1, the amount row, through
 * notifyItemChanged.
 */
package com.selmenix.education.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewAdapter;
import com.selmenix.education.widget.rv_item.ItemDivider;
import com.selmenix.education.widget.rv_item.ItemWithdrawals;
import com.selmenix.education.widget.rv_item.ItemWithdrawalsButton;

public class WithdrawAdapter extends AbsRecycleViewAdapter {

    private ItemDivider dividerItem;

    private ItemDivider lineItem;

    private ItemWithdrawals itemWithdrawals;

    private ItemWithdrawalsButton itemWithdrawalsButton;

    private Context context;

    public WithdrawAdapter(Context context) {
        this.context = context;
        setData(null);
    }

    @Override
    protected void init() {
        super.init();
        int lineHeight = (int) context.getResources().getDimension(R.dimen.spacing_line);
        // The spacer here uses spacing_big, truncated from float pixels to int.
        dividerItem = new ItemDivider((int) context.getResources().getDimension(R.dimen.spacing_big));
        lineItem = new ItemDivider(lineHeight);
        // Starts at zero until setCanwithdrawalsMoney supplies a value.
        itemWithdrawals = new ItemWithdrawals(0d);
        itemWithdrawalsButton = new ItemWithdrawalsButton();
    }

    @Override
    protected void fillItemMap() {
        // Positions follow this order: 0 spacer, 1 amount row, 2 button. This is why the amount
        // setters below refresh position 1.
        putItem(dividerItem);
        putItem(itemWithdrawals);
        putItem(itemWithdrawalsButton);
    }

    @Override
    protected void preOnBindViewHolder(int position) {

    }

    public void setWithDrawAlsButtonListenre(View.OnClickListener listenre) {
        itemWithdrawalsButton.setOnclickListener(listenre);
    }

    public void setWithDrawAlsAllListenre(View.OnClickListener listenre){
        itemWithdrawals.setOnclickListener(listenre);
    }

    public void setCanwithdrawalsMoney(Double canwithdrawalsMoney) {
        itemWithdrawals.setMoney(canwithdrawalsMoney);
        notifyItemChanged(1);
    }

    public Double getMoney(){
        return itemWithdrawals.getMoney();
    }

    public void setAllWithdraw(Double allWithdrawMoney){
        itemWithdrawals.setAllWithdraw(allWithdrawMoney);
        notifyItemChanged(1);
    }

    public void setWithdrawButtonEnable(boolean isEnable){
        itemWithdrawalsButton.setWithdrawButtonEnable(isEnable);
    }
}
