/*
 * Loads one page of articles by marker and limit and reports it to ArticleListView, sending
 * failures to the view's own onError. The presenter keeps no paging state, so every call is an
 * independent request and the caller must supply marker and limit each time.
 */
package com.selmenix.education.presenter.article;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.ArticleListResp;

public class ArticleListPresenter extends BasePresenter<ArticleListView> {
    public ArticleListPresenter(ArticleListView view) {
        onCreate();
        attachView(view);
    }

    public void articleList(String marker, int limit) {
        addSubscription(APIService.articleList(marker, limit),
                new ApiCallback<ArticleListResp>() {

                    @Override
                    public void onSuccess(ArticleListResp model) {
                        if (getView() != null) {
                            getView().onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() != null) {
                            getView().onError(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }
}
