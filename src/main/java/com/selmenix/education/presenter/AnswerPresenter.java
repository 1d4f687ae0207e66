/*
 * Fetches the question roster for the answer screen. The constructor runs onCreate and then
 * attaches the view. postQuestionRoster builds a string parameter map and subscribes the request.
 * The result or error message reaches the view only while a view is attached.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.AnswerResp;

import java.util.HashMap;
import java.util.Map;

/**
 * 答疑经验 展示presenter
 */
public class AnswerPresenter extends BasePresenter<AnswerView> {

    public AnswerPresenter(AnswerView view) {
        onCreate();
        attachView(view);
    }

    public void postQuestionRoster(int state, String marker, int limit) {
        // Numbers are sent as strings, so a limit of 20 becomes "20"; the marker is stored in the
        // map as given.
        Map<String, String> map = new HashMap<>();
        map.put("state", state + "");
        map.put("marker", marker);
        map.put("limit", limit + "");

        addSubscription(APIService.postQuestions(map), new ApiCallback<AnswerResp>() {
            @Override
            public void onSuccess(AnswerResp model) {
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
