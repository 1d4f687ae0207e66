/*
 * Receives the roster fetched by AnswerPresenter; failures reach it through showErrorMessage
 * inherited from BaseView.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.AnswerResp;

/**
 * 答疑经验 viewinterface
 */
public interface AnswerView extends BaseView {
    void onSuccess(AnswerResp model);
}
