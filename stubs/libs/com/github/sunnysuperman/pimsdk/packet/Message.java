/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * a message pushed to this client, only the members the app's IM code calls.
 */
package com.github.sunnysuperman.pimsdk.packet;

import com.github.sunnysuperman.pimsdk.Packet;

import java.util.Date;

public class Message extends Packet {

    private final String msgID, from, to, content;
    private final Date time;
    private final long sequenceID;
    private final byte[] extra;

    public Message(String msgID, String from, String to, Date time, long sequenceID, String content, byte[] extra) {
        this.msgID = msgID;
        this.from = from;
        this.to = to;
        this.time = time;
        this.sequenceID = sequenceID;
        this.content = content;
        this.extra = extra;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Date getTime() {
        return time;
    }

    public long getSequenceID() {
        return sequenceID;
    }

    public String getContentAsString() {
        return content;
    }

    public byte[] getExtra() {
        return extra;
    }
}
