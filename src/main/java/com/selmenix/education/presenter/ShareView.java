/*
 * Receives share data or an error message, and declares showErrorMessage itself instead of
 * extending BaseView.
 */
package com.selmenix.education.presenter;

import com.selmenix.education.bean.net.ShareBean;

public interface ShareView {
    void onSuccess(ShareBean model);

    void showErrorMessage(String errorMessage);
}
