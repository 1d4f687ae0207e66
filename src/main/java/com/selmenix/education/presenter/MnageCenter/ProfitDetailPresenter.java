/*
 * Requests one page of withdrawal history by marker and limit. It passes the FinanceResp result to
 * ProfitDetailView.onSuccess and the failure text to showErrorMessage.
 */
package com.selmenix.education.presenter.MnageCenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.FinanceResp;

public class ProfitDetailPresenter extends BasePresenter<ProfitDetailView> {
    public ProfitDetailPresenter(ProfitDetailView view) {
        onCreate();
        attachView(view);
    }

    public void postFinanceBill(String marker,int limit) {
        addSubscription(APIService.selectWithdrawHistory(marker,limit),
                new ApiCallback<FinanceResp>() {

                    @Override
                    public void onSuccess(FinanceResp model) {
                        // When getView() is null the response is discarded; nothing is retried or
                        // kept for a later view.
                        if(getView() != null){
                            getView().onSuccess(model);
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
