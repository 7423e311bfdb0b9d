package com.norlavio.reader.bookreader.tts.control;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;
import com.norlavio.reader.bookreader.tts.listener.MessageListener;

import java.util.Map;

/**
 * Wraps SpeechSynthesizer for BDTtsInterface. The engine reports the utterance events to the
 * MessageListener of the InitConfig; this class reports what the engine has no callback for: the
 * result of init, and pause, resume and stop.
 */
public class MySyntherizer {

    protected final SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.getInstance();
    private final MessageListener listener;

    protected MySyntherizer(Context context, InitConfig initConfig) {
        listener = initConfig.getListener();
        speechSynthesizer.setContext(context);
    }

    /**
     * Sets up the engine from the config; initResult gets 0 on success, otherwise initTts's code.
     */
    protected void init(InitConfig config) {
        speechSynthesizer.setSpeechSynthesizerListener(listener);
        speechSynthesizer.setAppId(config.getAppId());
        speechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        setParams(config.getParams());
        int result = speechSynthesizer.initTts(config.getTtsMode());
        listener.initResult(result, result == 0 ? "success" : "initTts error " + result);
    }

    public void setParams(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            speechSynthesizer.setParam(param.getKey(), param.getValue());
        }
    }

    public void speak(String text, String utteranceId) {
        speechSynthesizer.speak(text, utteranceId);
    }

    /**
     * global: paused by the system (a call, headphones, audio focus), so playback may resume by
     * itself later.
     */
    public void pause(boolean global) {
        if (speechSynthesizer.pause() == 0 && listener.callback != null) {
            listener.callback.onSpeechPaused(global);
        }
    }

    public void resume() {
        if (speechSynthesizer.resume() == 0 && listener.callback != null) {
            listener.callback.onSpeechResumed();
        }
    }

    public void stop() {
        if (speechSynthesizer.stop() == 0 && listener.callback != null) {
            listener.callback.onSpeechStop();
        }
    }

    public void release() {
        speechSynthesizer.release();
    }
}
