package com.selmenix.education.bean.ui;

/**
 * The title and content a contact dialog shows.
 */
public class PayFragmentBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
