package com.selmenix.education.bean.packet;

/**
 * The user a "joined" packet announces.
 */
public class PUser {

    public String name;

    public String getName() {
        return name;
    }
}
