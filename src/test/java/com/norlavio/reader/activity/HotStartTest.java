package com.norlavio.reader.activity;

import static com.norlavio.reader.net.ServerCalls.await;
import static com.norlavio.reader.net.ServerCalls.call;
import static com.norlavio.reader.net.ServerCalls.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.norlavio.reader.activity.model.SplashModel;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.goldze.mvvmhabit.utils.MMKVUtils;
import stubserver.StubServer;

/** The hot-start splash when the app comes back from the background. */
@RunWith(HostTestRunner.class)
public class HotStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backToTheForegroundOpensTheHotSplashWhenSwitchedOnAndDue() throws Exception {
        MMKVUtils.getInstance().encode("sp_first_open", true); // a later run
        ActivityController<MainActivity> main = start();
        assertNull(backAndForth(main)); // the server's hot switch is off
        main.pause().stop(); // the app left

        StubServer server = HostTestRunner.server();
        Number ads = server.setConfig("app_config.ad_config.is_show_ads", 1);
        Number hot = server.setConfig("app_config.ad_config.is_hot_screen", 1);
        Number hours = server.setConfig("app_config.ad_config.splash_hot_max_frequency", 0.5);
        try {
            main = start(); // from the launcher again
            Intent next = backAndForth(main);
            assertEquals(HotStartActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
            ActivityController<HotStartActivity> hotStart = Robolectric.buildActivity(HotStartActivity.class, next).setup();
            await(hotStart.get()::isFinishing); // no ad to show: back to the screen left
            hotStart.pause().stop().destroy();
            assertFalse(main.get().isFinishing());

            shadowOf(app).clearNextStartedActivities(); // a rotation, with the hot ad still due, is no return
            Configuration landscape = new Configuration(app.getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            main.configurationChange(landscape);
            assertNull(shadowOf(app).getNextStartedActivity());

            SharedPreUtils.getInstance().putLong("hot_splashad_time", System.currentTimeMillis()); // as a hot ad shown records
            assertNull(backAndForth(main));
        } finally {
            server.setConfig("app_config.ad_config.is_show_ads", ads);
            server.setConfig("app_config.ad_config.is_hot_screen", hot);
            server.setConfig("app_config.ad_config.splash_hot_max_frequency", hours);
            AppConfigManager.getInstance().saveADConfig(call(new SplashModel().getAppConfig(params())).values().get(0));
        }
    }

    /** The launcher's start: the splash, then the main screen it goes to. */
    private ActivityController<MainActivity> start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        await(splash.get()::isFinishing);
        Intent toMain = shadowOf(app).getNextStartedActivity();
        splash.pause().stop().destroy();
        return Robolectric.buildActivity(MainActivity.class, toMain).setup();
    }

    /** The home key, then the app's icon: what the app started on its way back, or null. */
    private Intent backAndForth(ActivityController<MainActivity> main) {
        main.pause().stop();
        shadowOf(app).clearNextStartedActivities();
        main.restart().resume();
        return shadowOf(app).getNextStartedActivity();
    }
}
