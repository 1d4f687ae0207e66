package com.selmenix.education.bean.ui;

/**
 * 类描述：文章详情
 */
public class ArticleBean {
}
