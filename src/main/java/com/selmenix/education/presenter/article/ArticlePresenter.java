/*
 * Supports an article editor by registering an upload resource for an image, publishing or editing
 * the article, and loading an existing article for editing. An upload's isConverPic flag sends its
 * response to either onConverPicSuccess or onSuccess, both with the local path. A successful
 * publish calls onPublishSuccess without the response. Upload and publish failures share onError,
 * while a failed article load has its own onEditorArticleError.
 */
package com.selmenix.education.presenter.article;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.ArticleDetailResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.UploadResp;

public class ArticlePresenter extends BasePresenter<ArticleView> {
    public ArticlePresenter(ArticleView view) {
        onCreate();
        attachView(view);
    }

    public void postUploadPic(String namespace, String fileName, int fileSize, String path, boolean isConverPic) {
        addSubscription(APIService.postUploadResource(namespace, fileName, fileSize),
                new ApiCallback<UploadResp>() {
                    @Override
                    public void onSuccess(UploadResp model) {
                        if (getView() != null) {
                            // The flag is captured when the upload starts, so each response
                            // follows the branch chosen for its own request even when uploads
                            // overlap: true goes to onConverPicSuccess and false to onSuccess.
                            if (isConverPic) {
                                getView().onConverPicSuccess(model, path);
                            } else {
                                getView().onSuccess(model, path);
                            }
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

    public void postPublishOrEditArticle(String article) {
        addSubscription(APIService.postPublishOrEditArticle(article),
                new ApiCallback<SuccessResp>() {
                    @Override
                    public void onSuccess(SuccessResp model) {
                        if(getView() != null){
                            // The SuccessResp is not passed on; the view only learns that
                            // publishing succeeded.
                            getView().onPublishSuccess();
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

    public void articleDetail(String id) {
        // Sends the same articleDetail request as ArticleDetailPresenter but routes its results to
        // the editor callbacks instead.
        addSubscription(APIService.articleDetail(id),
                new ApiCallback<ArticleDetailResp>() {
                    @Override
                    public void onSuccess(ArticleDetailResp model) {
                        if (getView() != null) {
                            getView().onEditorArticleSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() != null) {
                            getView().onEditorArticleError(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }
}
