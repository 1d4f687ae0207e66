package com.selmenix.education.bean.ui;

import java.io.Serializable;

/**
 * A part of an article: type 1 text, 2 image, 3 audio, 4 video. Serializable because the editor
 * hands a list of them to the preview in an intent.
 */
public class ComponentBean implements Serializable {

    private int type;
    private String text;
    private ArticleUpPicBean image;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ArticleUpPicBean getImage() {
        return image;
    }

    public void setImage(ArticleUpPicBean image) {
        this.image = image;
    }
}
