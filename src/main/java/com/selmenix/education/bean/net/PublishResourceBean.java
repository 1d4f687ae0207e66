package com.selmenix.education.bean.net;

/**
 * A voice headline to publish, sent as the "model" field.
 */
public class PublishResourceBean {

    private String title;
    private ResourceBean resource;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }
}
