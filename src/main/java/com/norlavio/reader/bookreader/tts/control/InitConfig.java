/*
 * Carries everything the synthesizer needs at startup: app credentials, an optional serial number,
 * the TTS mode, the initial parameter map and the listener. Fields are set only through the
 * constructors and are exposed by getters. getParams returns the same map object the caller
 * supplied, so later changes to that map are visible here.
 */
package com.norlavio.reader.bookreader.tts.control;

import com.baidu.tts.client.TtsMode;
import com.norlavio.reader.bookreader.tts.listener.MessageListener;

import java.util.Map;

public class InitConfig {

    private String appId;

    private String appKey;

    private String secretKey;

    private String sn;

    private Map<String, String> params;

    private TtsMode ttsMode;


    private MessageListener listener;

    private InitConfig() {}

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public MessageListener getListener() {
        return listener;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSn() {
        return sn;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    /**
     * Leaves sn null; BDTtsInterface uses this form when Auth has no serial number.
     */
    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params,
                      MessageListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    /**
     * @param listener  TTS监听器
     */
    public InitConfig(String appId, String appKey, String secretKey, String sn, TtsMode ttsMode,
                      Map<String, String> params,
                      MessageListener listener) {
        // Delegates the shared fields first, then sets sn, which only this constructor assigns.
        this(appId, appKey, secretKey, ttsMode, params, listener);
        this.sn = sn;
    }

}
