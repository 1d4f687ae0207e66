package com.selmenix.education.resp;

import com.selmenix.education.bean.net.ArticleListBean;

/**
 * Article roster page.
 */
public class ArticleListResp extends ListResp<ArticleListBean> {
}
