/*
 * Exercises the ads shell when its plugin jar is absent: init, a splash ad and a reward video.
 * Listener callbacks append their name to a per-test list, marked when they arrive off the main
 * thread. Each test advances the main looper as the feature needs, then checks the exact list of
 * callbacks.
 */
package com.norlavio.mob.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.norlavio.mob.shell.business.rewardvideo.IRewardAdListener;
import com.norlavio.mob.shell.business.rewardvideo.RewardRequestParams;
import com.norlavio.mob.shell.business.rewardvideo.RewardVideoAd;
import com.norlavio.mob.shell.business.splash.ISplashAdListener;
import com.norlavio.mob.shell.business.splash.SplashAd;
import com.norlavio.mob.shell.business.splash.SplashRequestParams;
import com.norlavio.mob.shell.protocol.SdkInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The plugin jar is not shipped: init says so, and ad requests end in their failure callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileAdsTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private void record(String call) {
        // Only callbacks arriving off the main thread get a suffix, so an expected entry with no
        // suffix also proves the callback came on the main thread.
        calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
    }

    @Test
    public void initReportsTheMissingPluginJar() throws Exception {
        MobileAds.init(RuntimeEnvironment.getApplication(), new SdkInitListener() {
            @Override
            public void onSuccess() {
                record("success");
            }

            @Override
            public void onFail(String errorMsg) {
                record("fail: " + errorMsg);
            }
        });
        // init works on its own thread and reports through the main looper
        for (int i = 0; i < 250 && calls.isEmpty(); i++) {
            // Polls for up to 250 × 20 ms. Idling the main looper lets the result posted there
            // reach the listener.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one entry: init failed once with this message and never reported success.
        assertEquals(List.of("fail: asset jar name is null"), calls);
    }

    @Test
    public void splashAdFailsOnceItsRetriesRunOut() {
        new SplashAd().loadAd(new SplashRequestParams.Builder().setAdSenseId("10000").build(),
            new SplashListener());
        // the plugin may still be loading: the splash ad waits before it gives up
        assertTrue(calls.isEmpty());
        // Each round advances the main looper's clock by one retry delay, RETRY_MAX_COUNT times,
        // which is enough for every retry to run. The failure is expected only after the last one.
        for (int i = 0; i < SplashAd.RETRY_MAX_COUNT; i++) {
            ShadowLooper.idleMainLooper(SplashAd.RETRY_DELAY_MILLS, TimeUnit.MILLISECONDS);
        }
        // A single failure with this message, and no present, exposure or dismiss callbacks.
        assertEquals(List.of("splash fail: sdk jar is not ready"), calls);
    }

    @Test
    public void rewardVideoEndsInItsFailureCallback() {
        // openRewardVideo needs an activity; a plain one set up through its lifecycle is enough.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardRequestParams params = new RewardRequestParams.RewardParamsBuilder()
            .setAdSenseId("10008").build();
        new RewardVideoAd().openRewardVideo(activity, params, new RewardListener());
        // One idle of the main looper is enough to deliver the failure; the entry having no suffix
        // shows it ran on the main thread.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("reward fail"), calls);
    }

    private class SplashListener implements ISplashAdListener {
        @Override public void onSplashAdFail(String error) { record("splash fail: " + error); }
        @Override public void onSplashAdPresent() { record("splash present"); }
        /**
         * Ticks are not recorded, so the list holds only the callbacks whose order and count are
         * asserted.
         */
        @Override public void onSplashAdTick(long millisUntilFinished) { }
        @Override public void onSplashAdExposure() { record("splash exposure"); }
        @Override public void onSplashAdClicked() { record("splash clicked"); }
        @Override public void onSplashAdDismissed() { record("splash dismissed"); }
    }

    private class RewardListener implements IRewardAdListener {
        @Override public void onRewardVideoAdFinish() { record("reward finish"); }
        @Override public void onRewardAdShow() { record("reward show"); }
        @Override public void onRewardAdClick() { record("reward click"); }
        @Override public void onRewardAdClose() { record("reward close"); }
        @Override public void onRewardAdLoaded() { record("reward loaded"); }
        /**
         * Of all the reward callbacks, only this one is expected to appear.
         */
        @Override public void onRewardAdFail() { record("reward fail"); }
        @Override public void onRewardAdSuccess() { record("reward success"); }
        @Override public void onRewardSkipAd() { record("reward skip"); }
    }
}
