package standin.backend;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * Stand-in backend (stubs/backend): the REST calls of the app's api/RetrofitRequest.java under
 * /1/, and the update check, each computed from {@link State}. Business errors answer HTTP 200 with
 * {"error":{"code","msg"}}; the codes: 1 bad or missing parameter, 2 no such thing (or not the
 * caller's), 3 not in a state that allows it, 5 session missing or unknown, 6 wrong username or
 * password, 7 balance too low.
 */
final class Api {

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Writes answers without the fields kept on the server. */
    static final Gson OUT = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(State.Hidden.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    private static final List<String> GETS = Arrays.asList("live/gift_rank", "live/share_rank",
            "live/live_mutable", "app/check_update");
    private static final List<String> NAMESPACES = Arrays.asList("trainer-avatar", "live-img",
            "question-resource", "headline-resource", "article-imgs");

    private final State s;
    private final Map<String, String> p;
    private State.Trainer me;

    private Api(State s, Map<String, String> p) {
        this.s = s;
        this.p = p;
    }

    /** The result of one call, or null for a path (or method) the app does not use. */
    static JsonElement call(State s, String method, String path, Map<String, String> p, String session)
            throws Fail {
        if (GETS.contains(path) != method.equals("GET")) {
            return null;
        }
        Api api = new Api(s, p);
        if (path.equals("app/check_update")) {
            State.AppVersion v = null;
            for (State.AppVersion x : s.versions) {
                if (x.appId.equals(p.get("appId"))) {
                    v = x;
                }
            }
            return v == null ? JsonNull.INSTANCE : OUT.toJsonTree(v);
        }
        if (!path.equals("tr/trainer/signin")) {
            Integer id = session == null ? null : s.sessions.get(session);
            if (id == null) {
                throw new Fail(5, "登录已失效，请重新登录");
            }
            api.me = s.trainer(id);
        }
        return api.answer(path, session);
    }

    private JsonElement answer(String path, String session) throws Fail {
        switch (path) {
            case "tr/trainer/signin":
                return signIn();
            case "tr/trainer/refresh_session":
                return login(session);
            case "tr/trainer/update":
                return update();
            case "tr/trainer/home":
                return home();
            case "tr/trainer/finance": {
                JsonObject r = new JsonObject();
                r.addProperty("leftCoin", me.leftCoin);
                r.addProperty("gainCoin", me.gainCoin);
                return r;
            }
            case "tr/trainer/withdraw_history":
                return page(State.newest(s.withdrawals, w -> w.trainerId == me.id), OUT::toJsonTree);
            case "tr/trainer/withdraw":
                return withdraw();
            case "app/obtain_file_token":
                return fileToken();
            case "tr/question/roster": {
                int state = number("state", 0);
                return page(State.newest(s.questions, q -> q.trainerId == me.id && (state == 0 || q.state == state)),
                        this::question);
            }
            case "tr/question/detail":
                return question(myQuestion(p.get("id")));
            case "tr/question/answer":
                return answerQuestion();
            case "tr/question/refuse_answer": {
                State.Question q = waiting(myQuestion(p.get("id")));
                q.state = 4;
                return done("已拒绝回答");
            }
            case "tr/question/headline_roster":
                return page(State.newest(s.headlines, h -> h.trainerId == me.id), OUT::toJsonTree);
            case "tr/question/headline_save":
                return saveHeadline();
            case "tr/question/headline_remove":
                s.headlines.remove(mine(s.headline(number("id", -1)), h -> h.trainerId, "头条不存在"));
                return done("已删除");
            case "tr/article/roster":
                return page(State.newest(s.articles, a -> a.trainerId == me.id), OUT::toJsonTree);
            case "tr/article/detail":
                return OUT.toJsonTree(myArticle(p.get("id")));
            case "tr/article/save":
                return saveArticle();
            case "tr/article/tags":
                return OUT.toJsonTree(s.tags);
            case "tr/live/lives":
                return lives();
            case "tr/live/save":
                return saveLive();
            case "tr/live/live": {
                JsonObject r = new JsonObject();
                r.add("live", live(myLive("id")));
                r.addProperty("websocket", "ws://" + s.host + Backend.ROOM);
                r.add("gifts", OUT.toJsonTree(s.gifts));
                r.addProperty("tips", s.liveTips);
                return r;
            }
            case "tr/live/renew_publish_url": {
                State.Live l = myLive("id");
                if (l.state == 3) {
                    throw new Fail(3, "直播已结束");
                }
                l.publishUrl = "rtmp://" + s.host + "/live/" + l.id + "?key=" + random();
                JsonObject r = new JsonObject();
                r.addProperty("url", l.publishUrl);
                return r;
            }
            case "tr/live/start": {
                State.Live l = myLive("id");
                if (l.state == 3) {
                    throw new Fail(3, "直播已结束");
                }
                l.state = 2;
                l.streamState = 0;
                l.startAt = l.startAt == null ? State.now() : l.startAt;
                Room.broadcast(s, l.id, Room.packet("start", "" + l.id));
                return done("直播已开始");
            }
            case "tr/live/terminate": {
                State.Live l = myLive("id");
                if (l.state == 3) {
                    throw new Fail(3, "直播已结束");
                }
                l.state = 3;
                l.endAt = State.now();
                l.playbackUrl = "http://" + s.host + "/vod/" + l.id + ".mp4";
                Room.close(s, l.id);
                return done("直播已结束");
            }
            case "tr/live/remove": {
                State.Live l = myLive("id");
                l.removed = true;
                Room.close(s, l.id);
                return done("直播已删除");
            }
            case "tr/live/afk":
                return pause(1, "直播已暂停");
            case "tr/live/goback":
                return pause(0, "直播已恢复");
            case "tr/live/admin_roster": {
                List<State.User> admins = new ArrayList<>();
                for (int id : myLive("liveId").admins) {
                    admins.add(s.user(id));
                }
                return page(admins, OUT::toJsonTree);
            }
            case "tr/live/admin_invite": {
                String token = random();
                myLive("liveId").invites.add(token);
                JsonObject r = new JsonObject();
                r.addProperty("url", "http://" + s.host + "/invite/" + token);
                return r;
            }
            case "tr/live/admin_remove":
                if (!myLive("liveId").admins.remove((Integer) number("adminId", -1))) {
                    throw new Fail(2, "管理员不存在");
                }
                return done("已解除管理员");
            case "live/share": {
                State.Live l = anyLive("id");
                JsonObject r = new JsonObject();
                r.addProperty("title", l.title);
                r.addProperty("des", s.trainer(l.trainerId).name + "的直播");
                r.addProperty("img", l.img);
                r.addProperty("url", "http://" + s.host + "/share/live/" + l.id);
                return r;
            }
            case "live/gift_rank":
                return rank(anyLive("liveId").giftRank, "coin");
            case "live/share_rank":
                return rank(anyLive("liveId").shareRank, "count");
            case "live/live_mutable": {
                State.Live l = anyLive("id");
                JsonObject r = new JsonObject();
                r.addProperty("visitNum", l.visitNum);
                r.addProperty("giftGain", l.giftGain);
                r.addProperty("nextTick", l.state == 3 ? 0 : 5);
                return r;
            }
            default:
                return null;
        }
    }

    private JsonElement signIn() throws Fail {
        State.Trainer t = State.first(s.trainers, x -> x.username.equals(p.get("username")));
        if (t == null || !t.password.equalsIgnoreCase(String.valueOf(p.get("password")))) {
            throw new Fail(6, "手机号或密码错误");
        }
        String session = random();
        s.sessions.put(session, t.id);
        me = t;
        return login(session);
    }

    /** The session and trainer that sign-in and refresh_session answer (the session is kept). */
    private JsonElement login(String session) {
        JsonObject sess = new JsonObject();
        sess.addProperty("id", session);
        sess.addProperty("trainerId", me.id);
        JsonObject r = new JsonObject();
        r.add("session", sess);
        r.add("trainer", OUT.toJsonTree(me));
        return r;
    }

    /** kv: name, title, avatar and "settings.questionMinCoin" (tenths); all or nothing. */
    private JsonElement update() throws Fail {
        String name = me.name, title = me.title, avatar = me.avatar;
        int price = me.settings.questionMinCoin;
        try {
            for (Map.Entry<String, JsonElement> e : json("kv", JsonObject.class).entrySet()) {
                switch (e.getKey()) {
                    case "name":
                        name = e.getValue().getAsString();
                        break;
                    case "title":
                        title = e.getValue().getAsString();
                        break;
                    case "avatar":
                        avatar = e.getValue().getAsString();
                        break;
                    case "settings.questionMinCoin":
                        price = e.getValue().getAsInt();
                        break;
                    default:
                        throw new Fail(1, "不能修改: " + e.getKey());
                }
            }
        } catch (RuntimeException e) {
            throw new Fail(1, "参数错误: kv");
        }
        me.name = name;
        me.title = title;
        me.avatar = avatar;
        me.settings.questionMinCoin = price;
        return done("资料已保存");
    }

    private JsonElement home() {
        List<State.Question> waiting = State.newest(s.questions, q -> q.trainerId == me.id && q.state == 1);
        List<State.Live> prevues = State.newest(s.lives, l -> l.trainerId == me.id && !l.removed && l.state == 1);
        List<State.Article> articles = State.newest(s.articles, a -> a.trainerId == me.id);
        JsonObject r = new JsonObject();
        r.addProperty("articlesCount", articles.size());
        r.addProperty("livesNotStartedCount", prevues.size());
        r.addProperty("questionsToAnswerCount", waiting.size());
        r.add("articles", array(articles, OUT::toJsonTree));
        r.add("livesNotStarted", array(prevues, this::live));
        r.add("questionsToAnswer", array(waiting, this::question));
        return r;
    }

    private JsonElement withdraw() throws Fail {
        State.Withdrawal w = json("withdraw", State.Withdrawal.class);
        if (w.coin <= 0 || w.bankAccount == null) {
            throw new Fail(1, "请输入提现金额和银行账户");
        }
        if (w.coin > me.leftCoin) {
            throw new Fail(7, "余额不足");
        }
        me.leftCoin -= w.coin;
        w.id = State.nextId(s.withdrawals, x -> x.id);
        w.trainerId = me.id;
        w.amount = w.coin * 10;
        w.state = 1;
        w.createdAt = State.now();
        s.withdrawals.add(w);
        return done("提现申请已提交");
    }

    /** A token for one object: the OSS PUT of that key with this security token is taken. */
    private JsonElement fileToken() throws Fail {
        String namespace = text("namespace"), name = text("fileName");
        number("fileSize", 0);
        if (!NAMESPACES.contains(namespace)) {
            throw new Fail(1, "未知的命名空间: " + namespace);
        }
        int dot = name.lastIndexOf('.');
        String key = namespace + "/" + random() + (dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
        String token = random();
        s.uploadTokens.put(key, token);
        JsonObject r = new JsonObject();
        r.addProperty("endpoint", "http://" + s.host);
        r.addProperty("accessKey", "standin-" + me.id);
        r.addProperty("accessSecret", random());
        r.addProperty("stsToken", token);
        r.addProperty("bucket", Backend.BUCKET);
        r.addProperty("key", key);
        r.addProperty("url", "http://" + s.host + "/" + key);
        r.addProperty("vendor", "oss");
        return r;
    }

    private JsonElement answerQuestion() throws Fail {
        State.Answer a = json("question", State.Answer.class);
        State.Question q = waiting(myQuestion(a.id));
        if (a.resource == null || a.resource.url == null || a.resource.url.isEmpty()) {
            throw new Fail(1, "缺少回答录音");
        }
        a.answeredAt = State.now();
        q.answer = a;
        q.state = 2;
        me.gainCoin += q.coin;
        me.leftCoin += q.coin;
        return done("回答成功");
    }

    private JsonElement saveHeadline() throws Fail {
        State.Headline h = json("model", State.Headline.class);
        if (h.title == null || h.title.trim().isEmpty() || h.resource == null || h.resource.url == null) {
            throw new Fail(1, "请输入标题并录音");
        }
        h.id = State.nextId(s.headlines, x -> x.id);
        h.trainerId = me.id;
        h.createdAt = State.now();
        s.headlines.add(h);
        return done("发布成功");
    }

    /** An empty id makes a new article; another id edits one of the caller's. */
    private JsonElement saveArticle() throws Fail {
        State.Article in = json("article", State.Article.class);
        if (in.title == null || in.title.trim().isEmpty() || in.components == null || in.components.isEmpty()) {
            throw new Fail(1, "请输入标题和内容");
        }
        State.Article a = in.id == null || in.id.isEmpty() ? null : myArticle(in.id);
        if (a == null) {
            a = in;
            a.id = "" + State.nextId(s.articles, x -> Integer.parseInt(x.id));
            a.trainerId = me.id;
            a.createdAt = State.now();
            s.articles.add(a);
        }
        a.title = in.title;
        a.components = in.components;
        a.covers = in.covers == null ? new ArrayList<>() : in.covers;
        return done("发布成功");
    }

    private JsonElement lives() throws Fail {
        String state = p.get("state") == null ? "all" : p.get("state");
        Predicate<State.Live> inTab;
        switch (state) {
            case "notstarted":
                inTab = l -> l.state == 1;
                break;
            case "ended":
                inTab = l -> l.state == 3;
                break;
            case "all":
                inTab = l -> true;
                break;
            default:
                throw new Fail(1, "参数错误: state");
        }
        return page(State.newest(s.lives, l -> l.trainerId == me.id && !l.removed && inTab.test(l)), this::live);
    }

    /** live: the app's PublishLiveBean; without an id a new live (state 1), else an edit of a prevue. */
    private JsonElement saveLive() throws Fail {
        JsonObject in = json("live", JsonObject.class);
        String id = string(in, "id");
        State.Live l;
        if (id == null || id.isEmpty()) {
            l = new State.Live();
            l.trainerId = me.id;
        } else {
            l = findLive(number("id", id, -1), true);
            if (l.state != 1) {
                throw new Fail(3, "只能修改未开始的直播");
            }
        }
        String title = or(string(in, "title"), l.title), privacy = or(string(in, "privacy"), l.privacy);
        String password = or(string(in, "password"), l.password);
        if (title == null || title.trim().isEmpty() || !privacy.matches("[12]")
                || privacy.equals("2") && (password == null || password.isEmpty())) {
            throw new Fail(1, "请输入标题，私密直播请输入密码");
        }
        if (l.id == 0) {
            l.id = State.nextId(s.lives, x -> x.id);
            l.publishUrl = "rtmp://" + s.host + "/live/" + l.id + "?key=" + random();
            l.rtmpPlayUrl = "rtmp://" + s.host + "/live/" + l.id;
            l.hlsPlayUrl = "http://" + s.host + "/live/" + l.id + ".m3u8";
            s.lives.add(l);
        }
        l.title = title;
        l.privacy = privacy;
        l.password = password;
        l.img = or(string(in, "img"), l.img);
        l.bimg = l.img;
        l.locality = or(string(in, "locality"), l.locality);
        l.startAt = or(string(in, "startAt"), l.startAt);
        l.endAt = or(string(in, "endAt"), l.endAt);
        return live(l);
    }

    private JsonElement pause(int streamState, String msg) throws Fail {
        State.Live l = myLive("liveId");
        if (l.state != 2) {
            throw new Fail(3, "直播不在进行中");
        }
        l.streamState = streamState;
        return done(msg);
    }

    private JsonElement rank(Map<Integer, Integer> rank, String amount) throws Fail {
        List<Map.Entry<Integer, Integer>> rows = new ArrayList<>(rank.entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        return page(rows, e -> {
            JsonObject row = new JsonObject();
            row.add("user", OUT.toJsonTree(s.user(e.getKey())));
            row.addProperty(amount, e.getValue());
            return row;
        });
    }

    /** One page by marker (the index to go on from) and limit (10 when missing or not positive). */
    private <T> JsonObject page(List<T> rows, Function<T, JsonElement> wire) throws Fail {
        int limit = number("limit", 0), from = Math.min(Math.max(number("marker", 0), 0), rows.size());
        int to = Math.min(from + (limit <= 0 ? 10 : limit), rows.size());
        JsonObject r = new JsonObject();
        r.add("list", array(rows.subList(from, to), wire));
        r.addProperty("marker", "" + to);
        r.addProperty("hasMore", to < rows.size());
        return r;
    }

    private static <T> JsonArray array(List<T> rows, Function<T, JsonElement> wire) {
        JsonArray a = new JsonArray();
        for (T row : rows) {
            a.add(wire.apply(row));
        }
        return a;
    }

    private JsonElement question(State.Question q) {
        JsonObject j = OUT.toJsonTree(q).getAsJsonObject();
        j.add("user", OUT.toJsonTree(s.user(q.userId)));
        return j;
    }

    private JsonElement live(State.Live l) {
        JsonObject j = OUT.toJsonTree(l).getAsJsonObject();
        j.add("trainer", OUT.toJsonTree(s.trainer(l.trainerId)));
        return j;
    }

    private State.Question myQuestion(String id) throws Fail {
        return mine(s.question(id), q -> q.trainerId, "问题不存在");
    }

    private static State.Question waiting(State.Question q) throws Fail {
        if (q.state != 1) {
            throw new Fail(3, "该问题已不在待回答状态");
        }
        return q;
    }

    private State.Article myArticle(String id) throws Fail {
        return mine(s.article(id), a -> a.trainerId, "文章不存在");
    }

    private State.Live anyLive(String param) throws Fail {
        return findLive(number(param, -1), false);
    }

    private State.Live myLive(String param) throws Fail {
        return findLive(number(param, -1), true);
    }

    private State.Live findLive(int id, boolean own) throws Fail {
        State.Live l = s.live(id);
        return mine(l == null || l.removed ? null : l, x -> own ? x.trainerId : me.id, "直播不存在");
    }

    /** The row if it is there and the caller's, else error 2 with the message. */
    private <T> T mine(T row, ToIntFunction<T> owner, String missing) throws Fail {
        if (row == null || owner.applyAsInt(row) != me.id) {
            throw new Fail(2, missing);
        }
        return row;
    }

    private int number(String name, int missing) throws Fail {
        return number(name, p.get(name), missing);
    }

    private static int number(String name, String v, int missing) throws Fail {
        try {
            return v == null || v.isEmpty() ? missing : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数错误: " + name);
        }
    }

    private String text(String name) throws Fail {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(1, "缺少参数: " + name);
        }
        return v;
    }

    private <T> T json(String name, Class<T> type) throws Fail {
        try {
            T t = OUT.fromJson(text(name), type);
            if (t != null) {
                return t;
            }
        } catch (JsonParseException | IllegalStateException e) {
            // falls through to the error below
        }
        throw new Fail(1, "参数错误: " + name);
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String or(String value, String old) {
        return value == null ? old : value;
    }

    private static JsonElement done(String msg) {
        return OUT.toJsonTree(msg);
    }

    static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
