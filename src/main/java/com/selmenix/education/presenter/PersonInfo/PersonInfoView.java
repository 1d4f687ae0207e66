/*
 * Declares callbacks for the personal info screen: the upload response with its local path, the
 * profile submit result, the tag list and the refreshed session. Loading dialogs and error display
 * come from BaseView.
 */
package com.selmenix.education.presenter.PersonInfo;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.SessionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.TagListResp;
import com.selmenix.education.resp.UploadResp;

public interface PersonInfoView extends BaseView {
    void onSuccess(UploadResp model ,String path);
    void onSubmitSuccess(SuccessResp model);
    void tagListSuccess(TagListResp model);
    void onRefreshInfoSuccess(SessionResp model);
}
