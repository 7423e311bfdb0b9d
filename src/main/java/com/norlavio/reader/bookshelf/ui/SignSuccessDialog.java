/*
 * Shows a full-screen sign-in reward dialog that offers extra coins for watching a short video or
 * a direct claim, and reports the user's choice to the caller through OnGiveUpClick. The host must
 * call setResultBean, set day and, if it wants the result, call setOnGiveUpClick before the view
 * is created, because initView reads these while building the view. Each choice uploads a
 * statistic event, dismisses the dialog and then calls back. When the view is built, the
 * background starts spinning and the offer text gets a scale animation. For non-VIP users with ads
 * enabled, a banner ad is also requested at that point.
 */
package com.norlavio.reader.bookshelf.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavio.mob.shell.business.novel.INovelAdListener;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.mob.shell.business.novel.NovelNativeAd;
import com.norlavio.mob.shell.business.novel.NovelNativeAdRequestParams;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.BaseDialogFragment;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookshelf.bean.SignResultBean;

public class SignSuccessDialog extends BaseDialogFragment {

    ImageView bgImage;

    TextView coinText;

    TextView contentText;

    TextView giveUpText;

    FrameLayout adContainer;

    /**
     * Reward data passed in through setResultBean. When it is null, the coin texts keep their
     * layout defaults and neither choice gets a click handler.
     */
    SignResultBean.ResultBean resultBean;

    /**
     * Receives the user's choice. It may be null, in which case a click only uploads the event and
     * dismisses the dialog.
     */
    OnGiveUpClick giveUpClick;

    /**
     * Sent as the "day" parameter in every statistic event of this dialog. It must be set before
     * the view is created so the open event includes it.
     */
    public int day;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a title-less dialog theme. setStyle only takes effect before the dialog is
        // created, which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_sign_success, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to fill the screen in both directions each time the dialog
        // resumes. By then the dialog, and so its window, exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnGiveUpClick(OnGiveUpClick giveUpClick) {
        this.giveUpClick = giveUpClick;
    }

    /**
     * giveUp is called when the user claims directly; getOtherCoin receives the offered coin
     * number when the user picks the video offer.
     */
    public interface OnGiveUpClick {
        void giveUp();
        void getOtherCoin(int coin);
    }

    /**
     * Works like the record page's banner, but the accepted width is the screen width in dp minus
     * 30 and events are reported under "sign_success_banner".
     */
    private void getAdView() {
        NovelNativeAdRequestParams params = new NovelNativeAdRequestParams.Builder()
                .setAdSenseId("10013")
                .setAdGdtCodeId(getString(R.string.gdt_big_img_code))
                .setAdToutiaoExpressCodeId(getString(R.string.toutiao_big_img_code))
                .setExpressViewAcceptHeight(0)
                .setExpressViewAcceptWidth(ScreenUtils.px2dp(getActivity(),ScreenUtils.getScreenWidth(AppApplication.getApplication())) - 30.0F)
                .setAdStyleCodeId(10003).build();
        // Counted before loading, so every request is recorded even if no callback follows.
        NovelStatisticBuilder.upLoadAdRequest("sign_success_banner");
        new NovelNativeAd().loadNovelNativeAd(getActivity(), params, new INovelAdListener<INovelNativeAdData>() {
            @Override
            public void onNovelAdClick() {
                Log.e("showExitInterstitialAd", "onNovelAdClick");
                NovelStatisticBuilder.upLoadAdClick("sign_success_banner");
            }

            @Override
            public void onNovelAdClose() {
                Log.e("showExitInterstitialAd", "onNovelAdClose");
                NovelStatisticBuilder.upLoadAdClose("sign_success_banner");
            }

            @Override
            public void onNovelAdFailed(String s) {
                NovelStatisticBuilder.upLoadAdResult("sign_success_banner","fail",s);
                Log.e("showExitInterstitialAd", "onNovelAdFailed");
            }

            @Override
            public void onNovelAdShow() {
                Log.e("showExitInterstitialAd", "onNovelAdShow");
                NovelStatisticBuilder.upLoadAdShow("sign_success_banner");
            }

            @Override
            public void onNovelAdLoaded(INovelNativeAdData data) {
                NovelStatisticBuilder.upLoadAdResult("sign_success_banner","success","");
                // A loaded result without a view still counts as a success but adds nothing to the
                // container.
                View adView = data.getAdView();
                if (adView != null) {
                    adContainer.addView(adView);
                }
            }
        });
    }

    private void initView(View rootView){
        // Uploads the dialog-open event, so day must already be set here or 0 is sent.
        new NovelStatisticBuilder()
                .setEid("775")
                .addExtendParams("vip_status",LoginManager.getUserVipType())
                .addExtendParams("day",day)
                .upload();
        // Views are looked up by id directly on the inflated root, so they exist as soon as
        // initView runs inside onCreateView.
        bgImage = rootView.findViewById(R.id.bg_iv);
        coinText = rootView.findViewById(R.id.top_coin_tv);
        contentText = rootView.findViewById(R.id.text_tv);
        giveUpText = rootView.findViewById(R.id.giveup_tv);
        adContainer = rootView.findViewById(R.id.ad_container_ll);
        if(resultBean != null){
            coinText.setText(String.valueOf(resultBean.getNumber()));
            // The number sits in its own font tag so it renders in a different colour from the
            // surrounding white text. With number 20 it reads "看短视频，多领" (watch a short video, get
            // more), then a highlighted "20", then "书币" (book coins).
            String content = "<font color='#FFFFFF'>看短视频，多领</font><font color='#FFF683'>" + resultBean.getNumber() + "</font><font color='#FFFFFF'>书币</font>";
            contentText.setText(Html.fromHtml(content));
            // setFlags replaces the paint's existing flags, so underline and anti-aliasing are set
            // together here.
            giveUpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            giveUpText.setText("放弃看视频，直接领取");
            giveUpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NovelStatisticBuilder()
                            .setEid("776")
                            .addExtendParams("vip_status",LoginManager.getUserVipType())
                            .addExtendParams("item","ad_give_up")
                            .addExtendParams("day",day)
                            .upload();
                    // The state-loss variant still closes the dialog after the host has saved its
                    // state. The callback runs only after the dismiss call.
                    dismissAllowingStateLoss();
                    if (giveUpClick != null) {
                        giveUpClick.giveUp();
                    }
                }
            });
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NovelStatisticBuilder()
                            .setEid("776")
                            .addExtendParams("vip_status",LoginManager.getUserVipType())
                            .addExtendParams("item","ad_coin")
                            .addExtendParams("day",day)
                            .upload();
                    dismissAllowingStateLoss();
                    if(giveUpClick != null){
                        // Passes the same number that the offer text shows.
                        giveUpClick.getOtherCoin(resultBean.getNumber());
                    }
                }
            });
        }
        // The cast needs the rewad_coin animation resource to have a scale animation at its root;
        // any other root throws ClassCastException here.
        ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.rewad_coin);
        contentText.startAnimation(animation);
        // Spins the background around its own centre from 0 to 360 degrees over 5000 ms at
        // constant speed. A repeat count of -1 repeats it without end, and fill-after keeps the
        // final transform.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);

        bgImage.startAnimation(rotateAnimation);
        // The ad is requested only after all views are looked up, so adContainer is ready when the
        // load callback adds to it.
        if(!LoginManager.isUserVip() && AppConfigManager.isShowAds){
            getAdView();
        }
    }

    /**
     * Must be called before the view is created; a later call neither updates the shown texts nor
     * attaches the click handlers.
     */
    public void setResultBean(SignResultBean.ResultBean resultBean) {
        this.resultBean = resultBean;
    }
}
