/*
 * Collects the fields of one analytics event through chained setters: an event id, an optional
 * source id, an event type, a channel and free-form extra parameters. upload then hands the
 * builder to StatisticUtils.novelEvent. The extra-parameter map is created on the first
 * addExtendParams call, so getExtendMap returns null for an event with no extras, and novelEvent
 * checks for that. Each static helper builds one ad event with a fixed event id and action name
 * and sends it at once.
 */
package com.norlavio.reader.baselib.statistic;

import android.text.TextUtils;

import com.norlavio.mob.shell.utils.NotProguard;
import com.norlavio.reader.baselib.utils.DebugLog;

import java.util.HashMap;
import java.util.Map;

@NotProguard
public class NovelStatisticBuilder {

    /**
     * Stored and returned by getCh; the upload path shown fills the payload's ch key from
     * AppUtils.getChannel instead.
     */
    private String ch;
    private String eid;
    /**
     * Event type; when empty, novelEvent sends 1, and the heartbeat helpers set 2.
     */
    private String et;
    /**
     * Optional source event id, written to the payload as src_eid only when non-empty.
     */
    private String srcEid;

    /**
     * Null until the first addExtendParams. Its entries are copied into the payload after the
     * fixed keys, so an extra named eid or ts overwrites the fixed value.
     */
    private Map<String, Object> extendMap;


    public NovelStatisticBuilder setCh(String ch) {
        this.ch = ch;
        return this;
    }

    public NovelStatisticBuilder setEt(String et) {
        this.et = et;
        return this;
    }

    public Map<String, Object> getExtendMap() {
        return extendMap;
    }

    public NovelStatisticBuilder setEid(String eid) {
        this.eid = eid;
        return this;
    }

    public String getCh() {
        return ch;
    }

    public String getEid() {
        return eid;
    }

    public String getEt() {
        return et;
    }

    public String getSrcEid() {
        return srcEid;
    }

    public NovelStatisticBuilder setSrcEid(String srcEid) {
        this.srcEid = srcEid;
        return this;
    }

    /**
     * A later call with the same key replaces the earlier value, as a HashMap put does.
     */
    public NovelStatisticBuilder addExtendParams(String key, Object value) {
        if (extendMap == null) {
            extendMap = new HashMap<>();
        }
        extendMap.put(key, value);
        return this;
    }

    /**
     * Builds an event with the given id and copies every entry of params as an extra, logging each
     * pair at error level. params is iterated directly, so a null map throws here.
     */
    public static void sdkUpload(String eid, HashMap<String,String> params) {
        NovelStatisticBuilder builder = new NovelStatisticBuilder().setEid(eid);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            DebugLog.e("sdkUpload","key ="+ entry.getKey() +", value = " + entry.getValue());
            builder.addExtendParams(entry.getKey(), entry.getValue());
        }
        builder.upload();
    }

    /**
     * novelEvent builds the request inside a try and runs the network call on an IO thread, so
     * this returns without waiting for the result.
     */
    public void upload() {
        StatisticUtils.novelEvent(this);
    }

    //广告请求
    public static void upLoadAdRequest(String positionName) {
        // Event 590 with action ad_request and the position name; the result, show, click and
        // close helpers below follow the same shape with ids 591 to 594.
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("590")
                .addExtendParams("action","ad_request")
                .addExtendParams("ad_position_name",positionName);
        builder.upload();
    }

    //广告请求结果
    public static void upLoadAdResult(String positionName,String result,String errorCode) {
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("591")
                .addExtendParams("action","ad_request_result")
                .addExtendParams("ad_position_name",positionName)
                .addExtendParams("result",result);
        // The code key is added only for a non-empty errorCode, so a result without one carries
        // just position and result.
        if (!TextUtils.isEmpty(errorCode)){
            builder.addExtendParams("code",errorCode);
        }
        builder.upload();
    }

    //广告展示
    public static void upLoadAdShow(String positionName) {
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("592")
                .addExtendParams("action","ad_show")
                .addExtendParams("ad_position_name",positionName);
        builder.upload();
    }

    //广告点击
    public static void upLoadAdClick(String positionName) {
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("593")
                .addExtendParams("action","ad_click")
                .addExtendParams("ad_position_name",positionName);
        builder.upload();
    }

    //广告关闭
    public static void upLoadAdClose(String positionName) {
        NovelStatisticBuilder builder = new NovelStatisticBuilder()
                .setEid("594")
                .addExtendParams("action","ad_close")
                .addExtendParams("ad_position_name",positionName);
        builder.upload();
    }


}
