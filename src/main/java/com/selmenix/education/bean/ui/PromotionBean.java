/*
 * Promotion holder with a single int disabled flag; no meaning of its values is enforced here.
 */
package com.selmenix.education.bean.ui;

/**
 * 促销活动公共bean
 */

public class PromotionBean {

    private int disabled;

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }
}
