package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import stubserver.StubServer.Fail;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The data files and everything the server remembers while it runs. Callers hold its lock. */
final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final List<Book> books = load("books.json", new TypeToken<List<Book>>() {});
    final List<Series> series = load("theater.json", new TypeToken<List<Series>>() {});
    final JsonObject cfg = load("config.json", new TypeToken<JsonObject>() {});
    final int chapterPrice = cfg.get("chapter_price").getAsInt();
    final int freeChapters = cfg.get("free_chapters").getAsInt();
    final int newUserGift = Integer.getInteger("stubserver.giftCoins", cfg.get("new_user_gift").getAsInt());
    final long tokenTtlMs = 1000L * Long.getLong("stubserver.tokenTtlSeconds", 7 * 24 * 3600L);

    final Map<String, Device> devices = new HashMap<>();    // "android:<id>", "oaid:<id>", ... -> device
    final Map<String, User> accounts = new HashMap<>();     // "mobile:<no>", "wechat:<openid>" -> user
    final Map<String, Token> tokens = new HashMap<>();      // reader tokens
    final Map<String, User> theaterTokens = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // mobile -> {code, expiry millis}
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> likeCounts = new HashMap<>(); // "vid:n" -> likes
    int statEvents;
    private int nextUser = 10001;
    private final SecureRandom random = new SecureRandom();

    static final class Book {
        String id, name, author, category, label, intro, cover, voice; // voice: the chapters' audio file, if recorded
        int channel, words, end, listen, hot, video;                   // video 1: locked chapters offer the video unlock
        List<Chapter> chapters;
    }

    static final class Chapter {
        String title;
        List<String> text;
    }

    static final class Series {
        String vid, name, intro, category, cover, publishHour, publishNum;
        int vip, price, free, episodes, published, end, hot, score, reward; // reward: the episode unlocked by a reward video
        List<Map<String, String>> label;
    }

    static final class Device {
        User tourist, account; // account: the phone/WeChat login in use on this device, if any
    }

    static final class Token {
        final User user;
        long issued;

        Token(User user, long issued) {
            this.user = user;
            this.issued = issued;
        }
    }

    static final class Sign {
        String last = "", doubled = "";
        int streak, lastReward;
    }

    static final class Order {
        String no, userId, title, kind;
        int money, gold;
        LocalDateTime time = LocalDateTime.now();
    }

    static final class User {
        String id, nickname, type = "tourist", deviceUid = "", openId = "", avatar = "", pushId = "";
        boolean auth, autoBuy, notifyRewarded;
        Device device;
        int coins, gift;
        long vipUntil;
        final Map<String, String> privacy = new HashMap<>(), readMode = new HashMap<>();
        final Map<String, Integer> shelf = new LinkedHashMap<>();     // "bid:listen" -> listen
        final Map<String, long[]> reads = new LinkedHashMap<>();      // bid -> {sort, millis}, oldest first
        final Set<String> chapters = new HashSet<>(), episodes = new HashSet<>(), likes = new LinkedHashSet<>();
        final Set<String> rack = new LinkedHashSet<>();
        final Map<String, long[]> watched = new LinkedHashMap<>();    // vid -> {episode, millis}, oldest first
        final Sign readerSign = new Sign(), theaterSign = new Sign();
        final List<Map<String, Object>> spent = new ArrayList<>(), gifts = new ArrayList<>();
    }

    // ---- users and tokens

    User newUser(String type) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.type = type;
        u.nickname = ("tourist".equals(type) ? "游客" : "书友") + u.id;
        u.deviceUid = "d" + u.id + randomHex(4);
        if (newUserGift > 0) grantGift(u, newUserGift, "新用户礼包");
        return u;
    }

    String issueToken(User u) {
        String t = randomHex(16);
        tokens.put(t, new Token(u, System.currentTimeMillis()));
        return t;
    }

    /** The device behind any of the ids given (values may be empty); null when none is known. */
    Device findDevice(Map<String, String> ids) {
        for (Map.Entry<String, String> e : ids.entrySet()) {
            Device d = e.getValue().isEmpty() ? null : devices.get(e.getKey() + ":" + e.getValue());
            if (d != null) return d;
        }
        return null;
    }

    /** Finds or creates the device for these ids, remembering every id under it. */
    Device device(Map<String, String> ids) {
        Device d = findDevice(ids);
        if (d == null) {
            d = new Device();
            d.tourist = newUser("tourist");
            d.tourist.device = d;
            devices.put("uid:" + d.tourist.deviceUid, d);
        }
        for (Map.Entry<String, String> e : ids.entrySet())
            if (!e.getValue().isEmpty()) devices.put(e.getKey() + ":" + e.getValue(), d);
        return d;
    }

    // ---- wallet

    int balance(User u) {
        return u.coins + u.gift;
    }

    /** Takes the price from gift coins first, then bought coins, and records the spending. */
    void spend(User u, int price, String kind, String title, String bookName) {
        if (balance(u) < price) throw new Fail(0, "余额不足，请先充值");
        int fromGift = Math.min(u.gift, price);
        u.gift -= fromGift;
        u.coins -= price - fromGift;
        u.spent.add(map("kind", kind, "title", title, "book_name", bookName, "coins", price - fromGift,
                "gift", fromGift, "time", now()));
    }

    void grantGift(User u, int amount, String title) {
        u.gift += amount;
        u.gifts.add(map("title", title, "number", amount, "time", now(),
                "expire", LocalDateTime.now().plusDays(30).format(TIME)));
    }

    /** 0 never VIP, 1 VIP now, 2 expired. */
    int vipState(User u) {
        return u.vipUntil == 0 ? 0 : u.vipUntil > System.currentTimeMillis() ? 1 : 2;
    }

    String vipEnd(User u) {
        return u.vipUntil == 0 ? "" : time(u.vipUntil).substring(0, 10);
    }

    // ---- daily sign-in, shared by the reader (signIn/*) and the theater (WechatPay/userSign)

    /** {days signed in this 7-day round, today's place in it (1-7), 1 if today is signed}. */
    static int[] signState(Sign s) {
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        if (s.last.equals(today)) return new int[]{s.streak, s.streak, 1};
        if (s.last.equals(yesterday) && s.streak < 7) return new int[]{s.streak, s.streak + 1, 0};
        return new int[]{0, 1, 0};
    }

    /** Signs today in; returns the reward, or -1 when today is already signed. */
    int signIn(User u, Sign s, int[] rewards, String title) {
        int[] st = signState(s);
        if (st[2] == 1) return -1;
        s.streak = st[1];
        s.last = LocalDate.now().toString();
        s.lastReward = rewards[s.streak - 1];
        grantGift(u, s.lastReward, title);
        return s.lastReward;
    }

    /** Doubles today's reward once (after the reward video); false when not possible. */
    boolean doubleSign(User u, Sign s, String title) {
        String today = LocalDate.now().toString();
        if (!s.last.equals(today) || s.doubled.equals(today)) return false;
        s.doubled = today;
        grantGift(u, s.lastReward, title);
        return true;
    }

    int[] ints(String key) {
        return StubServer.GSON.fromJson(cfg.get(key), int[].class);
    }

    // ---- orders: created for real, never paid

    Order order(User u, String kind, String title, int money, int gold) {
        Order o = new Order();
        o.no = "T" + System.currentTimeMillis() + randomHex(3);
        o.userId = u.id;
        o.kind = kind;
        o.title = title;
        o.money = money;
        o.gold = gold;
        orders.put(o.no, o);
        return o;
    }

    Order findOrder(User u, String no) {
        Order o = orders.get(no);
        if (o == null || !o.userId.equals(u.id)) throw new Fail(0, "订单不存在");
        return o;
    }

    /** WeChat-style pay parameters for an order (placeholders: nothing is ever charged). */
    Map<String, Object> payParams(Order o) {
        return map("trade_no", o.no, "partnerid", "1900000000", "prepayid", "wx" + o.no,
                "packageName", "Sign=WXPay", "noncestr", randomHex(8),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", randomHex(16));
    }

    List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId.equals(u.id)) list.add(0, o);
        return list;
    }

    // ---- lookups and helpers

    Book book(String id) {
        for (Book b : books) if (b.id.equals(id)) return b;
        throw new Fail(0, "书籍不存在");
    }

    Series seriesOf(String vid) {
        for (Series s : series) if (s.vid.equals(vid)) return s;
        throw new Fail(400, "短剧不存在");
    }

    String category(String id) {
        for (var e : cfg.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(id)) return c.get("name").getAsString();
        }
        return "";
    }

    String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    String smsCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Pages of a list; none for an empty one (the app then shows its empty view). */
    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    static byte[] resource(String path) {
        try (InputStream in = Store.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static <T> T load(String file, TypeToken<T> type) {
        byte[] bytes = resource("/stubserver/data/" + file);
        if (bytes == null) throw new IllegalStateException("missing /stubserver/data/" + file + " on the class path");
        return StubServer.GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), type.getType());
    }
}
