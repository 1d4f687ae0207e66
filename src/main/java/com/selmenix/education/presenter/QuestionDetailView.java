/*
 * Callbacks for QustionDetailPresenter: detail loaded, answer published, answer refused, and an
 * upload response paired with the local file path it was requested for.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.QuestionAnswerResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.UploadResp;

/**
 * 答疑经验详情 view
 */
public interface QuestionDetailView extends BaseView {
    void onSuccess(QuestionAnswerResp model);

    void onPublish(SuccessResp model);

    void onRefuse(SuccessResp model);

    void onPublishMp3(UploadResp uploadResp, String localPath);
}
