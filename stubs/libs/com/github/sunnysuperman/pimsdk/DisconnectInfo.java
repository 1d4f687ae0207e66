/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * why a connection ended. Reasons: 0 closed by this client, 1 ended by the server because the
 * login is no longer valid, 2 lost (the socket failed, or the keep-alive got no answer); the server
 * may send others.
 */
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.pimsdk.packet.Message;

import java.util.List;

public class DisconnectInfo {

    private final int reason;

    public DisconnectInfo(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    /** This client sends no messages, so none are ever left unsent: null. */
    public List<Message> getPendingMessages() {
        return null;
    }
}
