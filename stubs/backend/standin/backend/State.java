package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in backend (stubs/backend, not the real service): everything it holds, in memory, seeded
 * from seed.json and from the files under objects/ beside it. Field names are the wire names;
 * fields marked {@link Hidden} never go out to the app. Tests may read it and change it through
 * {@link Backend#state()}, inside {@code synchronized (state)}, as the server does.
 */
public class State {

    /** Kept on the server only: left out of every answer. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Hidden {
    }

    public static class Settings {
        public int questionMinCoin;
    }

    public static class Trainer {
        public int id;
        @Hidden public String username;
        /** md5 hex of the password, as the app sends it */
        @Hidden public String password;
        public String name, avatar, title;
        public int followerNum, questionAmount;
        public Settings settings = new Settings();
        @Hidden public int leftCoin, gainCoin;
    }

    /** A viewer or asker; session is what the viewers' own app signed in with (for the room). */
    public static class User {
        public int id;
        public String nick, name, avatar;
        @Hidden public int coin;
        @Hidden public String session;
    }

    public static class Uri {
        public String bucket, key, vendor;
    }

    public static class Resource {
        public String url;
        public int duration, size;
        public Uri uri;
    }

    public static class Answer {
        public String id;
        public int readAmount, gainCoin;
        public Resource resource;
        public String answeredAt;
    }

    /** state: 1 waiting, 2 answered, 3 expired, 4 refused */
    public static class Question {
        public String id;
        @Hidden public int trainerId, userId;
        public String content, createdAt;
        public int coin, state;
        public Answer answer;
    }

    public static class Headline {
        public int id;
        @Hidden public int trainerId;
        public String title, createdAt;
        public Resource resource;
    }

    public static class Image {
        public String url;
        public int width, height;
    }

    /** type: 1 text, 2 image, 3 audio, 4 video */
    public static class Component {
        public int type;
        public String text;
        public Image image;
    }

    public static class Article {
        public String id;
        @Hidden public int trainerId;
        public String title, createdAt;
        public List<String> covers = new ArrayList<>(), tags = new ArrayList<>();
        public List<Component> components = new ArrayList<>();
        public int visitNum;
    }

    public static class Tag {
        public String name;
    }

    public static class Details {
        public List<String> imgs = new ArrayList<>();
        public String video;
    }

    /** state: 1 not started, 2 on air, 3 ended; streamState: 0 pushing, 1 paused (afk) */
    public static class Live {
        public int id;
        @Hidden public int trainerId;
        public String title, img, bimg, locality, startAt, endAt;
        public String privacy = "1", orientation = "1";
        @Hidden public String password, publishUrl;
        public String rtmpPlayUrl, hlsPlayUrl, playbackUrl;
        public int state = 1, streamState, visitNum, joinNum, giftGain, coin, remind, type;
        public Details details = new Details();
        @Hidden public boolean removed;
        @Hidden public List<Integer> admins = new ArrayList<>();
        @Hidden public List<String> invites = new ArrayList<>();
        /** user id to the coins given in this live, and to the times shared */
        @Hidden public Map<Integer, Integer> giftRank = new LinkedHashMap<>(), shareRank = new LinkedHashMap<>();
    }

    public static class Gift {
        public String id, name;
        public int coin;
    }

    public static class BankAccount {
        public String bankName, cardHolder, cardNo;
    }

    /** state: 1 pending, 2 rejected, 3 paid; amount is coin x 10 (the app shows amount / 100) */
    public static class Withdrawal {
        public int id;
        @Hidden public int trainerId;
        public int coin, amount, state;
        public BankAccount bankAccount;
        public String createdAt;
    }

    public static class AppVersion {
        @Hidden public String appId;
        public String version, url, notes, createdAt;
    }

    public static class StoredObject {
        public String contentType;
        public byte[] bytes;
    }

    /** A message waiting for the trainer's IM connection; content is the pushed JSON text. */
    public static class Notification {
        public int trainerId;
        public String msgId, content;
    }

    // Every list keeps insertion order: the seed lists oldest first and new rows are appended.
    public List<Trainer> trainers = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<Headline> headlines = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Live> lives = new ArrayList<>();
    public List<Gift> gifts = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<AppVersion> versions = new ArrayList<>();
    public String liveTips;
    /** session id to trainer id */
    public Map<String, Integer> sessions = new HashMap<>();
    /** object key to object, and to the security token issued for it */
    public Map<String, StoredObject> objects = new HashMap<>();
    public Map<String, String> uploadTokens = new HashMap<>();
    public List<Notification> notifications = new ArrayList<>();
    /** Set by a test: every object PUT is refused with 403 AccessDenied. */
    public boolean refuseUploads;
    /** Set by a test: API paths (as "tr/trainer/home") that answer HTTP 500, a server error. */
    public Set<String> failing = new HashSet<>();
    /** "localhost:port": the host in every URL the server hands out */
    @Hidden String host;

    /** Reads the seed file, with ${host} standing for host, and the objects/ folder beside it. */
    static State load(Path seed, String host) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        State s = new Gson().fromJson(text.replace("${host}", host), State.class);
        s.host = host;
        Path dir = seed.resolveSibling("objects");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String key = dir.relativize(f).toString().replace('\\', '/');
                    s.objects.put(key, stored(Files.probeContentType(f), Files.readAllBytes(f)));
                }
            }
        }
        return s;
    }

    static StoredObject stored(String contentType, byte[] bytes) {
        StoredObject o = new StoredObject();
        o.contentType = contentType == null ? "application/octet-stream" : contentType;
        o.bytes = bytes;
        return o;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static <T> int nextId(List<T> rows, ToIntFunction<T> id) {
        return rows.stream().mapToInt(id).max().orElse(0) + 1;
    }

    static <T> T first(List<T> rows, Predicate<T> p) {
        return rows.stream().filter(p).findFirst().orElse(null);
    }

    /** The rows that pass, newest first. */
    static <T> List<T> newest(List<T> rows, Predicate<T> p) {
        List<T> out = rows.stream().filter(p).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    public Trainer trainer(int id) {
        return first(trainers, t -> t.id == id);
    }

    public User user(int id) {
        return first(users, u -> u.id == id);
    }

    public Question question(String id) {
        return first(questions, q -> q.id.equals(id));
    }

    public Headline headline(int id) {
        return first(headlines, h -> h.id == id);
    }

    public Article article(String id) {
        return first(articles, a -> a.id.equals(id));
    }

    public Live live(int id) {
        return first(lives, l -> l.id == id);
    }

    /** The bytes stored at an object url this server handed out, or null. */
    public byte[] object(String url) {
        int at = url.indexOf(host + "/");
        StoredObject o = at < 0 ? null : objects.get(url.substring(at + host.length() + 1));
        return o == null ? null : o.bytes;
    }

    /**
     * A viewer asks the trainer a question (outside the app): it waits in state 1, and a
     * "question_ask" message waits for the trainer's IM connection.
     */
    public Question ask(int trainerId, int userId, String content, int coin) {
        Question q = new Question();
        q.id = "" + nextId(questions, x -> Integer.parseInt(x.id));
        q.trainerId = trainerId;
        q.userId = userId;
        q.content = content;
        q.coin = coin;
        q.state = 1;
        q.createdAt = now();
        questions.add(q);
        JsonObject question = new JsonObject();
        question.addProperty("id", q.id);
        question.addProperty("content", content);
        question.addProperty("createdAt", q.createdAt);
        question.add("user", idOnly(userId));
        JsonObject trainer = idOnly(trainerId);
        trainer.addProperty("avatar", trainer(trainerId).avatar);
        question.add("trainer", trainer);
        JsonObject payload = new JsonObject();
        payload.add("question", question);
        JsonObject message = new JsonObject();
        message.addProperty("type", "question_ask");
        message.addProperty("snapshot", user(userId).nick + ": " + content);
        message.add("payload", payload);
        Notification n = new Notification();
        n.trainerId = trainerId;
        n.msgId = "question-" + q.id;
        n.content = message.toString();
        notifications.add(n);
        return q;
    }

    private static JsonObject idOnly(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }
}
