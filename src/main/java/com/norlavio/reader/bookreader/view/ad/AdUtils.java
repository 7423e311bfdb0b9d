/*
 * Requests a reading-page ad and keeps the last one that loaded. loadAd picks the template or
 * render request from the configured style. Each create method builds an entity rooted in
 * rootView, hands the entity's listener to the SDK loader, then attaches an OnLoadListener that
 * lowers isLoading and, on success only, publishes the entity. PageAdManager polls getAdView and
 * isLoading rather than receiving callbacks.
 */
package com.norlavio.reader.bookreader.view.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.norlavio.mob.shell.business.express.ExpressRequestParams;
import com.norlavio.mob.shell.business.express.NativeExpressAd;
import com.norlavio.mob.shell.business.novel.NovelNativeAd;
import com.norlavio.mob.shell.business.novel.NovelNativeAdRequestParams;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookreader.bean.AdEntity;
import com.norlavio.reader.bookreader.bean.BaseAdEntity;
import com.norlavio.reader.bookreader.bean.TemplateAdEntity;
import com.norlavio.reader.bookreader.contract.OnLoadListener;

public class AdUtils {


    public static final String TAG = "AdUtils";

    /**
     * Container handed to every new entity through setTempRootView; PageAdManager passes its
     * off-screen tempAdLayout here.
     */
    FrameLayout rootView;

    /**
     * Replaced only in an onSuccess callback, so it stays null until the first load succeeds, and
     * a failed load keeps the previous entity.
     */
    BaseAdEntity currentAdEntity;

    /**
     * Set true by loadAd and cleared by the pending entity's onSuccess or onFailed; onClose leaves
     * it alone. PageAdManager.visible reads it to avoid a second prefetch.
     */
    public boolean isLoading = false;

    public AdUtils(FrameLayout rootView ) {
        this.rootView = rootView;
    }


    /**
     * 模版广告
     */
    private void createTemplateAd(final Activity activity) {
        final TemplateAdEntity adEntity = new TemplateAdEntity();
        adEntity.setTempRootView(rootView);
        // Accepted width is the activity's screen width less 20 px, so 1080 becomes 1060; height
        // is passed as 0.
        ExpressRequestParams expressRequestParams = new ExpressRequestParams.Builder()
                .setAdSenseId("10001")
                .setAdToutiaoCodeId(activity.getString(R.string.toutiao_template_ad))
                .setExpressViewAcceptedHeight(0)
                .setExpressViewAcceptedWidth(ScreenUtils.getScreenWidth(activity) - 20).build();
        NativeExpressAd nativeExpressAd = new NativeExpressAd(activity);
        nativeExpressAd.loadNativeExpressAd(expressRequestParams, adEntity.getNativeExpressListener());

        // The listener is attached after the load call; success clears the busy flag and publishes
        // this entity, failure only clears the flag.
        adEntity.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onSuccess() {
                isLoading = false;
                currentAdEntity = adEntity;
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onFailed() {
                isLoading = false;
            }
        });
    }

    /**
     * 渲染广告
     */
    private void createRenderAd(final Activity activity) {
        final AdEntity adEntity = new AdEntity();
        adEntity.setTempRootView(rootView);
        // Unlike the template request, this sets both the Gdt and Toutiao express code ids and
        // takes the full screen width from the application context.
        NovelNativeAdRequestParams novelNativeAdRequestParams = new NovelNativeAdRequestParams.Builder()
                .setAdGdtCodeId(activity.getString(R.string.gdt_read_mid_render_code))
                .setAdToutiaoExpressCodeId(activity.getString(R.string.toutiao_read_mid_render_code))
                .setExpressViewAcceptHeight(0)
                .setExpressViewAcceptWidth(ScreenUtils.getScreenWidth(AppApplication.getApplication()))
                .setAdSenseId("10005")
                .setAdStyleCodeId(10001)
                .build();
        NovelNativeAd novelNativeAd = new NovelNativeAd();
        novelNativeAd.loadNovelNativeAd(activity, novelNativeAdRequestParams, adEntity.getiNativeExpressListener());
        adEntity.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onSuccess() {
                isLoading = false;
                currentAdEntity = adEntity;
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onFailed() {
                isLoading = false;
            }
        });
    }

    /**
     * 新模版广告
     */
    private void createNewTemplateAd(final Activity activity) {
        // Same flow as createRenderAd, with a different sense id and a Toutiao render code in
        // place of the Gdt one.
        final AdEntity adEntity = new AdEntity();
        adEntity.setTempRootView(rootView);
        NovelNativeAdRequestParams novelNativeAdRequestParams = new NovelNativeAdRequestParams.Builder()
                .setAdToutiaoCodeId(activity.getString(R.string.toutiao_new_render_ad_code))
                .setAdSenseId("10010")
                .setAdToutiaoExpressCodeId(activity.getString(R.string.toutiao_new_template_ad_code))
                .setExpressViewAcceptHeight(0)
                .setExpressViewAcceptWidth(ScreenUtils.getScreenWidth(AppApplication.getApplication()))
                .setAdStyleCodeId(10001)
                .build();
        NovelNativeAd novelNativeAd = new NovelNativeAd();
        novelNativeAd.loadNovelNativeAd(activity, novelNativeAdRequestParams, adEntity.getiNativeExpressListener());
        adEntity.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onSuccess() {
                isLoading = false;
                currentAdEntity = adEntity;
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onFailed() {
                isLoading = false;
            }
        });
    }


    /**
     * Any style other than exactly "template", null included, falls through to the render ad. The
     * request statistic is sent and isLoading raised before the request is built; isLoading is not
     * checked here, so a second call starts a second request.
     */
    public void loadAd(Activity activity) {
        NovelStatisticBuilder.upLoadAdRequest("read_middlepage");
        String adStyle = AppConfigManager.getInstance().getADStyle();
        isLoading = true;
        if ("template".equals(adStyle)) {
            createTemplateAd(activity);
        } else {
            createRenderAd(activity);
        }
    }

    /**
     * Returns the last successfully loaded entity, or null before any success; it does not start a
     * load.
     */
    public BaseAdEntity getAdView() {
        return currentAdEntity;
    }


}
