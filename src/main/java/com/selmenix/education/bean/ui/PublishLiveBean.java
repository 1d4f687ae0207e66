/*
 * Public-field form for publishing a live session, read and written directly with no accessors or
 * checks.
 */
package com.selmenix.education.bean.ui;

/**
 * 发布直播
 */
public class PublishLiveBean {
    public String id;
    public String locality;
    public String startAt;
    public String endAt;
    public int privacy;
    public String title;
    public String img;
    public String password;
}
