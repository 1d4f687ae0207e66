package com.selmenix.education.bean.ui;

/**
 * The total duration of what is being listened to.
 */
public class ResourceBean {

    private int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
