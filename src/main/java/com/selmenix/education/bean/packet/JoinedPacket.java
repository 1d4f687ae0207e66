/*
 * Join packet that adds two user records, p and f, to SocketPacket's action and task fields; both
 * are public and also have accessors.
 */
package com.selmenix.education.bean.packet;

/**
 * 加入响应包
 */
public class JoinedPacket extends SocketPacket{

    public JoinedPacket(){}

    //个人信息
    public PUser p;

    //家长信息
    public SUser f;

    public PUser getP() {
        return p;
    }

    public void setP(PUser p) {
        this.p = p;
    }

    public SUser getF() {
        return f;
    }

    public void setF(SUser f) {
        this.f = f;
    }
}
