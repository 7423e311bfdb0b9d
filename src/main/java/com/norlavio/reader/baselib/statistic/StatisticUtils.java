/*
 * Sends analytics events to two places: the app's own log endpoint through StatisticHttp, and
 * Umeng through MobclickAgent. novelEvent turns a NovelStatisticBuilder into a JSON request of the
 * form {common, events:[{payload, et}]}. appendCommon rebuilds common on each call from device,
 * screen, network, channel, time-zone and notification-permission data. payload carries app, user
 * and event fields plus the builder's extras. The named helpers fix an event id and a set of extra
 * keys for book, lock-page and listen events, and uploadHeartBeat reschedules itself every ten
 * minutes on a Handler.
 */
package com.norlavio.reader.baselib.statistic;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.utils.AppUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.DeviceUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.umeng.analytics.MobclickAgent;
import com.ut.device.UTDevice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticUtils {
    /**
     * Every value is gathered inside one try, so an exception in any getter or put stops filling,
     * and the partly filled object is still returned without the later keys.
     */
    private static JSONObject appendCommon(){
        JSONObject jsonObject = new JSONObject();
        try {
            String imei = DeviceUtils.getImei(
                    AppApplication.getApplication(), 0);
            String imei1 = DeviceUtils.getImei(
                    AppApplication.getApplication(), 1);
            String mac = DeviceUtils.getMac(AppApplication.getApplication());
            String deviceModel = DeviceUtils.getDeviceModel();
            String brand = DeviceUtils.getBrand();
            String androidId;
            String osVersion = "Android " + DeviceUtils.getOsVersion();
            // Width, height and scale are joined with the letter x; for example, a 1080 by 2340
            // screen gives 1080x2340x followed by the scale value.
            String screenParam = ScreenUtils.getScreenWidth(AppApplication.getApplication()) + "x" + ScreenUtils.getScreenHeight()+"x"+ScreenUtils.getScale();
            String operators = DeviceUtils.getOperators(AppApplication.getApplication());
            int networkType = DeviceUtils.getNetworkType();
            boolean enabled = NotificationManagerCompat.from(AppApplication.getApplication()).areNotificationsEnabled();

            // Fixed platform code and version string, sent with every event.
            jsonObject.put("p", "6");
            jsonObject.put("ver", "1.1.0");//本项目版本

            // Empty or null IMEIs become empty strings, so imei and v4 hold a String whenever this
            // step is reached; org.json's put with a null value would drop the key instead.
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
            jsonObject.put("imei", imei);

            if (TextUtils.isEmpty(imei1)) {
                imei1 = "";
            }
            jsonObject.put("v4", imei1);

            // Device id from UTDevice, stored under v5.
            jsonObject.put("v5", UTDevice.getUtdid(AppApplication.getApplication()));//utdid.

            jsonObject.put("mac", mac);
            jsonObject.put("device", deviceModel);
            jsonObject.put("brand", brand);
            jsonObject.put("os", osVersion);
            jsonObject.put("screen", screenParam);
            jsonObject.put("carrier", operators);
            jsonObject.put("net", networkType);

            // On Android 10 (API level Q) and above, the OAID is sent as v2 when known; below
            // that, the Android ID is sent as v3. At most one of the two keys appears, and neither
            // does if its value is empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
                if (!TextUtils.isEmpty(AppApplication.oaid)){
                    jsonObject.put("v2",AppApplication.oaid);
                }
            } else {
                androidId = DeviceUtils.getAndroidId(AppApplication.getApplication());
                if(!TextUtils.isEmpty(androidId)){
                    jsonObject.put("v3",androidId);
                }
            }

            jsonObject.put("market", AppUtils.getChannel());
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
            // ZONE_OFFSET is in milliseconds, so dividing by 3,600,000 gives whole hours truncated
            // toward zero. For example, 19,800,000 (UTC+5:30) gives 5 and -12,600,000 (UTC-3:30)
            // gives -3. Daylight saving is not included because DST_OFFSET is not read.
            int hourOffset = zoneOffset / 60 / 60/1000;
            jsonObject.put("tz",hourOffset);//时区
            // Notification permission is sent as the string 1 or 0.
            jsonObject.put("auth_notify", enabled ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * A null builder is ignored. The request, including appendCommon's device queries, is built on
     * the caller's thread and then posted asynchronously. An exception while building is printed
     * and the event is dropped. A failed upload is only logged and is not retried.
     */
    public static void novelEvent(NovelStatisticBuilder builder) {
        if (builder == null) {
            return;
        }
        try {
            JSONObject param = new JSONObject();
            JSONObject common = appendCommon();
            JSONArray events = new JSONArray();
            // The single event entry; each call sends an events array holding just this one
            // element.
            JSONObject java = new JSONObject();
            JSONObject payload = new JSONObject();
            payload.put("app", AppUtils.getAppId());
            // Command code 1000 is written for every event.
            payload.put("cmd", "1000");
            // ch is written only once the application instance exists.
            if (AppApplication.getApplication() != null) {
                payload.put("ch", AppUtils.getChannel());
            }

            // Millisecond timestamp taken when the request is built, not when it is sent.
            payload.put("ts", System.currentTimeMillis());
            String uid = LoginManager.getUid();
            if (!TextUtils.isEmpty(uid)) {
                payload.put("uid", uid);
            }
            // The logged-in openid wins. Otherwise the stored sp_qq_open_id preference is used, so
            // the key is written even when the login value is empty.
            String openId = LoginManager.getOpenId();
            if (!TextUtils.isEmpty(openId)) {
                payload.put("openid", openId);
            } else {
                payload.put("openid", SharedPreUtils.getInstance().getString("sp_qq_open_id"));
            }
            // eid and src_eid are omitted when empty, so a heartbeat carries neither.
            if (!TextUtils.isEmpty(builder.getEid())) {
                payload.put("eid", builder.getEid());
            }
            if (!TextUtils.isEmpty(builder.getSrcEid())) {
                payload.put("src_eid", builder.getSrcEid());
            }

            // Extras go in last, so an extra with a reserved name such as ts or uid replaces the
            // value set above.
            Map<String, Object> extendMap = builder.getExtendMap();

            if (extendMap != null) {
                for (Map.Entry<String, Object> entry : extendMap.entrySet()) {
                    payload.put(entry.getKey(), entry.getValue());
                }
            }

            java.put("payload", payload);
            // Event type defaults to 1 when the builder has none; the heartbeat helpers set 2.
            if(!TextUtils.isEmpty(builder.getEt())){
                java.put("et",builder.getEt());
            }else{
                java.put("et","1");
            }
            events.put(java);
            param.put("common", common);
            param.put("events", events);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toString());
            DebugLog.d("Statistic", param.toString());
            // The request runs on the IO scheduler, and both callbacks, which only log, are
            // delivered on the main thread. The returned Disposable is not kept, so an upload in
            // flight cannot be cancelled from here.
            StatisticHttp.get().getService().uploadEvent(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            DebugLog.d("Statistic", "自有上报成功");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            DebugLog.d("Statistic", "自有上报失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns without sending when the application is not yet available or the event id is empty.
     * A null or empty map sends the id alone. In debug mode, the id and each key=value pair are
     * written to the log after sending.
     */
    public static void umengEvent(String eventId, Map map) {
        if (AppApplication.getApplication() == null) {
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (map == null || map.size() == 0) {
            MobclickAgent.onEvent(AppApplication.getApplication(), eventId);
        } else {
            MobclickAgent.onEvent(AppApplication.getApplication(), eventId, map);
        }

        // debug模式下
        if (DebugLog.isDebugMode()) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("eventId").append("=").append(eventId);
            if (map != null && map.size() > 0) {
                logBuilder.append("\n").append("[params]").append("\n");
                for (Object key : map.keySet()) {
                    logBuilder.append(key.toString()).append("=").append(map.get(key));
                }
            }
            DebugLog.d("UmengEvent", logBuilder.toString());
        }

    }

    /**
     * Shorthand for an event with no parameters.
     */
    public static void umengEvent(String eventId) {
        umengEvent(eventId, null);
    }

    /**
     * Sends one heartbeat to both Umeng and the own endpoint (event type 2, no event id), then
     * schedules itself again after 1000*60*10 ms = 10 minutes, so one call starts an endless
     * chain. new Handler() binds to the calling thread's Looper and throws on a thread without
     * one. Each round makes a new Handler, and a second call starts a second, independent chain.
     */
    public static void uploadHeartBeat(){
        Handler handler = new Handler();
        StatisticUtils.umengEvent(StatisticConstant.HEARTBEAT);
        new NovelStatisticBuilder().setEt("2").upload();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               uploadHeartBeat();
            }
        },1000*60*10);

    }

    /**
     * Sends the same single heartbeat as uploadHeartBeat without rescheduling.
     */
    public static void uploadHeartEvent(){
        StatisticUtils.umengEvent(StatisticConstant.HEARTBEAT);
        new NovelStatisticBuilder().setEt("2").upload();
    }

    /**
     * Event 351. status is derived from the coin balance: totalCoin above 0 gives buy, and 0 or
     * below gives charge. auto_buy is yes or no from AppApplication.autoPay. The parameter named
     * status is sent as ad_unlock, and fromWhere as book_pay_type.
     */
    public static void uploadPayLockBookShow_351(String srcEid,String fromWhere,String status,String batch,String vip,String bid,int itemPos,String cid,String bookType){
        new NovelStatisticBuilder().setEid("351").setSrcEid(srcEid)
                .addExtendParams("status",AppApplication.totalCoin > 0 ? "buy":"charge")
                .addExtendParams("auto_buy",AppApplication.autoPay ? "yes" : "no")
                .addExtendParams("book_pay_type",fromWhere)
                .addExtendParams("vip_status", LoginManager.getUserVipType())
                .addExtendParams("ad_unlock",status)
                .addExtendParams("batch",batch)
                .addExtendParams("vip",vip)
                .addExtendParams("bid",bid)
                .addExtendParams("sort",itemPos)
                .addExtendParams("cid",cid)
                .addExtendParams("type",bookType)
                .upload();
    }


    /**
     * Click counterpart of 351 under event 352, with the same derived status plus an item key, but
     * without auto_buy.
     */
    public static void uploadPayLockBookClick_352(String srcEid,String fromWhere,String item,String status,String batch,String vip,String bid,int itemPos,String cid,String bookType){
        new NovelStatisticBuilder().setEid("352").setSrcEid(srcEid)
                .addExtendParams("status",AppApplication.totalCoin > 0 ? "buy":"charge")
                .addExtendParams("book_pay_type",fromWhere)
                .addExtendParams("item",item)
                .addExtendParams("vip_status", LoginManager.getUserVipType())
                .addExtendParams("ad_unlock",status)
                .addExtendParams("batch",batch)
                .addExtendParams("vip",vip)
                .addExtendParams("bid",bid)
                .addExtendParams("sort",itemPos)
                .addExtendParams("cid",cid)
                .addExtendParams("type",bookType)
                .upload();
    }


    /**
     * Event 449 always tags unlock_type as motivational and sends fromWhere as pay_unlock. sort is
     * itemPos as given, unlike uploadBookClick, which adds 1.
     */
    public static void uploadLockBookShow_449(String srcEid,String fromWhere,String vip,String bid,String bookType,int itemPos,String cid){
        new NovelStatisticBuilder().setEid("449").setSrcEid(srcEid)
                .addExtendParams("unlock_type","motivational")
                .addExtendParams("vip_status", LoginManager.getUserVipType())
                .addExtendParams("pay_unlock",fromWhere)
                .addExtendParams("vip",vip)
                .addExtendParams("bid",bid)
                .addExtendParams("type",bookType)
                .addExtendParams("sort",itemPos)
                .addExtendParams("cid",cid)
                .upload();

    }

    /**
     * Click counterpart of 449 under event 450; the parameter named status is sent as item.
     */
    public static void uploadLockBookClick_450(String srcEid,String fromWhere,String vip,String status,String bid,int itemPos,String cid,String bookType){
        new NovelStatisticBuilder().setEid("450").setSrcEid(srcEid)
                .addExtendParams("unlock_type","motivational")
                .addExtendParams("vip_status", LoginManager.getUserVipType())
                .addExtendParams("pay_unlock",fromWhere)
                .addExtendParams("vip",vip)
                .addExtendParams("item",status)
                .addExtendParams("bid",bid)
                .addExtendParams("sort",itemPos)
                .addExtendParams("cid",cid)
                .addExtendParams("type",bookType)
                .upload();
    }


    /**
     * Event 692 always uses 351 as its source id. The srcEid parameter is sent as book_pay_type
     * instead, and status as item.
     */
    public static void uploadBatchBuyDialogShow_692(String srcEid,String status,String bid,int itemPos,String cid,String bookType){
        new NovelStatisticBuilder().setEid("692")
                .setSrcEid("351")
                .addExtendParams("book_pay_type",srcEid)
                .addExtendParams("item",status)
                .addExtendParams("vip_status", LoginManager.getUserVipType())
                .addExtendParams("bid",bid)
                .addExtendParams("sort",itemPos)
                .addExtendParams("cid",cid)
                .addExtendParams("type",bookType)
                .upload();

    }

    /**
     * Same keys as 692 plus buy_status, sent under event 693 with source id 351.
     */
    public static void uploadBatchBuyDialogClick_693(String srcEid,String status,String buyStatus,String bid,int itemPos,String cid,String bookType){
        new NovelStatisticBuilder().setEid("693")
                .setSrcEid("351")
                .addExtendParams("book_pay_type",srcEid)
                .addExtendParams("item",status)
                .addExtendParams("vip_status", LoginManager.getUserVipType())
                .addExtendParams("buy_status",buyStatus)
                .addExtendParams("bid",bid)
                .addExtendParams("sort",itemPos)
                .addExtendParams("cid",cid)
                .addExtendParams("type",bookType)
                .upload();

    }

    /**
     * Positions come in zero-based and are sent one-based: modulePos 0 and booksPos 2 are sent as
     * module_pos 1 and books_pos 3. type is added only when non-empty.
     */
    public static void uploadBookClick(String eId,String bookChannel,String moduleName, int modulePos, String moduleId, int booksPos, String bid,String type){
        NovelStatisticBuilder scb = new NovelStatisticBuilder().setEid(eId).addExtendParams("book_channel", bookChannel)
                .addExtendParams("module_name", moduleName)
                .addExtendParams("module_pos", modulePos + 1)
                .addExtendParams("books_pos", booksPos + 1)
                .addExtendParams("module_id", moduleId)
                .addExtendParams("bid", bid);
        if(!TextUtils.isEmpty(type)){
            scb.addExtendParams("type",type);
        }
        scb.upload();

    }

    /**
     * The source id is set only when non-empty, and module_pos is sent one-based as in
     * uploadBookClick.
     */
    public static void uploadBookTitleClick(String eid,String srcEid,String channelName,String moduleName,int modulePos,String moreType){
        NovelStatisticBuilder scb = new NovelStatisticBuilder().setEid(eid);
        if (!TextUtils.isEmpty(srcEid)) {
            scb.setSrcEid(srcEid);
        }
        scb.addExtendParams("book_channel", channelName)
                .addExtendParams("module_name", moduleName)
                .addExtendParams("module_pos", modulePos+1)
                .addExtendParams("more_type", moreType)
                .upload();

    }

    /**
     * Event 664 uses extra as the source id and sends type under v6, billType under type and
     * albumId under chid; sort is sent unchanged.
     */
    public static void uploadListenShow(String type,String extra,String billType,String bid,int sort,String albumId){
        new NovelStatisticBuilder().setEid("664")
                .setSrcEid(extra)
                .addExtendParams("v6",type)
                .addExtendParams("type",billType)
                .addExtendParams("bid",bid)
                .addExtendParams("chid",albumId).addExtendParams("sort",sort).upload();
    }

}
