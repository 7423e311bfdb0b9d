/*
 * Adds the theater server's common headers to each OkHttp request. These include device
 * identifiers, the token, the app version and channel, the system description, a timestamp and an
 * MD5 signature. intercept first computes the signature from the unmodified request, then copies
 * it and adds the headers, with the signature last. The Gson instance is built with a flattening
 * TreeMap deserializer so a JSON body can be merged into the signed parameters.
 */
package com.alreno.playground.theater.network;

import android.os.Build;
import android.text.TextUtils;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.brimeto.base.utils.ConfigManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import me.goldze.mvvmhabit.utils.AppUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.MD5Util;
import me.goldze.mvvmhabit.utils.RegexUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.Utils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class TheaterPublicHeaderInterceptor implements Interceptor {

    private static final String TOUCHID_HEADER = "touchid";
    private static final String TS_HEADER = "ts";
    private static final String SOURCE_HEADER = "source";
    private static final String VERSION_HEADER = "version";
    private static final String SIGN_HEADER = "sign";
    private static final String KEY_SECRET_HEADER = "key_secret";
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    private String systemVersion;

    private Gson gson = createGsonObj();

    /**
     * Builds the signed string from the timestamp, the query parameters and the fields of a JSON
     * body. A body field overwrites a query parameter with the same name.
     */
    private String calcSign(Request request, long ts) throws IOException {
        HttpUrl httpUrl = request.url();

        Map<String, String> sendMap = new HashMap<>();
        sendMap.put(TS_HEADER, "" + ts);
        List<String> queryNames = new ArrayList<>(httpUrl.queryParameterNames());
        for (int i = 0; i < queryNames.size(); i++) {
            // A parameter given without a value is signed as an empty string.
            sendMap.put(queryNames.get(i), StringUtils.null2Length0(httpUrl.queryParameter(queryNames.get(i))));
        }
        String queryStr = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            queryStr = buffer.readUtf8();
        }
        if (isJsonObject(queryStr) || isJsonArray(queryStr)) {
            TreeMap<String, String> paramMap = gson.fromJson(queryStr, new TypeToken<TreeMap<String, String>>() {
            }.getType());
            if (paramMap != null) {
                for (String key : paramMap.keySet()) {
                    sendMap.put(key, paramMap.get(key));
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        //对参数进行排序
        List<String> keys = new ArrayList<>(sendMap.keySet());
        //去除sign
        keys.remove("sign");
        // Keys sort in natural String order, and only the values are joined, with no keys or
        // separators. For example, ts 100, query a=x and body {"b":"y"} give keys a, b, ts and the
        // string "xy100" followed by the salt.
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            sb.append(sendMap.get(keys.get(i)));
        }
        sb.append(SIGN_SALT);
        KLog.e("jeme====>", new KLog.ILazy() {
            @Override
            public String getMsg() {
                // the salt is left out of the log
                return "md5 before = " + sb.substring(0, sb.length() - SIGN_SALT.length()).trim();
            }
        });
        // Trimming applies to the whole string, salt included, before hashing its bytes.
        String sign = MD5Util.md5(sb.toString().trim().getBytes());
        return sign;
    }

    private Gson createGsonObj() {
        return new GsonBuilder().registerTypeAdapter(new TypeToken<TreeMap<String, String>>() {
        }.getType(), new JsonDeserializer<TreeMap<String, String>>() {
            @Override
            public TreeMap<String, String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                TreeMap<String, String> map = new TreeMap<>();
                JsonObject jsonObject = json.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    // Array values are kept as their JSON text, while other values become their
                    // string form, so every entry is a flat string.
                    if (entry.getValue().isJsonArray()) {
                        map.put(entry.getKey(), Utils.getGson().toJson(entry.getValue()));
                    } else {
                        map.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
                return map;
            }
        }).create();
    }

    private boolean isJsonArray(String src) {
        // Checks only the trimmed first and last characters; the text is not parsed here.
        if (!StringUtils.isEmpty(src) && src.trim().startsWith("[") && src.trim().endsWith("]")) {
            return true;
        }
        return false;
    }

    private boolean isJsonObject(String src) {
        if (!StringUtils.isEmpty(src) && src.trim().startsWith("{") && src.trim().endsWith("}")) {
            return true;
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The timestamp is in seconds, and the same value is both signed and sent in the ts
        // header.
        long ts = System.currentTimeMillis() / 1000;

        //计算签名
        String sign = calcSign(originalRequest, ts);

        Request.Builder requestBuilder = originalRequest.newBuilder();

        String touchId = DeviceUtils.getUtdid(AppApplication.getApplication());
        String oaid = AppApplication.oaid;
        String imei1 = DeviceUtils.getImei(Utils.getContext(), 0);
        String imei2 = DeviceUtils.getImei(Utils.getContext(), 1);
        String mac = DeviceUtils.getMac(Utils.getContext());
        String aid = DeviceUtils.getAndroidId(Utils.getContext());


        // An empty or null identifier is still sent, as an empty header value.
        requestBuilder.addHeader("oaid", TextUtils.isEmpty(oaid) ? "" : oaid);
        requestBuilder.addHeader("imei1", TextUtils.isEmpty(imei1) ? "" : imei1);
        requestBuilder.addHeader("imei2", TextUtils.isEmpty(imei2) ? "" : imei2);
        requestBuilder.addHeader("mac", TextUtils.isEmpty(mac) ? "" : mac);
        requestBuilder.addHeader("aid", TextUtils.isEmpty(aid) ? "" : aid);


        //登录后 每次接口都需要加上token
        if (!TextUtils.isEmpty(TheaterUserManager.instance.getToken())) {
            requestBuilder.addHeader("token", TheaterUserManager.instance.getToken());
        }

        if (!TextUtils.isEmpty(touchId)) {
            requestBuilder.addHeader(TOUCHID_HEADER, touchId);
        }
        requestBuilder.addHeader(TS_HEADER, ts + "");
        requestBuilder.addHeader(SOURCE_HEADER, "android-novel");//项目的来源，android-novel是安卓的小说
        requestBuilder.addHeader(VERSION_HEADER, AppUtils.getAppVersionName());//app版本号
        requestBuilder.addHeader("vcode", AppUtils.getAppVersionCode() + "");
        String channel = ConfigManager.getDefault().getAppChannel();
        requestBuilder.addHeader("channel", channel);
        //systemVersion Begin
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = String.format("%s|%s|%s", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE);
            systemVersion = RegexUtils.getReplaceAll(systemVersion, "[^ -~\t]", "");
        }
        requestBuilder.addHeader("systemVersion", systemVersion);
        //systemVersion End
        requestBuilder.addHeader(SIGN_HEADER, sign);
        Response response = chain.proceed(requestBuilder.build());
        return response;
    }
}
