package com.selmenix.education.presenter.live;

import com.selmenix.education.bean.net.LiveAdminListBean;
import com.selmenix.education.bean.net.LiveInviteBean;
import com.selmenix.education.resp.SuccessResp;

/**
 * Declares its own loading, empty and error methods instead of extending BaseView, plus callbacks
 * for listing, inviting and removing live admins.
 */
public interface LiveManagerView {

    void hideLoadingView();

    void showEmptyView(int type, int resourceId, int buttonId);

    public void showErrorMessage(String message);

    public void showLoadingView();

    public void onInviteAdmin(LiveInviteBean model);

    public void onRemoveAdmin(SuccessResp model);

    public void onLiveAdmins(LiveAdminListBean model);


}
