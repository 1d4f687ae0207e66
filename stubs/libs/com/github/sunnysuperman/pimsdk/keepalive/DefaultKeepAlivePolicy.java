/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * the keep-alive policy. A connection that has read nothing for half the read timeout sends a ping;
 * when the other half passes without a line from the server, the connection counts as lost.
 */
package com.github.sunnysuperman.pimsdk.keepalive;

public class DefaultKeepAlivePolicy {

    private final int readTimeout;

    public DefaultKeepAlivePolicy(DefaultKeepAlivePolicyOptions options) {
        readTimeout = options.readTimeout;
    }

    /** Milliseconds of silence before a ping, and again before giving up. */
    public int getPingInterval() {
        return readTimeout / 2;
    }

    public static class DefaultKeepAlivePolicyOptions {
        private int readTimeout = 3 * 60 * 1000;

        /** Milliseconds. */
        public DefaultKeepAlivePolicyOptions setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }
    }
}
