/*
 * Fetches share data for a live session. The constructor calls onCreate and attaches the view.
 * postLiveShare subscribes the request for the given live id and passes the share data or error
 * message to the view while one is attached. Nothing runs on finish.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.api.APIService;
import com.selmenix.education.api.ApiCallback;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.presenter.base.BasePresenter;

public class SharePresenter extends BasePresenter<ShareView> {
    public SharePresenter(ShareView view) {
        onCreate();
        attachView(view);
    }


    public void postLiveShare(String liveId) {
        addSubscription(APIService.postLiveShare(liveId), new ApiCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean model) {
                if (getView() != null) getView().onSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) getView().showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
