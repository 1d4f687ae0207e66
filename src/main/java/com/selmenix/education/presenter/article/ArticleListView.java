/*
 * Declares how the list screen receives either one page of articles or the failure text.
 */
package com.selmenix.education.presenter.article;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.ArticleListResp;

public interface ArticleListView extends BaseView {
    void onSuccess(ArticleListResp model);
    void onError(String msg);
}
