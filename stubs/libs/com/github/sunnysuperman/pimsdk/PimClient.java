/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * the client. It speaks this stand-in's own format with the stand-in IM server (stubs/backend):
 * one JSON object a line over TCP (TLS when the options ask for it), "t" naming the frame.
 * Client to server: login {body: the options' login request as text}, ack {msgID} (the receipt
 * for a pushed message the app handled, when receipts are on), ping.
 * Server to client: login {body: the answer parseLoginResponse reads}, msg {msgID, from, to,
 * time (ms), seq, content, and extra if any}, pong, disconnect {reason}.
 */
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.pimsdk.packet.Message;
import com.github.sunnysuperman.pimsdk.util.PimUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.net.ssl.SSLSocketFactory;

public class PimClient {

    private final PimClientOptions options;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();
    private Socket socket;
    private InputStream in;
    private Writer out;
    private volatile boolean connected, closing;

    public PimClient(PimClientOptions options) {
        this.options = options;
    }

    /**
     * Connects and logs in, then receives on a thread of its own: 0 when logged in, the server's
     * error code when it refuses the login, -1 when it can't be reached.
     */
    public int connect() {
        try {
            SSLSocketFactory tls = options.sslSocketFactory != null ? options.sslSocketFactory
                    : (SSLSocketFactory) SSLSocketFactory.getDefault();
            socket = options.ssl ? tls.createSocket() : new Socket();
            socket.connect(new InetSocketAddress(options.serverHost, options.serverPort),
                    options.connectTimeoutSeconds * 1000);
            socket.setSoTimeout(options.connectTimeoutSeconds * 1000);
            in = new BufferedInputStream(socket.getInputStream());
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            JsonObject login = frame("login");
            login.addProperty("body", PimUtil.wrapString(options.makeLoginRequest()));
            send(login);
            JsonObject answer = read();
            String body = answer == null ? "" : answer.get("body").getAsString();
            int error = options.parseLoginResponse(PimUtil.wrapBytes(body)).getErrorCode();
            if (error != 0) {
                close();
                return error;
            }
            socket.setSoTimeout(options.keepAlivePolicyFactory.newPolicy().getPingInterval());
            connected = true;
            new Thread(this::receive, "pim-client").start();
            return 0;
        } catch (IOException e) {
            options.logger.error("connect to " + options.serverHost + ":" + options.serverPort, e);
            close();
            return -1;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        closing = true;
        close();
    }

    private void receive() {
        int reason = 2;
        boolean pinged = false;
        try {
            while (true) {
                JsonObject f;
                try {
                    f = read();
                } catch (SocketTimeoutException e) {
                    if (pinged) {
                        break;
                    }
                    send(frame("ping"));
                    pinged = true;
                    continue;
                }
                if (f == null) {
                    break;
                }
                pinged = false;
                String type = f.get("t").getAsString();
                if (type.equals("msg")) {
                    Message m = new Message(f.get("msgID").getAsString(), f.get("from").getAsString(),
                            f.get("to").getAsString(), new Date(f.get("time").getAsLong()), f.get("seq").getAsLong(),
                            f.get("content").getAsString(), f.has("extra") ? PimUtil.wrapBytes(f.get("extra").getAsString()) : null);
                    if (options.onPacket(m) && options.sendReceipt) {
                        JsonObject ack = frame("ack");
                        ack.addProperty("msgID", m.getMsgID());
                        send(ack);
                    }
                } else if (type.equals("disconnect")) {
                    reason = f.get("reason").getAsInt();
                    break;
                }
            }
        } catch (IOException e) {
            if (!closing) {
                options.logger.error("connection lost", e);
            }
        }
        close();
        options.onDisconnected(new DisconnectInfo(closing ? 0 : reason));
    }

    /** The next frame, or null at the end; the bytes of a line cut by a timeout wait for its rest. */
    private JsonObject read() throws IOException {
        for (int b; (b = in.read()) != -1; ) {
            if (b != '\n') {
                line.write(b);
                continue;
            }
            String text = line.toString("UTF-8");
            line.reset();
            return new JsonParser().parse(text).getAsJsonObject();
        }
        return null;
    }

    private synchronized void send(JsonObject frame) throws IOException {
        out.write(frame + "\n");
        out.flush();
    }

    private static JsonObject frame(String type) {
        JsonObject f = new JsonObject();
        f.addProperty("t", type);
        return f;
    }

    private void close() {
        connected = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
