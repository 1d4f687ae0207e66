/*
 * Drives one live video's detail screen: it loads the video's details and publish URL, sends
 * start, terminate, afk, goback and remove calls, and reads its gift ranking, mutable data and
 * share result. Every method takes the video id, registers one request with addSubscription, and
 * routes a success to a dedicated view callback. Every failure goes to showErrorMessage, and
 * terminateLive alone also reports a null result. No state is kept beyond the attached view, and
 * the presenter itself enforces no order between these calls.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.bean.net.LiveDetailBean;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveMutableBean;
import com.selmenix.education.bean.net.LivePublishUrlBean;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.SuccessResp;

public class LiveDetailPresenter extends BasePresenter<LiveDetailView> {

    public LiveDetailPresenter(LiveDetailView view) {
        // Setup happens in the constructor, so the view is already attached before any request
        // method can be called.
        this.onCreate();
        this.attachView(view);
    }

    public void getLiveDetail(String videoId) {
        this.addSubscription(APIService.getLiveDetail(videoId), new ApiCallback<LiveDetailBean>() {
            @Override
            public void onSuccess(LiveDetailBean model) {
                // When getView() returns null the response is dropped rather than delivered.
                if (getView() != null) {
                    getView().onLiveDetailResponse(model);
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
     * Requests the publish URL for the video; the bean is passed to the view unchanged, with no
     * check on its contents.
     */
    public void getLivePublishUrl(String videoId) {
        this.addSubscription(APIService.getLivePublishUrl(videoId), new ApiCallback<LivePublishUrlBean>() {
            @Override
            public void onSuccess(LivePublishUrlBean model) {
                if (getView() != null) {
                    getView().onLivePublishUrlResponse(model);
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
     * Asks the server to start the live. The SuccessResp goes to onLiveStart, and a failure only
     * shows a message, so the view gets no onLiveStart call on error.
     */
    public void startLive(String videoId) {
        this.addSubscription(APIService.startLive(videoId), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onLiveStart(model);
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

    public void terminateLive(String videoId) {
        this.addSubscription(APIService.terminateLive(videoId), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onLiveTerminate(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Unlike the other methods, a failure here also calls onLiveTerminate with null,
                // so the view is notified that the terminate request ended either way;
                // implementations of onLiveTerminate must accept a null model.
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                    getView().onLiveTerminate(null);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Removes the live; only success reaches onLiveRemove, and the same request is also issued by
     * LiveListPresenter.removeLive.
     */
    public void removeLive(String videoId) {
        this.addSubscription(APIService.removeLive(videoId), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onLiveRemove(model);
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
     * Sends the afk request for the video; success reaches onLiveAfk, failure only the error
     * message.
     */
    public void afkLive(String videoId) {
        this.addSubscription(APIService.afkLive(videoId), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onLiveAfk(model);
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
     * Sends the goback request; success reaches onLiveGoback and, as with afkLive, a failure
     * produces only an error message.
     */
    public void gobackLive(String videoId) {
        this.addSubscription(APIService.gobackLive(videoId), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onLiveGoback(model);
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
     * Same request and forwarding as LiveContributionPresenter.getLiveGiftRank; offset and limit
     * are passed through unchanged and the result reaches onLiveGiftRankResponse.
     */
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
     * Passes a limit but no offset, unlike the ranking requests; the LiveMutableBean goes to
     * onGetLiveMutable.
     */
    public void getLiveMutable(String videoId, int limit) {
        this.addSubscription(APIService.getLiveMutable(videoId, limit), new ApiCallback<LiveMutableBean>() {
            @Override
            public void onSuccess(LiveMutableBean model) {
                if (getView() != null) {
                    getView().onGetLiveMutable(model);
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
     * Posts a share for the video and hands the returned ShareBean to onShareResponse.
     */
    public void postLiveShare(String videoId) {
        this.addSubscription(APIService.postLiveShare(videoId), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) {
                    getView().onShareResponse(model);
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
