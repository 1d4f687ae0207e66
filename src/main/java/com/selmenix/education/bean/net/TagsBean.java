package com.selmenix.education.bean.net;

/**
 * A tag the trainer is good at.
 */
public class TagsBean {

    private String name;

    public String getName() {
        return name;
    }
}
