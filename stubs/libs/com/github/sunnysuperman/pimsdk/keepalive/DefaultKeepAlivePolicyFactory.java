/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * makes each connection's keep-alive policy from the options it was given.
 */
package com.github.sunnysuperman.pimsdk.keepalive;

public class DefaultKeepAlivePolicyFactory {

    private final DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions options;

    public DefaultKeepAlivePolicyFactory(DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions options) {
        this.options = options;
    }

    public DefaultKeepAlivePolicy newPolicy() {
        return new DefaultKeepAlivePolicy(options);
    }
}
