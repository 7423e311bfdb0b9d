/*
 * Runs under the store's lock, which StubServer holds around each call. call first resolves the
 * session user (User/init then files a fresh token for it in theaterTokens), then picks a branch
 * by path; an unknown path gives null. Each episode's state comes from unlockType, which compares
 * its number with the series' free count, reward episode, vip flag and published count. playable
 * adds the user's unlocked episodes and current VIP, and buy charges through Store.spend only for
 * coin episodes. Lists go through list, which pages them by the page and pageSize parameters,
 * defaulting to 1 and 10.
 */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.Order;
import stubserver.Store.Series;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.map;

/**
 * The theater API: POST .../VideoCenter/x, .../User/x, .../WechatPay/x with JSON bodies, answered
 * in the {"code":200,"message","result"} envelope. A theater session is the device's account (its
 * phone/WeChat login if one is in use there, else its tourist), so coins are shared with the reader.
 * Episode unlock types (EpisodeInfoBean.unlock): "" free, "1" coins, "2" wait for the daily update
 * (VIP watches ahead), "3" VIP only, "4" reward video.
 */
final class Theater {
    /** A result sent with its own envelope message (the client toasts it). */
    record Reply(Object result, String message) {}

    private final Store st;

    Theater(Store st) {
        this.st = st;
    }

    Object call(Req r, String path) {
        if (path.equals("User/init")) {
            User u = sessionUser(r);
            String token = st.randomHex(16);
            st.theaterTokens.put(token, u);
            return map("token", token, "userInfo", userInfo(u));
        }
        User u = sessionUser(r);
        switch (path) {
            case "User/get_info": {
                boolean bought = false;
                for (Map<String, Object> s : u.spent) bought |= "episode".equals(s.get("kind"));
                return map("userInfo", userInfo(u), "payConf", map("list", st.cfg.get("theater_pay")),
                        "vipConf", map("list", st.cfg.get("theater_vip")), "signSwitch", "1", "buyRemind", !bought,
                        "cpAdInterVal", 0, "cpCoverCnt", 0, "cpCount", 0, "unlockCnt", 0);
            }
            case "User/isFirstOpenNotify":
                return map("isFirstOpenNotify", !u.notifyRewarded, "KNum", st.cfg.get("notify_gold").getAsInt());
            case "User/saveUserOpenNotifyLogs":
                if (u.notifyRewarded) return map("status", "false");
                u.notifyRewarded = true;
                st.grantGift(u, st.cfg.get("notify_gold").getAsInt(), "开启通知奖励");
                return map("status", "true");
            case "User/saveRegister":
                u.pushId = r.get("register");
                return map("status", "1");
            case "User/getVideoHistory": {
                List<Object> all = new ArrayList<>();
                for (Map.Entry<String, long[]> e : u.watched.entrySet())
                    all.add(0, seriesItem(u, st.seriesOf(e.getKey()), r));
                return list(all, r);
            }
            case "User/saveUserVideoLogs": {
                Series s = st.seriesOf(r.get("vid"));
                int n = episodeNo(r, s);
                u.watched.remove(s.vid);
                u.watched.put(s.vid, new long[]{n, System.currentTimeMillis()});
                return map();
            }
            case "User/getVideosRack": {
                List<Object> all = new ArrayList<>();
                for (String vid : u.rack) all.add(0, seriesItem(u, st.seriesOf(vid), r));
                return list(all, r);
            }
            case "User/savaUserVideoRack":
                u.rack.add(st.seriesOf(r.get("vid")).vid);
                return map("status", "1");
            case "User/cancelUserVideoRack":
                u.rack.remove(r.get("vid"));
                return map("status", "1");
            case "User/getMyPraise": {
                List<Object> all = new ArrayList<>();
                for (String key : u.likes) {
                    String[] k = key.split(":");
                    all.add(0, episode(u, st.seriesOf(k[0]), Integer.parseInt(k[1]), r));
                }
                return list(all, r);
            }
            case "WechatPay/getPayHistory": {
                List<Object> all = new ArrayList<>();
                for (Order o : st.ordersOf(u))
                    all.add(map("id", o.no, "title", o.title, "money", o.money, "gold", o.gold, "status", "未支付",
                            "createTime", o.time.format(Store.TIME)));
                return list(all, r);
            }
            case "WechatPay/getGoldHistory": {
                List<Object> all = new ArrayList<>();
                for (Map<String, Object> s : u.spent)
                    if ("episode".equals(s.get("kind")))
                        all.add(0, map("title", s.get("title"), "gold", (Integer) s.get("coins") + (Integer) s.get("gift"),
                                "createTime", s.get("time")));
                return list(all, r);
            }
            case "VideoCenter/getBlock": return map("list", st.cfg.get("theater_blocks"));
            case "VideoCenter/getRecommentVideo": {
                Series pick = st.series.get(0);
                for (Series s : st.series) if (!u.watched.containsKey(s.vid)) { pick = s; break; }
                return drama(u, pick, r);
            }
            case "VideoCenter/getVideoList": case "VideoCenter/getIconVideoList": {
                List<Object> all = new ArrayList<>();
                for (Series s : st.series) {
                    String id = r.get("id");
                    if (!id.equals("1") && !id.isEmpty() && !(id.equals("2") ? s.vip == 3 : s.category.equals(id))) continue;
                    if (s.vid.equals(r.get("vid"))) all.add(0, seriesItem(u, s, r)); // the asked-for series first
                    else all.add(seriesItem(u, s, r));
                }
                return list(all, r);
            }
            case "VideoCenter/getVideoDrama": return drama(u, st.seriesOf(r.get("vid")), r);
            case "VideoCenter/getVideoDramaSite": {
                Series s = st.seriesOf(r.get("vid"));
                int n = episodeNo(r, s);
                if (!playable(u, s, n)) throw new Fail(400, "请先解锁第" + n + "集");
                return map("url", playUrl(s, n, r));
            }
            case "VideoCenter/getRotation": {
                List<Object> list = new ArrayList<>();
                for (Series s : st.series.subList(0, Math.min(3, st.series.size())))
                    list.add(map("imgUrl", r.url(s.cover), "name", s.name, "vid", s.vid, "type", "video"));
                return map("list", list);
            }
            case "VideoCenter/userVideoPraise": {
                Series s = st.seriesOf(r.get("vid"));
                int n = r.num("drama_num", 1);
                String key = s.vid + ":" + n;
                int count = st.likeCounts.getOrDefault(key, 0);
                boolean liked = !u.likes.remove(key);
                if (liked) u.likes.add(key);
                st.likeCounts.put(key, count = Math.max(0, count + (liked ? 1 : -1)));
                return map("praiseCnt", String.valueOf(count), "praiseStatus", liked ? "1" : "0");
            }
            case "VideoCenter/getVideosEndRecommend": {
                String last = "";
                for (String vid : u.watched.keySet()) last = vid;
                int i = 0;
                while (i < st.series.size() && !st.series.get(i).vid.equals(last)) i++;
                return map("vid", st.series.get((i + 1) % st.series.size()).vid);
            }
            case "WechatPay/getPrePayId": return prePay(u, r);
            case "WechatPay/getOrderRet": {
                Order o = st.orders.get(r.get("order_id"));
                if (o == null || !o.userId.equals(u.id)) throw new Fail(400, "订单不存在");
                return map("status", "0", "gold", st.balance(u), "actMsg", ""); // never paid
            }
            case "WechatPay/videoUnlock": {
                Series s = st.seriesOf(r.get("vid"));
                int n = episodeNo(r, s);
                if ("4".equals(unlockType(s, n))) u.episodes.add(s.vid + ":" + n);
                return map("status", playable(u, s, n) ? "1" : "0");
            }
            case "WechatPay/buyVideosDrama": return buy(u, r);
            case "WechatPay/userSign": {
                int[] gold = st.ints("theater_sign");
                int give = st.cfg.get("theater_sign_give").getAsInt();
                boolean now = st.signIn(u, u.theaterSign, gold, "剧场签到") >= 0;
                if (now && u.theaterSign.streak == 7) st.grantGift(u, give, "剧场连续签到7天");
                int[] s = Store.signState(u.theaterSign);
                List<Object> days = new ArrayList<>();
                for (int k = 1; k <= 7; k++)
                    days.add(map("gold", gold[k - 1], "give", k == 7 ? give : 0, "status", k <= s[0] ? "1" : "0"));
                return new Reply(map("status", now ? "1" : "0", "signCnt", s[0], "nowGold", gold[s[1] - 1],
                        "double", s[2] == 1 && !u.theaterSign.doubled.equals(u.theaterSign.last) ? 1 : 0,
                        "nextGold", gold[s[1] % 7], "list", days), now ? "签到成功" : "今天已经签到过了");
            }
            case "WechatPay/userVideoGold":
                if (!st.doubleSign(u, u.theaterSign, "剧场签到翻倍")) throw new Fail(400, "今天的签到奖励已翻倍或尚未签到");
                return map("gold", u.theaterSign.lastReward);
            default: return null;
        }
    }

    /** The session's user: by the token header, else by the device ids in the headers. */
    private User sessionUser(Req r) {
        User u = st.theaterTokens.get(r.header("token"));
        if (u != null) return u;
        Map<String, String> ids = new LinkedHashMap<>();
        ids.put("android", r.header("aid"));
        ids.put("oaid", r.header("oaid"));
        ids.put("imei", r.header("imei1"));
        ids.put("utdid", r.header("touchid"));
        if (String.join("", ids.values()).isEmpty()) {
            if (!r.header("token").isEmpty()) throw new Fail(401, "登录已失效，请重新进入剧场");
            User guest = st.newUser("tourist"); // a device without any id: a session of its own
            guest.device = new Store.Device();
            guest.device.tourist = guest;
            return guest;
        }
        Store.Device d = st.device(ids);
        return d.account != null ? d.account : d.tourist;
    }

    private Object userInfo(User u) {
        return map("gold", st.balance(u), "nickName", u.nickname, "vipStatus", st.vipState(u), "vipEndTime", st.vipEnd(u));
    }

    private static Object list(List<Object> all, Req r) {
        return map("list", Store.page(all, r.num("page", 1), r.num("pageSize", 10)), "count", all.size());
    }

    private static int episodeNo(Req r, Series s) {
        int n = r.num("id", 0);
        if (n < 1 || n > s.episodes) throw new Fail(400, "剧集不存在");
        return n;
    }

    /** "" free, "1" coins, "2" not yet released (VIP watches ahead), "3" VIP only, "4" reward video. */
    private static String unlockType(Series s, int n) {
        if (n <= s.free) return "";
        if (n == s.reward) return "4";
        if (s.vip == 3) return "3";
        return n > s.published ? "2" : "1";
    }

    private boolean playable(User u, Series s, int n) {
        String type = unlockType(s, n);
        return type.isEmpty() || u.episodes.contains(s.vid + ":" + n)
                || (type.equals("2") || type.equals("3")) && st.vipState(u) == 1;
    }

    /** VIP members pay the discounted price (discount is in tenths). */
    private int price(User u, Series s) {
        return st.vipState(u) == 1 ? s.price * st.cfg.get("vip_discount").getAsInt() / 10 : s.price;
    }

    private static String playUrl(Series s, int n, Req r) {
        return r.base + "/video/" + s.vid + "/" + n + ".mp4";
    }

    private Object buy(User u, Req r) {
        Series s = st.seriesOf(r.get("vid"));
        int n = episodeNo(r, s);
        if (playable(u, s, n)) return new Reply(map("status", 1, "url", playUrl(s, n, r), "gold", st.balance(u)), "已解锁");
        String type = unlockType(s, n);
        if (!type.equals("1"))
            return new Reply(map("status", 0, "url", "", "gold", st.balance(u)),
                    type.equals("2") ? "本集尚未更新，开通会员可抢先看"
                            : type.equals("4") ? "看完视频即可免费解锁本集" : "本剧为会员专享，开通会员即可观看");
        int price = price(u, s);
        if (st.balance(u) < price) return new Reply(map("status", 0, "url", "", "gold", st.balance(u)), "K币余额不足，请先充值");
        st.spend(u, price, "episode", s.name + " 第" + n + "集", s.name);
        u.episodes.add(s.vid + ":" + n);
        return new Reply(map("status", 1, "url", playUrl(s, n, r), "gold", st.balance(u)), "购买成功");
    }

    private Object prePay(User u, Req r) {
        Order o;
        JsonObject pay = Reader.find(st.cfg.getAsJsonArray("theater_pay"), "id", r.get("pay_id"));
        JsonObject vip = Reader.find(st.cfg.getAsJsonArray("theater_vip"), "id", r.get("pay_id"));
        JsonObject act = st.cfg.getAsJsonObject("activities").getAsJsonObject(r.get("activity_id"));
        if (pay != null) o = st.order(u, "gold", pay.get("money").getAsInt() + "元充值", pay.get("money").getAsInt(),
                pay.get("gold").getAsInt() + pay.get("giveMoney").getAsInt());
        else if (vip != null) o = st.order(u, "vip", "开通" + vip.get("title").getAsString(), vip.get("money").getAsInt(), 0);
        else if (act != null) o = st.order(u, "activity", act.get("title").getAsString(), act.get("amount").getAsInt(),
                act.get("total_coin").getAsInt());
        else throw new Fail(400, "支付项不存在");
        Map<String, Object> p = st.payParams(o);
        return map("orderId", o.no, "appId", "wx0000000000stub", "partnerId", p.get("partnerid"), "prepayId", p.get("prepayid"),
                "packageValue", "Sign=WXPay", "nonceStr", p.get("noncestr"), "timestamp", p.get("timestamp"), "sign", p.get("sign"));
    }

    private Object drama(User u, Series s, Req r) {
        List<Object> list = new ArrayList<>();
        for (int n = 1; n <= s.episodes; n++) list.add(episode(u, s, n, r));
        return map("videoInfo", seriesItem(u, s, r), "list", list);
    }

    /** The fields every EpisodeInfoBean gets (the client's bean has no defaults of its own). */
    private Map<String, Object> common(User u, Series s, Req r) {
        return map("vid", s.vid, "name", s.name, "thumb", r.url(s.cover), "hot", s.hot, "score", s.score, "vip", s.vip,
                "discount", st.cfg.get("vip_discount").getAsInt(), "end", s.end, "originalPrice", s.price,
                "publishCount", s.published, "publishRemind", s.published < s.episodes ? "每日" + s.publishHour + "点更新" : "",
                "label", s.label, "dramaUpNum", s.published, "publish_hour", s.publishHour, "publish_num", s.publishNum,
                "is_rack", u.rack.contains(s.vid) ? 1 : 0);
    }

    private Map<String, Object> seriesItem(User u, Series s, Req r) {
        int playable = 0, likes = 0;
        for (int n = 1; n <= s.episodes; n++) {
            if (playable(u, s, n)) playable++;
            likes += st.likeCounts.getOrDefault(s.vid + ":" + n, 0);
        }
        long[] seen = u.watched.get(s.vid);
        Map<String, Object> m = common(u, s, r);
        m.putAll(map("id", s.vid, "title", s.intro, "price", price(u, s), "play", playable,
                "praiseCnt", String.valueOf(likes), "praiseStatus", "0", "publishTime", "",
                "dramaNum", seen == null ? 1 : (int) seen[0], "unlock", "", "unlock_text", "", "ahead_text", ""));
        return m;
    }

    private Map<String, Object> episode(User u, Series s, int n, Req r) {
        String type = unlockType(s, n), key = s.vid + ":" + n;
        Map<String, Object> m = common(u, s, r);
        m.putAll(map("id", s.vid + "_" + n, "title", "第" + n + "集", "price", price(u, s),
                "play", playable(u, s, n) ? 1 : 0, "praiseCnt", String.valueOf(st.likeCounts.getOrDefault(key, 0)),
                "praiseStatus", u.likes.contains(key) ? "1" : "0",
                "publishTime", type.equals("2") ? "每日" + s.publishHour + "点更新" : "", "dramaNum", n, "unlock", type,
                "unlock_text", switch (type) {
                    case "1" -> price(u, s) + "K币解锁本集";
                    case "2" -> "等待更新";
                    case "3" -> "会员专享";
                    case "4" -> "看视频免费解锁";
                    default -> "";
                },
                "ahead_text", type.equals("2") ? "开通会员抢先看" : ""));
        return m;
    }
}
