package com.selmenix.education.websocket;

/**
 * What a WebSocketConnection tells its user, on the main thread. Every callback does nothing
 * here: override the ones needed.
 */
public class WebSocketConnectionHandler {

    public void onOpen() {
    }

    /** The connection is closed or lost; code is the close code (1006 when it was lost). */
    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }

    /** Text frames as UTF-8 bytes; OkHttp hands over text decoded, so this isn't called. */
    public void onRawTextMessage(byte[] payload) {
    }

    public void onBinaryMessage(byte[] payload) {
    }

    /** OkHttp answers and checks pongs itself, so this isn't called. */
    public void onPongMessage() {
    }
}
