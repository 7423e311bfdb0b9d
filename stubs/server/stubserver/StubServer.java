/*
 * Stand-in for the app's backend, all three hosts on one port:
 *  - the reader API: GET .../xcx4/..., envelope {"code":1,"msg":"ok","data":...};
 *  - the theater API: POST .../VideoCenter/..., .../User/..., .../WechatPay/...,
 *    envelope {"code":200,"message":"ok","result":...};
 *  - the statistics host: POST .../upload (events are counted).
 * Books, series, prices, settings and web pages come from the JSON files in /stubserver/data on the
 * class path (with the covers and a chapter voice file); users, coins, shelves, unlocks and the
 * rest are kept in memory while it runs.
 * No payment is real: orders are created and every order check answers "unpaid".
 * The phone login code is printed on the console (stand-in for the SMS gateway).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Pattern THEATER = Pattern.compile("(VideoCenter|User|WechatPay)/\\w+$");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    private final Reader reader = new Reader(store);
    private final Theater theater = new Theater(store);
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.createContext("/sns/", WxSignIn::handle); // WeChat's sign-in service
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 picks a free one) and returns it running. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Statistics events received so far. */
    public int statisticEvents() {
        synchronized (store) {
            return store.statEvents;
        }
    }

    /** The last code sent to a phone number (the console shows it too), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            String[] c = store.smsCodes.get(mobile);
            return c == null ? null : c[0];
        }
    }

    /** For the tests: sets a number of the config (data/config.json), e.g. "privacy.time"; returns the one it had. */
    public Number setConfig(String path, Number value) {
        synchronized (store) {
            String[] keys = path.split("\\.");
            JsonObject parent = store.cfg;
            for (int i = 0; i < keys.length - 1; i++) parent = parent.getAsJsonObject(keys[i]);
            Number old = parent.get(keys[keys.length - 1]).getAsNumber();
            parent.addProperty(keys[keys.length - 1], value);
            return old;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("Stub server running at http://localhost:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                byte[] png = Store.resource("/stubserver/data/" + path.substring(5));
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            if (path.startsWith("/audio/")) { // a chapter's recorded voice
                byte[] wav = Store.resource("/stubserver/data/" + path.substring(7));
                send(ex, wav == null ? 404 : 200, "audio/wav", wav == null ? new byte[0] : wav);
                return;
            }
            if (path.startsWith("/page/")) { // web pages: customer service, agreements
                String page = page(path.substring(6));
                send(ex, page == null ? 404 : 200, "text/html;charset=utf-8", page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/video/")) { // placeholder play files: an empty body
                send(ex, 200, "video/mp4", new byte[0]);
                return;
            }
            Matcher m = THEATER.matcher(path);
            int x = path.indexOf("xcx4/");
            boolean theater = x < 0 && m.find();
            Object out = null;
            if (x >= 0 || theater || path.endsWith("/upload")) { // others (e.g. an SDK's reports) aren't read
                Req r = new Req(ex, readParams(ex));
                synchronized (store) {
                    if (x >= 0) out = readerCall(r, path.substring(x + 5));
                    else if (theater) out = theaterCall(r, m.group());
                    else out = statistics(r);
                }
            }
            if (out == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object readerCall(Req r, String sub) {
        try {
            Object data = reader.call(r, sub.toLowerCase());
            return data == null ? null : Store.map("code", 1, "msg", "ok", "data", data);
        } catch (Fail f) {
            return Store.map("code", f.code, "msg", f.getMessage());
        }
    }

    private Object theaterCall(Req r, String sub) {
        try {
            Object result = theater.call(r, sub);
            if (result == null) return null; // unknown path
            if (result instanceof Theater.Reply reply)
                return Store.map("code", 200, "message", reply.message(), "result", reply.result());
            return Store.map("code", 200, "message", "ok", "result", result);
        } catch (Fail f) {
            return Store.map("code", f.code, "message", f.getMessage());
        }
    }

    private Object statistics(Req r) {
        JsonElement events = r.json == null ? null : r.json.get("events");
        store.statEvents += events != null && events.isJsonArray() ? events.getAsJsonArray().size() : 0;
        return Store.map("status", 1, "code", 200, "msg", "ok");
    }

    /** A page of config.json's "pages" (title and text) as HTML, or null. */
    private String page(String name) {
        synchronized (store) {
            JsonElement p = store.cfg.getAsJsonObject("pages").get(name);
            if (p == null) return null;
            String title = p.getAsJsonArray().get(0).getAsString();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>" + p.getAsJsonArray().get(1).getAsString() + "</p></body></html>";
        }
    }

    /** Query string, then a form or JSON body; body fields win. */
    private static Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) p.put("\u0000json", text);
        else parseForm(text, p);
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** A business failure: the code and message go into the envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: parameters from query, form or JSON body, headers, and this server's base URL. */
    static final class Req {
        final HttpExchange ex;
        final Map<String, String> p;
        final com.google.gson.JsonObject json;
        final String base;

        Req(HttpExchange ex, Map<String, String> p) {
            this.ex = ex;
            this.p = p;
            String body = p.remove("\u0000json");
            com.google.gson.JsonObject j = null;
            if (body != null) {
                try {
                    j = JsonParser.parseString(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : j.entrySet()) {
                        JsonElement v = e.getValue();
                        p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: no body parameters
                }
            }
            json = j;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "localhost:" + ex.getLocalAddress().getPort() : host);
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** The URL of one of this server's web pages. */
        String page(String name) {
            return base + "/page/" + name;
        }

        /** An absolute URL on this server, as the client reached it. */
        String url(String path) {
            return path == null || path.isEmpty() || path.startsWith("http") ? path : base + "/img/" + path;
        }
    }
}
