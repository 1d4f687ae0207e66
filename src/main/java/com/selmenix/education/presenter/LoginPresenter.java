/*
 * Sends a login request and runs a loading dialog around it. postLogin puts username, password and
 * client into a parameter map and subscribes the request. The view gets the response or the error
 * message.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.LoginResp;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆presenter
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        onCreate();
        attachView(view);
    }
    public void postLogin(String userName, String password, String client) {
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        params.put("client", client);
        addSubscription(APIService.postLogin(params), new ApiCallback<LoginResp>() {
            // Begin and finish are both used here, so the dialog opened on begin is closed again
            // in onFinish. Each step first checks that a view is still attached.
            @Override
            public void onBegin() {
                if(getView() != null) getView().showLoadingDialog("");
            }

            @Override
            public void onSuccess(LoginResp model) {
                if(getView() != null) getView().onSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                if(getView() != null) getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                if(getView() != null) getView().hideLoadingDialog();
            }
        });
    }
}
