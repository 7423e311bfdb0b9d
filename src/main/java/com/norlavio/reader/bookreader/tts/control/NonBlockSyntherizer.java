package com.norlavio.reader.bookreader.tts.control;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Initialises the engine on a thread of its own, as initTts may take long; the caller waits for
 * initResult before speaking.
 */
public class NonBlockSyntherizer extends MySyntherizer {

    public NonBlockSyntherizer(Context context, InitConfig initConfig) {
        super(context, initConfig);
        HandlerThread thread = new HandlerThread("NonBlockSyntherizer");
        thread.start();
        new Handler(thread.getLooper()).post(() -> {
            init(initConfig);
            thread.quitSafely();
        });
    }
}
