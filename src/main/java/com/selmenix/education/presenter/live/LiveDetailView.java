/*
 * Screen contract for the live detail presenter: one callback per request it makes, plus the
 * BaseView error and loading methods.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.bean.net.LiveDetailBean;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveMutableBean;
import com.selmenix.education.bean.net.LivePublishUrlBean;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.SuccessResp;

public interface LiveDetailView extends BaseView {

    public void onLiveDetailResponse(LiveDetailBean model);

    public void onLivePublishUrlResponse(LivePublishUrlBean model);

    public void onLiveStart(SuccessResp model);

    /**
     * Called with the server result on success and with null when the terminate request fails, so
     * implementations must handle a null model.
     */
    public void onLiveTerminate(SuccessResp model);

    public void onLiveRemove(SuccessResp model);

    public void onLiveAfk(SuccessResp model);

    public void onLiveGoback(SuccessResp model);

    public void onLiveGiftRankResponse(LiveGiftRankBean model);

    public void onGetLiveMutable(LiveMutableBean model);

    public void onShareResponse(ShareBean model);

}
