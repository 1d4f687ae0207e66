/*
 * connect builds an OkHttp request, closes any earlier socket and starts a new one. The new
 * socket's listener posts every event to the main looper's handler. openSocket is set in onOpen
 * and cleared on close or failure, and isConnected reads it. webSocket is the last socket started;
 * the send methods and disconnect use it, so connect must have been called first.
 */
package com.selmenix.education.websocket;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A websocket client (ws:// or wss://) handed on to OkHttp's WebSocket. Its handler is called on
 * the main thread, since handlers touch views.
 */
public class WebSocketConnection {

    /** A close that no close frame announced (RFC 6455). */
    private static final int CLOSE_ABNORMAL = 1006;
    private static final long PING_INTERVAL_SECONDS = 30;

    /**
     * One client serves every connect on this object, so each socket it opens gets the same ping
     * interval.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    /** The socket that is open now; a socket closing after a newer connect leaves it alone. */
    private volatile WebSocket openSocket;

    public void connect(String uri, final WebSocketConnectionHandler handler) throws WebSocketException {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a string it can't parse as a
            // URL. That error is rethrown as the checked WebSocketException, which keeps it as the
            // cause.
            request = new Request.Builder().url(uri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("bad websocket uri: " + uri, e);
        }
        // Closing the previous socket first keeps at most one socket started per object. The
        // earlier socket's late close events still reach the handler from its own connect.
        disconnect();
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // This is set on OkHttp's thread before the post, so isConnected is already true
                // when handler.onOpen runs.
                openSocket = socket;
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, final String text) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, final ByteString bytes) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onBinaryMessage(bytes.toByteArray());
                    }
                });
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // Echoing the peer's close code completes the closing handshake, after which
                // OkHttp calls onClosed.
                socket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed(socket, code, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // A failure carries no close code, so it is reported as 1006 with the exception's
                // message, which may be null.
                closed(socket, CLOSE_ABNORMAL, t.getMessage());
            }

            private void closed(WebSocket socket, final int code, final String reason) {
                if (openSocket == socket) {
                    openSocket = null;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onClose(code, reason);
                    }
                });
            }
        });
    }

    public boolean isConnected() {
        return openSocket != null;
    }

    public void sendTextMessage(String payload) {
        webSocket.send(payload);
    }

    public void sendBinaryMessage(byte[] payload) {
        webSocket.send(ByteString.of(payload));
    }

    /**
     * OkHttp pings every PING_INTERVAL_SECONDS by itself and drops a connection whose pong is
     * missing, so there is nothing left to send here.
     */
    public void sendPing() {
    }

    public void disconnect() {
        if (webSocket != null) {
            // This is cleared before closing, so isConnected turns false at once rather than after
            // the close handshake.
            openSocket = null;
            // 1000 is the normal-closure code. The listener still gets onClosed or onFailure
            // later, and that posts onClose.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    private void post(Runnable task) {
        mainHandler.post(task);
    }
}
