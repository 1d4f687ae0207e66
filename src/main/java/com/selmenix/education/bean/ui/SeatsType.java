/*
 * Two-value enum; its constructor ignores the label, so no text is stored.
 */
package com.selmenix.education.bean.ui;

public enum SeatsType {
    /**
     * 专区
     */
    SEATSAREA("专区"),
    /**
     * 乘客
     */
    USERCONTACT("乘客");
    SeatsType(String string) {

    }


}
