/*
 * Loads a page of lives filtered by state from postVliveMyLives and removes single lives, passing
 * results to the attached list view. getLives packs its arguments into a string map before
 * posting, and both methods send failures to showErrorMessage.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.LivesResp;
import com.selmenix.education.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

public class LiveListPresenter extends BasePresenter<LiveListView> {

    public LiveListPresenter(LiveListView view) {
        this.onCreate();
        this.attachView(view);
    }

    public void getLives(String state, String offset, int limit) {
        Map<String, String> maps = new HashMap<>();
        // Values are sent as strings: string concatenation turns limit 20 into "20" and a null
        // state into "null".
        maps.put("state", "" + state);
        // The offset argument is sent under the key marker, not offset; it is put as is, so a null
        // offset stores a null value in the map.
        maps.put("marker", offset);
        maps.put("limit", "" + limit);
        this.addSubscription(APIService.postVliveMyLives(maps), new ApiCallback<LivesResp>() {
            @Override
            public void onSuccess(LivesResp model) {
                if (getView() != null) {
                    getView().onLivesResponse(model);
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
     * Same removal request as LiveDetailPresenter.removeLive, reported to this list view's
     * onLiveRemove.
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

}
