/*
 * Drives a withdrawal screen with two requests: one submits a withdrawal built from a data string,
 * and the other fetches finance data for the amount display. Both methods are named WithDrawals,
 * so only the argument list decides which request runs. A submit result goes to onSuccess and the
 * finance data goes to onGetAmount, while failures of either go to showErrorMessage.
 */
package com.selmenix.education.presenter.MnageCenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.FinanceResp;
import com.selmenix.education.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class WithDrawMoneyActivityPresenter extends BasePresenter<WithDrawMoneyView> {
    public WithDrawMoneyActivityPresenter(WithDrawMoneyView view) {
        onCreate();
        attachView(view);
    }

    /**
     * data is handed to withDrawals unchanged, so the caller must already have put it in the form
     * the request needs.
     */
    public void WithDrawals(String data) {
        addSubscription(APIService.withDrawals(data),
                new ApiCallback<SuccessResp>() {

                    @Override
                    public void onSuccess(SuccessResp model) {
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

    public void WithDrawals(){
        // The map stays empty, so selectFinance gets no withdrawHistory or limit entries, unlike
        // the map postFinance sends in the profit presenter.
        Map<String,String> map = new HashMap<>();
        addSubscription(APIService.selectFinance(map),
                new ApiCallback<FinanceResp>() {

                    @Override
                    public void onSuccess(FinanceResp model) {
                        if(getView() != null){
                            getView().onGetAmount(model);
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
