package com.selmenix.education.bean.net;

/**
 * A voice headline: a title and its audio.
 */
public class HeadlineListBean {

    private int id;
    private String title;
    private ResourceBean resource;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ResourceBean getResource() {
        return resource;
    }
}
