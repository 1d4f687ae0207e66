/*
 * Holds the article request's result under the ResponseInfo error envelope: the article title and
 * its components as a list, read only through getters.
 */
package com.selmenix.education.resp;

import com.selmenix.education.bean.ui.ComponentBean;

import java.util.List;

/**
 * One article: its title and its components in order.
 */
public class ArticleDetailResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private List<ComponentBean> components;

        public String getTitle() {
            return title;
        }

        public List<ComponentBean> getComponents() {
            return components;
        }
    }
}
