/*
 * Adapts TtsInterface to the Baidu SpeechSynthesizer through a MySyntherizer. init loads Auth and
 * turns the Configuration into an InitConfig carrying credentials, mode, a parameter map and a
 * MessageListener that wraps the callback, then creates a NonBlockSyntherizer. Every other public
 * method returns silently while synthesizer is null, which covers calls before init and an init
 * aborted by an auth failure. Runtime setters push a one-entry parameter map through setParams.
 */
package com.norlavio.reader.bookreader.tts.control;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.norlavio.reader.bookreader.tts.Configuration;
import com.norlavio.reader.bookreader.tts.ITtsMessageCallback;
import com.norlavio.reader.bookreader.tts.TtsInterface;
import com.norlavio.reader.bookreader.tts.listener.MessageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度语音合成接口
 */
public class BDTtsInterface implements TtsInterface {

    private Context context;
    protected boolean online;
    protected MySyntherizer synthesizer;
    private Configuration configuration;

    protected InitConfig createInitConfig(Configuration configuration, ITtsMessageCallback callback) {
        // online is true only for TtsMode.ONLINE; a null mode gives false.
        online = TtsMode.ONLINE.equals(configuration.getTtsMode());
        MessageListener listener = new MessageListener(callback);
        Map<String, String> params = createParams(configuration);
        InitConfig initConfig = null;
        // A null serial number selects the constructor without sn, which leaves InitConfig.getSn
        // null.
        if (Auth.getInstance().getSn() == null) {
            initConfig = new InitConfig(Auth.getInstance().getAppId(), Auth.getInstance().getAppKey(), Auth.getInstance().getSecretKey(),
                    configuration.getTtsMode(), params, listener);
        } else {
            initConfig = new InitConfig(Auth.getInstance().getAppId(), Auth.getInstance().getAppKey(), Auth.getInstance().getSecretKey(),
                    Auth.getInstance().getSn(), configuration.getTtsMode(), params, listener);
        }
        return initConfig;
    }

    @Override
    public void changeSpeaker( String speakerEnum) {
        if (synthesizer == null) {
            return;
        }
        // Only the speaker key is sent; the other parameters set at init are not included in this
        // map.
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, speakerEnum);
        synthesizer.setParams(params);
    }

    @Override
    public void init(Context context, Configuration configuration, ITtsMessageCallback ttsMessageCallback) {
        try {
            // If Auth.getInstance throws AuthCheckException, init returns before synthesizer is
            // assigned, so later calls stay no-ops and no callback is invoked here.
            Auth.getInstance(context);
        } catch (Auth.AuthCheckException e) {
            return;
        }
        this.context = context;
        this.configuration = configuration;
        InitConfig initConfig = createInitConfig(configuration, ttsMessageCallback);
        //  使用非阻塞式合成
        this.synthesizer = new NonBlockSyntherizer(context, initConfig);
    }

    @Override
    public void pause(boolean global) {
        if (synthesizer == null) {
            return;
        }
        synthesizer.pause(global);
    }

    @Override
    public void release() {
        if (synthesizer == null) {
            return;
        }
        // synthesizer is not cleared after release, so the null checks do not stop later calls
        // from reaching it.
        synthesizer.release();
    }

    @Override
    public void resume() {
        if (synthesizer == null) {
            return;
        }
        synthesizer.resume();
    }

    @Override
    public void setSpeechSpeed(int speed) {
        if (synthesizer == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Speed travels as a decimal string, e.g. 7 becomes "7".
        params.put(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
        synthesizer.setParams(params);
    }

    @Override
    public void setSpeechVolume(int volume) {
        if (synthesizer == null) {
            return;
        }
        Log.d("jeme", "volume="+volume);
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_VOLUME, String.valueOf(volume));
        synthesizer.setParams(params);
    }

    @Override
    public void speak(String text, String utteranceId) {
        if (synthesizer == null) {
            return;
        }

        synthesizer.speak(text, utteranceId);
    }

    @Override
    public void stop() {
        if (synthesizer == null) {
            return;
        }
        synthesizer.stop();
    }



    /**
     * 合成的参数，可以初始化时填写，也可以在合成前设置。
     */
    protected Map<String, String> createParams(Configuration configuration) {
        Map<String, String> params = new HashMap<String, String>();
         // Volume and speed are converted by string concatenation, so the defaults 5 and 5 become
         // "5". Pitch is fixed at "5", and no setter in this class changes it.
         params.put(SpeechSynthesizer.PARAM_SPEAKER, configuration.getSpeaker());
         params.put(SpeechSynthesizer.PARAM_VOLUME, configuration.getVolume() + "");
         params.put(SpeechSynthesizer.PARAM_SPEED, configuration.getSpeed() + "");
        // 发音语调
         params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        return params;
    }


}
