/*
 * List screen contract: receives pages of lives and removal results, on top of the BaseView error
 * and loading calls.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.LivesResp;
import com.selmenix.education.resp.SuccessResp;

public interface LiveListView extends BaseView {
    public void onLivesResponse(LivesResp model);

    public void onLiveRemove(SuccessResp model);

}
