package com.selmenix.education.bean.net;

/**
 * A voice answer to a question, sent as the "question" field.
 */
public class QuestionResourceBean {

    private String id;
    private String readAmount;
    private String gainCoin;
    private ResourceBean resource;

    public void setId(String id) {
        this.id = id;
    }

    public void setReadAmount(String readAmount) {
        this.readAmount = readAmount;
    }

    public void setGainCoin(String gainCoin) {
        this.gainCoin = gainCoin;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }
}
