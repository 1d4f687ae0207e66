package com.selmenix.education.bean.ui;

/**
 * An entry of a grid: title, icon, a count and whether a line follows it.
 */
public class CommonItemBean {

    private String title;
    private int icon;
    private int notifyNum;
    private boolean hasLine;

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getNotifyNum() {
        return notifyNum;
    }

    public boolean isHasLine() {
        return hasLine;
    }
}
