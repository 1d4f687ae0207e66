/*
 * Declares how the detail screen receives either the article detail response or the failure text.
 */
package com.selmenix.education.presenter.article;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.ArticleDetailResp;

public interface ArticleDetailView extends BaseView {
    void onSuccess(ArticleDetailResp model);
    void onError(String msg);
}
