package com.selmenix.education.bean.ui;

/**
 * An article tag.
 */
public class TagBean {

    private String name;

    public String getName() {
        return name;
    }
}
