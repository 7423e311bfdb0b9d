/*
 * Paints the reader's ad page and end-of-book recommendation page onto a page canvas, then moves
 * the live view on screen when that page shows. Ads come from AdUtils: adViewIsNull and
 * renderAdPage pull the stored entity, swap it for a newer one once it has been shown, and draw
 * its bitmap through drawAdView. renderEndPage builds a RecommendLayout in the off-screen
 * tempAdLayout and draws a ViewHelper snapshot of it. visible() then moves adView into
 * realAdLayout and requests the next ad; adView and adEntity are shared by both paths.
 */
package com.norlavio.reader.bookreader.view.ad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookreader.activity.BookReaderActivity;
import com.norlavio.reader.bookreader.bean.BaseAdEntity;
import com.norlavio.reader.bookreader.bean.TemplateAdEntity;
import com.norlavio.reader.bookreader.contract.OnLoadListener;
import com.norlavio.reader.bookreader.view.page.PageStyle;
import com.norlavio.reader.bookreader.view.page.PageView;
import com.norlavio.reader.bookreader.view.page.ReadSettingManager;
import com.norlavio.reader.bookreader.view.widget.RecommendLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageAdManager {

    PageView pageView;

    TextPaint textPaint;
    Paint paint = new Paint();

    BookReaderActivity activity;

    private final RectF tempRect = new RectF();

    FrameLayout realAdLayout;

    /**
     * Off-screen host: AdUtils roots new entities here, and renderEndPage attaches the
     * recommendation layout here so it is in a window before ViewHelper snapshots it.
     */
    FrameLayout tempAdLayout;

    /**
     * Screen-coordinate area of the free-mode text, written only while the free-mode switch is on.
     */
    RectF adClickRect = new RectF();

    ReadSettingManager readSettingManager;

    AdUtils adUtils;

    /**
     * Holds either the current ad entity's view or a RecommendLayout for the end page;
     * renderAdPage and renderEndPage each replace the other kind.
     */
    View adView;

    BaseAdEntity adEntity;

    OnExpressAdCloseListener closeListener;

    ViewHelper viewHelper;


    public PageAdManager(BookReaderActivity activity) {
        this.activity = activity;
        this.realAdLayout = activity.findViewById(R.id.real_ad_rl);
        this.pageView = activity.findViewById(R.id.read_pv_page);
        this.tempAdLayout = activity.findViewById(R.id.temp_ad_rl);
        readSettingManager = ReadSettingManager.getInstance();
        adUtils = new AdUtils(tempAdLayout);
        adUtils.loadAd(activity);
        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#5D5D5D"));
        textPaint.setTextSize(ScreenUtils.dip2px(AppApplication.getApplication(), 18));
        textPaint.setAntiAlias(true);
    }


    public void setOnExpressAdCloseListener(OnExpressAdCloseListener closeListener) {
        this.closeListener = closeListener;
    }


    /**
     * 绘制广告
     *
     * @param canvas
     */
    private void drawAdView(Canvas canvas) {
        // Top offset that centres the ad vertically: a 1920 px screen and a 600 px view give 660.
        // The translation is not restored, so everything below draws relative to the ad's top
        // edge.
        float h = (ScreenUtils.getScreenHeight() - adView.getHeight()) / 2f;
        canvas.translate(0, h);

        // Template entities get a full-width strip as tall as the view, coloured with the night
        // style's button colour or the current style's.
        if (adEntity instanceof TemplateAdEntity) {
            String bgcolor = "";
            if (readSettingManager.isNightMode()) {
                bgcolor = PageStyle.NIGHT.getBtnColor();
            } else {
                bgcolor = readSettingManager.getPageStyle().getBtnColor();
            }
            tempRect.left = 0;
            tempRect.right = ScreenUtils.getScreenWidth(activity);
            tempRect.top = 0;
            tempRect.bottom = adView.getHeight();
            paint.setColor(Color.parseColor(bgcolor));
            canvas.drawRect(tempRect, paint);
        }
        Bitmap bitmap = adEntity.getAdBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, src, null);
            if (AppConfigManager.getInstance().getFreeModeSwitch()) {
                if (readSettingManager.isNightMode()) {
                    textPaint.setColor(Color.parseColor("#FFFFFF"));
                } else {
                    textPaint.setColor(Color.parseColor("#5D5D5D"));
                }
                // getFreeTime() is divided by 60 with integer division, so 150 shows 2.
                String text = "看视频免" + AppConfigManager.getInstance().getFreeTime() / 60 + "分钟广告 >";
                float textWidth = textPaint.measureText(text);
                float x = (ScreenUtils.getScreenWidth(AppApplication.getApplication()) - textWidth) / 2;
                float y = bitmap.getHeight() + ScreenUtils.dip2px(AppApplication.getApplication(), 35);
                canvas.drawText(text, x, y, textPaint);

                // 保存广告点击区域
                adClickRect.top = bitmap.getHeight() + h + ScreenUtils.dip2px(AppApplication.getApplication(), 15);
                // Adding h back turns canvas coordinates into screen coordinates; the area runs
                // from 15 dp below the bitmap to 15 dp below the text baseline, across the text's
                // measured width.
                adClickRect.bottom = y + h + ScreenUtils.dip2px(AppApplication.getApplication(), 15);
                adClickRect.left = x;
                adClickRect.right = x + textWidth;
            }

        }
    }


    /**
     * The snapshot arrives later, after ViewHelper's post to the view runs, and is drawn onto the
     * canvas object captured here rather than during this call; the previous helper is destroyed
     * first so its bitmap is recycled.
     */
    private void getDrawingBitmap(final Canvas canvas) {
        if (viewHelper != null) {
            viewHelper.destroy();
        }
        viewHelper = new ViewHelper(adView, new ViewHelper.ViewLoadCallback() {
            @Override
            public void onDrawingCacheReady(Bitmap bitmap) {
                Log.e("renderEndPage", "onDrawingCacheReady");
                // visible() centres the live view on the page: the snapshot goes where it is
                canvas.translate((canvas.getWidth() - bitmap.getWidth()) / 2, (canvas.getHeight() - bitmap.getHeight()) / 2);
                viewHelper.drawBitmap(canvas);
            }
        });
    }


    public void loadAd() {
        if (adUtils != null) {
            adUtils.loadAd(activity);
        }
    }

    /**
     * Lazily takes the stored entity from AdUtils. Returns true, and starts another request, when
     * there is no entity or it has no view; false means renderAdPage has something to draw.
     */
    public boolean adViewIsNull() {
        if (adEntity == null) {
            adEntity = adUtils.getAdView();
        }
        if (adEntity == null) {
            adUtils.loadAd(activity);
            return true;
        }
        if (adEntity.getAdView() == null) {
            adUtils.loadAd(activity);
            return true;
        }
        return false;
    }

    /**
     * Hides and empties both containers but keeps adView and adEntity, so renderEndPage can
     * re-attach the layout and visible() can re-add the view.
     */
    public void clearAllView() {
        realAdLayout.setVisibility(View.INVISIBLE);
        realAdLayout.removeAllViews();
        tempAdLayout.removeAllViews();
    }

    public synchronized void removeView(View adLayout) {
        if (adLayout == null || adLayout.getParent() == null) {
            return;
        }
        ((ViewGroup) adLayout.getParent()).removeView(adLayout);
    }

    public void renderAdPage(Canvas canvas) {
        Log.e("renderAdPage", "renderAdPage--");
        if (adView instanceof RecommendLayout) {
            adView = null;
            realAdLayout.removeAllViews();
        }
        if (adEntity == null) {
            return;
        }
        BaseAdEntity entity = adUtils.getAdView();
        // The current entity keeps being drawn while it has not been shown or AdUtils holds no
        // newer one; if adView is still null, control falls through and picks up the stored
        // entity.
        if (!adEntity.isShow() || adEntity == entity) {
            Log.e("renderAdPage", "renderAdPage-- mAdEntity === adView" + adEntity.isShow() + (adEntity == entity));
            if (adView != null) {
                drawAdView(canvas);
                return;
            }
        } else {
            Log.e("renderAdPage", "renderAdPage-- mAdEntity != adView");
            // A shown entity with a newer one waiting is detached from both containers and
            // destroyed before the swap.
            if (adView != null) {
                realAdLayout.removeView(adView);
                tempAdLayout.removeView(adView);
                adEntity.destroy();
            }
        }

        // entity is non-null here: adEntity only ever comes from AdUtils, which never clears its
        // stored entity.
        adEntity = entity;

        // Replaces the listener AdUtils attached; only a close is acted on, moving the reader on
        // through goNext.
        adEntity.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onClose() {
                if (closeListener != null) {
                    closeListener.goNext();
                }
            }

            @Override
            public void onFailed() {

            }
        });

        adView = adEntity.getAdView();
        if (adView != null) {
            Log.e("renderAdPage", "renderAdPage--1");
            drawAdView(canvas);
        }
    }


    String bookStatus;

    public void renderEndPage(final List<RecListBean.DataBean> recList, String status, Canvas canvas) {
        bookStatus = status;
        // An existing end page is re-attached to tempAdLayout if clearAllView detached it and is
        // snapshotted again; recList is not reapplied to it.
        if (adView instanceof RecommendLayout) {
            if (adView.getParent() == null) {
                ((RecommendLayout) adView).setNightMode(readSettingManager.isNightMode(), readSettingManager.getPageStyle());
                tempAdLayout.addView(adView);
            }

            getDrawingBitmap(canvas);
            return;
        }
        // A fresh layout replaces adView; its list changes ask the listener to redraw, and an item
        // tap finishes the reader and opens that book's detail page.
        adView = new RecommendLayout(activity);
        ((RecommendLayout) adView).setNightMode(readSettingManager.isNightMode(), readSettingManager.getPageStyle());
        ((RecommendLayout) adView).setRecListData(recList, bookStatus);
        ((RecommendLayout) adView).setOnListChangeListener(new RecommendLayout.OnListChangeListener() {
            @Override
            public void change() {
                if (closeListener != null) {
                    closeListener.reDraw();
                }
            }

            @Override
            public void itemClick(String bookId) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                ARouter.getInstance().build("/bookreader/BookDetailActivity")
                        .withString("readSrcEid", "9")
                        .withString("srcEid", "9")
                        .withString("mBookId", bookId)
                        .withString("top_source", "reader")
                        .navigation();
            }
        });
        // Attaching to tempAdLayout puts the view in a window, which ViewHelper needs before it
        // can build a drawing cache.
        tempAdLayout.addView(adView);
        getDrawingBitmap(canvas);

    }

    public void inVisible() {
        realAdLayout.setVisibility(View.INVISIBLE);
    }

    public void visible() {
        // 添加广告
        if (adView == null) {
            return;
        }
        // Width and height are overwritten with the view's current size, so the MATCH_PARENT and
        // WRAP_CONTENT values never apply; gravity centres it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.width = adView.getWidth();
        params.height = adView.getHeight();
        tempAdLayout.removeView(adView);
        realAdLayout.removeAllViews();
        realAdLayout.addView(adView, params);

        // 显示广告
        realAdLayout.setVisibility(View.VISIBLE);

        // 重新加载广告
        if (adEntity == null) {
            adUtils.loadAd(activity);
        } else {
            // The next request starts only once the current entity has been shown and no request
            // is already pending.
            if (adEntity.isShow() && !adUtils.isLoading) {
                adUtils.loadAd(activity);
            }
        }
        if (adView instanceof RecommendLayout) {
            Map<String, String> map = new HashMap<>();
            if (TextUtils.equals(bookStatus, "1")) {
                map.put("book_status", "end");
            } else {
                map.put("book_status", "updating");
            }
            StatisticUtils.umengEvent("endpage_show", map);
        }
    }


    public RectF getRectF() {
        return adClickRect;
    }


    /**
     * goNext is called when the displayed ad entity reports a close; reDraw is called when the
     * end-page recommendation list changes.
     */
    public interface OnExpressAdCloseListener {
        void goNext();

        void reDraw();
    }

}
