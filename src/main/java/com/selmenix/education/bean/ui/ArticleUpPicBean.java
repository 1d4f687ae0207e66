package com.selmenix.education.bean.ui;

import java.io.Serializable;

/**
 * The picture of an image component. Serializable because ComponentBean holds one.
 */
public class ArticleUpPicBean implements Serializable {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
