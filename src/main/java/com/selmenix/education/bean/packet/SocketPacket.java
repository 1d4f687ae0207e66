/*
 * Base chat socket message: a holds the action string and t a task number, and the A_TYPE_*
 * constants name the action values. JoinedPacket extends it with user payloads.
 */
package com.selmenix.education.bean.packet;

/**
 * 聊天响应包
 */
public class SocketPacket {

    //收到礼物：gift
    public final static String A_TYPE_GIFT = "gift";

    //请求进入房间：join
    public final static String A_TYPE_JOIN = "join";

    //退出房间：quit
    public final static String A_TYPE_QUIT = "quit";

    //发言：say
    public final static String A_TYPE_SAY = "say";

    //同意进入房间：join_ack
    public final static String A_TYPE_JOIN_ACK = "join_ack";

    //收到礼物同意：gift_ack
    public final static String A_TYPE_GIFT_ACK = "gift_ack";

    //通知他人进入房间：joined
    public final static String A_TYPE_JOINED = "joined";

    //广播类型：s
    public final static String A_TYPE_S = "s";

    //广播类型：g
    public final static String A_TYPE_G = "g";

    //主播登记：
    public final static String A_TYPE_START = "start";

    //结束直播：
    public final static String A_TYPE_END = "end";

    //错误：error
    public final static String A_TYPE_ERROR = "error";

    /**
     * a：响应动作
     */
    public String a;

    /**
     * 任务编号
     */
    public String t;

    /**
     * Returns a as received; nothing checks it against the constants, so compare it with equals,
     * not ==.
     */
    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    /**
     * t is a String and is not parsed or validated here.
     */
    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
