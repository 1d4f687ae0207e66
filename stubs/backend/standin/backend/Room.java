package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in backend (stubs/backend): one connection to the live room websocket that tr/live/live
 * hands out, ws://host/room?username=t.TRAINER_ID/app&amp;password=SESSION for the trainer, or
 * username=u.USER_ID/app with the viewer's seeded session for a viewer. Frames are JSON objects:
 * "a" the action, "p" its argument, and an optional "t" that the answers to the sender echo.
 * In: join (p live id), say (p text), gift (p gift id; viewers only), quit.
 * Out: join_ack (p live id) to the joiner, joined (p and f the person) and quit (p the person) to
 * the others in the room, s (f the sender, p the text; the sender too),
 * g (f the giver, p the gift id), gift_ack (p the coins spent), start and end (p live id),
 * error (p {code, msg}); a person is {name, username, avatar}.
 */
final class Room extends WebSocketListener {

    private static final List<Room> OPEN = new CopyOnWriteArrayList<>();

    private final State s;
    private final String username, password;
    private WebSocket socket;
    /** The live this connection has joined, 0 for none; this and the rest under s's lock. */
    private int liveId;
    private State.Trainer trainer;
    private State.User viewer;

    Room(State s, HttpUrl url) {
        this.s = s;
        username = String.valueOf(url.queryParameter("username"));
        password = String.valueOf(url.queryParameter("password"));
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
        OPEN.add(this);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        synchronized (s) {
            String a, t;
            JsonElement p;
            try {
                JsonObject in = new JsonParser().parse(text).getAsJsonObject();
                a = in.get("a").getAsString();
                t = in.has("t") ? in.get("t").getAsString() : null;
                p = in.get("p");
            } catch (RuntimeException e) {
                send(error(null, 1, "无法识别的消息"));
                return;
            }
            String arg = p != null && p.isJsonPrimitive() ? p.getAsString() : null;
            if (a.equals("join")) {
                join(t, arg);
            } else if (liveId == 0) {
                send(error(t, 3, "请先加入房间"));
            } else if (a.equals("say") && arg != null) {
                broadcast(s, liveId, with(packet("s", arg), "f", person()));
            } else if (a.equals("gift")) {
                gift(t, arg);
            } else if (a.equals("quit")) {
                leave();
            } else {
                send(error(t, 1, "无法识别的消息"));
            }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        onFailure(webSocket, null, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        OPEN.remove(this);
        synchronized (s) {
            leave();
        }
    }

    /** Checked against the session in the URL and the live: the trainer's own, or any for viewers. */
    private void join(String t, String id) {
        Integer sessionTrainer = s.sessions.get(password);
        State.Trainer tr = sessionTrainer != null && username.equals("t." + sessionTrainer + "/app")
                ? s.trainer(sessionTrainer) : null;
        State.User v = State.first(s.users, u -> username.equals("u." + u.id + "/app") && password.equals(u.session));
        State.Live l = State.first(s.lives, x -> ("" + x.id).equals(id));
        if (tr == null && v == null) {
            send(error(t, 5, "登录已失效，请重新登录"));
        } else if (l == null || l.removed || l.state == 3 || tr != null && l.trainerId != tr.id) {
            send(error(t, 2, "直播不存在或已结束"));
        } else {
            leave();
            trainer = tr;
            viewer = v;
            l.visitNum += v == null ? 0 : 1;
            send(with(packet("join_ack", id), "t", t));
            broadcast(s, l.id, with(with(packet("joined", null), "p", person()), "f", person()));
            liveId = l.id;
        }
    }

    /** A viewer's gift: paid from the viewer's coins to the live's gain, the rank and the trainer. */
    private void gift(String t, String id) {
        State.Gift g = State.first(s.gifts, x -> x.id.equals(id));
        if (viewer == null) {
            send(error(t, 4, "只有观众可以送礼物"));
        } else if (g == null) {
            send(error(t, 1, "礼物不存在"));
        } else if (viewer.coin < g.coin) {
            send(error(t, 7, "余额不足"));
        } else {
            State.Live l = s.live(liveId);
            State.Trainer owner = s.trainer(l.trainerId);
            viewer.coin -= g.coin;
            l.giftGain += g.coin;
            l.giftRank.merge(viewer.id, g.coin, Integer::sum);
            owner.gainCoin += g.coin;
            owner.leftCoin += g.coin;
            send(with(packet("gift_ack", "" + g.coin), "t", t));
            broadcast(s, liveId, with(packet("g", g.id), "f", person()));
        }
    }

    private void leave() {
        if (liveId != 0) {
            int left = liveId;
            liveId = 0;
            broadcast(s, left, with(packet("quit", null), "p", person()));
        }
    }

    private JsonObject person() {
        JsonObject o = new JsonObject();
        o.addProperty("name", trainer != null ? trainer.name : viewer.nick);
        o.addProperty("username", username.substring(0, username.indexOf('/') < 0 ? username.length() : username.indexOf('/')));
        o.addProperty("avatar", trainer != null ? trainer.avatar : viewer.avatar);
        return o;
    }

    private void send(JsonObject packet) {
        socket.send(packet.toString());
    }

    static JsonObject packet(String a, String p) {
        JsonObject o = new JsonObject();
        o.addProperty("a", a);
        o.addProperty("p", p);
        return o;
    }

    private static JsonObject with(JsonObject o, String name, Object value) {
        if (value instanceof JsonElement) {
            o.add(name, (JsonElement) value);
        } else if (value != null) {
            o.addProperty(name, value.toString());
        }
        return o;
    }

    private static JsonObject error(String t, int code, String msg) {
        JsonObject p = new JsonObject();
        p.addProperty("code", code);
        p.addProperty("msg", msg);
        return with(with(packet("error", null), "p", p), "t", t);
    }

    /** Sends a packet to every connection in the live's room; call under s's lock. */
    static void broadcast(State s, int liveId, JsonObject packet) {
        for (Room r : OPEN) {
            if (r.s == s && r.liveId == liveId) {
                r.send(packet);
            }
        }
    }

    /** The live ended or went away: its room hears "end" and is emptied. */
    static void close(State s, int liveId) {
        broadcast(s, liveId, packet("end", "" + liveId));
        for (Room r : OPEN) {
            if (r.s == s && r.liveId == liveId) {
                r.liveId = 0;
            }
        }
    }

    static void closeAll() {
        for (Room r : OPEN) {
            r.socket.close(1001, "reset");
        }
        OPEN.clear();
    }
}
