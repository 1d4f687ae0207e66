/*
 * Sets up a withdrawal detail screen on the same layout as the profit screen. It has a list,
 * pull-to-refresh and a header that holds a title, a date and an amount. setupViews builds the
 * list and header. Each onResume clears the list before getNetData runs, and a refresh also calls
 * getNetData.
 */
package com.selmenix.education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.bean.ui.ProfitHistoryBean;
import com.selmenix.education.presenter.MnageCenter.ProfitDetailPresenter;
import com.selmenix.education.presenter.MnageCenter.ProfitDetailView;
import com.selmenix.education.resp.FinanceResp;
import com.selmenix.education.ui.adapter.MyProfitAdapter;
import com.selmenix.education.ui.base.BaseActivity;

import java.util.ArrayList;

public class ProfitDetailActivity extends BaseActivity<ProfitDetailPresenter> implements ProfitDetailView {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These three views come from the header in initHeadView, not from the view binder, so they
     * stay null until setupViews runs.
     */
    TextView titleTv;
    TextView dayTv;
    TextView moneyTv;
    private MyProfitAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit);
        setTitle(R.string.with_draw_detail);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first means a return to this screen never shows rows left over from before.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        getNetData();
    }

    @Override
    protected void setupViews() {
        initReview();
    }

    private void toWithDrawls() {
        startActivity(new Intent(ProfitDetailActivity.this, WithDrawMoneyActivity.class));
    }

    private void getNetData() {
    }

    private void initReview() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        getNetData();
                                                    }
                                                }
        );
        mAdapter = new MyProfitAdapter(new ArrayList<ProfitHistoryBean>());
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
        // The header is set after the adapter is attached, and the adapter keeps it above any data
        // rows.
        mAdapter.setHeaderView(initHeadView());
    }

    /**
     * 初始化头布局
     * @return
     */
    private View initHeadView() {
        // Inflated against rv without attaching, so the header takes its layout parameters from
        // the list while the adapter places it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_profit_detail_header, rv, false);
        titleTv = (TextView) headerView.findViewById(R.id.title_tv);
        dayTv = (TextView) headerView.findViewById(R.id.date_tv);
        moneyTv = (TextView) headerView.findViewById(R.id.money_tv);

        return headerView;
    }

    @Override
    protected ProfitDetailPresenter createPresenter() {
        return new ProfitDetailPresenter(this);
    }

    @Override
    public void onSuccess(FinanceResp financeResp) {

    }
}
