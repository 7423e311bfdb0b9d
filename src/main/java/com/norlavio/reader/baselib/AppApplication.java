/*
 * Abstract application base that sets up the app's shared services at process start and spots
 * returns from the background to show a hot-start splash ad. attachBaseContext installs MultiDex
 * and publishes the static instance before onCreate runs, so getApplication and RouterConfig.init
 * can use it. onCreate then sets up utilities, push debug logging, activity tracking, routing and
 * logging. Only when the sp_first_open flag is stored as true does it fetch the OAID, upload a
 * heartbeat and fully start Umeng. The lifecycle callbacks count started activities, and a start
 * from zero after a real backgrounding calls showHotSplashAd, which checks AppConfigManager's hot
 * switch and interval.
 */
package com.norlavio.reader.baselib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.constant.Router;
import com.norlavio.reader.baselib.net.logger.BTLog;
import com.norlavio.reader.baselib.router.RouterConfig;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.AppUtils;
import com.norlavio.reader.baselib.utils.OaidHelper;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.brimeto.base.utils.ConfigManager;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import me.goldze.mvvmhabit.utils.Utils;

public abstract class AppApplication extends Application {

    /**
     * Set in attachBaseContext, so it is non-null from then on and null only before the framework
     * attaches the context.
     */
    public static AppApplication mApplication;

    public static boolean autoPay;
    public static int totalCoin;
    public static String oaid;

    //控制弹窗
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets ActivityThread's mHiddenApiWarningShown flag to true on the current thread object
        // through reflection. If a class, method or field is missing on the running platform, the
        // exception is printed and startup carries on.
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AppApplication getApplication() {
        return mApplication;
    }

    private void modulesApplicationInit() {
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs first so classes in secondary dex files load for everything after
        // it. mApplication is assigned here rather than in onCreate so it is already set when
        // onCreate's calls use it.
        MultiDex.install(base);
        mApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);

        XGPushConfig.enableDebug(this, BuildConfig.DEBUG);

        // Registers the activity tracking before any activity is created, so the first activity is
        // counted.
        setApplication(this);

        RouterConfig.init(mApplication, false);

        closeAndroidPDialog();

        BTLog.init(getResources().getString(R.string.app_name), BuildConfig.DEBUG);

        // The OAID lookup, the heartbeat and the full Umeng init all run only when sp_first_open
        // was stored as true; with no stored value the default false skips them.
        if (Boolean.TRUE.equals(MMKVUtils.getInstance().decodeBoolean("sp_first_open", false))){
            initOaid();
            StatisticUtils.uploadHeartBeat();
        }

        initUmengSdk();
    }

    /**
     * Subclasses supply the build type and base URL; nothing in this class calls them.
     */
    public abstract String getBuildType();
    public abstract String getBaseURL();

    private void initUmengSdk() {
        //关闭日志输出
        UMConfigure.setLogEnabled(false);
        //预初始化友盟
        UMConfigure.preInit(mApplication, AppUtils.getManifestMetaData(this, "UMENG_APPKEY"), ConfigManager.getDefault().getAppChannel());
        // preInit always runs, but full init and automatic page collection run only when
        // sp_first_open is true, the same flag onCreate checks.
        if (MMKVUtils.getInstance().decodeBoolean("sp_first_open",false)) {
            UMConfigure.init(getApplication().getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    public synchronized void setApplication(@NonNull Application context) {
        // Registers one callback set that keeps AppManager's activity list in step with activity
        // creation and destruction and tracks foreground state. Each call registers another set
        // with its own counters.
        context.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Activities started and not stopped; at 0 the app is in the background.
            private int startedCount;
            // True after the stop that dropped startedCount to 0, unless that stop was a
            // configuration change. Any later stop recomputes it, so it turns false once an
            // activity stops while another is still started.
            private boolean inBackground;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each activity joins AppManager's list at creation and leaves it in
                // onActivityDestroyed.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Back to the foreground, not the cold start (nor a new start from the launcher),
                // where SplashActivity shows its own ad.
                if (startedCount++ == 0 && inBackground && !(activity instanceof BaseAppCompatActivity
                        && ((BaseAppCompatActivity) activity).isSplash())) {
                    showHotSplashAd(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: home is pressed on A, A stops, the count goes from 1 to 0 and
                // inBackground becomes true; reopening A starts it at count 0 with inBackground
                // true, so the hot ad shows. Rotating A stops it at 0, but
                // isChangingConfigurations keeps inBackground false, so the restart shows nothing.
                inBackground = --startedCount == 0 && !activity.isChangingConfigurations();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * splash_hot_max_frequency is the least time between two hot ads, in hours (a float, 0.5 when
     * there is no config: half an hour); hot_splashad_time, when the last one showed, is in ms.
     */
    private void showHotSplashAd(Activity activity) {
        // Defaults to 0 when never written, so the elapsed check passes on the first hot start;
        // this method only reads the key.
        long lastShown = SharedPreUtils.getInstance().getLong("hot_splashad_time", 0);
        // With the default 0.5 the limit is 0.5 × 3600 × 1000 = 1,800,000 ms, so the ad opens only
        // when more than 30 minutes have passed and the hot switch (which also needs isShowAds) is
        // on.
        if (AppConfigManager.getInstance().getIsHotSwitch() && System.currentTimeMillis() - lastShown
                > AppConfigManager.getInstance().getHotMaxFrequency() * 3600 * 1000) {
            ARouter.getInstance().build(Router.ACTIVITY_HOT_START).navigation(activity);
        }
    }

    protected void initOaid() {
        // A cached OAID from preferences is reused. Only when it is empty or missing does
        // OaidHelper query the device, and its callback both sets the static field and stores the
        // value so later launches skip the query.
        oaid = SharedPreUtils.getInstance().getString("oaid");
        if (TextUtils.isEmpty(oaid)) {
            new OaidHelper(new OaidHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(@NonNull String oaid) {
                    Log.e("getOaid---", oaid + "----");
                    AppApplication.oaid = oaid;
                    SharedPreUtils.getInstance().putString("oaid", AppApplication.oaid);
                }
            }).getDeviceIds(this);
        }
    }
}
