package com.selmenix.education.bean.packet;

/**
 * 广播包 "s": f is the sender and p the chat text.
 */
public class SPacket extends SocketPacket {

    public SUser f;

    public String p;

    public SUser getF() {
        return f;
    }

    public String getP() {
        return p;
    }
}
