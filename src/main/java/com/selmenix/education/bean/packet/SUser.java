package com.selmenix.education.bean.packet;

/**
 * The sender ("f") of a packet.
 */
public class SUser {

    public String name;

    public String username;

    public String avatar;

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
