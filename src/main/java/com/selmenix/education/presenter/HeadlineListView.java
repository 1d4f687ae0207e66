/*
 * Callbacks for HeadlineListPresenter, one for each request. onPublishMp3 receives the upload
 * response together with the local file path the presenter was given.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.HeadlineQuestionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.UploadResp;

/**
 * 大咖说 viewinterface
 */
public interface HeadlineListView extends BaseView {
    void onSuccess(HeadlineQuestionResp model);

    void onPublishMp3(UploadResp uploadResp, String localPath);

    void onSaveHeaderLine(SuccessResp model);

    void onRemoveSuccess(SuccessResp model);
}
