/*
 * Entry point that starts the bundled ad SDKs, then prepares the plugin jar shipped in assets, and
 * reports failures through a WrapperSdkInitListener. init() stores the Application in a static
 * field and wraps the caller's listener. On the main process it hands off to initCore(), which
 * does all the work on one background thread in this order: initAdSdk(), MobActivityLifeMonitor,
 * the asset check, the copy to private storage, the legality check, and finally
 * PluginModel.getInstance(). getApplication() and getContext() need init() to have run first.
 */
package com.norlavio.mob.shell;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norlavio.mob.shell.core.MobJarFileUtils;
import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.core.monitor.MobActivityLifeMonitor;
import com.norlavio.mob.shell.protocol.SdkInitListener;
import com.norlavio.mob.shell.protocol.WrapperSdkInitListener;
import com.norlavio.mob.shell.utils.InitUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.wind.windad.WindAdOptions;
import com.wind.windad.WindAds;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MobileAds {
    /**
     * Set only by init(). buildConfig(), initAdSdk() and getContext() all read it, so they need
     * init() to have run first.
     */
    public static Application mApplication;
    /**
     * Stays null, or keeps an earlier wrapper, when init() gets a null listener, so each failure
     * path checks it for null.
     */
    public static WrapperSdkInitListener sWrapperListener;

    /**
     * Debug logging in the config is on only when the application is set and its ApplicationInfo
     * flags mark it debuggable.
     */
    public static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
            .appId(InitUtils.getManifestMetaData("toutiao_media_id"))
            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .debug(mApplication != null
                && (mApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
            .directDownloadNetworkType(4, 5, 6) //允许直接下载的网络状态集合
            .supportMultiProcess(false)//是否支持多进程
            .needClearTaskReset()
            .build();
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mApplication.getApplicationContext();
    }

    public static WrapperSdkInitListener getWrapperListener() {
        return sWrapperListener;
    }

    public static void init(final Application application, SdkInitListener listener) {
        if (application == null) {
            throw new IllegalArgumentException("application can not be null when init()");
        }
        mApplication = application;
        if (listener != null) {
            sWrapperListener = new WrapperSdkInitListener(listener);
        }
        // In any other process no SDK is started and the failure goes to the listener, while
        // init() itself still returns normally.
        if (InitUtils.isOnMainProcess(mApplication.getApplicationContext())) {
            initCore(mApplication);
        } else {
            if (sWrapperListener != null) {
                sWrapperListener.onFail("current process is not in main process,please check");
            }
        }
    }

    /**
     * 初始化广告sdk
     */
    public static void initAdSdk() {
        //init gdt sdk
        try {
            // Runs on the thread that calls initAdSdk(), which is the initCore() worker. Any
            // Throwable is swallowed so that the later SDK inits still run.
            GDTAdSdk.init(mApplication, InitUtils.getManifestMetaData("gdt_media_id"));
        } catch (Throwable ignored) {
        }
        //init csj sdk
        Handler handler = new Handler(Looper.getMainLooper());
        // The init is posted rather than called directly, so TTAdSdk.init runs later on the main
        // thread and initAdSdk() returns before it finishes. Its result is only logged and never
        // reaches the wrapper listener.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 必须在主线程初始化，有可能崩溃所以 try catch
                try {
                    TTAdSdk.init(mApplication, buildConfig(), new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("csj_init", "success: ");
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("csj_init", "fail:  code = " + code + " msg = " + msg);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        //init sigmob sdk
        try {
            WindAds.sharedAds().startWithOptions(mApplication, new WindAdOptions(
                InitUtils.getManifestMetaData("sigmob_media_id"),
                InitUtils.getManifestMetaData("sigmob_media_key")));
        } catch (Throwable e) {
        }
    }

    public static void initCore(final Application application) {
        // A new single-thread executor is made on every call. shutdown() below lets the submitted
        // task finish and then ends the thread, so calling initCore() twice runs two independent
        // passes.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    initAdSdk();
                    MobActivityLifeMonitor.init(application);
                    // When the asset jar is missing, the pass stops here, after the SDKs and the
                    // activity monitor have already been started.
                    if (!InitUtils.checkAssetFileExists(application.getApplicationContext(),
                        MobJarFileUtils.ASSETS_JAR_NAME)) {
                        if (sWrapperListener != null) {
                          sWrapperListener.onFail("asset jar name is null");
                        }
                        return;
                    }
                    // The copy has to come before the check below, because that check inspects the
                    // private file rather than the asset.
                    MobJarFileUtils.copyMobAdsAndCheckVersion(application.getApplicationContext());
                    if (!MobJarFileUtils.isFileLegal(
                        MobJarFileUtils.getPrivateFile(application.getApplicationContext()))) {
                        if (sWrapperListener != null) {
                          sWrapperListener.onFail("privateFileDir is empty");
                        }
                        return;
                    }
                    // Reached only when both checks pass. The returned instance is not kept here.
                    PluginModel.getInstance();
                } catch (Throwable throwable) {
                  // Any Throwable from the steps above, Errors included, ends the pass with a
                  // generic failure message.
                  throwable.printStackTrace();
                    if (sWrapperListener != null) {
                      sWrapperListener.onFail("unKnown exception");
                    }
                }
            }
        });
        executorService.shutdown();
    }
}
