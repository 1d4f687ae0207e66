/*
 * Loads two lists for a profit screen and hands each result to a MyProfitView. One list is
 * withdrawal history, paged by a marker and a limit. The other is finance records, paged by a
 * withdrawal-history value and a limit. Each request is registered through addSubscription with an
 * ApiCallback whose success and failure branches reach the view only while getView() is non-null,
 * so a response that arrives after that is dropped. Failures of both calls go to the same
 * showErrorMessage.
 */
package com.selmenix.education.presenter.MnageCenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.FinanceResp;
import com.selmenix.education.resp.WithDHRecordResp;

import java.util.HashMap;

public class MyProfitActivityPresenter extends BasePresenter<MyProfitView> {
    /**
     * Calls onCreate before attachView, and both run before any request method can be used on the
     * new presenter.
     */
    public MyProfitActivityPresenter(MyProfitView view) {
        onCreate();
        attachView(view);
    }

    public void postFinanceBill(String marker, int limit) {
        addSubscription(APIService.selectWithdrawHistory(marker ,limit),
                new ApiCallback<WithDHRecordResp>() {

                    @Override
                    public void onSuccess(WithDHRecordResp model) {
                        if(getView() != null){
                            getView().onHistorySuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if(getView() != null){
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    public void postFinance(int withdrawHistory, int limit){
        HashMap<String,String> map = new HashMap<>();
        // Both integers go into the map as decimal strings, so withdrawHistory 3 and limit 20 give
        // {withdrawHistory="3", limit="20"}.
        map.put("withdrawHistory",""+withdrawHistory);
        map.put("limit",""+limit);
        addSubscription(APIService.selectFinance(map),
                new ApiCallback<FinanceResp>() {

                    @Override
                    public void onSuccess(FinanceResp model) {
                        if(getView() != null){
                            getView().onFinanceSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if(getView() != null){
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }
}
