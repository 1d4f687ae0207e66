/*
 * Runs WebSocketUtil against okhttp's MockWebServer, upgraded to a WebSocket whose listener echoes
 * text (prefixed "echo ") or binary frames. The listener also answers a close with the same code.
 * Each Recorder logs its callbacks as "name event" into events, and awaitEvents idles the main
 * looper until a given count has arrived. The tests can therefore check both the order of events
 * and which handler received each one. Each step (connect, send, disconnect) is followed by a wait
 * for its event, so the steps run in that order.
 */
package com.selmenix.education.utils;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebSocketUtilTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Read by index: entry 0 is the open, entry 1 the reply to the send, entry 2 the close.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void connectsSendsAndReceivesTextOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                webSocket.send("echo " + text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Closing back with the peer's code completes the close handshake, so the client's
                // onClose is reached with that code.
                webSocket.close(code, null);
            }
        }));
        // The server's http URL is turned into a ws one; the query stays as written, including its
        // slash and dot.
        String uri = server.url("/chat").toString().replaceFirst("^http", "ws") + "?username=t.7/app&password=s1";

        WebSocketUtil.getInstance().connect(uri, new Recorder("first"));
        awaitEvents(1);
        assertEquals("first open", events.get(0));
        assertTrue(WebSocketUtil.getInstance().getWsc().isConnected());
        // The request path shows the query reached the server without being re-encoded.
        assertEquals("/chat?username=t.7/app&password=s1", server.takeRequest().getPath());

        // The handler of the latest send receives what comes back.
        WebSocketUtil.getInstance().sendMessage("{\"a\":\"join\",\"p\":\"12\"}", new Recorder("send"));
        awaitEvents(2);
        assertEquals("send text echo {\"a\":\"join\",\"p\":\"12\"}", events.get(1));

        // isConnected turns false at once, before the close event has arrived.
        WebSocketUtil.getInstance().getWsc().disconnect();
        assertFalse(WebSocketUtil.getInstance().getWsc().isConnected());
        awaitEvents(3);
        // The close goes to the "send" recorder, the latest handler, with the normal closure code
        // 1000 echoed by the server.
        assertEquals("send close 1000", events.get(2));
    }

    @Test
    public void aBinaryReplyReachesTheHandlerOfTheBinarySend() throws Exception {
        // A binary frame was only logged, never handed to the handler.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                webSocket.send(bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }
        }));
        WebSocketUtil.getInstance().connect(server.url("/chat").toString().replaceFirst("^http", "ws"), new Recorder("first"));
        awaitEvents(1);

        WebSocketUtil.getInstance().sendBinaryMessage(new byte[]{1, 2, 3}, new Recorder("send"));
        awaitEvents(2);
        // Arrays.toString gives the "[1, 2, 3]" form, so the echoed bytes are compared in order.
        assertEquals("send binary [1, 2, 3]", events.get(1));
        WebSocketUtil.getInstance().getWsc().disconnect();
        awaitEvents(3);
    }

    private void awaitEvents(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (events.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The failure message lists what did arrive, so a timeout shows the events received so
        // far.
        assertEquals(events.toString(), count, events.size());
    }

    private class Recorder implements WebSocketUtil.WSCHandler {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void onOpen() {
            // Open and text callbacks must run on the main looper; binary and close callbacks are
            // not checked for this.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            events.add(name + " open");
        }

        @Override
        public void onBinaryMessage(byte[] payload) {
            events.add(name + " binary " + Arrays.toString(payload));
        }

        @Override
        public void onTextMessage(String content) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            events.add(name + " text " + content);
        }

        @Override
        public void onClose(int code, String reason) {
            events.add(name + " close " + code);
        }
    }
}
