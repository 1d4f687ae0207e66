/*
 * Receives the login response from LoginPresenter; the loading dialog and error display are
 * inherited from BaseView.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.LoginResp;

/**
 * 登陆 viewinterface
 */
public interface LoginView extends BaseView {
    void onSuccess(LoginResp model);
}
