/*
 * Stand-in for WeChat's sign-in web service (GET sns/oauth2/access_token, then sns/userinfo), in
 * WeChat's own form: the user is made from the code given. Code C signs in open id "wx-open-C",
 * union id "wx-union-C", nickname "微信用户C", no avatar; a missing code or a token and open id
 * that don't match answer WeChat's errcode. StubServer serves it under /sns/.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WxSignIn {
    private WxSignIn() {
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> p = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String path = ex.getRequestURI().getPath();
            String code = p.getOrDefault("code", "");
            String token = p.getOrDefault("access_token", "");
            Object out;
            if (path.endsWith("/oauth2/access_token") && !code.isEmpty()) {
                out = Store.map("access_token", "wx-token-" + code, "expires_in", 7200, "refresh_token", "wx-refresh-" + code,
                        "openid", "wx-open-" + code, "scope", "snsapi_userinfo", "unionid", "wx-union-" + code);
            } else if (path.endsWith("/userinfo") && token.startsWith("wx-token-")
                    && ("wx-open-" + token.substring(9)).equals(p.get("openid"))) {
                code = token.substring(9);
                out = Store.map("openid", "wx-open-" + code, "nickname", "微信用户" + code, "sex", 0, "province", "",
                        "city", "", "country", "", "headimgurl", "", "privilege", List.of(), "unionid", "wx-union-" + code);
            } else {
                out = Store.map("errcode", 40029, "errmsg", "invalid code");
            }
            byte[] body = StubServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
