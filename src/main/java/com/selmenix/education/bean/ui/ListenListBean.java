package com.selmenix.education.bean.ui;

/**
 * The saved listening progress of one item.
 */
public class ListenListBean {

    private int id;
    private String currentPro;

    public void setId(int id) {
        this.id = id;
    }

    public void setCurrentPro(String currentPro) {
        this.currentPro = currentPro;
    }
}
