package com.selmenix.education.bean.net;

import java.util.List;

/**
 * An article in the trainer's list.
 */
public class ArticleListBean {

    private String id;
    private String title;
    private String createdAt;
    private int visitNum;
    private List<String> covers;
    private List<ComponentsBean> components;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public List<String> getCovers() {
        return covers;
    }

    public List<ComponentsBean> getComponents() {
        return components;
    }
}
