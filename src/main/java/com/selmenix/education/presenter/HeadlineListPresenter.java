/*
 * Drives the headline screen through four independent requests: listing headlines, requesting an
 * upload slot for a file, saving a headline and removing one. Each method subscribes one request
 * through addSubscription. Success goes to that request's own view callback and any failure goes
 * to showErrorMessage. Both are skipped once no view is attached. Every onFinish hook is empty, so
 * this presenter clears no loading state.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.HeadlineQuestionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.UploadResp;

/**
 * 大咖说展示presenter
 */
public class HeadlineListPresenter extends BasePresenter<HeadlineListView> {

    public HeadlineListPresenter(HeadlineListView view) {
        onCreate();
        attachView(view);
    }

    public void postHeadlineList(String marker, int limit) {
        addSubscription(APIService.postHeadlineList(marker, limit), new ApiCallback<HeadlineQuestionResp>() {
            @Override
            public void onSuccess(HeadlineQuestionResp model) {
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


    /**
     * Only namespace, file name and size are sent. The local path is held by the callback and
     * handed back with the response, so the view knows which picked file the reply belongs to.
     */
    public void postUploadPic(final String namespace, final String fileName, int fileSize, final String path) {
        addSubscription(APIService.postUploadResource(namespace, fileName, fileSize), new ApiCallback<UploadResp>() {
            @Override
            public void onSuccess(UploadResp model) {
                if (getView() != null) getView().onPublishMp3(model, path);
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

    /**
     * The headline is sent as one prebuilt string. Inside onSuccess the response parameter hides
     * this argument, so the callback sees only the response.
     */
    public void postHeadlineSave(String model) {
        addSubscription(APIService.postHeadlineSave(model), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) getView().onSaveHeaderLine(model);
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


    /**
     * Removal is keyed by id alone and reported through onRemoveSuccess, kept apart from the save
     * callback.
     */
    public void removeHeadlineSave(String id) {
        addSubscription(APIService.headline_remove(id), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) getView().onRemoveSuccess(model);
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
