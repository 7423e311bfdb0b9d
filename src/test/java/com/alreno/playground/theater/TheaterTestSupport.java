package com.alreno.playground.theater;

import static com.norlavio.reader.net.ServerCalls.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alreno.playground.theater.api.TheaterUserApi;
import com.alreno.playground.theater.bean.UserInfoDataBean;
import com.alreno.playground.theater.network.HttpManager;
import com.alreno.playground.theater.network.TheaterUserManager;
import com.alreno.playground.theater.ui.EpisodePlayListActivity;
import com.norlavio.reader.baselib.utils.DeviceUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.net.ServerCalls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import retrofit2.Response;

/**
 * What the theater tests share: waiting for the server's answers, the coin balance, finding views.
 * The tests of one run share the stub server's session of this device, so each one reads the state it
 * starts from (coins, follows, likes) rather than assuming a new user.
 */
final class TheaterTestSupport {
    private TheaterTestSupport() {
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
            Thread.sleep(40);
        }
    }

    /** The session's coins, as User/get_info answers them through the theater's client. */
    static int gold() throws InterruptedException {
        AtomicReference<Response<BaseResponse<UserInfoDataBean>>> answer = new AtomicReference<>();
        HttpManager.getInstance().execute(null, TheaterUserApi.Companion.newInstance().getUserInfo())
                .subscribe(answer::set, e -> { throw new AssertionError(e); });
        await(() -> answer.get() != null);
        return answer.get().body().getResult().getUserInfo().getGold();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts an activity (set up as Android would); closeAll() ends it with its players and timers. */
    static <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    static <A extends Activity> A open(Class<A> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type)).get();
    }

    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
        ShadowLooper.idleMainLooper();
        if (sharedDevice != null) {
            SharedPreUtils.getInstance().putString("novel_sp_android_id", sharedDevice);
            setUtdid(sharedUtdid);
            sharedDevice = null;
            forgetTheaterUser();
        }
    }

    private static String sharedDevice; // the android id the theater's requests carried before newInstall
    private static String sharedUtdid; // and DeviceUtils' utdid (their touchid) then

    /**
     * A new install on a device of its own: the server registers the device (a new user, its 100 coins), the theater's
     * requests carry its android id and a utdid of its own, and the theater holds no session or user yet. closeAll()
     * goes back to the device the other tests share (under Robolectric its android id is empty, so the server knows it
     * by the utdid alone: a shared utdid would pass it on to the new install's user).
     */
    static void newInstall(String androidId) {
        if (sharedDevice == null) {
            sharedDevice = SharedPreUtils.getInstance().getString("novel_sp_android_id");
            sharedUtdid = DeviceUtils.getUtdid(RuntimeEnvironment.getApplication());
        }
        ServerCalls.signIn(androidId);
        SharedPreUtils.getInstance().putString("novel_sp_android_id", androidId);
        setUtdid("utdid-" + androidId);
        forgetTheaterUser();
    }

    private static void setUtdid(String utdid) {
        try {
            Field f = DeviceUtils.class.getDeclaredField("utdid");
            f.setAccessible(true);
            f.set(null, utdid);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What a new process of the app starts with: TheaterUserManager's memory and store empty. */
    private static void forgetTheaterUser() {
        for (String name : new String[]{"token", "cachedUserInfo", "cachedPayConf", "cachedVipPayConf", "cachedUserInfoBase"}) {
            try {
                Field f = TheaterUserManager.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        for (String key : new String[]{"userInfo", "payConf", "vipPayConf", "userInfoBase"}) {
            MMKVUtils.getInstance("theater-user-info").removeKey(key);
        }
    }

    static EpisodePlayListActivity openPlayer(String vid, int episode) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodePlayListActivity.class)
                .putExtra("bundleId", vid).putExtra("bundleData", episode);
        EpisodePlayListActivity player = open(EpisodePlayListActivity.class, intent).get();
        await(() -> player.viewModel.getLvAllEpisode().getValue() != null);
        settle();
        return player;
    }

    /** A field of the app's classes that they keep to themselves (e.g. a fragment's view model). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // the superclass may hold it
            }
        }
        throw new NoSuchFieldException(name);
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The texts of the text views on screen (laid out with an area in the window). */
    static List<String> shownTexts(View root) {
        List<String> shown = new ArrayList<>();
        for (TextView v : views(root, TextView.class)) {
            if (v.isShown() && v.getGlobalVisibleRect(new Rect())) shown.add(v.getText().toString());
        }
        return shown;
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
