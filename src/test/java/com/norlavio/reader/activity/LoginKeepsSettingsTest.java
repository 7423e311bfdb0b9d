package com.norlavio.reader.activity;

import static com.norlavio.reader.net.ServerCalls.await;
import static com.norlavio.reader.net.ServerCalls.call;
import static com.norlavio.reader.net.ServerCalls.params;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norlavio.reader.R;
import com.norlavio.reader.activity.model.MainModel;
import com.norlavio.reader.baselib.event.AudioBookEventEnum;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.bookreader.activity.AudioBookCoverActivity;
import com.norlavio.reader.bookreader.audiobook.AudioBookBasicServices;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.mine.BookMineTest;
import com.norlavio.reader.mine.ui.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.MMKVUtils;

/** The device's registration, a login and a logout keep the app's own settings. */
@RunWith(HostTestRunner.class)
public class LoginKeepsSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<AudioEvent> events = new ArrayList<>();
    private ServiceController<AudioBookBasicServices> service;

    @Subscribe
    public void onAudioEvent(AudioEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) service.destroy();
    }

    @Test
    public void privacyUpdateIsPromptedAndTheAudiobookPlaysAfterALoginAndLogout() throws Exception {
        SharedPreUtils.getInstance().getSharedWritable().clear().commit(); // a fresh install on a device of its own
        LoginManager.logOut();
        MMKVUtils.getInstance().encode("sp_first_open", false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t23-settings");
        MainActivity main = start(); // it stores the server's privacy time, the first time

        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick(); // 我的, the device registered as a tourist
        View tab = BookMineTest.mineTab(main).getView();
        await(() -> tab.findViewById(R.id.login_view).isShown());
        BookMineTest.phoneLogin(tab, "13800002323"); // a phone login
        tab.findViewById(R.id.setting_rl).performClick(); // and a logout
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
        setting.findViewById(R.id.exit_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        await(setting::isFinishing);
        await(() -> tab.findViewById(R.id.login_view).isShown());

        // The audiobook of a listening book plays its chapter with the speech keys the start saved.
        EventBus.getDefault().register(this);
        Intent cover = new Intent(app, AudioBookCoverActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", 0).putExtra("chapterOffset", 0);
        Robolectric.buildActivity(AudioBookCoverActivity.class, cover).setup();
        service = Robolectric.buildService(AudioBookBasicServices.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        await(() -> events.stream().anyMatch(e -> e.status == AudioBookEventEnum.PROGRESS && e.chapterIndex == 0));

        // The server publishes a newer privacy policy: the next start prompts it.
        long current = call(new MainModel().getPrivacyUpdate(params())).values().get(0).getTime();
        Number published = HostTestRunner.server().setConfig("privacy.time", current + 86400);
        try {
            shadowOf(app).clearNextStartedActivities();
            MainActivity again = start();
            await(() -> again.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog") != null);
        } finally {
            HostTestRunner.server().setConfig("privacy.time", published);
        }
    }

    /** The launcher's start: the splash (its agreement accepted on the first run), then the main screen it goes to. */
    private MainActivity start() throws Exception {
        String token = LoginManager.getToken();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment agreement = splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        if (agreement != null) agreement.getView().findViewById(R.id.confirm_button).performClick();
        await(splash::isFinishing);
        // the splash's token refresh done: the server refuses the old token as stale from then on
        await(() -> token.isEmpty() || !token.equals(LoginManager.getToken()));
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
