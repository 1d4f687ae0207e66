/*
 * Screen contract for the contribution rankings: adds gift and share ranking callbacks to the
 * common BaseView error and loading methods.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveShareRankBean;
import com.selmenix.education.presenter.base.BaseView;

public interface LiveContributionView extends BaseView {

    public void onLiveGiftRankResponse(LiveGiftRankBean model);

    public void onLiveShareRankResponse(LiveShareRankBean model);



}
