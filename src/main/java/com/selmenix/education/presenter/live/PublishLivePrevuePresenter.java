/*
 * Backs the publish screen: it registers a picture upload and saves the live description,
 * reporting each result to the view. Both requests go through addSubscription, and their failures
 * are sent to showErrorMessage.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.SaveLiveResp;
import com.selmenix.education.resp.UploadResp;

public class PublishLivePrevuePresenter extends BasePresenter<PublishLivePrevueView> {

    public PublishLivePrevuePresenter(PublishLivePrevueView view) {
        this.onCreate();
        this.attachView(view);
    }

    /**
     * path is the local file and is not sent in the request; the callback captures it (hence
     * final) and returns it with the UploadResp, so the view can match the server response to its
     * file.
     */
    public void postUploadPic(String namespace, String fileName, int fileSize, final String path) {
        this.addSubscription(APIService.postUploadResource(namespace, fileName, fileSize), new ApiCallback<UploadResp>() {
            @Override
            public void onSuccess(UploadResp model) {
                if (getView() != null) {
                    getView().onUploadSuccess(model, path);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The caller passes liveJsonStr already built; it is forwarded unchanged, and the SaveLiveResp
     * goes to the view's onSuccess.
     */
    public void postLiveSave(String liveJsonStr) {
        this.addSubscription(APIService.postLiveSave(liveJsonStr), new ApiCallback<SaveLiveResp>() {
            @Override
            public void onSuccess(SaveLiveResp model) {
                if (getView() != null) {
                    getView().onSuccess(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
