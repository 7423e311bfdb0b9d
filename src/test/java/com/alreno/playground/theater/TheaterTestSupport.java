package com.alreno.playground.theater;

import static com.norlavio.reader.net.ServerCalls.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alreno.playground.theater.api.TheaterUserApi;
import com.alreno.playground.theater.bean.UserInfoDataBean;
import com.alreno.playground.theater.network.HttpManager;
import com.alreno.playground.theater.ui.EpisodePlayListActivity;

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

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
