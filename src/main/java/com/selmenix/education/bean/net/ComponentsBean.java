package com.selmenix.education.bean.net;

/**
 * A part of a listed article: type 1 is text, 2 an image.
 */
public class ComponentsBean {

    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
