package com.selmenix.education.widget.rv_item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selmenix.education.R;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;

/**
 * 提现按钮布局
 */
public class ItemWithdrawalsButton extends AbsRecycleViewItem<ItemWithdrawalsButton.ViewHolder> {

    private View.OnClickListener mListener;//监听事件

    private Button withdrawBtn;

    private boolean withdrawEnable;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.item_withdrawals_button, null);
        return new ViewHolder(v);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Keeps the last bound button so setWithdrawButtonEnable can reach it. Each bind applies
        // the state last given to setWithdrawButtonEnable (disabled until then).
        withdrawBtn = holder.withdrawals_button;
        withdrawBtn.setEnabled(withdrawEnable);
        withdrawBtn.setOnClickListener(mListener);
    }

    /**
     * Keeps the state for later binds, and applies it now when the button is already bound.
     */
    public void setWithdrawButtonEnable(boolean isEnable) {
        withdrawEnable = isEnable;
        if (withdrawBtn != null) {
            withdrawBtn.setEnabled(isEnable);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        Button withdrawals_button;

        public ViewHolder(View itemView) {
            super(itemView);
            withdrawals_button = (Button) itemView.findViewById(R.id.withdrawals_button);
        }
    }

}
