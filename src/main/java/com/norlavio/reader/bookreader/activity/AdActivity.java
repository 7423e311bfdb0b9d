/*
 * Shows a full-width native express ad and lets the user leave only after a countdown that starts
 * once the ad is displayed. initView requests the ad, onExpressAdShow starts countdown(), and
 * after five seconds back() is enabled. back() then uploads a statistic, returns AD_RESULT_CODE to
 * the caller and finishes. A failed load shows a toast and finishes without setting that result.
 * Each ad lifecycle callback uploads its own statistic under one placement name.
 */
package com.norlavio.reader.bookreader.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavio.mob.shell.business.express.ExpressRequestParams;
import com.norlavio.mob.shell.business.express.INativeExpressAdData;
import com.norlavio.mob.shell.business.express.INativeExpressListener;
import com.norlavio.mob.shell.business.express.NativeExpressAd;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AdActivity extends BaseAppCompatActivity {

    private static final String TAG = AdActivity.class.getSimpleName();

    /**
     * Returned by back() only after the full countdown; finishing after a failed load does not set
     * it.
     */
    public static final int AD_RESULT_CODE = 10000;

    TextView timeTextView;
    LinearLayout adContainer;

    private Disposable countDownDisposable;

    /**
     * Set only by the countdown's last tick; until then back() does nothing.
     */
    boolean countDownFinished = false;

    /**
     * Value of the "from" extra; the string "audio" adds an extra statistic when the ad is shown.
     */
    String from;

    /**
     * Gates both the back button and the time label: while the countdown runs, presses are ignored
     * and the activity stays open.
     */
    private void back() {
        if (countDownFinished) {
            new NovelStatisticBuilder()
                    .setEid("237")
                    .addExtendParams("action", "motivate_paly_result")
                    .addExtendParams("result", "full")
                    .addExtendParams("ad_position_name", "read_unlock_motivate")
                    .upload();

            setResult(AD_RESULT_CODE);
            finish();
        }

    }

    /**
     * Ticks at once and then every second, updating the label on the main thread. Tick values 0 to
     * 5 show 5 down to 0 remaining seconds. At tick 5 the stream is disposed, the flag is set and
     * the label switches to its final back text, so a tap or back press now leaves.
     */
    private void countDown() {
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        // The subtraction runs before the string concatenation, so tick 2 gives 3
                        // followed by the suffix.
                        String text = 5 - integer + "秒后返回";
                        timeTextView.setText(text);
                        if ((5 - integer) == 0) {
                            countDownDisposable.dispose();
                            countDownFinished = true;
                            timeTextView.setText("返回");
                        }
                    }
                });
    }


    /**
     * Held so onDestroy can release the loaded ad; it stays null if loading fails or never
     * finishes.
     */
    public INativeExpressAdData mExpressAdData;

    @Override
    public int getLayoutId() {
        return R.layout.bookreader_activity_ad;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        from = getIntent().getStringExtra("from");
        timeTextView = findViewById(R.id.time_tv);
        adContainer = findViewById(R.id.ad_container_ll);

        NovelStatisticBuilder.upLoadAdRequest("read_motivate_bigcard");


        // The ad is requested at the full screen width reported by ScreenUtils.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // 请求广告
        ExpressRequestParams params = new ExpressRequestParams.Builder()
                .setAdSenseId("10009")
                .setAdToutiaoCodeId(getString(R.string.toutiao_video_fail_code))
                .setExpressViewAcceptedHeight(0)
                .setExpressViewAcceptedWidth(screenWidth).build();


        NativeExpressAd nativeExpressAd = new NativeExpressAd(this);
        nativeExpressAd.loadNativeExpressAd(params, new INativeExpressListener<INativeExpressAdData>() {
            @Override
            public void onExpressAdFailed(String s) {
                Log.e(TAG,"onExpressAdFailed:" + s);
                NovelStatisticBuilder.upLoadAdResult("read_motivate_bigcard", "fail", s);
                ToastUtils.showToastShort("加载失败，请重试！");
                // Closes without setResult, so the caller does not get AD_RESULT_CODE for a failed
                // load.
                finish();
            }

            @Override
            public void onExpressAdLoaded(INativeExpressAdData iAdData) {
                Log.e(TAG,"onExpressAdLoaded");
                // Earlier views are cleared so only the latest ad view sits in the container.
                adContainer.removeAllViews();
                adContainer.addView(iAdData.getAdView());
                mExpressAdData = iAdData;
                NovelStatisticBuilder.upLoadAdResult("read_motivate_bigcard", "success", "");
            }

            @Override
            public void onExpressAdShow() {
                Log.e(TAG,"onExpressAdShow");
                NovelStatisticBuilder.upLoadAdShow("read_motivate_bigcard");
                // The countdown starts when the ad is shown, not when it loads, so the exit delay
                // is measured from display.
                countDown();
                if (TextUtils.equals(from,"audio")) {
                    new NovelStatisticBuilder()
                            .setEid("595")
                            .addExtendParams("ad_position_name", "listen_unlock_motivate")
                            .upload();
                }

            }

            @Override
            public void onExpressAdClick() {
                Log.e(TAG,"onExpressAdClick");
                NovelStatisticBuilder.upLoadAdClick("read_motivate_bigcard");
            }

            @Override
            public void onExpressAdClose() {
                Log.e(TAG,"onExpressAdClose");
                NovelStatisticBuilder.upLoadAdClose("read_motivate_bigcard");
            }
        });

        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

    }


    /**
     * Does not call super, so the back action finishes the activity only through back() once the
     * countdown is done.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker if the activity is destroyed mid-countdown, so no later tick updates
        // the label.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }

        // Releases the ad kept since onExpressAdLoaded.
        if(mExpressAdData != null){
            mExpressAdData.destroy();
        }
    }
}
