/*
 * Runs the daily sign-in screen: initView fills in the user's name and avatar, asks the presenter
 * for the sign-in list and, for non-VIP users with ads enabled, loads a native banner into
 * ad_container_ll. The presenter answers through getSignInListSuccess, which paints one slot per
 * list entry and derives consecutiveDays, and through signSuccess after a sign-in, which reloads
 * the list and may open SignSuccessDialog. From that dialog the user either watches a reward
 * video, whose close triggers startDoubleSignIn, or gives up and is shown an interstitial ad. User
 * taps and ad events are reported through NovelStatisticBuilder.
 */
package com.norlavio.reader.bookshelf.ui;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlavio.mob.shell.business.interstitial.InterstitialAd;
import com.norlavio.mob.shell.business.interstitial.InterstitialAdListener;
import com.norlavio.mob.shell.business.interstitial.InterstitialAdRequestParams;
import com.norlavio.mob.shell.business.novel.INovelAdListener;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.mob.shell.business.novel.NovelNativeAd;
import com.norlavio.mob.shell.business.novel.NovelNativeAdRequestParams;
import com.norlavio.mob.shell.business.rewardvideo.IRewardAdListener;
import com.norlavio.mob.shell.business.rewardvideo.RewardRequestParams;
import com.norlavio.mob.shell.business.rewardvideo.RewardVideoAd;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.InterstitialAdDialog;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookshelf.bean.SignInBean;
import com.norlavio.reader.bookshelf.bean.SignResultBean;
import com.norlavio.reader.bookshelf.contract.ISignContract;
import com.norlavio.reader.bookshelf.presenter.SignPresenter;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignActivity extends BaseAppCompatActivity<ISignContract.ISignActivityView, SignPresenter> implements ISignContract.ISignActivityView {
    /**
     * Views injected by SignActivity_ViewBinding in its constructor; they are set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.user_icon_iv)
    ImageView user_icon_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.sign_day_tv)
    TextView sign_day_tv;
    @BindView(R.id.tips_tv)
    TextView tips_tv;
    @BindView(R.id.sign_btn)
    TextView sign_btn;
    @BindView(R.id.ad_container_ll)
    FrameLayout ad_container_ll;
    /**
     * Kept so onInterstitialAdClose can dismiss the dialog that onInterstitialAdLoaded(View)
     * showed; it stays null if no ad view ever arrived.
     */
    InterstitialAdDialog adDialog;
    /**
     * Number of entries with status 1 from the last list load; it is 0 until the first list
     * arrives and is sent as the day value in each click statistic and passed to
     * SignSuccessDialog.
     */
    int consecutiveDays;
    /**
     * Cleared after the first list load, so the page statistic is uploaded once per activity and
     * not again when signSuccess reloads the list.
     */
    boolean firstReport = true;
    /**
     * Formats today's date for exact string comparison with each entry's getDate(), so the list's
     * dates must use the same yyyy-MM-dd shape to ever match.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.bookshelf_sign;
    }

    @Override
    public void initView() {
        // Nickname and avatar come from the logged-in user; default_head is given for both
        // fallback image arguments.
        String nickName = LoginManager.getUserInfo().getNickname();
        GlideUtils.getInstance().displayImageView(user_icon_iv, LoginManager.getUserInfo().getAvatar(),
                R.mipmap.default_head, R.mipmap.default_head);
        name_tv.setText(nickName);
        // The result arrives through getSignInListSuccess, which fills the slots and sets
        // consecutiveDays.
        mPresenter.getSignInList();
        // The banner is requested only for non-VIP users while ads are enabled in
        // AppConfigManager.
        if (!LoginManager.isUserVip() && AppConfigManager.isShowAds) {
            getAdView();
        }
    }


    @OnClick({R.id.close_iv, R.id.record_tv, R.id.sign_btn})
    public void onClick(View v) {
        // Each branch uploads the same event with its own item value and the current
        // consecutiveDays.
        if (v.getId() == R.id.record_tv) {
            startActivity(new Intent(SignActivity.this, SignRecordActivity.class));
            new NovelStatisticBuilder()
                    .setEid("774")
                    .setSrcEid("772")
                    .addExtendParams("vip_status", LoginManager.getUserVipType())
                    .addExtendParams("item", "sign_record")
                    .addExtendParams("day", consecutiveDays)
                    .upload();

        } else if (v.getId() == R.id.sign_btn) {
            // The button's own text decides its role: once getSignInListSuccess or signSuccess has
            // set the signed label, a tap closes the screen instead of signing again, so this
            // string must match the one those methods set exactly.
            if (TextUtils.equals("已签到，点击前往看书", sign_btn.getText().toString())) {
                new NovelStatisticBuilder()
                        .setEid("774")
                        .setSrcEid("772")
                        .addExtendParams("vip_status", LoginManager.getUserVipType())
                        .addExtendParams("item", "post_sign")
                        .addExtendParams("day", consecutiveDays)
                        .upload();
                SignActivity.this.finish();
            } else {
                new NovelStatisticBuilder()
                        .setEid("774")
                        .setSrcEid("772")
                        .addExtendParams("vip_status", LoginManager.getUserVipType())
                        .addExtendParams("item", "sign")
                        .addExtendParams("day", consecutiveDays)
                        .upload();
                // The outcome comes back through signSuccess.
                mPresenter.startSignIn();
            }


        } else if (v.getId() == R.id.close_iv) {
            new NovelStatisticBuilder()
                    .setEid("774")
                    .setSrcEid("772")
                    .addExtendParams("vip_status", LoginManager.getUserVipType())
                    .addExtendParams("item", "back")
                    .addExtendParams("day", consecutiveDays)
                    .upload();
            SignActivity.this.finish();
        }
    }

    @Override
    public SignPresenter createPresenter() {
        return new SignPresenter();
    }


    /**
     * 初始化信息流广告
     */
    private void getAdView() {
        // Width example: if px2dp turns the screen width into 360, the accepted width is 360 - 30
        // = 330.
        NovelNativeAdRequestParams adParams = new NovelNativeAdRequestParams.Builder()
                .setAdSenseId("10013")
                .setAdGdtCodeId(getString(R.string.gdt_big_img_code))
                .setAdToutiaoExpressCodeId(getString(R.string.toutiao_big_img_code))
                .setExpressViewAcceptHeight(0.0F)
                .setExpressViewAcceptWidth(ScreenUtils.px2dp(SignActivity.this, ScreenUtils.getScreenWidth(AppApplication.getApplication())) - 30.0F)
                .setAdStyleCodeId(10003)
                .build();
        // The request is logged before loading; the callbacks log result, show, click and close
        // under the same position name.
        NovelStatisticBuilder.upLoadAdRequest("sign_first_banner");
        new NovelNativeAd().loadNovelNativeAd(SignActivity.this, adParams, new INovelAdListener<INovelNativeAdData>() {
            @Override
            public void onNovelAdLoaded(INovelNativeAdData data) {
                NovelStatisticBuilder.upLoadAdResult("sign_first_banner", "success", "");
                // When the ad data carries no view, nothing is added and the container stays
                // empty.
                View expressView = data.getAdView();
                if (expressView != null) {
                    ad_container_ll.addView(expressView);
                }
            }

            @Override
            public void onNovelAdFailed(String s) {
                NovelStatisticBuilder.upLoadAdResult("sign_first_banner", "fail", s);
                Log.e("showExitInterstitialAd", "onNovelAdFailed");
                TTAdSdk.getAdManager().createAdNative(SignActivity.this);
            }

            @Override
            public void onNovelAdShow() {
                Log.e("showExitInterstitialAd", "onNovelAdShow");
                NovelStatisticBuilder.upLoadAdShow("sign_first_banner");
            }

            @Override
            public void onNovelAdClick() {
                Log.e("showExitInterstitialAd", "onNovelAdClick");
                NovelStatisticBuilder.upLoadAdClick("sign_first_banner");
            }

            @Override
            public void onNovelAdClose() {
                Log.e("showExitInterstitialAd", "onNovelAdClose");
                NovelStatisticBuilder.upLoadAdClose("sign_first_banner");

            }
        });
    }

    /**
     * 激励视频
     *
     * @param coin 金额
     */
    public void openRewardVideo(int coin) {
        NovelStatisticBuilder.upLoadAdRequest("sign_motivate_coin");
        RewardRequestParams rewardParams = new RewardRequestParams.RewardParamsBuilder()
                .setAdSenseId("10008")
                .setToutiaoAdCodeId(getString(R.string.toutiao_reward_video_code))
                .setGdtAdCodeId(getString(R.string.gdt_reward_video_code))
                .build();
        RewardVideoAd rewardVideoAd = new RewardVideoAd();
        // The toast covers the loading wait and is cancelled in onRewardAdShow.
        ToastUtils.showToastShort("视频加载中...");
        rewardVideoAd.openRewardVideo(SignActivity.this, rewardParams, new IRewardAdListener() {
            @Override
            public void onRewardAdLoaded() {
                Log.e("rewardAd", "onRewardAdLoaded");
                NovelStatisticBuilder.upLoadAdResult("sign_motivate_coin", "success", "");
            }

            @Override
            public void onRewardAdSuccess() {
                Log.e("rewardAd", "onRewardAdSuccess");
            }

            @Override
            public void onRewardAdFail() {
                NovelStatisticBuilder.upLoadAdResult("sign_motivate_coin", "fail","");
                Log.e("rewardAd", "onRewardAdFail");
            }

            @Override
            public void onRewardAdShow() {
                Log.e("rewardAd", "onRewardAdShow");
                NovelStatisticBuilder.upLoadAdShow("sign_motivate_coin");
                ToastUtils.cancel();
            }

            @Override
            public void onRewardAdClick() {
                Log.e("rewardAd", "onRewardAdClick");
                NovelStatisticBuilder.upLoadAdClick("sign_motivate_coin");
            }

            @Override
            public void onRewardAdClose() {
                Log.e("rewardAd", "onRewardAdClose");
                NovelStatisticBuilder.upLoadAdClose("sign_motivate_coin");
                // The double sign-in is requested on close, not in onRewardAdSuccess, so it runs
                // on every close with the coin value the dialog passed in.
                mPresenter.startDoubleSignIn(coin);
            }

            @Override
            public void onRewardSkipAd() {
                Log.e("rewardAd", "onRewardSkipAd");
                // Skips and full watches are reported as the same event, told apart by the result
                // value.
                new NovelStatisticBuilder()
                        .setEid("237")
                        .addExtendParams("result", "skip")
                        .addExtendParams("ad_position_name", "sign_motivate_coin")
                        .upload();
            }

            @Override
            public void onRewardVideoAdFinish() {
                Log.e("rewardAd", "onRewardVideoAdFinish");
                new NovelStatisticBuilder()
                        .setEid("237")
                        .addExtendParams("result", "full")
                        .addExtendParams("ad_position_name", "sign_motivate_coin")
                        .upload();
            }
        });
    }

    @Override
    public void getSignInListSuccess(SignInBean beans) {

        // Computed once per load and captured by every slot's click listener, so those listeners
        // compare against the day the list was loaded.
        String todayDate = dateFormat.format(new Date());
        if (beans != null) {
            tips_tv.setText(beans.getText());
            // Entry i drives views whose ids end in i+1, looked up by name at runtime: entry 0
            // uses signed_iv1, not_sign_iv1, coin_tv1, day_tv1 and root_ll1, so the layout needs
            // one such set per entry.
            List<SignInBean.SignListBean> signList = beans.getList();
            int signDays = 0;
            for (int i = 0; i < signList.size(); i++) {
                SignInBean.SignListBean signListBean = signList.get(i);
                ImageView signImg = findViewById(getResources().getIdentifier("signed_iv" + (i + 1), "id",
                        getPackageName()));
                ImageView notSign = findViewById(getResources().getIdentifier("not_sign_iv" + (i + 1), "id",
                        getPackageName()));
                // Status 1 means signed; each such entry adds one to signDays, so statuses 1, 1, 0
                // give 2 whether or not the signed days are adjacent.
                int status = signListBean.getStatus();
                boolean isSign = false;
                if (status == 1) {
                    isSign = true;
                    signDays = signDays + 1;
                }
                isSign = status == 1;
                // Exactly one of the two icons is visible per slot; INVISIBLE keeps the hidden
                // icon's layout space.
                signImg.setVisibility(isSign ? View.VISIBLE : View.INVISIBLE);
                notSign.setVisibility(isSign ? View.INVISIBLE : View.VISIBLE);

                TextView coinTv = findViewById(getResources().getIdentifier("coin_tv" + (i + 1), "id",
                        getPackageName()));
                coinTv.setText(String.valueOf(signListBean.getGain()));

                TextView statusTv = findViewById(getResources().getIdentifier("day_tv" + (i + 1), "id",
                        getPackageName()));

                // Today's slot gets the today label, and if it is already signed the main button
                // switches to the signed label that onClick checks for.
                if (TextUtils.equals(todayDate, signListBean.getDate())) {
                    statusTv.setText("今天");
                    if (isSign) {
                        sign_btn.setText("已签到，点击前往看书");
                    }
                }


                // Runs after the today check, so a signed slot shows the claimed label even when
                // it is today's.
                if (isSign) {
                    statusTv.setText("已领取");
                }


                // Copied into a final local so the anonymous listener below can capture it.
                boolean finalIsSign = isSign;
                LinearLayout rootLL = findViewById(getResources().getIdentifier("root_ll" + (i + 1), "id", getPackageName()));
                rootLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A signed slot only shows a toast; an unsigned slot signs in only when
                        // its date equals today, and otherwise shows a toast that it cannot be
                        // signed yet.
                        if (finalIsSign) {
                            ToastUtils.showToastShort("已签到！");
                        } else {
                            if (TextUtils.equals(todayDate, signListBean.getDate())) {
                                new NovelStatisticBuilder()
                                        .setEid("774")
                                        .setSrcEid("772")
                                        .addExtendParams("vip_status", LoginManager.getUserVipType())
                                        .addExtendParams("item", "sign")
                                        .addExtendParams("day", consecutiveDays)
                                        .upload();
                                mPresenter.startSignIn();
                            } else {
                                ToastUtils.showToastShort("当前日期不可签到，明日再来！");
                            }
                        }
                    }
                });
            }
            // The markup colours the day count differently from the text around it.
            String testStr = "<font color='#B46E03'>已连续签到</font><font color='#C42111'>"
                    + signDays + "</font><font color='#B46E03'>天</font>";
            sign_day_tv.setText(Html.fromHtml(testStr));
            // Stored for later click statistics and for the success dialog.
            consecutiveDays = signDays;
            if (firstReport) {
                firstReport = false;
                new NovelStatisticBuilder()
                        .setEid("773")
                        .setSrcEid("772")
                        .addExtendParams("vip_status", LoginManager.getUserVipType())
                        .addExtendParams("day", signDays)
                        .upload();
            }

        }
    }

    @Override
    public void signSuccess(SignResultBean response) {
        // Reloads the list so the slots and consecutiveDays reflect the new sign-in; the button
        // label is changed at once rather than after the reload.
        mPresenter.getSignInList();
        sign_btn.setText("已签到，点击前往看书");
        // With ads disabled only a toast is shown, and the dialog with its ad paths is skipped.
        if (!AppConfigManager.isShowAds) {
            ToastUtils.showToastShort("签到成功！");
            return;
        }
        // No dialog appears when the response or its result is null.
        if (response != null && response.getRet_msg() != null) {
            SignResultBean.ResultBean resultBean = response.getRet_msg();
            SignSuccessDialog successDialog = new SignSuccessDialog();
            successDialog.setResultBean(resultBean);
            // Passes consecutiveDays as currently stored, which is the value set by the most
            // recent completed list load.
            successDialog.day = consecutiveDays;
            successDialog.show(getSupportFragmentManager(), SignSuccessDialog.class.getSimpleName());
            // The listener is attached after show(); getOtherCoin leads to the reward video and
            // startDoubleSignIn, giveUp to the interstitial ad.
            successDialog.setOnGiveUpClick(new SignSuccessDialog.OnGiveUpClick() {
                @Override
                public void getOtherCoin(int coin) {
                    openRewardVideo(coin);
                }

                @Override
                public void giveUp() {
                    showInterstitialAd();
                }
            });
        }
    }

    /**
     * 显示插屏广告
     */
    private void showInterstitialAd() {
        InterstitialAdRequestParams adRequestParams = new InterstitialAdRequestParams.Builder()
                .setAdSenseId("10012")
                .setAdGdtCodeId(getString(R.string.gdt_interstitial_ad_code))
                .setExpressAdTTCodeID(getString(R.string.toutiao_reader_interstitial_template_ad_code))
                .setIsDelayClose(false)
                .setIsCallBackView(true)
                .build();
        // Only the request, failure, show, click and close are logged for this position; success
        // is logged at show time.
        NovelStatisticBuilder.upLoadAdRequest("give_up_insert");
        new InterstitialAd().loadInterstitialAd(this, adRequestParams, new InterstitialAdListener() {
            // Only this overload receives a view; it wraps the view in InterstitialAdDialog and
            // keeps the dialog in adDialog for the close callback.
            @Override
            public void onInterstitialAdLoaded(View adView) {
                if (adView != null) {
                    adDialog = new InterstitialAdDialog();
                    adDialog.setAdView(adView);
                    adDialog.show(getSupportFragmentManager(), "InterstitialAd");
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.e("interstitial", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdFailed(String message) {
                Log.e("interstitial", "onInterstitialAdFailed:" + message);
                NovelStatisticBuilder.upLoadAdResult("give_up_insert", "fail", message);
            }

            @Override
            public void onInterstitialAdShow() {
                Log.e("interstitial", "onInterstitialAdShow");
                // Success is reported when the ad shows rather than when it loads, together with
                // the show event.
                NovelStatisticBuilder.upLoadAdResult("give_up_insert", "success", "");
                NovelStatisticBuilder.upLoadAdShow("give_up_insert");
            }

            @Override
            public void onInterstitialAdClose() {
                Log.e("interstitial", "onInterstitialAdClose");
                NovelStatisticBuilder.upLoadAdClose("give_up_insert");
                // Dismisses the wrapper dialog only if onInterstitialAdLoaded(View) created one.
                if (adDialog != null) {
                    adDialog.dismiss();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                Log.e("interstitial", "onInterstitialAdClick");
                NovelStatisticBuilder.upLoadAdClick("give_up_insert");
            }
        });
    }
}
