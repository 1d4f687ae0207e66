/*
 * Receives the home data loaded by HomeListPresenter; errors come through showErrorMessage
 * inherited from BaseView.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.HomeResp;

/**
 * 首页 viewinterface
 */
public interface HomeView extends BaseView {
    void onSuccess(HomeResp model);
}
