/*
 * Fetches two ranking lists for one live video, gifts and shares, and hands each parsed response
 * to the attached view. Each request is registered through addSubscription with a callback that
 * forwards success to the view's matching method and failure text to showErrorMessage. onFinish
 * does nothing in either callback.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveShareRankBean;
import com.selmenix.education.presenter.base.BasePresenter;

public class LiveContributionPresenter extends BasePresenter<LiveContributionView> {
    public LiveContributionPresenter(LiveContributionView view) {
        // onCreate runs before attachView, so setup is done before a view is attached. Callbacks
        // still check getView() for null before using it.
        this.onCreate();
        this.attachView(view);
    }

    public void getLiveGiftRank(String videoId, String offset, int limit) {
        this.addSubscription(APIService.getLiveGiftRank(videoId, offset, limit), new ApiCallback<LiveGiftRankBean>() {
            @Override
            public void onSuccess(LiveGiftRankBean model) {
                if (getView() != null) {
                    getView().onLiveGiftRankResponse(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Takes the same videoId, offset and limit arguments as getLiveGiftRank but requests the share
     * ranking and reports to onLiveShareRankResponse.
     */
    public void getLiveShareRank(String videoId, String offset, int limit) {
        this.addSubscription(APIService.getLiveShareRank(videoId, offset, limit), new ApiCallback<LiveShareRankBean>() {
            @Override
            public void onSuccess(LiveShareRankBean model) {
                if (getView() != null) {
                    getView().onLiveShareRankResponse(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
