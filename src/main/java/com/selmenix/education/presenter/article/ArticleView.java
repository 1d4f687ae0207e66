/*
 * Declares callbacks for the article editor: upload results for both isConverPic cases with their
 * local paths, publish success, shared errors, and the article loaded for editing or its error.
 */
package com.selmenix.education.presenter.article;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.ArticleDetailResp;
import com.selmenix.education.resp.UploadResp;

public interface ArticleView extends BaseView {
    void onSuccess(UploadResp model, String path);
    void onConverPicSuccess(UploadResp model, String path);
    void onPublishSuccess();
    void onError(String msg);
    void onEditorArticleSuccess(ArticleDetailResp model);
    void onEditorArticleError(String msg);
}
