/*
 * Withdrawal screen. setupViews wires the adapter's two buttons and asks the presenter for the
 * balance. onGetAmount stores the balance and enables withdrawing, and okWithdraw checks the
 * entered amount before sending a withdrawal request as JSON. Amounts are kept in coins, ten coins
 * per unit of money entered in the adapter. A successful withdrawal closes the screen.
 */
package com.selmenix.education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.WithDrawBean;
import com.selmenix.education.presenter.MnageCenter.WithDrawMoneyActivityPresenter;
import com.selmenix.education.presenter.MnageCenter.WithDrawMoneyView;
import com.selmenix.education.resp.FinanceResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.ui.adapter.WithdrawAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.CommonToast;
import com.google.gson.Gson;

/**
 * Function: 提现
 */

public class WithDrawMoneyActivity extends BaseActivity<WithDrawMoneyActivityPresenter> implements WithDrawMoneyView {

    @Bind(R.id.rv)
    RecyclerView reView;
    private WithdrawAdapter mAdapter;
    /**
     * Balance in money units (left coins divided by ten); okWithdraw compares entered amounts
     * against it.
     */
    private Double allWithdrawMoney;
    /**
     * Raw left coin count, handed to the adapter when the withdraw-all button is clicked.
     */
    private Double tempMoney;//用于展示全部提现功能
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_money);
        setTitle(R.string.MY_PROFIT_WITHDRAWALS);
    }

    @Override
    protected void setupViews() {
        reView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WithdrawAdapter(this);
        mAdapter.setWithDrawAlsAllListenre(AllWithDrawalsListener);
        mAdapter.setWithDrawAlsButtonListenre(OkWithDrawalsListener);
        reView.setAdapter(mAdapter);
        // Called without arguments here; okWithdraw uses the overload that takes the JSON body.
        mPresenter.WithDrawals();
    }

    @Override
    protected WithDrawMoneyActivityPresenter createPresenter() {
        return new WithDrawMoneyActivityPresenter(this);
    }

    View.OnClickListener OkWithDrawalsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            okWithdraw();
        }
    };

    View.OnClickListener AllWithDrawalsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAdapter.setAllWithdraw(tempMoney);
        }
    };


    private void okWithdraw() {
        // A missing or zero amount is rejected before any comparison with the balance.
        if (mAdapter.getMoney() == null || mAdapter.getMoney() == 0) {
            CommonToast.showToast(getString(R.string.please_input_money));
        } else {
            // Example: with 1250 left coins allWithdrawMoney is 125.0, so 130 is rejected and 125
            // passes.
            if (mAdapter.getMoney() > allWithdrawMoney) {
                CommonToast.showToast("金额不足");
            } else {
                WithDrawBean withDrawBean = new WithDrawBean();
                // Converts money to coins; the int cast truncates, so 12.57 becomes 125.
                withDrawBean.setCoin((int) (mAdapter.getMoney() * 10));
                WithDrawBean.BankAccountBean bankAccountBean = new WithDrawBean.BankAccountBean();
                bankAccountBean.setBankName("中国银行");
                bankAccountBean.setCardHolder("语言");
                bankAccountBean.setCardNo("6200000000000000000");
                withDrawBean.setBankAccount(bankAccountBean);
                // Gson serializes the bean, bank account included, into the request body.
                Gson gson = new Gson();
                mPresenter.WithDrawals(gson.toJson(withDrawBean));
            }
        }
    }

    @Override
    public void onSuccess(SuccessResp successResp) {
        finish();
    }

    @Override
    public void onGetAmount(FinanceResp overRallRes) {
        allWithdrawMoney = overRallRes.getResult().getLeftCoin() / 10.0;
        tempMoney = overRallRes.getResult().getLeftCoin();
        mAdapter.setCanwithdrawalsMoney(overRallRes.getResult().getLeftCoin());
        // The withdraw button is enabled only when some coins are left; with zero it keeps
        // whatever state the adapter already had.
        if (overRallRes.getResult().getLeftCoin() != 0) {
            mAdapter.setWithdrawButtonEnable(true);
        }
    }
}
