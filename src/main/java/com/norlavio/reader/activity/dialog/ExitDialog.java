/*
 * Shows the exit confirmation dialog with a title and two buttons. For non-VIP users, when the
 * exit ad is enabled, it also loads a native ad into a container. Title and button texts come from
 * setters and are applied in onCreate, which Dialog runs on the first show, so they must be set
 * before show(). Either button dismisses the dialog and then reports through a
 * BTDialog.OnBTDialogClick listener. Each ad request and each ad outcome is reported under the
 * app_quit statistics key.
 */
package com.norlavio.reader.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlavio.mob.shell.business.novel.INovelAdListener;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.mob.shell.business.novel.NovelNativeAd;
import com.norlavio.mob.shell.business.novel.NovelNativeAdRequestParams;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.widget.BTDialog;

/**
 * 类名：ExitDialog
 *
 */
public class ExitDialog extends Dialog {
    TextView titleText;
    TextView leftButton;
    TextView rightButton;
    FrameLayout adContainer;
    private String dialogTitle;
    private String leftStr;
    private String rightStr;
    private String subTitleStr;
    private BTDialog.OnBTDialogClick buttonClickListener;
    /**
     * Kept for the Activity cast in getAdView.
     */
    Context context;

    View adView;

    public ExitDialog(@NonNull Context context) {
        super(context, R.style.warning_dialog);
        this.context = context;
    }

    public BTDialog.OnBTDialogClick getButtonClickListener() {
        return buttonClickListener;
    }



    /**
     * Builds a native ad request with two ad-slot IDs from string resources, reports the request,
     * then loads the ad asynchronously. The ad view is added to adContainer only when loading
     * succeeds.
     */
    private void getAdView() {
        // The accepted width is the screen width converted by ScreenUtils.px2dp, minus 60; for
        // example, a converted width of 360 gives 300.
        NovelNativeAdRequestParams params = new NovelNativeAdRequestParams.Builder()
                .setAdGdtCodeId(getContext().getString(R.string.gdt_big_img_code))   //广点通信息流广告位id
                .setAdToutiaoExpressCodeId(getContext().getString(R.string.toutiao_big_img_code))   //头条模版渲染广告位ID
                .setExpressViewAcceptHeight(0.0F)
                .setExpressViewAcceptWidth(ScreenUtils.px2dp(getContext(), ScreenUtils.getScreenWidth()) - 60.0F)
                .setAdSenseId("10013").setAdStyleCodeId(10003).build();
        // The request is counted before loading starts, so every attempt has a request event even
        // if no callback ever fires.
        NovelStatisticBuilder.upLoadAdRequest("app_quit");

        // The cast throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        new NovelNativeAd().loadNovelNativeAd((Activity) context, params, new INovelAdListener<INovelNativeAdData>() {
            @Override
            public void onNovelAdClick() {
                Log.e("showExitInterstitialAd", "onNovelAdClick");
                NovelStatisticBuilder.upLoadAdClick("app_quit");
            }

            @Override
            public void onNovelAdClose() {
                Log.e("showExitInterstitialAd", "onNovelAdClose");
                NovelStatisticBuilder.upLoadAdClose("app_quit");
            }

            // A failure is reported with its error text. The container stays empty and the dialog
            // still works without an ad.
            @Override
            public void onNovelAdFailed(String error) {
                NovelStatisticBuilder.upLoadAdResult("app_quit","fail",error);
                Log.e("showExitInterstitialAd", "onNovelAdFailed");
            }

            @Override
            public void onNovelAdShow() {
                Log.e("showExitInterstitialAd", "onNovelAdShow");
                NovelStatisticBuilder.upLoadAdShow("app_quit");
            }

            // Success is reported before the view is checked, so a success event is logged even
            // when getAdView returns null and nothing is added.
            @Override
            public void onNovelAdLoaded(INovelNativeAdData nativeAdData) {
                NovelStatisticBuilder.upLoadAdResult("app_quit","success","");
                View adView = nativeAdData.getAdView();
                if (adView != null){
                    adContainer.addView(adView);
                }
            }


        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById; a dialog with no content finds no views.
        setContentView(R.layout.dialog_fragment_exit);
        titleText = findViewById(R.id.tv_title);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        adContainer = findViewById(R.id.ad_container_ll);
        // Only non-empty texts replace the layout defaults, so null or "" keeps the original
        // wording.
        if (!TextUtils.isEmpty(dialogTitle))
            titleText.setText(dialogTitle);
        if (!TextUtils.isEmpty(leftStr))
            leftButton.setText(leftStr);
        if (!TextUtils.isEmpty(rightStr))
            rightButton.setText(rightStr);

        // Dismisses before calling the listener, so the callback runs while the dialog is already
        // closing. Without a listener, the button simply closes the dialog.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (buttonClickListener != null) {
                    buttonClickListener.leftClick();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (buttonClickListener != null) {
                    buttonClickListener.rightClick();
                }
            }
        });


        // 非会员且开启了退出广告时加载广告
        if (!LoginManager.isUserVip() && AppConfigManager.exitAdEnabled) {
            getAdView();
        }
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public void setButtonClickListener(BTDialog.OnBTDialogClick buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setSubTitleStr(String subTitleStr) {
        this.subTitleStr = subTitleStr;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnBTDialogClick {
        void leftClick();

        void rightClick();
    }
}
