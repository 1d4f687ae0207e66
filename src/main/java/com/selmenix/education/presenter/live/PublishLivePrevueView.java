/*
 * Screen contract for publishing: receives each upload response with the local path it was for,
 * and the save result.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.SaveLiveResp;
import com.selmenix.education.resp.UploadResp;

public interface PublishLivePrevueView extends BaseView {

    public void onUploadSuccess(UploadResp model, String localPath);

    public void onSuccess(SaveLiveResp model);
}
