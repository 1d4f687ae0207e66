/*
 * Fetches one article by id and reports the result to ArticleDetailView. Failures go to the view's
 * own onError rather than showErrorMessage, so the view decides how to present a failed load.
 * Responses that arrive while getView() is null are dropped.
 */
package com.selmenix.education.presenter.article;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.ArticleDetailResp;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView> {
    public ArticleDetailPresenter(ArticleDetailView view) {
        onCreate();
        attachView(view);
    }

    public void articleDetail(String id){
        // The id string goes to the request unchanged.
        addSubscription(APIService.articleDetail(id),
                new ApiCallback<ArticleDetailResp>() {

                    @Override
                    public void onSuccess(ArticleDetailResp model) {
                        if(getView() != null){
                            getView().onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if(getView() != null){
                            getView().onError(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }
}
