/*
 * Splash ad screen shown on a hot start. onCreate puts the ad container under a transparent status
 * bar and starts loading one splash ad, reporting requests, clicks, shows and failures to the
 * statistics helpers. The screen closes when loading fails, or through next() when the ad is
 * dismissed, and it ignores the back key in the meantime. readyToFinish is kept by onResume,
 * onPause and next(), so a dismissal that arrives while the screen is paused waits until the
 * screen is visible again before finishing.
 */
package com.norlavio.reader.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlavio.mob.shell.business.splash.ISplashAdListener;
import com.norlavio.mob.shell.business.splash.SplashAd;
import com.norlavio.mob.shell.business.splash.SplashRequestParams;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.NetworkUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;

/**
 * @description 热启动开屏页面
 */
@Route(path = "/main/HotStartActivity")
public class HotStartActivity extends AppCompatActivity {
    /**
     * Filled in onCreate; the splash ad is drawn into this view.
     */
    FrameLayout adContainer;

    /**
     * True after onResume until onPause, or after a dismissal that arrived while paused. next()
     * and onResume use it as a two-step handshake.
     */
    private boolean readyToFinish = false;

    /**
     * A dismissal while resumed (flag true) finishes right away. A dismissal while paused, for
     * example after an ad click took the user elsewhere, only sets the flag, and the next onResume
     * calls next() again to finish.
     */
    private void next() {
        if (readyToFinish) {
            finish();
        } else {
            readyToFinish = true;
        }
    }

    public void initSplashAd(ViewGroup adContainer) {

        // The two network-gated events are logged only when a connection is present, while the ad
        // request is reported either way.
        if (NetworkUtils.checkNet(this)) {
            StatisticUtils.umengEvent("splash_show");
        }
        NovelStatisticBuilder.upLoadAdRequest("start_hot");
        int splashTimeOut = AppConfigManager.getInstance().getSplashTimeOut();
        SplashRequestParams requestParams = new SplashRequestParams.Builder()
                .activity(this)
                .adContainer(adContainer)
                .setAdSenseId("10007")
                .setAdGdtCodeId(getString(R.string.gdt_hot_splash_code))
                .setAdToutiaoCodeId(getString(R.string.toutiao_hot_splash_code))
                //开屏广告超时时间
                .timeoutMillis(splashTimeOut)
                .setSupportHotStart(false)
                .build();
        SplashAd splashAd = new SplashAd();

        if (NetworkUtils.checkNet(this)) {
            StatisticUtils.umengEvent("start_load_splash_ad");
        }
        splashAd.loadAd(requestParams, new ISplashAdListener() {
            @Override
            public void onSplashAdClicked() {
                NovelStatisticBuilder.upLoadAdClick("start_hot");
            }

            @Override
            public void onSplashAdDismissed() {
                NovelStatisticBuilder.upLoadAdClose("start_hot");
                next();
            }

            @Override
            public void onSplashAdExposure() {
                // Exposure and present both write the current time under "hot_splashad_time", so
                // the key holds the latest time this ad was shown.
                SharedPreUtils.getInstance().putLong("hot_splashad_time", System.currentTimeMillis());
            }

            @Override
            public void onSplashAdFail(String errorMessage) {
                Log.e("onSplashAdFail", errorMessage + "---");
                StatisticUtils.umengEvent("load_splash_ad_fail");
                NovelStatisticBuilder.upLoadAdResult("start_hot", "fail", errorMessage);
                // Failure closes the screen directly, without going through next() or
                // readyToFinish.
                HotStartActivity.this.finish();
            }

            @Override
            public void onSplashAdPresent() {
                SharedPreUtils.getInstance().putLong("hot_splashad_time", System.currentTimeMillis());
                StatisticUtils.umengEvent("splash_ad_present");

                NovelStatisticBuilder.upLoadAdResult("start_hot", "success", "");
                NovelStatisticBuilder.upLoadAdShow("start_hot");
            }

            @Override
            public void onSplashAdTick(long millisUntilFinished) {
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        adContainer = findViewById(R.id.fl_ad_container);

        // 沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                // Lollipop is checked above, so the API 20 calls in this listener are always
                // available.
                @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // The default handling runs first, and its result is copied with the top inset
                    // set to 0. The layout therefore extends under the status bar while the left,
                    // right and bottom insets stay.
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom()
                    );
                }
            });
            // Asks for a new insets pass so the listener takes effect now rather than at the next
            // insets change.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        initSplashAd(adContainer);

        StatisticUtils.umengEvent("Splash_Show");
        new NovelStatisticBuilder().setEid("280").upload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back means the user cannot leave until the ad is dismissed or fails.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a dismissal that arrives during the pause wait for onResume.
        readyToFinish = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag. A later resume after a paused dismissal finishes
        // through next().
        if (readyToFinish) {
            next();
        }
        readyToFinish = true;
    }
}
