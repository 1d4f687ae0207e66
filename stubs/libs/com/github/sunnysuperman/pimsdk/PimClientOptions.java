/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * the client's settings and the app's hooks, only the members the app's IM code calls (PimClient
 * reads the settings directly).
 */
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicyFactory;
import com.github.sunnysuperman.pimsdk.packet.Message;

import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class PimClientOptions {

    String serverHost, username, password;
    int serverPort, connectTimeoutSeconds = 30;
    boolean ssl, compressEnabled, sendReceipt;
    SSLSocketFactory sslSocketFactory;
    PimLogger logger;
    DefaultKeepAlivePolicyFactory keepAlivePolicyFactory;

    /** A packet from the server, on the client's thread; true when handled, and a handled message is then acknowledged if receipts are on. */
    protected abstract boolean onPacket(Packet packet);

    /** Sent messages that got no receipt in time (this stand-in sends none). */
    protected abstract void onSendMessageTimeout(List<Message> timeoutMessages);

    /** The connection ended, on the client's thread. */
    protected abstract void onDisconnected(DisconnectInfo disconnectInfo);

    /** The login request's body. */
    protected abstract byte[] makeLoginRequest();

    /** Reads the body of the server's answer to the login. */
    protected abstract LoginResponse parseLoginResponse(byte[] body);

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /** Extra login options: none in this stand-in. */
    public Map<String, Object> getLoginOptions() {
        return null;
    }

    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }

    /** Used when ssl is on; the platform's default otherwise. */
    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** This stand-in sends no messages, so there is no send timeout to check. */
    public void setSendTimeoutCheck(boolean sendTimeoutCheck) {
    }

    /** See setSendTimeoutCheck. */
    public void setSendTimeoutSeconds(int sendTimeoutSeconds) {
    }

    /** Acknowledge each pushed message the app handled. */
    public void setSendReceipt(boolean sendReceipt) {
        this.sendReceipt = sendReceipt;
    }

    /** Told to the server at login (by the app's request); this stand-in's frames are never compressed. */
    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    public void setConnectTimeoutSeconds(int connectTimeoutSeconds) {
        this.connectTimeoutSeconds = connectTimeoutSeconds;
    }

    public void setLogger(PimLogger logger) {
        this.logger = logger;
    }

    public void setKeepAlivePolicyFactory(DefaultKeepAlivePolicyFactory keepAlivePolicyFactory) {
        this.keepAlivePolicyFactory = keepAlivePolicyFactory;
    }
}
