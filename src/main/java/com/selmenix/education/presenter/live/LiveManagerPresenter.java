/*
 * Manages the administrators of one live video: it lists them with an offset and limit, requests
 * an admin invite, and removes an admin by user id. Each request goes through addSubscription and
 * reports success to a dedicated LiveManagerView callback and failure to showErrorMessage. The
 * view type does not extend BaseView but declares the showErrorMessage these callbacks need.
 */
package com.selmenix.education.presenter.live;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.bean.net.LiveAdminListBean;
import com.selmenix.education.bean.net.LiveInviteBean;
import com.selmenix.education.presenter.base.BasePresenter;
import com.selmenix.education.resp.SuccessResp;

public class LiveManagerPresenter extends BasePresenter<LiveManagerView> {

    public LiveManagerPresenter(LiveManagerView view) {
        this.onCreate();
        this.attachView(view);
    }

    /**
     * offset and limit are passed to the API unchanged; the LiveAdminListBean reaches onLiveAdmins
     * with no local filtering.
     */
    public void getLiveAdmin(String videoId, String offset, int limit) {
        this.addSubscription(APIService.getLiveAdmin(videoId, offset, limit), new ApiCallback<LiveAdminListBean>() {
            @Override
            public void onSuccess(LiveAdminListBean model) {
                if (getView() != null) {
                    getView().onLiveAdmins(model);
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
     * The invite request takes only the video id; the returned LiveInviteBean goes to
     * onInviteAdmin.
     */
    public void inviteAdmin(String videoId) {
        this.addSubscription(APIService.inviteAdmin(videoId), new ApiCallback<LiveInviteBean>() {
            @Override
            public void onSuccess(LiveInviteBean model) {
                if (getView() != null) {
                    getView().onInviteAdmin(model);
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
     * uid selects the admin removed from this video; onRemoveAdmin gets the SuccessResp, and on
     * failure only the error message is shown.
     */
    public void removeAdmin(String videoId, int uid) {
        this.addSubscription(APIService.removeAdmin(videoId, uid), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onRemoveAdmin(model);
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
