package com.selmenix.education.widget.rv_item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

/**
 * 提现 输入金额布局
 */
public class ItemWithdrawals extends AbsRecycleViewItem<ItemWithdrawals.ViewHolder> {

    /**
     * Starts as the constructor value. After the user edits the box, it holds 0.0 for empty text or
     * text that is not a number, otherwise the parsed text.
     */
    private Double money;
    private Context mContext;
    private View.OnClickListener mListener;
    private Double allMoney = 0.d;

    private Double allWithdraw;

    public ItemWithdrawals(Double money) {
        this.money = money;
    }

    public Double getAllWithdraw() {
        return allWithdraw;
    }

    public void setAllWithdraw(Double allWithdraw) {
        this.allWithdraw = allWithdraw;
    }

    public Double getMoney() {
        return money;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        this.mContext = parent.getContext();
        View v = View.inflate(parent.getContext(), R.layout.item_withdrawals, null);
        return new ViewHolder(v);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.all_withdrawals.setOnClickListener(mListener);
        // allMoney is shown divided by 10, so 250.0 is displayed as "25.0".
        holder.can_withdrawals_tv.setText(String.format(mContext.getString(R.string.can_draw_money_format), (Double.parseDouble(allMoney + "") / 10) + ""));
        holder.edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, and text that is not yet a number such as ".", maps to 0.0.
                if (TextUtils.isEmpty(editable.toString())) {
                    money = 0.d;
                } else {
                    try {
                        money = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        money = 0.d;
                    }
                }
            }
        });
        // The prefilled amount is divided by 10 in the same way, so 120.0 becomes "12.0". The
        // cursor is hidden when the box is prefilled. Set after the watcher, so a new holder's
        // prefill reaches money too.
        if (allWithdraw != null) {
            holder.edit_money.setText((allWithdraw / 10) + "");
            holder.edit_money.setCursorVisible(false);
        }
    }

    /**
     * Sets the available total shown in can_withdrawals_tv, not the typed amount returned by
     * getMoney.
     */
    public void setMoney(Double allMoney) {
        this.allMoney = allMoney;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView all_withdrawals;
        TextView can_withdrawals_tv;
        EditText edit_money;

        public ViewHolder(View itemView) {
            super(itemView);
            all_withdrawals = (TextView) itemView.findViewById(R.id.all_withdrawals);
            can_withdrawals_tv = (TextView) itemView.findViewById(R.id.can_withdrawals_tv);
            edit_money = (EditText) itemView.findViewById(R.id.edit_money);
        }
    }

}
