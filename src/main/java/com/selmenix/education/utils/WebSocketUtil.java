/*
 * Keeps one WebSocketConnection behind a lazily created singleton and relays its open, close, text
 * and binary events to the WSCHandler set most recently. connect and every send replace that
 * handler, so events go to whoever called last. Each send also increments id, sends a ping and
 * records the send time. Connect failures and sends while disconnected are both reported as
 * onClose with code -1, so callers handle them in one place.
 */
package com.selmenix.education.utils;

import android.util.Log;

import com.selmenix.education.websocket.WebSocketConnection;
import com.selmenix.education.websocket.WebSocketConnectionHandler;
import com.selmenix.education.websocket.WebSocketException;

import java.util.Arrays;

public class WebSocketUtil {
    /**
     * Static, and every constructor call assigns it a new connection. Creating a WebSocketUtil
     * outside getInstance therefore replaces the connection the singleton uses.
     */
    private static WebSocketConnection wsc = null;
    private static WebSocketUtil instance = null;
    private String wsUri = "ws://203.0.113.10:8080/chat?username=USERNAME_PLACEHOLDER&password=PASSWORD_PLACEHOLDER";
    // 每发送一条消息递增
    public int id = 0;

    /**
     * One handler for all events. connect, sendMessage and sendBinaryMessage overwrite it, so an
     * earlier caller stops getting events once a later call sets another.
     */
    private WSCHandler wscHandler;
    /**
     * Set true on each send and false when a binary message arrives. Together with sendTimeMillis
     * it marks whether the last send has had a binary reply.
     */
    private boolean isRun = true;
    private long sendTimeMillis;
    private long runTimeMillis;

    public WebSocketUtil() {
        wsc = new WebSocketConnection();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public WebSocketConnection getWsc() {
        return wsc;
    }

    /**
     * synchronized makes concurrent first calls create only one instance.
     */
    public static synchronized WebSocketUtil getInstance() {
        if (instance == null) {
            instance = new WebSocketUtil();
        }
        return instance;
    }

    /**
     * The handler is set before connecting so that onOpen and any early messages reach it.
     */
    public void connect(String uri, WSCHandler handler) {
        setOnWebSocketHandler(handler);
        try {
            wsc.connect(uri, new WebSocketConnectionHandler() {
                @Override
                public void onOpen() {
                    super.onOpen();
                    boolean connected = wsc.isConnected();
                    Log.d("levin", " webSocketUtil onOpen 是否连接=" + connected);

                    if (wscHandler != null) wscHandler.onOpen();
                }

                @Override
                public void onClose(int code, String reason) {
                    super.onClose(code, reason);
                    if (wscHandler != null) {
                        wscHandler.onClose(code, reason);
                    }
                    Log.d("levin ", "webSocketUtil onClose code=" + code
                            + " reason=" + reason);
                }

                @Override
                public void onTextMessage(String payload) {
                    super.onTextMessage(payload);
                    Log.d("levin", "onTextMessage payload = " + payload);
                    if (wscHandler != null) {
                        wscHandler.onTextMessage(payload);
                    }
                }

                @Override
                public void onRawTextMessage(byte[] payload) {
                    super.onRawTextMessage(payload);
                }

                @Override
                public void onBinaryMessage(byte[] payload) {
                    super.onBinaryMessage(payload);
                    // A binary frame counts as the reply to the outstanding send, so isRun is
                    // cleared before the handler is notified.
                    isRun = false;
                    // Arrays.toString is used for the log only and prints the bytes as signed
                    // numbers, for example "[1, -2, 3]".
                    String s = Arrays.toString(payload);
                    Log.d("levin", "onBinaryMessage payload = " + s);
                    if (wscHandler != null) {
                        wscHandler.onBinaryMessage(payload);
                    }
                }

                @Override
                public void onPongMessage() {
                    super.onPongMessage();
                    Log.d("levin", " webSocketUtil onPongMessage ping--------------->pong : ");
                }
            });
        } catch (WebSocketException e) {
            // A connect failure goes to the handler as onClose(-1, message), the same callback a
            // dropped connection uses.
            e.printStackTrace();
            if (wscHandler != null) {
                wscHandler.onClose(-1, e.getMessage());
            }
        }
    }

    public void sendBinaryMessage(byte[] content, WSCHandler handler) {
        try {
            // When disconnected, the caller's handler is told through onClose(-1, null) and is not
            // stored as the current handler.
            if (wsc != null && wsc.isConnected()) {
                System.out.println("webSocketUtil id=" + id);
                setOnWebSocketHandler(handler);
                if (wsc != null) wsc.sendBinaryMessage(content);
                // id rises only after sendBinaryMessage returns without an exception. The ping
                // that follows each message checks the link for a pong.
                id++;
                wsc.sendPing();
                isRun = true;
                sendTimeMillis = System.currentTimeMillis();
            } else {
                handler.onClose(-1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(String content, WSCHandler handler) {
        try {
            // Same flow as sendBinaryMessage, but the content is sent as a text frame.
            if (wsc != null && wsc.isConnected()) {
                System.out.println("webSocketUtil id=" + id);
                setOnWebSocketHandler(handler);
                if (wsc != null) wsc.sendTextMessage(content);
                id++;
                wsc.sendPing();
                isRun = true;
                sendTimeMillis = System.currentTimeMillis();
            } else {
                handler.onClose(-1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送PING
     */
    public void sendPing() {
        if (wsc != null) {
            wsc.sendPing();
        }
    }

    /**
     * Callbacks are relayed from the connection's listener in connect, and send failures also use
     * onClose with code -1.
     */
    public interface WSCHandler {
        void onOpen();

        void onBinaryMessage(byte[] payload);

        void onTextMessage(String content);

        void onClose(int code, String reason);
    }

    public void setOnWebSocketHandler(WSCHandler handler) {
        this.wscHandler = handler;
    }
}
