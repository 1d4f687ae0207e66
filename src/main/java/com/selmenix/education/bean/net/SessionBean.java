package com.selmenix.education.bean.net;

/**
 * The login session: its id is the token sent as x-tr-sess.
 */
public class SessionBean {

    private String id;
    private int trainerId;

    public String getId() {
        return id;
    }

    public int getTrainerId() {
        return trainerId;
    }
}
