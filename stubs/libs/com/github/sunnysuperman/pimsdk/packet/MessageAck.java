/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * the server's receipt for a message this client sent (this stand-in sends none, so none come).
 */
package com.github.sunnysuperman.pimsdk.packet;

import com.github.sunnysuperman.pimsdk.Packet;

public class MessageAck extends Packet {

    private final long sequenceID;
    private final String msgID;

    public MessageAck(long sequenceID, String msgID) {
        this.sequenceID = sequenceID;
        this.msgID = msgID;
    }

    public long getSequenceID() {
        return sequenceID;
    }

    public String getMsgID() {
        return msgID;
    }
}
