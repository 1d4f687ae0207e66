package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in backend (stubs/backend): the IM server that the app's ImConnect reaches through the PIM
 * client stand-in (stubs/libs/com/github/sunnysuperman/pimsdk/PimClient.java), in that stand-in's
 * own format: one JSON object a line over TCP, "t" naming the frame, on 127.0.0.1 at
 * -Dstandin.im.port (19001), without TLS. The login's body {u "t.TRAINER_ID/RESOURCE", p the session
 * id, o options} is checked against the sessions and answered with body {err 0, cThreshold 0}, or
 * err 1 before the server closes. Then every 50 ms it pushes the trainer's notifications that this
 * connection has not sent yet (State.notifications, in order) as msg {msgID, from "system", to the
 * username, time, seq, content}; an ack {msgID} takes one off the list, so what is not acknowledged
 * comes again on the next connection. A ping gets a pong. Once the session is gone from
 * State.sessions (a test removes it there), it sends disconnect {reason 1} and closes.
 */
final class Im {

    private static final List<Im> OPEN = new CopyOnWriteArrayList<>();

    private final State s;
    private final Socket socket;
    private final Writer out;
    private final int trainerId;
    private final String username, session;
    /** Under s's lock. */
    private final Set<String> sent = new HashSet<>();
    private long seq;

    private Im(State s, Socket socket, Writer out, int trainerId, String username, String session) {
        this.s = s;
        this.socket = socket;
        this.out = out;
        this.trainerId = trainerId;
        this.username = username;
        this.session = session;
    }

    static void start() throws IOException {
        ServerSocket server = new ServerSocket(Integer.getInteger("standin.im.port", 19001), 50,
                InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket), "standin-im").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-im-accept").start();
        Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "standin-im-push"))
                .scheduleWithFixedDelay(() -> OPEN.forEach(Im::push), 50, 50, TimeUnit.MILLISECONDS);
    }

    /** Ends every connection without a word, as a restarted server would. */
    static void closeAll() {
        for (Im c : OPEN) {
            c.close();
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static void serve(Socket socket) {
        State s = Backend.state();
        Im c = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            String line = in.readLine();
            JsonObject login = line == null ? null : parse(parse(line).get("body").getAsString());
            String username = login == null ? "" : login.get("u").getAsString();
            String session = login == null ? "" : login.get("p").getAsString();
            Integer id;
            synchronized (s) {
                id = s.sessions.get(session);
            }
            boolean valid = id != null && username.startsWith("t." + id + "/");
            JsonObject answer = new JsonObject();
            answer.addProperty("err", valid ? 0 : 1);
            answer.addProperty("cThreshold", 0);
            JsonObject frame = frame("login");
            frame.addProperty("body", answer.toString());
            out.write(frame + "\n");
            out.flush();
            if (valid) {
                c = new Im(s, socket, out, id, username, session);
                OPEN.add(c);
                for (String l; (l = in.readLine()) != null; ) {
                    c.receive(parse(l));
                }
            }
        } catch (IOException | RuntimeException e) {
            // a broken connection or frame ends the connection
        }
        if (c != null) {
            c.close();
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void receive(JsonObject f) throws IOException {
        String t = f.get("t").getAsString();
        if (t.equals("ack")) {
            String msgId = f.get("msgID").getAsString();
            synchronized (s) {
                s.notifications.removeIf(n -> n.trainerId == trainerId && n.msgId.equals(msgId));
            }
        } else if (t.equals("ping")) {
            send(frame("pong"));
        }
    }

    /** Ends the connection of an ended session, or sends what waits for the trainer. */
    private void push() {
        synchronized (s) {
            try {
                if (!s.sessions.containsKey(session)) {
                    JsonObject bye = frame("disconnect");
                    bye.addProperty("reason", 1);
                    send(bye);
                    close();
                    return;
                }
                for (State.Notification n : s.notifications) {
                    if (n.trainerId == trainerId && sent.add(n.msgId)) {
                        JsonObject msg = frame("msg");
                        msg.addProperty("msgID", n.msgId);
                        msg.addProperty("from", "system");
                        msg.addProperty("to", username);
                        msg.addProperty("time", System.currentTimeMillis());
                        msg.addProperty("seq", ++seq);
                        msg.addProperty("content", n.content);
                        send(msg);
                    }
                }
            } catch (IOException e) {
                close();
            }
        }
    }

    private synchronized void send(JsonObject frame) throws IOException {
        out.write(frame + "\n");
        out.flush();
    }

    private void close() {
        OPEN.remove(this);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static JsonObject parse(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static JsonObject frame(String t) {
        JsonObject f = new JsonObject();
        f.addProperty("t", t);
        return f;
    }
}
