package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.Book;
import stubserver.Store.Chapter;
import stubserver.Store.Order;
import stubserver.Store.Token;
import stubserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.Store.map;

/** The reader API: GET .../xcx4/<path>, answered in the {"code":1,"msg","data"} envelope. */
final class Reader {
    /** Paths that work with an unknown token: they create users or come before a login. */
    private static final Set<String> OPEN = Set.of("login/device_user_info", "login/authlogin",
            "login/mobile_send", "app/app_switch_config", "login/android_refresh_token");
    private final Store st;
    private int promotion;

    Reader(Store st) {
        this.st = st;
    }

    /** The data for one path (lower case, after "xcx4/"), or null for an unknown path. */
    Object call(Req r, String path) {
        if (!OPEN.contains(path)) user(r, false); // checks the token: 10001 stale, 10002 unknown
        switch (path) {
            // app, config, login
            case "app/app_switch_config": return st.cfg.get("app_config");
            case "app/version_check": return st.cfg.get("version");
            case "app/appprivacy": {
                JsonObject privacy = st.cfg.getAsJsonObject("privacy").deepCopy();
                for (JsonElement e : privacy.getAsJsonArray("point"))
                    e.getAsJsonObject().addProperty("url", r.page(e.getAsJsonObject().get("url").getAsString()));
                return privacy;
            }
            case "app/push_device_token": {
                User u = user(r, false);
                if (u != null) u.pushId = r.get("registration_id");
                return map();
            }
            case "booklist/app_rec_list": return recList(r);
            case "login/device_user_info": return deviceLogin(r);
            case "login/authlogin": return authLogin(r);
            case "login/mobile_send": return sendCode(r);
            case "login/authlogout": return logout(r);
            case "login/android_refresh_token": return refreshToken(r);
            // store, search, category, detail
            case "homestyle/homeconfig": return homeConfig(r);
            case "homestyle/homeguesslist": {
                List<Object> list = new ArrayList<>();
                if (r.num("page_index", 1) <= 1) for (Book b : channelBooks(r)) list.add(storeItem(b, r));
                return map("total_page", 1, "list", list);
            }
            case "homestyle/homebookslist": {
                JsonObject m = module(r.get("style_id"));
                return moreList(m == null ? "" : m.get("name").getAsString(), m == null ? List.of() : moduleBooks(m), r);
            }
            case "homestyle/homecatebookslist": {
                String cate = r.get("home_cate_id");
                List<Book> list = new ArrayList<>();
                for (Book b : st.books) if (b.category.equals(cate)) list.add(b);
                return moreList(st.category(cate), list, r);
            }
            case "homestyle/homenavibookslist": {
                String name = r.get("navi_name");
                List<Book> list = new ArrayList<>();
                for (Book b : st.books)
                    if (!name.isEmpty() && (b.label.contains(name) || st.category(b.category).equals(name))) list.add(b);
                return moreList(name, list, r);
            }
            case "books/search_hot.html": return map("keys", st.cfg.get("hot_keys"));
            case "booklist/search.html": return search(r);
            case "booklist/getfilter": return filters(r);
            case "booklist/multiple_search": return multipleSearch(r);
            case "book/profile": return profile(r);
            case "chapter/g_list": return chapterList(r);
            // reading, unlocking, buying
            case "chapter/read": return read(r);
            case "chapter/save_progress": {
                User u = user(r, false);
                Book b = st.book(r.get("bid"));
                if (u != null) {
                    u.reads.remove(b.id);
                    u.reads.put(b.id, new long[]{clamp(b, r.num("sort", 1)), System.currentTimeMillis()});
                }
                return map();
            }
            case "book_shelf/add_book": {
                User u = user(r, true);
                Book b = st.book(r.get("book_id"));
                int listen = r.num("listen", 0) == 1 ? 1 : 0;
                u.shelf.remove(b.id + ":" + listen);
                u.shelf.put(b.id + ":" + listen, listen);
                return map("ret_status", "1");
            }
            case "chapter/do_unlock": // a video book's locked chapters carry an unlock_token, but no reward video is ever watched (ads are off)
                throw new Fail(0, "未完成视频观看，解锁失败");
            case "payment/buy": return buy(r);
            case "chapter/show_batch_buy": return batchOptions(r);
            case "payment/batchbuy": return batchBuy(r);
            case "user/setautobuy": user(r, true).autoBuy = "1".equals(r.get("status")); return map();
            case "payment/userexpirecoin": return useGiftCoins(r);
            case "chapter/staytip": return map(); // the client reports that the stay tip was shown
            case "chapter/unlockstay": throw new Fail(0, "暂无可领取的解锁福利");
            case "read/switchreadmode": {
                User u = user(r, true);
                String old = u.readMode.put(st.book(r.get("book_id")).id, r.get("mode"));
                return map("buy_success", false, "is_first", old == null);
            }
            case "booklist/appaudioguess": {
                List<Object> list = new ArrayList<>();
                for (Book b : st.books) if (!b.id.equals(r.get("book_id"))) list.add(storeItem(b, r));
                return map("total_page", 1, "list", list);
            }
            // payments, wallet, VIP (orders are never paid)
            case "recharge/getpayrequest": return coinOrder(r, "4".equals(r.get("source")));
            case "recharge/videopay": return coinOrder(r, true);
            case "recharge/ordercheck": case "recharge/vipcheck": case "recharge/videoordercheck": {
                User u = user(r, true);
                st.findOrder(u, r.get("trade_no"));
                return map("status", 0, "balance", st.balance(u));
            }
            case "recharge/vip": {
                User u = user(r, true);
                JsonObject plan = find(st.cfg.getAsJsonArray("vip_plans"), "id", r.get("id"));
                if (plan == null) throw new Fail(0, "会员套餐不存在");
                return st.payParams(st.order(u, "vip", "开通" + plan.get("title").getAsString(),
                        plan.get("price").getAsInt(), 0));
            }
            case "payment/index": return rechargeInfo(r);
            case "payment/vip": return vipInfo(r);
            case "user/info": return mineInfo(r);
            case "user/tradebill": return orderRecords(r);
            case "payment/lists": return spendRecords(r);
            case "payment/giftlists": return giftRecords(r);
            case "user/setprivacy": user(r, true).privacy.put(r.get("type"), r.get("status")); return map();
            // shelf, history, sign-in, promotions
            case "book_shelf/g_books": return shelf(r);
            case "book_shelf/del_book": {
                User u = user(r, true);
                for (String id : r.get("book_ids").split(",")) u.shelf.remove(id.trim() + ":0");
                for (String id : r.get("listen_ids").split(",")) u.shelf.remove(id.trim() + ":1");
                return map("ret_status", "1");
            }
            case "books/user_read_history": return history(r);
            case "signin/index": return signCalendar(r);
            case "signin/sign_in": {
                User u = user(r, true);
                int got = st.signIn(u, u.readerSign, st.ints("reader_sign"), "签到奖励");
                if (got < 0) throw new Fail(0, "今天已经签到过了，明天再来吧");
                return map("ret_msg", map("number", got));
            }
            case "signin/video_double": {
                User u = user(r, true);
                if (!st.doubleSign(u, u.readerSign, "签到翻倍奖励")) throw new Fail(0, "今天的签到奖励已翻倍或尚未签到");
                return map();
            }
            case "activity/info": { // each visit of the shelf floats the next promotion
                List<String> ids = new ArrayList<>(st.cfg.getAsJsonObject("activities").keySet());
                String id = ids.get(promotion++ % ids.size());
                return map("activity_id", id, "type", activityOf(id).get("type").getAsString(), "icon", r.url("cover2.png"));
            }
            case "activity/rechargecoin": case "activity/rechargevip": return activity(r);
            case "activity/pay": {
                User u = user(r, true);
                JsonObject a = activityOf(r.get("activity_id"));
                return st.payParams(st.order(u, "activity", a.get("title").getAsString(), a.get("amount").getAsInt(),
                        a.get("total_coin").getAsInt()));
            }
            default: return null;
        }
    }

    // ---- users

    /** The user of the QRXS-TOKEN; null without one (required: refused). Stale → 10001, unknown → 10002. */
    private User user(Req r, boolean required) {
        String t = r.header("QRXS-TOKEN");
        if (t.isEmpty()) {
            if (required) throw new Fail(0, "请先登录");
            return null;
        }
        Token k = st.tokens.get(t);
        if (k == null) throw new Fail(10002, "登录信息已失效，请重新登录");
        if (System.currentTimeMillis() - k.issued > st.tokenTtlMs) throw new Fail(10001, "登录已过期");
        return k.user;
    }

    /** The token's user, or a blank one for reading without an account. */
    private User viewer(Req r) {
        User u = user(r, false);
        return u != null ? u : new User();
    }

    private Object deviceLogin(Req r) {
        Map<String, String> ids = new LinkedHashMap<>();
        ids.put("uid", r.get("device_uid"));
        ids.put("android", r.get("android_id"));
        ids.put("oaid", r.get("oaid"));
        ids.put("imei", r.get("imei1"));
        ids.put("utdid", r.get("utdid"));
        ids.put("uuid", r.get("uuid"));
        Store.Device d = st.device(ids);
        String token = r.header("QRXS-TOKEN");
        Token k = st.tokens.get(token);
        User u = k != null ? k.user : d.tourist;       // a known token keeps its account
        if (u.device == null) d.account = u;           // a phone/WeChat account reports this device
        else if (k == null) d.account = null;          // no session: the device's tourist again
        boolean fresh = k != null && System.currentTimeMillis() - k.issued <= st.tokenTtlMs;
        return loginBean(u, fresh ? token : st.issueToken(u));
    }

    private Object sendCode(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "请输入正确的手机号码");
        String code = st.smsCode();
        st.smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
        // Unlike a live login service, this only prints the code to the server's standard output
        // and never texts it to the phone.
        System.out.println("[SMS] 验证码 " + code + " -> " + mobile + "（5分钟内有效）");
        return map();
    }

    private Object authLogin(Req r) {
        String type = r.get("app_type");
        String key;
        if ("mobile".equals(type)) {
            String mobile = r.get("mobile");
            String[] sent = st.smsCodes.get(mobile);
            if (sent == null || System.currentTimeMillis() > Long.parseLong(sent[1]))
                throw new Fail(0, "验证码已失效，请重新获取");
            if (!sent[0].equals(r.get("code"))) throw new Fail(0, "验证码错误，请重新输入");
            st.smsCodes.remove(mobile);
            key = "mobile:" + mobile;
        } else if ("wechat".equals(type) || "qq".equals(type)) {
            if (r.get("open_id").isEmpty()) throw new Fail(0, "授权信息不完整，请重试");
            key = type + ":" + r.get("open_id");
        } else {
            throw new Fail(0, "不支持的登录方式");
        }
        User u = st.accounts.get(key);
        if (u == null) {
            u = st.newUser(type);
            u.auth = true;
            u.openId = r.get("open_id");
            u.avatar = r.get("avatar");
            if (!r.get("nickname").isEmpty()) u.nickname = r.get("nickname");
            else if ("mobile".equals(type)) u.nickname = "书友" + key.substring(key.length() - 4);
            st.accounts.put(key, u);
        }
        Token k = st.tokens.get(r.header("QRXS-TOKEN"));
        if (k != null && k.user.device != null) k.user.device.account = u;
        return loginBean(u, st.issueToken(u));
    }

    private Object logout(Req r) {
        User u = user(r, true);
        st.tokens.remove(r.header("QRXS-TOKEN"));
        Store.Device d = st.devices.get("uid:" + r.get("device_uid"));
        if (d != null && d.account == u) d.account = null;
        return map("ret_status", 1, "ret_msg", "已退出登录");
    }

    private Object refreshToken(Req r) {
        Token k = st.tokens.get(r.header("QRXS-TOKEN"));
        if (k == null) throw new Fail(0, "登录信息已失效，请重新登录");
        k.issued = 0; // the old token stays known but stale
        return map("token", st.issueToken(k.user));
    }

    private Object loginBean(User u, String token) {
        return map("info", map("avatar", u.avatar, "device_uid", u.deviceUid, "id", u.id, "open_id", u.openId,
                        "token", token, "user_type", u.type, "book_id", "", "is_auth_force", "0",
                        "is_auth", u.auth ? 1 : 0, "is_wx_auth", "wechat".equals(u.type) ? 1 : 0,
                        "is_qq_auth", "qq".equals(u.type) ? 1 : 0, "is_ad", 0, "is_register", 1, "sort", 0,
                        "nickname", u.nickname),
                "ret_status", 1, "ret_msg", "登录成功");
    }

    // ---- books

    private boolean canRead(User u, Book b, int sort) {
        return sort <= st.freeChapters || u.chapters.contains(b.id + ":" + sort) || st.vipState(u) == 1;
    }

    private int price(Book b, int sort) {
        return sort <= st.freeChapters ? 0 : st.chapterPrice;
    }

    private static int clamp(Book b, int sort) {
        return Math.max(1, Math.min(b.chapters.size(), sort));
    }

    private static String cid(Book b, int sort) {
        return b.id + String.format("%02d", sort);
    }

    private static String words(Book b) {
        return b.words >= 10000 ? String.format("%.1f万字", b.words / 10000.0) : b.words + "字";
    }

    private List<Book> channelBooks(Req r) {
        String sex = r.header("QRXS-SEX");
        List<Book> list = new ArrayList<>();
        for (Book b : st.books)
            if ("4".equals(sex) ? b.listen == 1 : !sex.matches("[12]") || String.valueOf(b.channel).equals(sex)) list.add(b);
        return list;
    }

    /** A book as the store lists, banners and guess lists show it. */
    private Map<String, Object> storeItem(Book b, Req r) {
        return map("book_id", b.id, "id", b.id, "name", b.name, "author", b.author, "end", String.valueOf(b.end),
                "label", b.label, "listen", String.valueOf(b.listen), "type", st.category(b.category),
                "thumb", r.url(b.cover), "img_url", r.url(b.cover), "title", b.intro, "book_desc", b.intro,
                "fnum", words(b), "vip", "0", "cover_thumb_corner", "", "status", "1", "hot", b.hot);
    }

    private Map<String, Object> bookInfo(Book b, User u, Req r) {
        String day = LocalDate.now().toString();
        return map("author", b.author, "bid", b.id, "id", b.id, "channel", String.valueOf(b.channel),
                "cnum", b.chapters.size(), "end", String.valueOf(b.end), "fnum", words(b), "hot", String.valueOf(b.hot),
                "is_bookshelf", u.shelf.containsKey(b.id + ":0") ? 1 : 0,
                "is_bookshelf_listen", u.shelf.containsKey(b.id + ":1") ? 1 : 0, "label", b.label,
                "listen", b.listen, "mdate", day, "mmtime", day, "name", b.name, "search_label", b.label,
                "status", "1", "thumb", r.url(b.cover), "title", b.intro, "type", st.category(b.category), "vip", 0);
    }

    private Object recList(Req r) {
        User u = viewer(r);
        List<Object> list = new ArrayList<>();
        for (Book b : channelBooks(r))
            if (!u.shelf.containsKey(b.id + ":0") && list.size() < 3)
                list.add(map("book_id", b.id, "book_name", b.name, "cover_thumb", r.url(b.cover), "label", b.label,
                        "title", b.intro));
        return map("list", list);
    }

    private Object homeConfig(Req r) {
        String sex = r.header("QRXS-SEX");
        JsonObject home = st.cfg.getAsJsonObject("home");
        JsonArray modules = home.getAsJsonArray(home.has(sex) ? sex : "2");
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < modules.size(); i++) {
            JsonObject m = modules.get(i).getAsJsonObject();
            String id = m.get("id").getAsString(), alias = m.get("alias").getAsString();
            List<Object> list = new ArrayList<>();
            if ("fen_lei".equals(alias)) {
                for (JsonElement e : st.cfg.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("channel").getAsString().equals(sex) || !sex.matches("[12]"))
                        list.add(map("home_cate_name", c.get("name").getAsString(), "home_cate_id", c.get("id").getAsString(),
                                "home_cate_icon", list.isEmpty() ? "1" : "0", "style_id", id, "book_id", ""));
                }
            } else if ("zhong_bu_dao_hang".equals(alias)) {
                for (JsonElement e : m.getAsJsonArray("navigation")) {
                    JsonObject n = e.getAsJsonObject();
                    list.add(map("id", n.get("id").getAsString(), "sub_title", n.get("sub_title").getAsString(),
                            "img_url", r.url(n.get("img_url").getAsString()), "style_id", id));
                }
            } else if ("ka_pian_biao_qian".equals(alias)) {
                for (JsonElement e : m.getAsJsonArray("cards")) {
                    JsonObject c = e.getAsJsonObject();
                    List<Object> books = new ArrayList<>();
                    for (Book b : moduleBooks(c)) books.add(storeItem(b, r));
                    list.add(map("id", c.get("id").getAsString(), "card_name", c.get("card_name").getAsString(),
                            "sub_title", c.get("sub_title").getAsString(), "bgcolor", c.get("bgcolor").getAsString(),
                            "style_id", id, "book_list", books));
                }
            } else {
                for (Book b : moduleBooks(m)) {
                    Map<String, Object> item = storeItem(b, r);
                    item.put("style_id", id);
                    list.add(item);
                }
            }
            out.add(map("id", id, "name", m.get("name").getAsString(), "types", "lun_bo_tu".equals(alias) ? "banner" : "list",
                    "sort", String.valueOf(i + 1), "channel_type", sex, "app_id", "", "status", "1", "style_id", id,
                    "alias", alias, "update_ts", "", "create_ts", "", "more_type", m.get("more_type").getAsString(),
                    "style_book_limit", m.get("style_book_limit").getAsString(), "list", list));
        }
        return out;
    }

    private JsonObject module(String id) {
        for (Map.Entry<String, JsonElement> ch : st.cfg.getAsJsonObject("home").entrySet()) {
            JsonObject m = find(ch.getValue().getAsJsonArray(), "id", id);
            if (m != null) return m;
        }
        return null;
    }

    private List<Book> moduleBooks(JsonObject m) {
        List<Book> list = new ArrayList<>();
        if (m.has("books")) for (JsonElement e : m.getAsJsonArray("books")) list.add(st.book(e.getAsString()));
        return list;
    }

    private Object moreList(String title, List<Book> books, Req r) {
        List<Object> list = new ArrayList<>();
        for (Book b : Store.page(books, r.num("page_index", 1), 10)) list.add(storeItem(b, r));
        return map("title", title, "total_page", Store.pages(books.size(), 10), "list", list);
    }

    private Map<String, Object> searchItem(Book b, Req r) {
        return map("book_id", b.id, "author", b.author, "book_name", b.name, "category_str", st.category(b.category),
                "cover_thumb", r.url(b.cover), "cover_thumb_corner", "", "font_num_str", words(b), "intro", b.intro,
                "is_end", String.valueOf(b.end), "tags", b.label);
    }

    private Object search(Req r) {
        String key = r.get("search_key");
        List<Object> list = new ArrayList<>();
        for (Book b : st.books)
            if (!key.isEmpty() && (b.name.contains(key) || b.author.contains(key) || b.label.contains(key)
                    || st.category(b.category).contains(key))) list.add(searchItem(b, r));
        return map("list", list);
    }

    private Object filters(Req r) {
        String sex = r.header("QRXS-SEX");
        List<Object> cates = new ArrayList<>();
        for (JsonElement e : st.cfg.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("channel").getAsString().equals(sex) || !sex.matches("[12]"))
                cates.add(map("key", "cate_id", "name", c.get("name").getAsString(), "value", c.get("id").getAsString()));
        }
        return List.of(cates,
                List.of(map("key", "is_end", "name", "已完结", "value", "1"), map("key", "is_end", "name", "连载中", "value", "0")),
                List.of(map("key", "words", "name", "30万字以下", "value", "1"), map("key", "words", "name", "30万字以上", "value", "2")));
    }

    private Object multipleSearch(Req r) {
        String cate = r.get("cate_id"), end = r.get("is_end"), size = r.get("words");
        List<Book> hits = new ArrayList<>();
        for (Book b : channelBooks(r)) {
            if (!cate.isEmpty() && !b.category.equals(cate)) continue;
            if (!end.isEmpty() && !end.equals(String.valueOf(b.end))) continue;
            if (size.equals("1") && b.words >= 300000 || size.equals("2") && b.words < 300000) continue;
            hits.add(b);
        }
        List<Object> list = new ArrayList<>();
        for (Book b : Store.page(hits, r.num("page_index", 1), 10)) list.add(searchItem(b, r));
        return map("total_page", Store.pages(hits.size(), 10), "list", list);
    }

    private Object profile(Req r) {
        Book b = st.book(r.get("bid"));
        User u = viewer(r);
        return map("bookInfo", map("name", b.name, "title", b.intro, "author", b.author, "label", b.label,
                        "end", String.valueOf(b.end), "fnum_w", words(b), "status", "1", "vip", "0", "thumb", r.url(b.cover)),
                "isShelf", u.shelf.containsKey(b.id + ":0") ? 1 : 0, "user_vip_bg", r.url("vip.png"),
                "user_vip_button", st.vipState(u) == 1 ? "会员畅读中" : "开通会员，全站免费读");
    }

    private Object chapterList(Req r) {
        Book b = st.book(r.get("bid"));
        User u = viewer(r);
        List<Object> list = new ArrayList<>();
        for (int s = 1; s <= b.chapters.size(); s++)
            list.add(map("id", cid(b, s), "cid", cid(b, s), "title", b.chapters.get(s - 1).title, "sort", s,
                    "can_view", canRead(u, b, s) ? "1" : "0", "price", price(b, s), "vip", 0));
        return map("total_page", 1, "book_info", bookInfo(b, u, r), "list", list);
    }

    // ---- reading and buying

    private Object read(Req r) {
        Book b = st.book(r.get("bid"));
        User u = viewer(r);
        long[] last = u.reads.get(b.id);
        int sort = clamp(b, r.num("sort", last == null ? 1 : (int) last[0]));
        Chapter c = b.chapters.get(sort - 1);
        boolean open = canRead(u, b, sort), video = !open && b.video == 1; // video: unlocked by a reward video
        int price = price(b, sort), balance = st.balance(u);
        StringBuilder text = new StringBuilder();
        for (String p : open ? c.text : c.text.subList(0, 1)) text.append("<text class='p'>").append(p).append("</text>");
        String button = video ? "看视频解锁本章" : balance >= price ? "购买本章（" + price + "书币）" : "余额不足，去充值";
        String need = open || video ? "" : String.valueOf(price);
        Map<String, Object> book = bookInfo(b, u, r), voice = null;
        if (b.voice != null) { // a recorded voice (one second long) for each chapter, and one speaker
            book.put("voice", List.of(map("vcn", "xiaoyu", "voice_name", "小雨", "source", "server", "voice_type_id", "1", "voice_gender", 2)));
            int length = 0;
            for (String p : c.text) length += p.length() + 1;
            voice = map("vcn", "xiaoyu", "voice_name", "小雨", "source", "server", "voice_type_id", "1", "voice_gender", 2,
                    "voice_url", open ? r.base + "/audio/" + b.voice : "", "default_voice", "[]",
                    "progress_list", StubServer.GSON.toJson(List.of(map("currentTime", 0, "duration", 1, "location", 0, "length", length))));
        }
        return map("book_info", book,
                "chapter_info", map("bid", Integer.parseInt(b.id), "can_view", open ? "1" : "0", "cd_expire_days", 0,
                        "charpterName", c.title, "cid", cid(b, sort), "content", text.toString(), "is_content", 1,
                        "price", open || video ? 0 : price, "show_ad", 0, "sort", sort, "status", "1", "unlock", open ? 1 : 0,
                        "unlock_btn_text", open ? "" : button, "unlock_token", video ? "v" + cid(b, sort) : "",
                        "vip", video ? 1 : 0, "voice", voice),
                "coin_info", map("auto_payment", u.autoBuy ? 1 : 0, "coin_balance", balance,
                        "coin_need", need, "enough_payment", open || balance >= price,
                        "is_free", false, "vip_coin_need", need),
                "book_vip_stay", map("button_title", "", "number", 0, "status", 0, "tip_button_false", "",
                        "tip_button_image", "", "tip_image", ""),
                "contact_config", map("contact_img", "", "contact_title", "", "read_contact_img", "", "read_show", "0"),
                "is_auto_buy", u.autoBuy ? 1 : 0, "is_unlock", open,
                "multiple_buy", map("button", "批量购买", "discount", "", "is_multiple_buy", open || video ? 0 : 1),
                "position_order", open ? List.of() : List.of(map("button_type", "solid", "content", button, "key", "unlock",
                        "listen_content", button)),
                "status", 1, "today_give", false,
                "user_vip", map("expire_tip", "", "is_user_vip", st.vipState(u) == 1 ? 1 : 0, "user_vip_button", ""));
    }

    /** The chapter number from sort, or from chapter_id when sort is missing. */
    private int sortOf(Req r, Book b) {
        int sort = r.num("sort", 0);
        String id = r.get("chapter_id");
        if (sort <= 0 && id.startsWith(b.id) && id.length() > b.id.length()) sort = Integer.parseInt(id.substring(b.id.length()));
        if (sort < 1 || sort > b.chapters.size()) throw new Fail(0, "章节不存在");
        return sort;
    }

    private Object buy(Req r) {
        User u = user(r, true);
        Book b = st.book(r.get("book_id"));
        int sort = sortOf(r, b);
        if (canRead(u, b, sort)) return map("coin_balance", st.balance(u), "ret_msg", "本章已解锁");
        st.spend(u, price(b, sort), "chapter", b.chapters.get(sort - 1).title, b.name); // refuses when too few coins
        u.chapters.add(b.id + ":" + sort);
        return map("coin_balance", st.balance(u), "ret_msg", "购买成功，消耗" + price(b, sort) + "书币");
    }

    private Object useGiftCoins(Req r) {
        User u = user(r, true);
        Book b = st.book(r.get("book_id"));
        int sort = sortOf(r, b);
        if (canRead(u, b, sort)) return map();
        if (u.gift < price(b, sort)) throw new Fail(0, "可用赠币不足");
        st.spend(u, price(b, sort), "chapter", b.chapters.get(sort - 1).title, b.name);
        u.chapters.add(b.id + ":" + sort);
        return map();
    }

    /** Still locked chapters from sort on. */
    private List<Integer> lockedFrom(User u, Book b, int sort) {
        List<Integer> list = new ArrayList<>();
        for (int s = Math.max(1, sort); s <= b.chapters.size(); s++) if (!canRead(u, b, s)) list.add(s);
        return list;
    }

    /** Price of n chapters: 10% off from three chapters on. */
    private int batchPrice(int n) {
        return n >= 3 ? n * st.chapterPrice * 9 / 10 : n * st.chapterPrice;
    }

    private Object batchOptions(Req r) {
        User u = viewer(r);
        Book b = st.book(r.get("book_id"));
        List<Integer> locked = lockedFrom(u, b, r.num("sort", 1));
        if (locked.isEmpty()) throw new Fail(0, "后续章节已全部解锁");
        List<Object> options = new ArrayList<>();
        for (int n : new TreeSet<>(List.of(1, Math.min(3, locked.size()), locked.size()))) {
            int price = batchPrice(n);
            options.add(map("id", String.valueOf(n), "title", n == locked.size() && n > 1 ? "后续全部" + n + "章" : "后" + n + "章",
                    "price", String.valueOf(price), "original_price", String.valueOf(n * st.chapterPrice),
                    "discount", n >= 3 ? "9折" : "", "discount_price", String.valueOf(price),
                    "cash_payment", String.format("%.2f", price / 100.0),
                    "enough_payment", st.balance(u) >= price ? "1" : "0", "vip_benefit", "", "vip_discount", ""));
        }
        return map("title", "批量购买", "coin_balance", String.valueOf(st.balance(u)), "default_option", 0,
                "is_vip", st.vipState(u) == 1, "vip_button_text", "", "ret_code", 1, "ret_msg", "", "price_list", options);
    }

    private Object batchBuy(Req r) {
        User u = user(r, true);
        Book b = st.book(r.get("book_id"));
        List<Integer> locked = lockedFrom(u, b, r.num("sort", 1));
        int n = r.num("batch_id", 0);
        if (n < 1 || n > locked.size())
            return map("ret_code", 0, "ret_msg", "购买选项已失效，请重新选择", "coin_balance", st.balance(u), "vip_button_text", "");
        int price = batchPrice(n);
        if (st.balance(u) < price)
            return map("ret_code", 0, "ret_msg", "余额不足，请先充值", "coin_balance", st.balance(u), "vip_button_text", "");
        st.spend(u, price, "chapter", "批量购买" + n + "章", b.name);
        for (int s : locked.subList(0, n)) u.chapters.add(b.id + ":" + s);
        return map("ret_code", 1, "ret_msg", "成功购买" + n + "章", "coin_balance", st.balance(u), "vip_button_text", "");
    }

    // ---- wallet, orders, VIP

    /** A recharge order (amount must be a pay_group money) or, for direct purchases, any amount. */
    private Object coinOrder(Req r, boolean direct) {
        User u = user(r, true);
        int amount;
        try {
            amount = (int) Math.round(Double.parseDouble(r.get("amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (direct) {
            if (amount <= 0) throw new Fail(0, "支付金额无效");
            return st.payParams(st.order(u, "coin", "购买章节", amount, 0));
        }
        JsonObject g = find(st.cfg.getAsJsonArray("pay_group"), "money", String.valueOf(amount));
        if (g == null) throw new Fail(0, "充值金额无效");
        return st.payParams(st.order(u, "coin", amount + "元充值",
                amount, g.get("gain").getAsInt() + g.get("gift").getAsInt()));
    }

    private Object rechargeInfo(Req r) {
        User u = viewer(r);
        JsonArray group = st.cfg.getAsJsonArray("pay_group").deepCopy();
        for (JsonElement e : group) e.getAsJsonObject().addProperty("title_bg", r.url(e.getAsJsonObject().get("title_bg").getAsString()));
        return map("coin_balance", String.valueOf(st.balance(u)), "coin_gift", u.gift, "customer_link", r.page("service"),
                "default_index", 1, "default_price", 30, "notice", "充值书币用于购买付费章节，赠币有效期30天",
                "pay_group", group, "service_contract", "", "transform", "1元=100书币");
    }

    private Object vipInfo(Req r) {
        User u = viewer(r);
        JsonArray rights = st.cfg.getAsJsonArray("vip_rights").deepCopy();
        for (JsonElement e : rights) e.getAsJsonObject().addProperty("image", r.url(e.getAsJsonObject().get("image").getAsString()));
        return map("is_vip", st.vipState(u), "vip_overdue", st.vipEnd(u), "vip_card_title", "书城会员",
                "vip_card_des", "开通会员，全站付费章节免费读", "vip_card_image", r.url("cover3.png"), "vip_agreement", r.page("vip_agreement"),
                "pay_default", 0, "pay", st.cfg.get("vip_plans"), "rights", rights);
    }

    private Object mineInfo(Req r) {
        User u = viewer(r);
        int vip = st.vipState(u);
        return map("customer_link", r.page("service"), "info", map("coin_balance", st.balance(u), "coin_balance_tip", "",
                "coin_balance_origin", u.coins, "is_vip", 1 /* VIP is offered: the card shows */, "is_autobuy", u.autoBuy ? 1 : 0,
                "autobuy_tip", "开启后阅读付费章节时自动购买", "coin_gift", u.gift, "is_user_vip", vip, "channel", "",
                "vip_info", map("vip_user_bg", "", "vip_user_title", vip == 1 ? "尊贵会员" : "开通会员",
                        "vip_user_des", vip == 1 ? "有效期至" + st.vipEnd(u) : "全站付费章节免费读",
                        "vip_user_buttun", r.url("vip.png"), "vip_user_vip", r.url("vip.png"))));
    }

    private Object orderRecords(Req r) {
        User u = viewer(r);
        List<Order> all = st.ordersOf(u);
        List<Object> list = new ArrayList<>();
        for (Order o : Store.page(all, r.num("page", 1), 20))
            list.add(map("title", o.title, "title_coin", o.gold > 0 ? "+" + o.gold + "书币" : "", "title_gift", "",
                    "status_str", "未支付", "create_ts", o.time.format(Store.TIME)));
        return map("page_total", Store.pages(all.size(), 20), "list", list);
    }

    private Object spendRecords(Req r) {
        User u = viewer(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> s : u.spent) if ("chapter".equals(s.get("kind"))) all.add(0, s);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : Store.page(all, r.num("page", 1), 20))
            list.add(map("title", s.get("title"), "book_name", s.get("book_name"), "behavior", "-" + s.get("coins") + "书币",
                    "behavior_gift", "-" + s.get("gift") + "赠币", "create_ts", s.get("time")));
        return map("total_page", Store.pages(all.size(), 20), "list", list);
    }

    /** Gift coins: read as GiftListsBean (mine) and as SignRecordBean (sign-in records). */
    private Object giftRecords(Req r) {
        User u = viewer(r);
        List<Map<String, Object>> all = new ArrayList<>(u.gifts);
        Collections.reverse(all);
        int sum = 0;
        for (Map<String, Object> g : all) sum += (Integer) g.get("number");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : Store.page(all, r.num("page", r.num("page_index", 1)), 20))
            list.add(map("title", g.get("title"), "title_attr", "赠币", "title_create", g.get("time"),
                    "title_gift", "+" + g.get("number"), "overdue", g.get("expire"), "status", "1",
                    "number", String.valueOf(g.get("number")), "sign_in_time", g.get("time"),
                    "expire_time", g.get("expire"), "status_msg", ""));
        return map("desc", "赠币有效期30天，过期自动清零", "sum", sum, "page_total", Store.pages(all.size(), 20), "list", list);
    }

    // ---- shelf, history, sign-in, activities

    private Object shelf(Req r) {
        User u = viewer(r);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : u.shelf.entrySet()) {
            Book b = st.book(e.getKey().substring(0, e.getKey().indexOf(':')));
            long[] last = u.reads.get(b.id);
            list.add(0, map("book_id", b.id, "book_name", b.name, "cover_thumb", r.url(b.cover), "cover_thumb_corner", "",
                    "last_chapter_sort", last == null ? 0 : (int) last[0], "listen", String.valueOf(e.getValue()), "status", "1"));
        }
        return map("list", list);
    }

    private Object history(Req r) {
        User u = viewer(r);
        List<Object> all = new ArrayList<>();
        for (Map.Entry<String, long[]> e : u.reads.entrySet()) {
            Book b = st.book(e.getKey());
            all.add(0, map("author", b.author, "book_id", b.id, "book_main_role", "", "book_name", b.name,
                    "chapter_sort", (int) e.getValue()[0], "cover_thumb_corner", "", "is_rec", false,
                    "last_read_time", Store.time(e.getValue()[1]), "listen", String.valueOf(b.listen), "status", "1",
                    "thumb", r.url(b.cover)));
        }
        int page = r.num("page_index", 1);
        List<Object> rec = new ArrayList<>(), day = new ArrayList<>();
        for (Book b : st.books) {
            if (page > 1 || u.reads.containsKey(b.id)) continue;
            if (rec.size() < 2)
                rec.add(map("author", b.author, "book_id", b.id, "book_main_role", "", "book_name", b.name, "chapter_sort", 1,
                        "cover_thumb_corner", "", "is_rec", true, "last_read_time", "", "listen", String.valueOf(b.listen),
                        "status", "1", "thumb", r.url(b.cover)));
            if (day.size() < 2)
                day.add(map("book_id", b.id, "channel", String.valueOf(b.channel), "name", b.name, "title", b.intro,
                        "thumb", r.url(b.cover), "label", b.label));
        }
        return map("list", Store.page(all, page, 20), "rec_list", rec, "day_rec", day);
    }

    private Object signCalendar(Req r) {
        User u = viewer(r);
        int[] rewards = st.ints("reader_sign"), s = Store.signState(u.readerSign);
        List<Object> list = new ArrayList<>();
        int total = 0;
        for (int k = 1; k <= 7; k++) {
            total += rewards[k - 1];
            list.add(map("date", LocalDate.now().plusDays(k - s[1]).toString(), "gain", rewards[k - 1],
                    "status", k <= s[0] ? 1 : 0));
        }
        return map("text", "连续签到7天共得" + total + "赠币，断签后从第1天重新开始", "list", list);
    }

    private JsonObject activityOf(String id) {
        JsonObject all = st.cfg.getAsJsonObject("activities");
        if (!all.has(id)) throw new Fail(0, "活动已结束");
        return all.getAsJsonObject(id);
    }

    private Object activity(Req r) {
        JsonObject a = activityOf(r.get("activity_id")).deepCopy();
        long end = LocalDate.now().plusDays(3).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()
                - System.currentTimeMillis() / 1000; // seconds left, as the templates count down
        a.addProperty("id", r.get("activity_id"));
        a.addProperty("start_time", LocalDate.now().toString());
        a.addProperty("end_time", LocalDate.now().plusDays(3).toString());
        a.addProperty("end_timestamp", end);
        a.addProperty("background_picture", r.url("cover4.png"));
        return a;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }
}
