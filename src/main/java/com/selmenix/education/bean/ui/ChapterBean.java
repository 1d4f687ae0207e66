package com.selmenix.education.bean.ui;

import java.util.List;

/**
 * An item to listen to, made of audio parts played as one.
 */
public class ChapterBean {

    private String id;
    private List<ChapterPartsBean.ResultBean.PartBean> parts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ChapterPartsBean.ResultBean.PartBean> getParts() {
        return parts;
    }

    public void setParts(List<ChapterPartsBean.ResultBean.PartBean> parts) {
        this.parts = parts;
    }
}
