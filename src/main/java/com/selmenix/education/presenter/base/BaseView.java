/*
 * Callbacks a screen implements so presenters can report errors, network failures, loading state
 * and empty content to it.
 */
package com.selmenix.education.presenter.base;

public interface BaseView {
    public void showErrorMessage(String message);

    public void showNetWorkError();

    public void showLoadingDialog(String text);

    public void hideLoadingDialog();

    public void showLoadingView();

    public void hideLoadingView();

    public void showEmptyView(int type,int resourceId,int buttonId);
}
