/*
 * Starts a splash ad load by handing the request and listener to a plugin class, found by a
 * Base64-decoded name, through reflection. If that class cannot be loaded yet, loadAd posts a
 * delayed message to mHandler, and the message calls loadAd again with the stored params and
 * listener. This repeats until the class loads or the retry limit is reached, which reports a
 * failure. mRequestParams, mSplashListener and mRetryCount are shared between loadAd and the
 * handler callback.
 */
package com.norlavio.mob.shell.business.splash;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;

import java.lang.reflect.Method;

public class SplashAd {
    public static final String TAG = "splash";
    public static final int RETRY_MSG_CODE = 1;
    /**
     * With 10 retries 400 ms apart, a plugin class that never loads is reported as failed after
     * about 4000 ms and 11 readiness checks.
     */
    public static final int RETRY_DELAY_MILLS = 400;
    public static final int RETRY_MAX_COUNT = 10;

    public SplashRequestParams mRequestParams;
    public ISplashAdListener mSplashListener;
    /**
     * Only incremented, never reset, so every retry scheduled by one instance counts toward
     * RETRY_MAX_COUNT, across separate loadAd calls too.
     */
    public int mRetryCount;

    /**
     * The Handler(Callback) constructor binds to the Looper of the thread that creates this
     * SplashAd, so that thread must have one, and retries run on it.
     */
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler(this::handleRetryMessage);

    /**
     * Replays loadAd with the last stored arguments; returning true marks the message as handled.
     */
    private boolean handleRetryMessage(Message msg) {
        Log.e(TAG, "retry count:" + mRetryCount);
        loadAd(mRequestParams, mSplashListener);
        return true;
    }

    /**
     * True when the plugin class loader returns a non-null class; a null result or any exception
     * counts as not ready, which triggers a retry.
     */
    private boolean checkReady() {
        try {
            String className = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLnNwbGFzaC5TcGxhc2hBZE9wdGlvbnM=");
            Class<?> cls = PluginModel.loadPluginClass(className);
            if (cls == null) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Failures are printed and reported to the listener through onSplashAdFail.
     */
    private void loadAdInternal(SplashRequestParams requestParams, ISplashAdListener splashAdListener) {
        try {
            String className = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLnNwbGFzaC5TcGxhc2hBZE9wdGlvbnM=");
            Class<?> cls = PluginModel.loadPluginClass(className);
            String methodName = Base64Utils.decode("bG9hZFNwbGFzaEFk");
            // The plugin method is looked up with two Object parameters and invoked with a null
            // receiver, so it must be static. A null class, a missing method or an exception
            // thrown inside it all land in the catch.
            Method method = cls.getDeclaredMethod(methodName, Object.class, Object.class);
            method.setAccessible(true);
            method.invoke(null, requestParams, splashAdListener);
        } catch (Exception exception) {
            exception.printStackTrace();
            splashAdListener.onSplashAdFail("splash ad load failed");
        }
    }

    /**
     * Passes the page's destroyed flag to a static plugin method that takes a boxed Boolean.
     * Failures are only printed, with no callback and no retry.
     */
    public static void setPageDestroyState(boolean isDestroy) {
        try {
            String className = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLnNwbGFzaC5TcGxhc2hBZE9wdGlvbnM=");
            Class<?> cls = PluginModel.loadPluginClass(className);
            String methodName = Base64Utils.decode("c2V0UGFnZURlc3Ryb3lTdGF0ZQ==");
            Method method = cls.getDeclaredMethod(methodName, Boolean.class);
            method.setAccessible(true);
            method.invoke(null, isDestroy);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void loadAd(SplashRequestParams requestParams, ISplashAdListener splashAdListener) {
        // Null arguments return silently, and the listener is never told.
        if (requestParams == null || splashAdListener == null) {
            return;
        }
        // Stored before the readiness check so that handleRetryMessage can replay this same
        // request.
        mSplashListener = splashAdListener;
        mRequestParams = requestParams;
        if (checkReady()) {
            Log.e(TAG, "ready");
            loadAdInternal(requestParams, splashAdListener);
        } else {
            //sdk jar未就绪，400ms后重新检查一次
            if (mRetryCount < RETRY_MAX_COUNT) {
                mHandler.sendEmptyMessageDelayed(RETRY_MSG_CODE, RETRY_DELAY_MILLS);
                mRetryCount++;
            } else {
                splashAdListener.onSplashAdFail("sdk jar is not ready");
                Log.e(TAG, "sdk jar is not ready");
            }
        }
    }

}
