/*
 * Binds rows for the scroll reading mode: text pages (type 1), ad slots (type 2) and an
 * end-of-book recommendation page (type 3). Appearance state such as page style, font colour, text
 * size, night mode and end status is pushed in through setters, and convert reads it at bind time.
 * Ad slots load asynchronously: each bind stamps the ad container with a fresh tag object, and
 * load callbacks compare against it so an ad arriving after the row was rebound is destroyed, not
 * shown. Closing an ad marks the page item removed, so later binds of that item show a collapsed
 * slot and do not request a new ad.
 */
package com.norlavio.reader.bookreader.view.scroll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.mob.shell.business.express.ExpressRequestParams;
import com.norlavio.mob.shell.business.express.INativeExpressAdData;
import com.norlavio.mob.shell.business.express.INativeExpressListener;
import com.norlavio.mob.shell.business.express.NativeExpressAd;
import com.norlavio.mob.shell.business.novel.INovelAdListener;
import com.norlavio.mob.shell.business.novel.INovelNativeAdData;
import com.norlavio.mob.shell.business.novel.NovelNativeAd;
import com.norlavio.mob.shell.business.novel.NovelNativeAdRequestParams;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookreader.activity.BookReaderActivity;
import com.norlavio.reader.bookreader.bean.page.BookTxtPage;
import com.norlavio.reader.bookreader.utils.UtilsView;
import com.norlavio.reader.bookreader.view.page.PageLoader;
import com.norlavio.reader.bookreader.view.page.PageStyle;
import com.norlavio.reader.bookreader.view.page.PageView;
import com.norlavio.reader.bookreader.view.page.ReadSettingManager;
import com.norlavio.reader.bookreader.view.widget.RecommendLayout;
import com.norlavio.reader.bookreader.view.widget.ScrollModelTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 滚动模式内容适配器（正文、广告、推荐）
 */
public class ContentAdapter extends BaseMultiItemQuickAdapter<BookTxtPage, BaseViewHolder> {
    public static final String LOG_TAG = "ContentAdapter";

    PageStyle pageStyle;
    PageView.TouchListener touchListener;

    PageLoader.OnPageChangeListener pageChangeListener;
    int fontColor;

    int textSize;
    /**
     * "1" counts as finished; it becomes the book_status analytics value and is passed to the
     * recommendation layout.
     */
    String endStatus;//是否完结

    Context context;
    boolean nightMode;
    /**
     * The two latest ads loaded by any ad row, shared by the whole adapter. Binding any
     * non-removed ad row destroys both before it starts a new request.
     */
    INovelNativeAdData novelAdData;
    INativeExpressAdData expressAdData;

    /**
     * Each item's type number picks its layout. The initial font colour comes from the shared
     * setting's page style. textSize stays 0 until setTextSize is called.
     */
    public ContentAdapter(Context context, List<BookTxtPage> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_content);
        addItemType(2, R.layout.item_ad);
        addItemType(3, R.layout.bookreader_scroll_recom);
        this.readSettingManager = ReadSettingManager.getInstance();

        fontColor = ContextCompat.getColor(context, readSettingManager.getPageStyle().getFontColor());
    }

    @Override
    protected void convert(BaseViewHolder helper, BookTxtPage itemData) {
        // Item types other than 1, 2 and 3 fall through the switch and bind nothing.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 1:
                ScrollModelTextView contentTv = helper.getView(R.id.tv_content);
                //设置文字大
                contentTv.setTextSize(textSize);
                //设置文字颜色
                contentTv.setTextColor(fontColor);
                //设置页面文字
                contentTv.setTextPage(itemData);
                //设置手势监听
                contentTv.setTouchListener(touchListener);
                break;
            case 2:
                FrameLayout adLayout = helper.getView(R.id.ad_ll);
                LinearLayout viewById = helper.getView(R.id.root_ll);
                TextView freeTv = helper.getView(R.id.free_tv);
                freeTv.setTextColor(fontColor);
                // A live slot gets the old ads destroyed, an emptied container and a new request.
                // A slot whose ad was closed earlier just collapses its padding and hides the
                // free-ad label.
                if (!itemData.isRemove()) {
                    if (novelAdData != null) {
                        novelAdData.destroy();
                    }
                    if(expressAdData !=null){
                        expressAdData.destroy();
                    }

                    adLayout.removeAllViews();
                    // A new Object is a unique identity token: any request still in flight for
                    // this container holds the old token and will discard its result.
                    adLayout.setTag(new Object());
                    getNativeExpressAd(freeTv, viewById, adLayout, itemData);
                } else {
                    //重置paddingBottom
                    viewById.setPadding(0, 0, 0, 0);
                    adLayout.removeAllViews();
                    adLayout.setTag(new Object());
                    freeTv.setVisibility(View.GONE);
                }
                break;
            case 3:

                // The event fires on every bind of the recommendation row, so scrolling away and
                // back records it again.
                Map<String, String> params = new HashMap<>();
                params.put("book_status", TextUtils.equals(endStatus, "1") ? "end" : "updating");
                StatisticUtils.umengEvent("endpage_show", params);

                RecommendLayout layout = helper.getView(R.id.recom_layout);
                layout.setNightMode(nightMode, pageStyle);
                if (pageChangeListener != null) {
                    layout.setRecListData(pageChangeListener.getRecommendList(), endStatus);
                }
                layout.setOnListChangeListener(new RecommendLayout.OnListChangeListener() {
                    @Override
                    public void itemClick(String mBookId) {
                        // Closes the current screen, when the context is an Activity, before
                        // routing to the detail page of the clicked book with the reader source
                        // markers.
                        if (context !=null && context instanceof Activity){
                            ((Activity)context).finish();
                        }
                        ARouter.getInstance().build("/bookreader/BookDetailActivity")
                                .withString("readSrcEid", "9")
                                .withString("srcEid", "9")
                                .withString("mBookId", mBookId)
                                .withString("top_source", "reader")
                                .navigation();
                    }

                    @Override
                    public void change() {

                    }
                });
                break;
        }
    }

    /**
     * Used only in the constructor, to read the initial page style's font colour.
     */
    private ReadSettingManager readSettingManager;


    /**
     * 免广告点击监听
     */
    View.OnClickListener freeAdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (touchListener != null) {
                touchListener.freeAd();
            }
        }
    };

    /**
     * When the remote ad switch is off, nothing is requested and the container stays empty. The
     * "template" style uses the template request on a background of the page style's button
     * colour; any other style uses the self-rendered request.
     */
    public void getNativeExpressAd(final TextView freeTv, final LinearLayout viewById, final FrameLayout adLayout, final BookTxtPage itemData) {
        //获取广告开关
        boolean readMidAdSwitch = AppConfigManager.getInstance().getReadMidAdSwitch();
        //内容页开关
        if (!readMidAdSwitch) {
            return;
        }
        //广告渲染方式
        String adStyle = AppConfigManager.getInstance().getADStyle();
        //模板广告
        if ("template".equals(adStyle)) {
            if (pageStyle == PageStyle.NIGHT) {
                //设置颜色
                adLayout.setBackgroundColor(Color.parseColor(PageStyle.NIGHT.getBtnColor()));
            } else {
                adLayout.setBackgroundColor(Color.parseColor(pageStyle.getBtnColor()));
            }
            renderTemplate(freeTv, viewById, adLayout, itemData);
        } else {
            //自渲染
            renderCustom(freeTv, viewById, adLayout, itemData);
        }

    }

    /**
     * Requests a self-rendered ad sized to the full screen width. The container's current tag is
     * captured before the asynchronous call so the callback can tell whether the row was rebound
     * meanwhile.
     */
    private void renderCustom(final TextView freeTv, final LinearLayout viewById, final FrameLayout adLayout, final BookTxtPage itemData) {
        final NovelNativeAdRequestParams params = new NovelNativeAdRequestParams.Builder()
                .setAdGdtCodeId(freeTv.getContext().getString(R.string.gdt_read_mid_render_code))
                .setAdToutiaoExpressCodeId(freeTv.getContext().getString(R.string.toutiao_read_mid_render_code))
                .setExpressViewAcceptHeight(0)
                .setExpressViewAcceptWidth((float) ScreenUtils.getScreenWidth(AppApplication.getApplication()))
                .setAdSenseId("10005")
                .setAdStyleCodeId(10001).build();
        final Object bindToken = adLayout.getTag();
        new NovelNativeAd().loadNovelNativeAd((BookReaderActivity) context, params, new INovelAdListener<INovelNativeAdData>() {
            @Override
            public void onNovelAdLoaded(INovelNativeAdData iNovelNativeAdData) {
                // A different tag means convert has rebound this container since the request
                // began, so the late ad is destroyed and not shown.
                if (adLayout.getTag() != bindToken) {
                    if (iNovelNativeAdData != null) {
                        iNovelNativeAdData.destroy();
                    }
                    return;
                }
                if (iNovelNativeAdData != null && iNovelNativeAdData.getAdView() != null) {
                    Log.e(LOG_TAG, "onNovelAdLoaded");
                    //重置paddingBottom
                    int paddingLarge = ScreenUtils.dip2px(AppApplication.getApplication(),
                            40);
                    // Adds 40dp of padding above and below the row only once an ad view is
                    // actually shown; failed loads leave the slot unpadded.
                    viewById.setPadding(0, paddingLarge, 0, paddingLarge);
                    // Destroys the previously held ad unless the listener handed back the same
                    // object, then keeps the new one for the next bind to destroy.
                    if (novelAdData != null && novelAdData != iNovelNativeAdData) {
                        novelAdData.destroy();
                    }
                    novelAdData = iNovelNativeAdData;
                    addAdView(adLayout, iNovelNativeAdData.getAdView());
                    //显示免广告
                    showFreeAd(freeTv);
                } else {
                    Log.e(LOG_TAG, "view is null");
                }
            }

            @Override
            public void onNovelAdShow() {
                Log.e(LOG_TAG, "onNovelAdShow");
            }

            @Override
            public void onNovelAdFailed(String errorMsg) {
                Log.e(LOG_TAG, "onNovelAdFailed");
            }

            @Override
            public void onNovelAdClick() {
                Log.e(LOG_TAG, "onNovelAdClick");
            }

            @Override
            public void onNovelAdClose() {
                Log.e(LOG_TAG, "onNovelAdClose");
                //重置间距
                viewById.setPadding(0, 0, 0, 0);
                // adapter中的对应标示
                itemData.setRemove(true);
                adLayout.removeAllViews();
                freeTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same flow as renderCustom but through the template ad API, with the width set to the screen
     * width minus 20 px and the same tag check on load.
     */
    private void renderTemplate(final TextView freeTv, final LinearLayout viewById, final FrameLayout adLayout, final BookTxtPage itemData) {
        ExpressRequestParams params = new ExpressRequestParams.Builder()
                .setAdSenseId("10001")
                //模板广告
                .setAdToutiaoCodeId(freeTv.getContext().getString(R.string.toutiao_template_ad))
                //模板广告的宽高 自适应
                .setExpressViewAcceptedHeight(0f)
                .setExpressViewAcceptedWidth((float) ScreenUtils.getScreenWidth((BookReaderActivity) context) - 20).build();

        final Object bindToken = adLayout.getTag();
        new NativeExpressAd((BookReaderActivity) context).loadNativeExpressAd(params, new INativeExpressListener<INativeExpressAdData>() {
            @Override
            public void onExpressAdLoaded(INativeExpressAdData iNativeExpressAdData) {
                if (adLayout.getTag() != bindToken) {
                    if (iNativeExpressAdData != null) {
                        iNativeExpressAdData.destroy();
                    }
                    return;
                }
                if (iNativeExpressAdData != null) {
                    View adView = iNativeExpressAdData.getAdView();
                    if (adView != null) {
                        Log.e(LOG_TAG, "onNovelAdLoaded-template");
                        //重置paddingBottom
                        int paddingLarge = ScreenUtils.dip2px(AppApplication.getApplication(),
                                40);
                        viewById.setPadding(0, paddingLarge, 0, paddingLarge);
                        //赋值
                        if (expressAdData != null && expressAdData != iNativeExpressAdData) {
                            expressAdData.destroy();
                        }
                        expressAdData = iNativeExpressAdData;
                        addAdView(adLayout, adView);
                        //显示免费模式
                        showFreeAd(freeTv);
                    }
                }
            }

            @Override
            public void onExpressAdShow() {

            }

            @Override
            public void onExpressAdFailed(String errorMsg) {

            }

            @Override
            public void onExpressAdClick() {

            }

            @Override
            public void onExpressAdClose() {
                //重置间距
                viewById.setPadding(0, 0, 0, 0);
                // adapter中的对应标示
                itemData.setRemove(true);
                //移除所有
                adLayout.removeAllViews();
                //隐藏view
                freeTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The label shows the configured free time divided by 60 as minutes; for example, 1800 gives
     * 30. The text is white in night mode and grey otherwise, and a click is forwarded to the
     * touch listener's freeAd.
     */
    private void showFreeAd(TextView tvFreeAd) {
        //是否展示免广告
        if (AppConfigManager.getInstance().getFreeModeSwitch()) {
            tvFreeAd.setVisibility(View.VISIBLE);
            String message = "看视频免" + AppConfigManager.getInstance().getFreeTime() / 60 + "分钟广告 >";
            //设置颜色
            tvFreeAd.setTextColor(Color.parseColor(nightMode ? "#FFFFFF" : "#5D5D5D"));
            tvFreeAd.setText(message);
            //免广告监听
            tvFreeAd.setOnClickListener(freeAdClickListener);
        } else {
            tvFreeAd.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the ad view from any earlier parent first, because Android throws
     * IllegalStateException when adding a view that still has a parent.
     */
    private void addAdView(FrameLayout frameLayout, View adView) {
        UtilsView.removeParent(adView);
        frameLayout.addView(adView);
    }

    /**
     * Requests a native ad with its own code ids and ad sense "10010". On load it shows the ad
     * with the same padding and free-ad label as renderCustom and stores it in novelAdData, but it
     * does not compare the container tag.
     */
    private void createNewTemplateAd(final TextView freeTv, final LinearLayout viewById, final FrameLayout adLayout, final BookTxtPage itemData) {
        NovelNativeAdRequestParams params = new NovelNativeAdRequestParams.Builder()
                .setAdToutiaoCodeId(freeTv.getContext().getString(R.string.toutiao_new_render_ad_code))
                .setAdSenseId("10010")
                .setAdToutiaoExpressCodeId(freeTv.getContext().getString(R.string.toutiao_new_template_ad_code))
                .setExpressViewAcceptHeight(0)
                .setExpressViewAcceptWidth((float) ScreenUtils.getScreenWidth(AppApplication.getApplication()))
                .setAdStyleCodeId(10001).build();

        new NovelNativeAd().loadNovelNativeAd((BookReaderActivity) context, params, new INovelAdListener<INovelNativeAdData>() {
            @Override
            public void onNovelAdLoaded(INovelNativeAdData iNovelNativeAdData) {
                if (iNovelNativeAdData != null && iNovelNativeAdData.getAdView() != null) {
                    Log.e(LOG_TAG, "onNovelAdLoaded");
                    //重置paddingBottom
                    int paddingLarge = ScreenUtils.dip2px(AppApplication.getApplication(),
                            40);
                    viewById.setPadding(0, paddingLarge, 0, paddingLarge);
                    novelAdData = iNovelNativeAdData;
                    addAdView(adLayout, iNovelNativeAdData.getAdView());
                    //显示免广告
                    showFreeAd(freeTv);
                } else {
                    Log.e(LOG_TAG, "view is null");
                }
            }

            @Override
            public void onNovelAdShow() {

            }

            @Override
            public void onNovelAdFailed(String errorMsg) {

            }

            @Override
            public void onNovelAdClick() {

            }

            @Override
            public void onNovelAdClose() {
                //重置间距
                viewById.setPadding(0, 0, 0, 0);
                itemData.setRemove(true);
                adLayout.removeAllViews();
                freeTv.setVisibility(View.GONE);
            }
        });
    }

    //是否书籍完结
    public void setEnd(String status) {
        // Read when the recommendation row is bound, so it should be set before that row appears.
        endStatus = status;
    }

    public void setPageChangeListener(PageLoader.OnPageChangeListener mListener) {
        this.pageChangeListener = mListener;
    }

    /**
     * Recomputes the font colour and the night flag, which is true only for NIGHT. Rows already
     * bound keep their old colours until they are bound again, since this setter does not notify
     * the adapter.
     */
    public void setPageStyle(PageStyle style) {
        pageStyle = style;
        fontColor = ContextCompat.getColor(getContext(), style.getFontColor());
        if (style == PageStyle.NIGHT) {
            nightMode = true;
        } else {
            nightMode = false;
        }
    }
    public void setTextSize(int textSize) {
        // Applied to each text page in convert; rows already on screen change only when they are
        // rebound.
        this.textSize = textSize;
    }

    public void setTouchListener(PageView.TouchListener mTouchListener) {
        touchListener = mTouchListener;
    }
}
