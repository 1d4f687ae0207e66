/*
 * Loads the home page data. The constructor calls onCreate and then attaches the view.
 * postHomeList subscribes a trainer-home request that takes no parameters, and its result or error
 * message goes to the view only while one is attached. Nothing runs on finish.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.HomeResp;

/**
 * 首页展示presenter
 */
public class HomeListPresenter extends BasePresenter<HomeView> {

    public HomeListPresenter(HomeView view) {
        onCreate();
        attachView(view);
    }

    public void postHomeList() {
        addSubscription(APIService.postTrainerHome(), new ApiCallback<HomeResp>() {
            @Override
            public void onSuccess(HomeResp model) {
                if (getView() != null) getView().onSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
