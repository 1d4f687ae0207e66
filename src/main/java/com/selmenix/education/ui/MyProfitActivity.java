/*
 * Shows the trainer's earnings: a set of balance figures and a paged history list grouped by
 * month. onResume, pull-to-refresh and the adapter's load-more all load through getNetData, which
 * asks the presenter for the figures and for the next history page at the marker cursor. Replies
 * arrive in onFinanceSuccess and onHistorySuccess. The history reply is merged with the adapter's
 * older data and regrouped, and its cursor is stored for the next page. onResume and refresh clear
 * the list and reset marker first, so both start again at the first page.
 */
package com.selmenix.education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.education.R;
import com.selmenix.education.bean.ui.ProfitHistoryBean;
import com.selmenix.education.presenter.MnageCenter.MyProfitActivityPresenter;
import com.selmenix.education.presenter.MnageCenter.MyProfitView;
import com.selmenix.education.resp.FinanceResp;
import com.selmenix.education.resp.WithDHRecordResp;
import com.selmenix.education.ui.adapter.MyProfitAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyProfitActivity extends BaseActivity<MyProfitActivityPresenter> implements MyProfitView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swip;

    @Bind(R.id.withdrawl_btn)
    Button withdrawlBtn;
    @Bind(R.id.can_withdraw_tv)
    TextView canWithdrawTv;
    @Bind(R.id.day_tv)
    TextView dayTv;
    @Bind(R.id.history_tv)
    TextView historyTv;
    /**
     * Created in initReview during setupViews; onResume clears it, so setupViews must already have
     * run.
     */
    private MyProfitAdapter mAdapter;
    private int limit = 10;
    /**
     * Cursor for the next history page. Empty asks for the first page, and each reply's marker
     * replaces it.
     */
    private String marker = "";
    /**
     * Nothing in this class changes it, so the finance request is always sent with 0.
     */
    private int financeMarker = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit);
        setTitle(R.string.my_profit);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, such as coming back from the withdraw screen, reloads from
        // the first page instead of appending.
        marker = "";
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        getNetData();
    }

    @Override
    protected void setupViews() {
        initReview();
        initEvent();
    }

    private void initEvent() {
        withdrawlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toWithDrawls();
            }
        });
    }

    private void toWithDrawls() {
        startActivity(new Intent(MyProfitActivity.this, WithDrawMoneyActivity.class));
    }

    private void getNetData() {
        mPresenter.postFinance(financeMarker, limit);
        // A null marker stored from a reply is sent as an empty string, which asks for the first
        // page.
        mPresenter.postFinanceBill(marker==null?"":marker, limit);

    }

    private void initReview() {
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                      @Override
                                      public void onRefresh() {
                                          // Clearing the data and the cursor before fetching makes
                                          // the refresh start again from the first page. The list
                                          // is told, as it may lay out or scroll before the reply.
                                          mAdapter.getData().clear();
                                          mAdapter.notifyDataSetChanged();
                                          marker = "";
                                          getNetData();

                                      }
                                  }
        );
        mAdapter = new MyProfitAdapter(new ArrayList<ProfitHistoryBean>());
        // When the user scrolls to the end, the adapter calls onLoadMoreRequested, which fetches
        // the page at the current marker.
        mAdapter.setOnLoadMoreListener(this, rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
    }

    /**
     * 初始化头布局
     *
     * @return
     */
    private View initHeadView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_money_header, rv, false);
        canWithdrawTv = (TextView) headerView.findViewById(R.id.can_withdraw_tv);
        dayTv = (TextView) headerView.findViewById(R.id.day_tv);
        historyTv = (TextView) headerView.findViewById(R.id.history_tv);
        return headerView;
    }

    @Override
    protected MyProfitActivityPresenter createPresenter() {
        return new MyProfitActivityPresenter(this);
    }

    @Override
    public void onHistorySuccess(WithDHRecordResp withDHRecordResp) {
        // convertData merges this page with the adapter's older entries, and setNewData replaces
        // the list with the regrouped rows.
        mAdapter.clearMap();
         List<ProfitHistoryBean> list =convertData(withDHRecordResp.getResult().getList());
        swip.setRefreshing(false);
        mAdapter.setNewData(list);
        judgeMore(mAdapter, withDHRecordResp.getResult().isHasMore());
        // Stored last, so the next load-more asks for the page after this one.
        marker = withDHRecordResp.getResult().getMarker();

    }


    /**
     * Sorts newest first by comparing the createdAt strings. With the fixed-width timestamp format
     * parsed in convertData, text order matches time order.
     */
    private void sortList(List<ProfitHistoryBean> allList) {
        Collections.sort(allList, new Comparator<ProfitHistoryBean>() {
            @Override
            public int compare(ProfitHistoryBean o1, ProfitHistoryBean o2) {
                return o2.getCreatedAt().compareTo(o1.getCreatedAt());
            }
        });
    }

    @Override
    public void onFinanceSuccess(FinanceResp financeResp) {
        // Amounts arrive in tenths and are shown divided by 10. A leftCoin of 125 shows as "12.5",
        // and 120 shows as "12.0" because a double is printed.
        canWithdrawTv.setText(Double.parseDouble(financeResp.getResult().getLeftCoin() + "") / 10 + "");
        dayTv.setText(Double.parseDouble(financeResp.getResult().getGainCoin() + "") / 10 + "");
        historyTv.setText(Double.parseDouble(financeResp.getResult().getGainCoin() + "") / 10 + "");

    }

    /**
     * 数据处理
     *
     * @param newList
     * @return
     */
    private List<ProfitHistoryBean> convertData(List<ProfitHistoryBean> newList) {
        // The older entries are appended so the whole list is regrouped each time. The result is
        // flat: a header row of type 0 comes before each month's rows of type 1.
        newList.addAll(mAdapter.getOldData());
        sortList(newList);
        // LinkedHashMap keeps months in first-seen order. Because the list is already sorted
        // newest first, the groups come out newest month first.
        Map<String, List<ProfitHistoryBean>> allWithDrawMap = new LinkedHashMap<>();
        for (int i = 0; i < newList.size(); i++) {
            String applyTime = DateUtil.formateGrenLocalData(DateUtil.getConvertDateString(newList.get(i).getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy年MM月"), "yyyy年MM月", "yyyy年MM月");
            Log.i("timeType", applyTime);
            if (allWithDrawMap.containsKey(applyTime)) {
                allWithDrawMap.get(applyTime).add(newList.get(i));
            } else {
                List<ProfitHistoryBean> emptyList = new ArrayList<>();
                emptyList.add(newList.get(i));
                allWithDrawMap.put(applyTime, emptyList);
            }
        }
        List<ProfitHistoryBean> containerList = new ArrayList<>();
        Iterator<Map.Entry<String, List<ProfitHistoryBean>>> iter = allWithDrawMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, List<ProfitHistoryBean>> entry = iter.next();
            String key = entry.getKey();
            List<ProfitHistoryBean> tempList = allWithDrawMap.get(key);
            ProfitHistoryBean headBean = new ProfitHistoryBean();
            headBean.setCreatedAt(tempList.get(0).getCreatedAt());
            // The current month's header reads 本月 instead of its year and month. For example, two
            // entries from this month and one from an earlier month give five rows: 本月, two items,
            // the earlier month's header, one item.
            if (key.equals(DateUtil.getCurrentTime("yyyy年MM月"))) {
                headBean.setShowDate("本月");
            } else {
                headBean.setShowDate(key);
            }
            headBean.setType(0);
            containerList.add(headBean);
            for (ProfitHistoryBean item : tempList) {
                item.setType(1);
                containerList.add(item);
            }
        }

        return containerList;
    }

    /**
     * A false flag ends paging; true finishes the current load and keeps load-more on. The Boolean
     * is unboxed, so a null flag throws NullPointerException.
     */
    private void judgeMore(BaseQuickAdapter mAdapter, Boolean more) {
        if (!more) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }
}
