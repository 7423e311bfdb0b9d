/*
 * Relays speech synthesizer events to an ITtsMessageCallback on the Android main thread. Each
 * listener method does nothing when the callback is null; otherwise it captures its arguments in a
 * Runnable and posts it to a Handler bound to the main looper. The callback therefore runs later,
 * on the main thread, in the order the events were posted, and never on the thread that reported
 * them.
 */
package com.norlavio.reader.bookreader.tts.listener;

import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.norlavio.reader.bookreader.tts.ITtsMessageCallback;

public class MessageListener implements SpeechSynthesizerListener {

    /**
     * May be null, in which case every event is dropped rather than posted.
     */
    public final ITtsMessageCallback callback;

    /**
     * Bound to the main looper in the constructor, so each posted Runnable runs on the main thread
     * in posting order.
     */
    private final Handler handler;

    public MessageListener(ITtsMessageCallback callback) {
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Forwards an initialization result the same way as the synthesizer events, with resultCode
     * and message passed through unchanged.
     */
    public void initResult(final int resultCode, final String message) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.initResult(resultCode, message);
                }
            });

        }
    }

    @Override
    public void onError(final String utteranceId, final SpeechError error) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The error object is read inside the Runnable, so its code and description
                    // are taken when the main thread runs it, not when the event is reported.
                    callback.onProcessError(utteranceId, error.code, error.description);
                }
            });
        }

    }

    @Override
    public void onSpeechFinish(final String utteranceId) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSpeechFinish(utteranceId);
                }
            });
        }
    }

    @Override
    public void onSpeechProgressChanged(final String utteranceId, final int progress) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSpeechProgressChanged(utteranceId, progress);
                }
            });
        }
    }

    @Override
    public void onSpeechStart(final String utteranceId) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSpeechStart(utteranceId);
                }
            });
        }
    }

    @Override
    public void onSynthesizeDataArrived(final String utteranceId, final byte[] data, final int progress, int engineType) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSynthesizeDataArrived(utteranceId, data, progress);
                }
            });
        }
    }

    @Override
    public void onSynthesizeFinish(final String utteranceId) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSynthesizeFinish(utteranceId);
                }
            });
        }
    }

    @Override
    public void onSynthesizeStart(final String utteranceId) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSynthesizeStart(utteranceId);
                }
            });
        }
    }

}
