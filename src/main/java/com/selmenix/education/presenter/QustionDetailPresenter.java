/*
 * Backs the question detail screen with four separate requests: loading a question's detail,
 * requesting an upload slot for an answer file, publishing an answer and refusing one. The
 * constructor runs onCreate before it attaches the view. Each method subscribes its request
 * through addSubscription. Success goes to that request's own view callback and failure goes to
 * showErrorMessage, and both are skipped once the view is detached.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.QuestionAnswerResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.UploadResp;

/**
 * 答疑经验 详情 presenter
 */
public class QustionDetailPresenter extends BasePresenter<QuestionDetailView> {

    public QustionDetailPresenter(QuestionDetailView view) {
        onCreate();
        attachView(view);
    }

    /**
     * The id is passed through unchanged, and the loaded detail reaches the view through
     * onSuccess.
     */
    public void postQuestionDetail(String id) {
        addSubscription(APIService.postQuestionDetail(id), new ApiCallback<QuestionAnswerResp>() {
            @Override
            public void onSuccess(QuestionAnswerResp model) {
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
     * Only namespace, file name and size are sent. The local path is captured by the callback and
     * returned with the response, so the view can link the reply to its file.
     */
    public void postUploadAnswer(final String namespace, final String fileName, int fileSize, final String path) {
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
     * The answer is sent as one prebuilt string and confirmed through onPublish.
     */
    public void postQuestionAnswer(String question) {
        addSubscription(APIService.postQuestionAnswer(question), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) getView().onPublish(model);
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
     * Refusal is keyed by id alone and reported through onRefuse.
     */
    public void postRefuseAnswer(String id) {
        addSubscription(APIService.postRefuseAnswer(id), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) getView().onRefuse(model);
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
