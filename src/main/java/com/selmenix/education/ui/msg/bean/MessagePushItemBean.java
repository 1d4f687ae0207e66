package com.selmenix.education.ui.msg.bean;

/**
 * One message category row of MessagePushActivity: icon, title, latest line, date and unread count.
 */
public class MessagePushItemBean {

    private String title;
    private String content;
    private String date;
    private int iconType;
    private int countNum;
    /** The MESSAGE_TYPE the row stands for */
    private long systemInfoType;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /** A drawable resource id */
    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public long getSystemInfoType() {
        return systemInfoType;
    }

    public void setSystemInfoType(long systemInfoType) {
        this.systemInfoType = systemInfoType;
    }
}
