/*
 * Checked error that connect throws for a URI OkHttp rejects.
 */
package com.selmenix.education.websocket;

public class WebSocketException extends Exception {

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
