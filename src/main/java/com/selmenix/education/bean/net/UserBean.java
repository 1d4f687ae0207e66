package com.selmenix.education.bean.net;

/**
 * A viewer or asker.
 */
public class UserBean {

    private int id;
    private String nick;
    private String name;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
