/*
 * Runs the launch screen. On the first run it shows an agreement dialog and asks for permissions
 * before anything else; on later runs it logs the show event and asks the presenter for the app
 * config straight away. The presenter answers through getConfigSuccess or getConfigFailed, which
 * mark the first launch as done. They then either open the main route directly or load a splash ad
 * into adContainer. The jumpReady flag is shared by the lifecycle callbacks and the ad callbacks,
 * so leaving the splash waits until the activity is back in front. Every exit forwards the
 * incoming uriString and toAudioBook extras to the main route and finishes this activity.
 */
package com.norlavio.reader.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.mob.shell.business.splash.ISplashAdListener;
import com.norlavio.mob.shell.business.splash.SplashAd;
import com.norlavio.mob.shell.business.splash.SplashRequestParams;
import com.norlavio.reader.R;
import com.norlavio.reader.activity.contract.ISplashContract;
import com.norlavio.reader.activity.dialog.AgreementDialog;
import com.norlavio.reader.activity.presenter.SplashPresenter;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.AppConfigBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.AppUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.Calendar;

import me.goldze.mvvmhabit.utils.MMKVUtils;

public class SplashActivity extends BaseAppCompatActivity<ISplashContract.ISplashActivityView, SplashPresenter> implements ISplashContract.ISplashActivityView {

    /**
     * Container the splash ad SDK renders into; it is handed to SplashRequestParams in
     * getConfigSuccess.
     */
    FrameLayout adContainer;
    /**
     * Two-step gate: cleared on pause and set on resume. next() navigates only when it is already
     * true; otherwise it just sets it, so the following next() or onResume does the navigation.
     */
    private boolean jumpReady = false;

    /**
     * Launch extras read in initView and passed on unchanged to the main route, so a deep link or
     * audiobook request survives the splash screen.
     */
    String uriString;
    boolean toAudioBook;

    private void jumpToMainActivity() {
        ARouter.getInstance().build("/main/MainActivity")
                .withString("uriString", uriString)
                .withBoolean("toAudioBook", toAudioBook).navigation();
        // Finishing removes the splash from the back stack, so back from the main screen does not
        // return here.
        finish();
    }


    /**
     * 是否可以跳转
     */
    private void next() {
        // Trace: the ad is dismissed while the activity is in front (flag true after onResume), so
        // it navigates now. If the ad was clicked, onPause cleared the flag, so the dismiss only
        // sets it, and the later onResume sees true and calls next() again, which navigates.
        if (jumpReady) {
            jumpToMainActivity();
        } else {
            jumpReady = true;
        }
    }

    private void requestPermission() {
        // The permission statistic events are only sent below API 29.
        if (Build.VERSION.SDK_INT < 29) {
            new NovelStatisticBuilder().setEid("466")
                    .upload();
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one boolean that is true only if both permissions are granted. The
        // subscriber ignores it, so post-privacy init, the show log and the config request all run
        // even when the user denies.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    ApplicationDelegate.app.initAfterPrivacy();
                    if (Build.VERSION.SDK_INT < 29) {
                        // READ_PHONE_STATE is checked on its own because the combined result
                        // cannot say which permission was granted.
                        boolean granted = rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE);
                        Log.e("granted", "granted" + granted);
                        if (granted) {
                            new NovelStatisticBuilder().setEid("470")
                                    .upload();
                        }
                    }
                    splashShowLog();
                    // The first-run path ends at the same config request as the returning-user
                    // path in initView.
                    mPresenter.getAppConfig();
                });
    }

    private void setUserInstallTime() {
        // Hour, minute and second are zeroed, so the stored value marks the current local day
        // rather than the launch moment. It is written on agreement confirm and whenever the
        // stored app version differs from the current one.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        SharedPreUtils.getInstance().putLong("sp_new_user_time", calendarStart.getTimeInMillis());
    }

    private void showAgreementDialog() {
        AgreementDialog agreementDialog = new AgreementDialog();
        // Back and outside taps cannot close it. Cancel finishes the activity without setting
        // sp_first_open, so the dialog appears again on the next launch.
        agreementDialog.setCancelable(false);

        agreementDialog.show(getSupportFragmentManager(), SplashActivity.class.getSimpleName());
        // Confirm records the install day and then starts the permission request, whose subscriber
        // loads the config.
        agreementDialog.setOnConfirmListener(new AgreementDialog.OnConfirmListener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void confirm() {
                setUserInstallTime();
                requestPermission();
            }
        });
    }

    private void splashShowLog() {
        StatisticUtils.umengEvent("Splash_Show");
        new NovelStatisticBuilder().setEid("443")
                .upload();
        //刷新下token
        HttpHelper.refreshToken();
    }

    @Override
    public void initView() {
        adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        uriString = getIntent().getStringExtra("uriString");
        toAudioBook = getIntent().getBooleanExtra("toAudioBook",false);
        // Lets content draw under the status bar. Insets are re-dispatched with the top inset
        // replaced by 0 while left, right and bottom are kept, and the status bar is made
        // transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @TargetApi(20)
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    //获取系统界面的窗口嵌入，应用程序应该放置重要的操作UI内容的区域的窗口内容。
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            //顶部不保留状态栏间距
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Forces the new listener to run for the current window instead of waiting for the
            // next inset change.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        // TextUtils.equals accepts null, so on a fresh install with no stored version the values
        // differ and the install day is recorded. Every version change resets it as well, and then
        // the current version is saved.
        String preVersion = SharedPreUtils.getInstance().getString("bt_app_version");
        String currentVersion = AppUtils.getVersionCode(AppApplication.getApplication());
        if (!TextUtils.equals(preVersion, currentVersion)) {
            setUserInstallTime();
        }
        SharedPreUtils.getInstance().putString("bt_app_version", currentVersion);

        // sp_first_open stays false until getConfigSuccess or getConfigFailed sets it, so the
        // agreement dialog shows on each launch until one config request has completed.
        if (!MMKVUtils.getInstance().decodeBoolean("sp_first_open", false)) {
            showAgreementDialog();
        } else {
            splashShowLog();
            mPresenter.getAppConfig();
        }
    }

    @Override
    public boolean isSplash() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽 返回键 home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so it never reaches the activity while the dialog
            // or ad is on screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused, for example by an opened ad page: a dismiss arriving now only sets the gate
        // instead of navigating from the background.
        jumpReady = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jumpReady) {//点击了广告，此时需要去的主页
            next();
        }
        // Set after the check, so the first resume only arms the gate and a later dismiss through
        // next() navigates.
        jumpReady = true;
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void getConfigSuccess(AppConfigBean appConfigBean) {
        StatisticUtils.umengEvent("splash_show");
        //保存听书配置
        if (appConfigBean != null) {
            AppConfigManager.getInstance().saveListenConfig(appConfigBean.getListen());
        }
        AppConfigManager.getInstance().saveADConfig(appConfigBean);
        // First completed launch: the flag is stored and the main route opens, so a splash ad is
        // never loaded on that run.
        if (!MMKVUtils.getInstance().decodeBoolean("sp_first_open", false)) {
            MMKVUtils.getInstance().encode("sp_first_open", true);
            jumpToMainActivity();
            return;
        }
        // Each remaining early exit skips the ad: ads switched off, a VIP user, no ad config, or
        // splash disabled with 0 in the ad config.
        if (!AppConfigManager.isShowAds) {
            jumpToMainActivity();
            return;
        }
        if (LoginManager.isUserVip()) {
            jumpToMainActivity();
            return;
        }

        if (null == appConfigBean || null == appConfigBean.getAd_config()) {
            jumpToMainActivity();
            return;
        }
        if (0 == appConfigBean.getAd_config().getIs_splash_screen()) {
            jumpToMainActivity();
            return;
        }
        // Only a value of 1 enables hot-start support; any other value disables it. The SDK gets a
        // 5000 ms timeout.
        int splash_hot_sdk_render = appConfigBean.getSplash_hot_sdk_render();
        SplashRequestParams params = new SplashRequestParams.Builder()
                .activity(this).adContainer(adContainer).setAdSenseId("10002")
                .setAdGdtCodeId(getString(R.string.gdt_splash_code))
                .setAdToutiaoCodeId(getString(R.string.toutiao_splash_code))
                .timeoutMillis(5000)
                .setSupportHotStart(splash_hot_sdk_render == 1)
                .build();
        SplashAd splashAd = new SplashAd();
        StatisticUtils.umengEvent("start_load_splash_ad");
        NovelStatisticBuilder.upLoadAdRequest("start_cold");
        // Dismiss goes through next(), so navigation waits for the activity to be in front. Fail
        // navigates at once because no ad is showing. Exposure and tick events are ignored.
        splashAd.loadAd(params, new ISplashAdListener() {
            @Override
            public void onSplashAdClicked() {
                NovelStatisticBuilder.upLoadAdClick("start_cold");
            }

            @Override
            public void onSplashAdDismissed() {
                NovelStatisticBuilder.upLoadAdClose("start_cold");
                next();
            }

            @Override
            public void onSplashAdExposure() {

            }

            @Override
            public void onSplashAdFail(String s) {
                Log.e("onSplashAdFail", s + "---");
                StatisticUtils.umengEvent("load_splash_ad_fail");
                NovelStatisticBuilder.upLoadAdResult("start_cold", "fail",s);
                jumpToMainActivity();
            }

            @Override
            public void onSplashAdPresent() {
                StatisticUtils.umengEvent("splash_ad_present");
                NovelStatisticBuilder.upLoadAdResult("start_cold", "success","");
                NovelStatisticBuilder.upLoadAdShow("start_cold");
            }

            @Override
            public void onSplashAdTick(long l) {

            }
        });
    }

    @Override
    public void getConfigFailed() {
        // The first-launch flag is set even on failure, so a failed request still ends the
        // agreement-dialog phase.
        if (!MMKVUtils.getInstance().decodeBoolean("sp_first_open", false)) {
            MMKVUtils.getInstance().encode("sp_first_open", true);
        }
        jumpToMainActivity();
    }
}
