package com.selmenix.education.bean.ui;

import java.util.List;

/**
 * An article to save, sent as the "article" field.
 */
public class PublishArticleBean {

    private String id;
    private String title;
    private List<String> covers;
    private List<ComponentBean> components;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public void setComponents(List<ComponentBean> components) {
        this.components = components;
    }
}
