package com.norlavio.mob.shell.protocol;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the init result, reported from the init thread, to the app's listener on the main thread.
 */
public class WrapperSdkInitListener implements SdkInitListener {
    private final SdkInitListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public WrapperSdkInitListener(SdkInitListener listener) {
        mListener = listener;
    }

    @Override
    public void onSuccess() {
        mHandler.post(mListener::onSuccess);
    }

    @Override
    public void onFail(final String errorMsg) {
        mHandler.post(() -> mListener.onFail(errorMsg));
    }
}
