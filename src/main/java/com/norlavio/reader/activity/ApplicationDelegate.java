/*
 * Application startup. onCreate stores the instance in the static app field and sets up
 * networking, the download pool, the crash screen config and module initialization. It starts the
 * ad and Bugly SDKs only when the stored "sp_first_open" flag is true. Otherwise those SDKs wait
 * for initAfterPrivacy, which also starts OAID and Umeng analytics. Module setup runs in three
 * stages: one on the main thread, one queued to a background worker, and one back on the main
 * thread.
 */
package com.norlavio.reader.activity;

import com.norlavio.mob.shell.MobileAds;
import com.norlavio.mob.shell.protocol.SdkInitListener;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.net.OkHttpClientFactory;
import com.brimeto.base.config.ModuleLifecycleConfig;
import com.brimeto.base.thread.PriorityRunnable;
import com.brimeto.base.thread.WorkTaskManager;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.AppUtils;
import me.goldze.mvvmhabit.utils.MMKVUtils;

import okhttp3.OkHttpClient;

public class ApplicationDelegate extends AppApplication {
    public static ApplicationDelegate app;

    private void initAdSDK() {
        // Both callbacks are empty, so no other part of startup reacts to the ad SDK's success or
        // failure.
        MobileAds.init(this, new SdkInitListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    public void initAfterPrivacy() {
        // Bugly, OAID and the ad SDK are started first; Umeng is initialized and switched to
        // automatic page collection after them.
        initBugly();
        initOaid();
        initAdSDK();
        UMConfigure.init(AppApplication.getApplication().getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置集成方式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void initBugly() {
        // 设置是否开启自动下载
        Beta.autoDownloadOnWifi = true;
        // 禁用热更新
        Beta.enableHotfix = false;

        // When the "bugly.url" system property is present, it redirects crash reporting, and it is
        // applied before Bugly.init runs.
        if (System.getProperty("bugly.url") != null) {
            CrashReport.setServerUrl(System.getProperty("bugly.url"));
        }
        // The false argument turns Bugly's debug mode off.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // A missing key reads as false, so on a fresh install both SDKs are skipped here.
        boolean b = MMKVUtils.getInstance().decodeBoolean("sp_first_open", false);
        if (b) {
            //初始化广告SDK
            initAdSDK();
            //初始化Bugly
            initBugly();
        }
        // OkGo gets the client built by OkHttpClientFactory and retries a failed request once.
        OkHttpClient okHttpClient = OkHttpClientFactory.createDefaultOkHttpClient();
        OkGo.getInstance().init(this)
                .setOkHttpClient(okHttpClient)
                .setRetryCount(1)
                .setCacheTime(259200L);

        // Any failure while resizing the download thread pool is printed and ignored, so startup
        // continues.
        try {
            OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        CaocConfig.Builder.create()
                .backgroundMode(1) //背景模式
                .enabled(false) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.mipmap.app_logo)
                .restartActivity(SplashActivity.class)
                .apply();

        // This value is computed once and captured by the background task, so all three module
        // stages see the same answer.
        boolean mainProcess = AppUtils.isMainProcess(AppApplication.mApplication);
        //设置module启动的优先级
        //第一优先级-》主线程中，必须要优先初始化完成的事件
        ModuleLifecycleConfig.getInstance().initModuleAhead(AppApplication.mApplication, mainProcess);
        //第二优先级-》后台任务线程中执行
        WorkTaskManager.getInstance().addWorkEventTask(new PriorityRunnable(0) {
            @Override
            public void run() {
                // This stage is only queued to a worker. It may run before or after initModuleLow
                // below, so nothing in initModuleLow can count on it having finished.
                ModuleLifecycleConfig.getInstance().initModuleAsWork(AppApplication.mApplication, mainProcess);
            }
        });
        //第三优先级
        ModuleLifecycleConfig.getInstance().initModuleLow(this, mainProcess);
    }

    @Override
    public String getBaseURL() {
        return "https://client-api.app.example";
    }

    @Override
    public String getBuildType() {
        return "release";
    }
}
