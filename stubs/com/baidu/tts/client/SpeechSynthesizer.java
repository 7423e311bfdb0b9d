// Stand-in for Baidu TTS's SpeechSynthesizer (com.baidu.tts.client), an engine not rebuilt: it makes
// no sound. Utterances are spoken one after another: each reports onSynthesizeStart,
// onSynthesizeFinish and onSpeechStart, then onSpeechProgressChanged over its text at a pace set by
// PARAM_SPEED, then onSpeechFinish, all on the main thread through a Handler. pause, resume and stop
// act on that pace.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    private static final long STEP_MS = 200;
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<String[]> queue = new ArrayDeque<>();
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    /** {text, utteranceId} being spoken, or null. */
    private String[] current;
    private int position;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            String[] utterance = current;
            if (utterance == null) {
                return;
            }
            position = Math.min(utterance[0].length(), position + charsPerStep());
            listener.onSpeechProgressChanged(utterance[1], position);
            if (current != utterance) {
                return;
            }
            if (position < utterance[0].length()) {
                handler.postDelayed(this, STEP_MS);
                return;
            }
            current = null;
            listener.onSpeechFinish(utterance[1]);
            if (current == null) {
                next();
            }
        }
    };

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /**
     * The context is ignored here, while the real Baidu SDK needs it to load its engine and
     * resources.
     */
    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /**
     * This stub always returns 0 without checking the app id or keys, while the real engine checks
     * them and returns a nonzero code when that fails.
     */
    public int initTts(TtsMode ttsMode) {
        return 0;
    }

    public int speak(String text, String utteranceId) {
        queue.add(new String[]{text, utteranceId});
        if (current == null) {
            next();
        }
        return 0;
    }

    public int pause() {
        paused = true;
        handler.removeCallbacks(tick);
        return 0;
    }

    public int resume() {
        if (paused) {
            paused = false;
            if (current != null) {
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, STEP_MS);
            }
        }
        return 0;
    }

    public int stop() {
        queue.clear();
        current = null;
        paused = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public int release() {
        return stop();
    }

    private void next() {
        current = queue.poll();
        if (current == null) {
            return;
        }
        final String[] utterance = current;
        position = 0;
        // No onSynthesizeDataArrived or onError is ever sent from this stub, unlike the real
        // engine, which passes audio data as it is made and reports failures.
        handler.post(() -> {
            if (current == utterance) {
                listener.onSynthesizeStart(utterance[1]);
            }
            if (current == utterance) {
                listener.onSynthesizeFinish(utterance[1]);
            }
            if (current == utterance) {
                listener.onSpeechStart(utterance[1]);
            }
            if (current == utterance && !paused) {
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, STEP_MS);
            }
        });
    }

    /** PARAM_SPEED runs 0 to 15 (5 by default): 5 gives 5 characters a second, 15 gives 15. */
    private int charsPerStep() {
        int speed = 5;
        try {
            speed = Integer.parseInt(params.get(PARAM_SPEED));
        } catch (NumberFormatException e) {
            // keeps the default
        }
        return Math.max(1, (4 + speed) / 5);
    }
}
