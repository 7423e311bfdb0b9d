/*
 * Renders one page of book text for a vertically scrolling reader. On locked chapters it also
 * paints a payment or video-unlock panel over that text and turns taps on the panel into listener
 * calls. setTextColor and setTextSize must run before a page is shown, because they fill the
 * paints, colors and spacing that onMeasure and onDraw read. setTextPage then stores the page and
 * its lines and requests a new layout. onMeasure adds up the same per-line advances that
 * drawNormalContent uses, so the view's height matches the drawn text; locked and status-3 pages
 * take the full screen height instead. Each lock drawing pass writes its button hit rectangles and
 * keys into shared fields, and onTouchEvent reads those fields on a tap, so a tap can only hit
 * what the latest draw laid out.
 */
package com.norlavio.reader.bookreader.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.bookreader.activity.BookReaderActivity;
import com.norlavio.reader.bookreader.bean.LineData;
import com.norlavio.reader.bookreader.bean.WordData;
import com.norlavio.reader.bookreader.bean.page.BookTxtPage;
import com.norlavio.reader.bookreader.view.bean.RectBtnBean;
import com.norlavio.reader.bookreader.view.page.PageLoader;
import com.norlavio.reader.bookreader.view.page.PageStyle;
import com.norlavio.reader.bookreader.view.page.PageView;
import com.norlavio.reader.bookreader.view.page.ReadSettingManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * The view holds one page at a time. The button rectangles declared further down are written while
 * drawing and read while handling touches, so their contents always reflect the most recent
 * onDraw.
 */
public class ScrollModelTextView extends View {
    /**
     * The page being shown, null until setTextPage runs. onMeasure, onDraw and the click helpers
     * read its title line count, status, can_view flag, coin info, button order and VIP data.
     */
    BookTxtPage currentPage;
    /**
     * Receives every action this view raises (center tap, retry, unlock, pay, VIP, multi-buy,
     * auto-pay). On each ACTION_DOWN it is also asked whether the rest of the gesture should be
     * handled.
     */
    PageView.TouchListener touchListener;

    private String content;
    /**
     * The line list taken from currentPage in setTextPage. A non-null value is what lets onDraw
     * draw text and lets onMeasure size the view to that text.
     */
    private List<LineData> lines;
    private int textSize;
    private int contentWidth;
    private int horizontalPadding;
    /**
     * Gap added after an ordinary body line. Equal to the text size; see setTextSize.
     */
    private int lineSpacing;
    /**
     * Larger gap added after the last line of a paragraph, 1.5 times the text size.
     */
    private int endLineSpacing;
    private int lineHeight;
    private int paragraphSpacing;
    /**
     * Extra height for titles, added once before the first title line and again after the last
     * one.
     */
    private int titleLineHeight;
    /**
     * Baseline offset for the first title line: topOffset plus 30dp, fixed once in init.
     */
    private int titleTop;
    /**
     * Stays 0 when the context is not an Activity. Otherwise it is the notch height, or the
     * status-bar height, plus 10 px.
     */
    int topOffset;

    /**
     * errorBitmap always points at one of the two no-network bitmaps; setTextColor swaps it by
     * theme. rewardedBitmap is decoded per theme in setTextColor.
     */
    Bitmap lightNoNetBitmap, nightNoNetBitmap, errorBitmap, rewardedBitmap;
    Context context;

    /**
     * Read once in init. Every lock layout and hit area is computed from these values, not from
     * the view's measured size.
     */
    private int screenWidth, screenHeight;

    /**
     * All paints are created once in init. pricePaint and badgeTextPaint have their size, flags
     * and color changed repeatedly while drawing, so each drawing step sets what it needs before
     * using them.
     */
    private TextPaint textPaint, vipTextPaint, titlePaint;
    private Paint gradientPaint, buttonPaint, bgPaint;
    private TextPaint buttonTextPaint, lockTextPaint, underlinePaint;
    private TextPaint pricePaint;
    private Paint badgePaint;
    private TextPaint badgeTextPaint;
    private TextPaint hintPaint;
    /**
     * Both colors are assigned only in setTextColor and stay 0 until it runs. The lock layouts use
     * them for the fade band and the solid area under the buttons.
     */
    private int backgroundColor;
    private int shadowColor;
    /**
     * Boxed flag filled by setTextColor. drawVipbtn unboxes it when it draws a discount badge, so
     * setTextColor must have run before such a badge is drawn.
     */
    Boolean nightMode;

    /**
     * Dp added to the text size to form lineHeight; setTextSize converts it to pixels.
     */
    private static final int LINE_SPACING_DP = 4;

    /**
     * Delegates with null attributes, so both construction paths end in init.
     */
    public ScrollModelTextView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollModelTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Builds every paint, decodes the two theme error bitmaps, and derives the top offset, title
     * top, padding and content width from the screen. Theme colors and text size are applied
     * later, by setTextColor and setTextSize.
     */
    private void init(Context context) {
        lightNoNetBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bookreader_no_net_light);
        nightNoNetBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bookreader_no_net_night);
        // Starts on the light bitmap so drawErrorContent has something to draw even before
        // setTextColor picks one by theme.
        errorBitmap = lightNoNetBitmap;
        gradientPaint = new Paint();
        bgPaint = new Paint();
        buttonPaint = new Paint();
        buttonPaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        buttonTextPaint = new TextPaint();
        buttonTextPaint.setTextSize(ScreenUtils.dip2px(context, 16));
        buttonTextPaint.setColor(context.getResources().getColor(R.color.white));
        buttonTextPaint.setAntiAlias(true);

        lockTextPaint = new TextPaint();
        lockTextPaint.setTextSize(ScreenUtils.dip2px(context, 16));
        lockTextPaint.setColor(context.getResources().getColor(R.color.white));
        lockTextPaint.setAntiAlias(true);

        underlinePaint = new TextPaint();
        underlinePaint.setTextSize(ScreenUtils.dip2px(context, 15));
        underlinePaint.setColor(context.getResources().getColor(R.color.color_37373B));
        // setFlags replaces all existing flags. Anti-aliasing is therefore included in the call
        // itself, next to the underline flag, so this paint keeps smoothing while underlining.
        underlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        underlinePaint.setAntiAlias(true);

        vipTextPaint = new TextPaint();
        vipTextPaint.setColor(Color.parseColor("#59441C"));
        vipTextPaint.setTextSize(ScreenUtils.dip2px(context, 12));
        vipTextPaint.setAntiAlias(true);
        hintPaint = new TextPaint();
        hintPaint.setColor(Color.parseColor("#CCCCCC"));
        hintPaint.setTextSize(ScreenUtils.dip2px(context, 14));
        hintPaint.setAntiAlias(true);

        titlePaint = new TextPaint();
        badgePaint = new Paint();
        pricePaint = new TextPaint();
        badgeTextPaint = new TextPaint();
        badgeTextPaint.setTextSize(ScreenUtils.dip2px(getContext(), 16));
        badgeTextPaint.setAntiAlias(true);
        // Filling and stroking with the bold typeface makes titles render heavier than body text
        // of the same size.
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setAntiAlias(true);

        // Screen size, rather than view size, is what the lock panels and the center tap area are
        // laid out against.
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth(context);
        // topOffset is computed only for an Activity context, because the notch and status-bar
        // queries need one.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (ImmersionBar.hasNotchScreen(activity)) {
                int notchHeight = ImmersionBar.getNotchHeight(activity);
                // 如果刘海高度为0（某些全面屏设备），使用状态栏高度作为后备方案
                topOffset = notchHeight > 0 ? notchHeight + 10 : ImmersionBar.getStatusBarHeight(activity) + 10;
            } else {
                topOffset = ImmersionBar.getStatusBarHeight(activity) + 10;
            }
        }
        // Example: a 30 px notch gives topOffset 40; if 30dp converts to 90 px, the first title
        // baseline lands at 130 px.
        titleTop = topOffset + ScreenUtils.dip2px(context, 30f);
        horizontalPadding = ScreenUtils.dip2px(context, 15f);
        // Example: on a 1080 px wide screen where 15dp is 45 px, the text area is 1080 - 90 = 990
        // px.
        contentWidth = ScreenUtils.getScreenWidth(context) - horizontalPadding * 2; // 减去左右边距
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int color) {
        // Body text and titles share the color passed in. The remaining paints, bitmaps and colors
        // are chosen by the night-mode setting, which is read at call time, so call this again
        // after the theme changes.
        textPaint.setColor(color);
        titlePaint.setColor(color);
        ReadSettingManager readSettingManager = ReadSettingManager.getInstance();
        nightMode = readSettingManager.isNightMode();
        if (nightMode) {
            pricePaint.setColor(getResources().getColor(R.color.bookreader_read_font_night));
            badgePaint.setColor(getResources().getColor(R.color.color_911C2F));
            buttonTextPaint.setColor(getResources().getColor(R.color.color_828291));
            rewardedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bookreader_unlock_rewarded_dark);
            buttonPaint.setColor(getResources().getColor(R.color.bookreader_read_green_night));
            hintPaint.setColor(getResources().getColor(R.color.bookreader_read_no_net_night));
            errorBitmap = nightNoNetBitmap;
            // Night mode always uses the fixed NIGHT style colors, while day mode uses whatever
            // page style is currently selected. Color.parseColor throws IllegalArgumentException
            // for a string it cannot parse.
            shadowColor = Color.parseColor(PageStyle.NIGHT.getShadowColor());
            backgroundColor = Color.parseColor(PageStyle.NIGHT.getBgColor());
        } else {
            pricePaint.setColor(getResources().getColor(R.color.color_37373B));
            badgePaint.setColor(getResources().getColor(R.color.color_ff2146));
            buttonTextPaint.setColor(getResources().getColor(R.color.white));
            rewardedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bookreader_unlock_rewarded_light);
            buttonPaint.setColor(getResources().getColor(R.color.bookreader_read_green));
            hintPaint.setColor(getResources().getColor(R.color.bookreader_read_no_net_light));
            errorBitmap = lightNoNetBitmap;
            shadowColor = Color.parseColor(readSettingManager.getPageStyle().getShadowColor());
            backgroundColor = Color.parseColor(readSettingManager.getPageStyle().getBgColor());
        }
        // The lock layouts set bgPaint to this same color again before filling, so the background
        // always matches the last setTextColor call.
        bgPaint.setColor(backgroundColor);
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int size) {
        // Example with size 40 px, where 4dp converts to 12 px: endLineSpacing 60, lineSpacing 40,
        // lineHeight 52, titleLineHeight 52 and paragraphSpacing 26. Titles are therefore drawn at
        // 52 px, larger than the 40 px body text.
        this.textSize = size;
        endLineSpacing = (int) (textSize * 1.5);
        lineSpacing = textSize;
        lineHeight = textSize + ScreenUtils.dip2px(getContext(), LINE_SPACING_DP);
        titleLineHeight = lineHeight;
        paragraphSpacing = titleLineHeight / 2;
        textPaint.setTextSize(textSize);
        titlePaint.setTextSize(lineHeight);
    }

    /**
     * Expects a non-null page. requestLayout makes onMeasure compute a new height for the new
     * lines.
     */
    public void setTextPage(BookTxtPage page) {
        this.currentPage = page;
        lines = currentPage.getLines();
        requestLayout();
    }

    /**
     * Handles the secondary button on paid-lock pages. The key "unlock" goes to payUnLock and
     * "stay" goes to payBookExitUnLock; any other key does nothing.
     */
    private void handlePayClick(String btnType) {
        int chapterPosition = currentPage.getChapterPosition();
        if ("unlock".equals(btnType)) {
            touchListener.payUnLock(chapterPosition);
        } else if ("stay".equals(btnType)) {
            touchListener.payBookExitUnLock(chapterPosition);
        }
    }

    /**
     * 处理按钮点击事件
     *
     * @param btnType 按钮类型
     */
    private void handleClick(String btnType) {
        // Handles buttons on unlock-mode pages, keyed by the value drawVideoLockContent or
        // drawFreePayLockContent stored. "unlock" also requires a page; "mode_witch" toggles the
        // read mode for the current chapter. Any other key does nothing.
        if ("unlock".equals(btnType) && currentPage != null) {
            int chapterPosition = currentPage.getChapterPosition();
            touchListener.unLock(chapterPosition);
        } else if ("mode_witch".equals(btnType)) {
            int chapterPosition = currentPage.getChapterPosition();
            touchListener.toggleReadMode(chapterPosition);
        }
    }

    /**
     * Per-gesture state, reset on ACTION_DOWN. moved latches true once the finger passes the touch
     * slop and stays true until the next down.
     */
    private int downX = 0, downY = 0;
    private boolean moved = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is ignored. Every path of this method returns true, so the view
        // consumes the whole gesture.
        super.onTouchEvent(event);
        Log.e("onTouchEvent-pageview", "onTouchEvent" + event.getAction());
        // On ordinary (non-custom-view) pages, if the listener refused the last ACTION_DOWN, every
        // later event of that gesture is swallowed. A new down always passes, so it can ask the
        // listener again.
        if (currentPage != null && !currentPage.isCustomView) {
            if (!touchEnabled && event.getAction() != MotionEvent.ACTION_DOWN) {
                return true;
            }
        }
        float x = event.getX();
        float y = event.getY();
        int xc = (int) x;
        int yc = (int) y;
        // getAction also carries pointer-index bits, so secondary-pointer events match none of
        // these cases and are only consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = xc;
                downY = yc;
                moved = false;
                if (touchListener != null && currentPage != null && !currentPage.isCustomView) {
                    //设置触摸有效性
                    touchEnabled = touchListener.onTouch();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    // Example: with a 24 px slop, a finger that drifts 20 px still counts as a
                    // tap, while a 30 px drift on either axis marks the gesture as moved.
                    ViewConfiguration configuration = ViewConfiguration.get(getContext());
                    int touchSlop = configuration.getScaledTouchSlop();
                    moved = Math.abs(downX - event.getX()) > touchSlop
                            || Math.abs(downY - event.getY()) > touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only taps reach this point. Checks run from specific buttons down to the center
                // fallback, and the first hit returns, so overlapping areas resolve in that order.
                if (!moved) {//没有移动
                    // retryRect is filled by drawErrorContent. Before any error page has been
                    // drawn it is empty, and an empty RectF contains no point.
                    if (currentPage.getStatus() == 3) {
                        if (retryRect.contains(xc, yc) && touchListener != null) {
                            touchListener.retry(currentPage.getChapterPosition());
                            return true;
                        }
                    }
                    // A can_view of "0" marks the pages that onDraw covers with a lock panel. Only
                    // these pages test the button rectangles.
                    if ("0".equals(currentPage.getCan_view())) {//锁定页面点击
                        // Unlock-mode pages were drawn by drawFreePayLockContent or
                        // drawVideoLockContent, so their primary and secondary keys are sent to
                        // handleClick.
                        if (currentPage.isUnlock()) {
                            final RectBtnBean primaryRect = primaryButton;
                            final RectBtnBean secondaryRect = secondaryButton;
                            final RectBtnBean vipRect = vipButton;
                            final RectBtnBean multipleBuyRect = multipleBuyButton;
                            // autoPayRect is written only by the pay-style lock draws, and is read
                            // only inside these lock branches.
                            if (autoPayRect.contains(xc, yc)) {
                                touchListener.autoPay(currentPage.getChapterPosition());
                                return true;
                            }
                            // The null check skips a button that the latest draw left without a
                            // rectangle.
                            final RectF primaryF = primaryRect.getRectF();
                            // 检测点击是否在按钮区域内
                            if (primaryF != null && primaryF.contains(xc, yc)) {
                                handleClick(primaryRect.getBtnType());
                                return true;
                            }
                            RectF secondaryF = secondaryRect.getRectF();
                            // 检测点击是否在按钮区域内
                            if (secondaryF != null && secondaryF.contains(xc, yc)) {
                                handleClick(secondaryRect.getBtnType());
                                return true;
                            }
                            final RectF vipF = vipRect.getRectF();
                            // Requiring the "vip" key means only a rectangle tagged by a VIP draw
                            // opens the VIP purchase.
                            if (vipF != null && vipF.contains(xc, yc) && TextUtils.equals("vip", vipRect.getBtnType())) {
                                touchListener.goVipBuy();
                                return true;
                            }
                            final RectF multiBuyF = multipleBuyRect.getRectF();
                            if (multiBuyF != null && multiBuyF.contains(xc, yc) && TextUtils.equals("multiple_buy", multipleBuyRect.getBtnType())) {
                                touchListener.multipleBuy(currentPage.getChapterPosition());
                                return true;
                            }
                        }
                        // Also reached when the unlock-mode block found no hit. For a chapter with
                        // a non-empty, non-free coin price, the primary button always calls
                        // payUnLock, whatever key it carries.
                        final BookChapterInfo.CoinInfo coinInfo2 = currentPage.getCoinInfo();
                        //付费解锁
                        if (!(coinInfo2 == null || TextUtils.isEmpty(coinInfo2.getCoin_need())) && !coinInfo2.isIs_free()) {
                            //自动购买下一章 点击
                            if (autoPayRect.contains(xc, yc)) {
                                touchListener.autoPay(currentPage.getChapterPosition());
                                return true;
                            }
                            final RectBtnBean primaryRect = primaryButton;
                            final RectBtnBean secondaryRect = secondaryButton;
                            final RectBtnBean vipRectBtnBean = vipButton;
                            final RectBtnBean multiBuyRectBtnBean = multipleBuyButton;
                            final RectF primaryF = primaryRect.getRectF();

                            // 检测点击是否在按钮区域内
                            if (primaryF != null && primaryF.contains(xc, yc)) {
                                touchListener.payUnLock(currentPage.getChapterPosition());
                                return true;
                            }
                            RectF secondaryF = secondaryRect.getRectF();
                            // 检测点击是否在按钮区域内
                            if (secondaryF != null && secondaryF.contains(xc, yc)) {
                                // On paid pages the secondary key goes through handlePayClick,
                                // which knows the "stay" key that handleClick ignores.
                                handlePayClick(secondaryRect.getBtnType());
                                return true;
                            }

                            final RectF vipF = vipRectBtnBean.getRectF();
                            if (vipF != null && vipF.contains(xc, yc) && TextUtils.equals("vip", vipRectBtnBean.getBtnType())) {
                                touchListener.goVipBuy();
                                return true;
                            }

                            final RectF multiBuyButtonRectF = multiBuyRectBtnBean.getRectF();
                            if (multiBuyButtonRectF != null && multiBuyButtonRectF.contains(xc, yc) && TextUtils.equals("multiple_buy", multiBuyRectBtnBean.getBtnType())) {
                                touchListener.multipleBuy(currentPage.getChapterPosition());
                                return true;
                            }
                        }


                    }
                    // 初始化点击区域
                    if (centerRect == null) {
                        centerRect = new RectF(0, 0, screenWidth, screenHeight);
                    }
                    // 检测点击是否在页面区域内
                    if (centerRect.contains(xc, yc) && touchListener != null) {
                        DebugLog.e("ScrollModelTextView", "center");
                        touchListener.center();
                    }
                }
                break;
        }
        return true;
    }

    // 点击区域
    private final RectF tempRect = new RectF();
    private RectF centerRect = null;
    /**
     * Hit area of the retry button, updated in place by drawErrorContent.
     */
    private final RectF retryRect = new RectF();
    /**
     * Hit area of the auto-pay row, updated in place by drawFreePayLockContent and
     * drawPayLockContent.
     */
    private final RectF autoPayRect = new RectF();

    /**
     * Answer from the listener at the last ACTION_DOWN. It gates the rest of the gesture on
     * non-custom pages.
     */
    private boolean touchEnabled=true;

    /**
     * Button records shared between drawing and touch handling. The lock draws clear them and
     * refill each one's rectangle and key; onTouchEvent matches taps against them.
     */
    public RectBtnBean primaryButton = new RectBtnBean();
    public RectBtnBean secondaryButton = new RectBtnBean();
    public RectBtnBean vipButton = new RectBtnBean();
    public RectBtnBean multipleBuyButton = new RectBtnBean();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * A locked page always measures at full screen height so its panel fits, even if it has lines.
     * A text page measures to the sum of its line advances, a status-3 page takes the full screen,
     * and anything else gets zero height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (currentPage != null && "0".equals(currentPage.getCan_view())) {
            setMeasuredDimension(ScreenUtils.getScreenWidth(getContext()), screenHeight);
        } else if (lines != null && lines.size() > 0) {
            // The font's top metric is negative, so negating it puts the first baseline just below
            // the view's top edge; with titles, titleTop is added on top of that.
            float textTotalHeight = -textPaint.getFontMetrics().top;
            if (currentPage.getTitleLines() > 0) {//包含标题
                textTotalHeight = titleTop - textPaint.getFontMetrics().top;
            }
            final float textHeight = lineSpacing + textPaint.getTextSize();
            final float endHeight = endLineSpacing + textPaint.getTextSize();
            final int titleHeight = paragraphSpacing + (int) titlePaint.getTextSize();
            final int lastTitleHeight = titleLineHeight + (int) textPaint.getTextSize();
            // The first title line adds titleLineHeight before its advance. Example with size 40:
            // two title lines add 52 + 78 (titleHeight = 26 + 52) + 92 (lastTitleHeight = 52 + 40)
            // = 222 px.
            for (int index = 0; index < currentPage.getTitleLines(); index++) {
                if (index == 0) {
                    textTotalHeight += titleLineHeight;
                }
                textTotalHeight += index == currentPage.getTitleLines() - 1 ? lastTitleHeight : titleHeight;
            }
            // Each body line advances textHeight, or endHeight if it ends a paragraph. The final
            // line adds only its spacing, leaving a margin below the last baseline. Example with
            // size 40: three lines where the middle one ends a paragraph add 80 + 100 + 40 = 220
            // px.
            for (int index = currentPage.getTitleLines(); index < currentPage.getLines().size(); index++) {
                LineData lData = (LineData) currentPage.getLines().get(index);
                if (index == currentPage.getLines().size() - 1) {
                    // 最后一行只加行间距
                    textTotalHeight += lData != null && lData.isEndLine() ? endLineSpacing : lineSpacing;
                    break;
                }
                if (lData != null && lData.isEndLine()) {
                    textTotalHeight += endHeight;
                } else {
                    textTotalHeight += textHeight;
                }
            }
            DebugLog.e("strstr", "-------------------");
            // Truncates to whole pixels for setMeasuredDimension.
            int height = (int) textTotalHeight;
            DebugLog.e("setMeasuredDimension", "height" + height + "top--" + textTotalHeight + "-" + endHeight + "-" + textHeight);
            setMeasuredDimension(ScreenUtils.getScreenWidth(getContext()), height);
        } else if (currentPage != null && currentPage.getStatus() == 3) {
            //解析失败页面
            setMeasuredDimension(ScreenUtils.getScreenWidth(getContext()), screenHeight);
        } else {
            setMeasuredDimension(ScreenUtils.getScreenWidth(getContext()), 0);
        }
    }

    /**
     * True when coin info exists with a non-empty coin_need and is_free set. Needs a current page;
     * onDraw uses it to choose the free-pay layout, and resetBottomBtnPaint uses it to choose
     * button colors.
     */
    public boolean isFreeReadPayMode() {
        BookChapterInfo.CoinInfo coinInfo = currentPage.getCoinInfo();
        return !(coinInfo == null || TextUtils.isEmpty(coinInfo.getCoin_need())) && coinInfo.isIs_free();
    }


    private boolean isPayLock() {
        BookChapterInfo.CoinInfo coinInfo = currentPage.getCoinInfo();
        return !(coinInfo == null || TextUtils.isEmpty(coinInfo.getCoin_need())) && !coinInfo.isIs_free();
    }

    /**
     * Status 3 draws only the error layout and returns. Otherwise the text is drawn first and the
     * lock panel second, so the panel's background covers the lower part of the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentPage != null && currentPage.getStatus() == 3) {
            drawErrorContent(canvas);
            return;
        }
        // lines is null until setTextPage, so nothing is drawn before a page arrives.
        if (lines != null) {
            drawNormalContent(canvas);
            if ("0".equals(currentPage.getCan_view())) {
                if (currentPage.isUnlock()) {
                    if (isFreeReadPayMode()) {
                        drawFreePayLockContent(canvas);
                    } else {
                        drawVideoLockContent(canvas);
                    }
                } else {
                    drawPayLockContent(canvas);
                }
            }
        }
    }

    /**
     * 绘制正文
     *
     * @param canvas 画布
     */
    private void drawNormalContent(Canvas canvas) {
        // Keeps the same start and per-line advances as onMeasure, so the drawn text fits the
        // measured height.
        float textTotalHeight = 0;
        textTotalHeight = -textPaint.getFontMetrics().top;
        if (currentPage.getTitleLines() > 0) {//包含标题
            textTotalHeight = titleTop - textPaint.getFontMetrics().top;
        }
        final int textHeight = lineSpacing + (int) textPaint.getTextSize();
        final int endHeight = endLineSpacing + (int) textPaint.getTextSize();
        final int titleHeight = paragraphSpacing + (int) titlePaint.getTextSize();
        final int lastTitleHeight = titleLineHeight + (int) textPaint.getTextSize();

        for (int index = 0; index < currentPage.getTitleLines(); index++) {
            LineData lData = (LineData) currentPage.getLines().get(index);
            if (index == 0) {
                textTotalHeight += titleLineHeight;
            }
            List<WordData> dataList = lData.getDataList();
            for (WordData data : dataList) {
                // Each character is drawn on its own at the x position stored in the page's
                // layout, but on the running baseline computed here rather than at a stored y.
                // Appending "" turns the char into a String.
                canvas.drawText(data.getCharData() + "", data.topLeftPosition.x, textTotalHeight, titlePaint);
            }
            textTotalHeight += index == currentPage.getTitleLines() - 1 ? lastTitleHeight : titleHeight;
        }
        for (int index = currentPage.getTitleLines(); index < currentPage.getLines().size(); index++) {
            LineData lData = (LineData) currentPage.getLines().get(index);
            List<WordData> dataList = lData.getDataList();
            for (WordData data : dataList) {
                canvas.drawText(data.getCharData() + "", data.topLeftPosition.x, textTotalHeight, textPaint);
            }
            // Paragraph-ending lines advance by the larger endHeight, which spaces paragraphs
            // apart.
            textTotalHeight += lData.isEndLine() ? endHeight : textHeight;
        }
    }

    /**
     * 视频解锁样式布局
     *
     * @param canvas
     */
    private void drawVideoLockContent(Canvas canvas) {
        // The rectangles from the previous layout are cleared first, so a button this draw does
        // not place cannot be hit.
        primaryButton.clear();
        secondaryButton.clear();
        vipButton.clear();
        // With no button order, nothing is drawn over the text; the cleared buttons then let taps
        // fall through to center.
        List<BookChapterInfo.PositionOrderBean> list = currentPage.getPosition_order();
        if (list == null || list.size() <= 0) {
            return;
        }
        //------------新布局渐变背景-----------
        float vtop = screenHeight / ScreenUtils.getPhoneScreenRatio(context);
        float vtop1 = vtop + ScreenUtils.dip2px(context, 100f);
        Log.e("vtop", "vtop1--" + vtop1);

        // Both x coordinates are equal, so the gradient runs vertically only.
        LinearGradient linearGradient = new LinearGradient(screenWidth, vtop, screenWidth, vtop1, shadowColor, backgroundColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
        canvas.drawRect(0, vtop, screenWidth, vtop1, gradientPaint);
        //2--------新布局实底背景-----
        bgPaint.setColor(backgroundColor);
        canvas.drawRect(0, vtop1, screenWidth, screenHeight, bgPaint);

        float top = vtop1;
        // 按钮1
        int buttonMargin = ScreenUtils.dip2px(context, 20f);
        int contentHeight = ScreenUtils.dip2px(context, 50f);
        // 使用矩形+文字的方式绘制圆形按钮
        float buttonRadius = ScreenUtils.dip2px(context, 100f) / 2f;
        int position = 0;
        BookChapterInfo.PositionOrderBean positionOrderBean = list.get(position);

        String btnType = positionOrderBean.getButton_type();
        String content = positionOrderBean.getContent();
        String key = positionOrderBean.getKey();

        float bottom = top + ScreenUtils.dip2px(context, 95F);
        // The primary button spans 50dp to 95dp below the band's end, making it 45dp tall, with a
        // 20dp inset on each side.
        RectF primaryRect = new RectF(buttonMargin, top + contentHeight, screenWidth - buttonMargin, bottom);
        // 绘制按钮的位置
        primaryButton.setRectF(primaryRect);
        // The key, not button_type, is stored for tapping; handleClick dispatches on it.
        // button_type only chooses the hollow or solid style.
        primaryButton.setBtnType(key);
        resetBottomBtnPaint(btnType, key, true);
        // The 50dp corner radius is larger than half the 45dp height, so the rounded rectangle is
        // drawn as a pill.
        canvas.drawRoundRect(primaryRect, buttonRadius, buttonRadius, buttonPaint);
        //绘制按钮上的文字
        float textWidth = lockTextPaint.measureText(content);
        float startX = (screenWidth - textWidth) / 2;
        // 绘制文字
        canvas.drawText(content, startX, getDrawTextY(primaryRect, buttonTextPaint), buttonTextPaint);
        // A second button is drawn only when the list has exactly two entries; any entries beyond
        // the first are otherwise ignored.
        if (list.size() == 2) {
            position = 1;
            BookChapterInfo.PositionOrderBean positionOrderBean2 = list.get(position);

            String btnType2 = positionOrderBean2.getButton_type();
            String content2 = positionOrderBean2.getContent();
            String key2 = positionOrderBean2.getKey();
            // 第二个按钮
            resetBottomBtnPaint(btnType2, key2, true);
            // The second button sits 15dp below the first and is 45dp tall. Its rectangle and key
            // are stored so handleClick can act on it.
            top = bottom + ScreenUtils.dip2px(context, 15F);
            bottom = top + ScreenUtils.dip2px(context, 45F);
            RectF secondRect = new RectF(buttonMargin, top, screenWidth - buttonMargin, bottom);
            canvas.drawRoundRect(secondRect, buttonRadius, buttonRadius, buttonPaint);
            //绘制按钮上的文字
            float textWidth2 = buttonTextPaint.measureText(content2);
            float startX2 = (screenWidth - textWidth2) / 2;
            float startY2 = getDrawTextY(secondRect, buttonTextPaint); // 调整y坐标以垂直居中
            // 绘制文字
            canvas.drawText(content2, startX2, startY2, buttonTextPaint);

            secondaryButton.setRectF(secondRect);
            secondaryButton.setBtnType(key2);
        }

        //底部vip按钮
        if (currentPage.getUser_vip() != null) {
            BookChapterInfo.UserVipBtn userVipBtn = currentPage.getUser_vip();
            if (userVipBtn != null) {
                if (!TextUtils.isEmpty(userVipBtn.getUser_vip_button())) {
                    String vipContent = userVipBtn.getUser_vip_button();
                    top = bottom + ScreenUtils.dip2px(context, 15F);
                    //绘制文字
                    float textWidth2 = buttonTextPaint.measureText(vipContent);
                    float startX2 = (screenWidth - textWidth2) / 2;
                    float leftX = startX2 - ScreenUtils.dip2px(context, 30F);
                    bottom = top + ScreenUtils.dip2px(context, 45F);
                    RectF vipRect = new RectF(leftX, top, startX2 + textWidth2 + ScreenUtils.dip2px(context, 30F), bottom);
                    canvas.drawText(vipContent, startX2, getDrawTextY(vipRect, underlinePaint), underlinePaint);
                    vipButton.setBtnType("vip");
                    vipButton.setRectF(vipRect);
                }
            }
        }
    }

    private void drawFreePayLockContent(Canvas canvas) {
        // Free-read pay layout, top to bottom: fade band, price row, balance row, auto-pay toggle,
        // primary button, an optional second button, then the multi-buy and VIP row.
        primaryButton.clear();
        secondaryButton.clear();
        vipButton.clear();
        BookChapterInfo.CoinInfo coinInfo = currentPage.getCoinInfo();
        if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need())) {
            //------------新布局渐变背景-----------
            float vtop = screenHeight / ScreenUtils.getPhoneScreenRatio(context) - ScreenUtils.dip2px(context, 50f);
            LinearGradient linearGradient =
                    new LinearGradient(screenWidth, vtop, screenWidth, vtop + ScreenUtils.dip2px(context, 50f),
                            shadowColor, backgroundColor, Shader.TileMode.CLAMP);
            gradientPaint.setShader(linearGradient);
            canvas.drawRect(0, vtop, screenWidth, vtop + ScreenUtils.dip2px(context, 50f), gradientPaint);
            //2--------新布局实底背景-----
            float vtop1 = vtop + ScreenUtils.dip2px(context, 50f);
            bgPaint.setColor(backgroundColor);
            canvas.drawRect(0, vtop1, screenWidth, screenHeight, bgPaint);

            int messageMargin = ScreenUtils.dip2px(context, 15f);
            // The same 15dp value serves both as the label text size and as the vertical gap
            // between rows.
            pricePaint.setTextSize(messageMargin);
            pricePaint.setTypeface(Typeface.DEFAULT);
            pricePaint.setAntiAlias(true);
            //画价格
            float offsetY = context.getResources().getDimension(R.dimen.lock_price_margin_top);

            int startX = ScreenUtils.dip2px(context, 30f);
            float vtop0 = vtop1 + offsetY;
            String s = "价格：";
            float priceTitleWidth = pricePaint.measureText(s);
            Bitmap coin =
                    BitmapFactory.decodeResource(context.getResources(), R.mipmap.book_coin);
            // The baseline is the vertical middle of the coin icon plus getBaselineHeight, which
            // centers the label on the icon.
            canvas.drawText(s, startX, vtop0 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);
            canvas.drawBitmap(coin, startX + priceTitleWidth, vtop0, null);

            pricePaint.setTextSize(ScreenUtils.dip2px(context, 20f));
            // The amount is drawn at 20dp, 5dp after the icon. The paint is set back to 15dp
            // afterwards for the balance label.
            canvas.drawText(coinInfo.getCoin_need(), startX + priceTitleWidth + coin.getWidth() + ScreenUtils.dip2px(context, 5f), vtop0 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);

            pricePaint.setTextSize(messageMargin);
            pricePaint.setTypeface(Typeface.DEFAULT);
            float vtop2 = vtop0 + ScreenUtils.dip2px(context, 20f) + messageMargin;
            //画余额
            String s1 = "余额：";
            float priceTitleWidth1 = pricePaint.measureText(s);
            canvas.drawText(s1, startX, vtop2 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);
            canvas.drawBitmap(coin, startX + priceTitleWidth1, vtop2, null);

            pricePaint.setTextSize(ScreenUtils.dip2px(context, 20f));
            // The balance comes from the static AppApplication.totalCoin at draw time, so it only
            // changes on screen after a redraw.
            canvas.drawText(String.valueOf(AppApplication.totalCoin), startX + priceTitleWidth1 + coin.getWidth() + ScreenUtils.dip2px(context, 5f), vtop2 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);

            Bitmap rewardedBitmap = null;
            float vtop3 = vtop2 + ScreenUtils.dip2px(context, 20f) + messageMargin;
            //自动购买下一章按钮
            if (AppApplication.autoPay) {
                rewardedBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bookreader_pay_select);
            } else {
                rewardedBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bookreader_pay_not_select);
            }
            canvas.drawBitmap(rewardedBitmap, startX, vtop3, null);
            // 创建绘制文本的区域
            pricePaint.setTextSize(ScreenUtils.dip2px(context, 15f));
            pricePaint.setTypeface(Typeface.DEFAULT);
            int bannerMargin = ScreenUtils.dip2px(context, 10f);
            // The hit area pads the icon and label by 10dp on every side. The label width uses the
            // 15dp size set just above, so the order of those two steps matters.
            autoPayRect.left = startX - bannerMargin;
            autoPayRect.top = vtop3 - bannerMargin;
            autoPayRect.right =
                    startX + rewardedBitmap.getWidth() + pricePaint.measureText("自动购买下一章节") + bannerMargin;
            autoPayRect.bottom = vtop3 + rewardedBitmap.getHeight()  + bannerMargin;

            float vtop4 = vtop3 + rewardedBitmap.getHeight() / 2f + getBaselineHeight(pricePaint);
            canvas.drawText("自动购买下一章节", startX + rewardedBitmap.getWidth() + ScreenUtils.dip2px(context, 5f), vtop4, pricePaint);
            //主按钮区域
            int buttonMargin = ScreenUtils.dip2px(context, 20f);
            //自动购买下一章按钮 底部50
            int contentBottom = ScreenUtils.dip2px(context, 50f);
            List<BookChapterInfo.PositionOrderBean> list = currentPage.getPosition_order();
            if (list != null && list.size() > 0) {
                //------底部主按钮-------
                BookChapterInfo.PositionOrderBean positionOrderBean = list.get(0);
                String btnType = positionOrderBean.getButton_type();
                String content = positionOrderBean.getContent();
                String key = positionOrderBean.getKey();
                // The primary button spans 50dp to 95dp below the auto-pay row's top.
                RectF primaryRect = new RectF(buttonMargin, vtop3 + contentBottom, screenWidth - buttonMargin, vtop3 + ScreenUtils.dip2px(context, 95f));
                //圆角
                float buttonRadius = ScreenUtils.dip2px(context, 100f) / 2f;
                resetBottomBtnPaint(btnType, key, true);
                primaryButton.setRectF(primaryRect);
                primaryButton.setBtnType(key);
                canvas.drawRoundRect(primaryRect, buttonRadius, buttonRadius, buttonPaint);

                //绘制按钮上的文字
                float textWidth2 = buttonTextPaint.measureText(content);
                float startX2 = (screenWidth - textWidth2) / 2;
                // 绘制文字
                canvas.drawText(content, startX2, vtop3 + ScreenUtils.dip2px(context, 75f) + buttonTextPaint.getFontMetrics().descent, buttonTextPaint);

                float nextPositionY = primaryRect.bottom;

                // A second button appears only for exactly two entries. It is placed 15dp below
                // the first, and nextPositionY moves down so the VIP row follows it.
                if (list.size() == 2) {
                    //---------底部次按钮------
                    BookChapterInfo.PositionOrderBean positionOrderBean2 = list.get(1);
                    String btnType2 = positionOrderBean2.getButton_type();
                    String content2 = positionOrderBean2.getContent();
                    String key2 = positionOrderBean2.getKey();
                    resetBottomBtnPaint(btnType2, key2, true);
                    float top2 = nextPositionY + ScreenUtils.dip2px(context, 15F);
                    float bottom2 = top2 + ScreenUtils.dip2px(context, 45F);
                    nextPositionY = bottom2;
                    RectF secondRect = new RectF(buttonMargin, top2, screenWidth - buttonMargin, bottom2);
                    canvas.drawRoundRect(secondRect, buttonRadius, buttonRadius, buttonPaint);
                    secondaryButton.setRectF(secondRect);
                    secondaryButton.setBtnType(key2);
                    float textWidth3 = buttonTextPaint.measureText(content2);
                    float startX3 = (screenWidth - textWidth3) / 2;
                    // 绘制文字
                    canvas.drawText(content2, startX3, getDrawTextY(secondRect, buttonTextPaint), buttonTextPaint);
                }
                //VIP专享区域.
                drawVipbtn(canvas, nextPositionY, true);
            }
        }
    }

    /**
     * Lays out the row under the last button. It holds a multi-buy link and a VIP link, each
     * placed 15dp below nextPositionY and 45dp tall; when both are shown, multi-buy takes the left
     * half and VIP the right half. isVip gates whether the VIP link is considered at all.
     */
    private void drawVipbtn(Canvas canvas, float nextPositionY, boolean isVip) {

        // 多章购买按钮
        if (currentPage.getMultiple_buy() != null) {
            BookChapterInfo.MultipleBuyBtn multipleBuy = currentPage.getMultiple_buy();
            if (multipleBuy != null) {
                if (multipleBuy.getIs_multiple_buy() == 1) {
                    String text = multipleBuy.getButton();
                    float top = nextPositionY + ScreenUtils.dip2px(context, 15F);
                    //绘制文字
                    float textWidth2 = buttonTextPaint.measureText(text);
                    // Tells whether a VIP link will share this row. That decides between centering
                    // over the full width and centering over the left half.
                    boolean hasVipBtn = isVip && currentPage.getUser_vip() != null && !TextUtils.isEmpty(currentPage.getUser_vip().getUser_vip_button());
                    float width = hasVipBtn ? screenWidth / 2 : screenWidth;
                    float startX2 = (width - textWidth2) / 2;
                    float leftX = startX2 - ScreenUtils.dip2px(context, 30F);
                    float textEndX = textWidth2 + startX2;
                    float rightX = ScreenUtils.dip2px(context, 30F) + textEndX;
                    float bottom = top + ScreenUtils.dip2px(context, 45F);
                    // Sharing the row widens the hit area to the whole left half. Example on a
                    // 1080 px screen: the text is centered in 0 to 540, and any tap in that half
                    // counts.
                    if (hasVipBtn) {
                        // 与VIP按钮各占一半宽度
                        rightX = screenWidth / 2;
                        leftX = 0;
                    }
                    RectF vipRect = new RectF(leftX, top, rightX, bottom);
                    canvas.drawText(text, startX2, getDrawTextY(vipRect, underlinePaint), underlinePaint);
                    multipleBuyButton.setBtnType("multiple_buy");
                    multipleBuyButton.setRectF(vipRect);

                    //绘制多章购买上的徽章
                    final float round = ScreenUtils.dip2px(context, 17F) / 2f;
                    if (!TextUtils.isEmpty(multipleBuy.getDiscount())) {
                        String discount = multipleBuy.getDiscount();
                        // Unboxes nightMode, so setTextColor must have run before this badge is
                        // drawn.
                        if (nightMode) {
                            badgeTextPaint.setColor(context.getResources().getColor(R.color.bookreader_read_font_night));
                        } else {
                            badgeTextPaint.setColor(context.getResources().getColor(R.color.white));
                        }
                        badgeTextPaint.setTextSize(ScreenUtils.dip2px(context, 9f));
                        float discountTextWidth = badgeTextPaint.measureText(discount);
                        float discountStart = top + ScreenUtils.dip2px(context, 28F) / 2;
                        float discountEnd = ScreenUtils.dip2px(context, 17F) + discountStart;
                        float discountTextLeftX = textEndX;
                        float discountTextRightX = discountTextLeftX + discountTextWidth + ScreenUtils.dip2px(context, 10F);
                        RectF discountTextRect = new RectF(discountTextLeftX, discountStart, discountTextRightX, discountEnd);
                        badgePaint.setStyle(Paint.Style.FILL);
                        canvas.drawRoundRect(discountTextRect, round, round, badgePaint);
                        canvas.drawText(discount, textEndX + (discountTextRect.right - discountTextRect.left - discountTextWidth) / 2, getDrawTextY(discountTextRect, badgeTextPaint), badgeTextPaint);
                    }
                }
            }
        }
        // Only the VIP link is stored in vipButton; a missing or empty button text leaves
        // vipButton as the caller last left it.
        if (isVip && currentPage.getUser_vip() != null) {
            //底部vip按钮
            BookChapterInfo.UserVipBtn userVipBtn = currentPage.getUser_vip();
            if (!TextUtils.isEmpty(userVipBtn.getUser_vip_button())) {
                String vipContent = userVipBtn.getUser_vip_button();
                float top = nextPositionY + ScreenUtils.dip2px(context, 15F);
                //绘制文字
                float textWidth2 = buttonTextPaint.measureText(vipContent);
                //多章购买按钮
                boolean hasVipBtn = currentPage.getMultiple_buy() != null && currentPage.getMultiple_buy().getIs_multiple_buy() == 1;
                // Here hasVipBtn means multi-buy holds the left half, so the VIP text is centered
                // in the right half. Example: 1080 px with 200 px of text gives 540 + (540 - 200)
                // / 2 = 710.
                float startX2 = (hasVipBtn ? screenWidth / 2 : 0) + ((hasVipBtn ? screenWidth / 2 : screenWidth) - textWidth2) / 2;
                float leftX = startX2 - ScreenUtils.dip2px(context, 30F);
                float rightX = startX2 + textWidth2 + ScreenUtils.dip2px(context, 30F);
                if (hasVipBtn) {
                    leftX = screenWidth / 2;
                    rightX = screenWidth;
                }
                float bottom = top + ScreenUtils.dip2px(context, 45F);
                RectF vipRect = new RectF(leftX, top, rightX, bottom);
                canvas.drawText(vipContent, startX2, getDrawTextY(vipRect, underlinePaint), underlinePaint);
                vipButton.setBtnType("vip");
                vipButton.setRectF(vipRect);
            }
        }
    }

    private void drawPayLockContent(Canvas canvas) {
        // Paid lock layout. When user_vip.is_user_vip equals 1, the price label changes,
        // vip_coin_need is shown beside the regular price struck through, and the VIP upsell
        // capsule is left out.
        primaryButton.clear();
        secondaryButton.clear();
        BookChapterInfo.CoinInfo coinInfo = currentPage.getCoinInfo();
        BookChapterInfo.UserVipBtn userVipInfo = currentPage.getUser_vip();
        boolean isVip = userVipInfo != null && userVipInfo.getIs_user_vip() == 1;


        if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need())) {
            //------------新布局渐变背景-----------
            float vtop = screenHeight / ScreenUtils.getPhoneScreenRatio(context) - ScreenUtils.dip2px(context, 50f);
            LinearGradient linearGradient =
                    new LinearGradient(screenWidth, vtop, screenWidth, vtop + ScreenUtils.dip2px(context, 50f),
                            shadowColor, backgroundColor, Shader.TileMode.CLAMP);
            gradientPaint.setShader(linearGradient);
            canvas.drawRect(0, vtop, screenWidth, vtop + ScreenUtils.dip2px(context, 50f), gradientPaint);
            //2--------新布局实底背景-----
            float vtop1 = vtop + ScreenUtils.dip2px(context, 50f);
            bgPaint.setColor(backgroundColor);
            canvas.drawRect(0, vtop1, screenWidth, screenHeight, bgPaint);

            int messageMargin = ScreenUtils.dip2px(context, 15f);
            pricePaint.setTextSize(messageMargin);
            pricePaint.setTypeface(Typeface.DEFAULT);
            pricePaint.setAntiAlias(true);
            //画价格
            float offsetY = context.getResources().getDimension(R.dimen.lock_price_margin_top);

            int startX = ScreenUtils.dip2px(context, 30f);
            float vtop0 = vtop1 + offsetY;
            String price = isVip ? "VIP价格：" : "价格：";
            float priceTitleWidth = pricePaint.measureText(price);
            Bitmap coin =
                    BitmapFactory.decodeResource(context.getResources(), R.mipmap.book_coin);
            canvas.drawText(price, startX, vtop0 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);
            canvas.drawBitmap(coin, startX + priceTitleWidth, vtop0, null);

            pricePaint.setTextSize(ScreenUtils.dip2px(context, 20f));
            String coin_need = coinInfo.getCoin_need();
            // A VIP user sees vip_coin_need; everyone else sees coin_need.
            String vipPrice = isVip ? coinInfo.getVip_coin_need() : coin_need;

            float currentX = startX + priceTitleWidth + coin.getWidth() + ScreenUtils.dip2px(context, 5f);

            //价格
            canvas.drawText(vipPrice, currentX, vtop0 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);
            // The next item is placed after the regular price's width at 20dp, plus a 5dp gap.
            float extraWidth = pricePaint.measureText(coin_need);
            //原价
            currentX += extraWidth + ScreenUtils.dip2px(context, 5f);

            if (isVip){
                /*
                绘制vip原价
                 */
                pricePaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                pricePaint.setColor(context.getResources().getColor(R.color.color_949BAE));
                canvas.drawText(coin_need, currentX, vtop0 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);
            }else if (userVipInfo != null){
                /*
                绘制VIP按钮
                */
                String vipContent = userVipInfo.getUser_vip_button();
                // The 23dp capsule is centered vertically on the coin icon: its top is the icon
                // top minus half the height difference.
                float top = vtop0 - (ScreenUtils.dip2px(context, 23f) - coin.getHeight()) / 2f;
                float buttonPadding = ScreenUtils.dip2px(context, 10f);
                float vipTextWidth = vipTextPaint.measureText(vipContent);
                float round = ScreenUtils.dip2px(context, 23f) / 2f;
                float bottom = top + ScreenUtils.dip2px(context, 23f);
                RectF vipRect = new RectF(currentX, top, currentX + vipTextWidth + buttonPadding * 2, bottom);
                // The gold gradient runs corner to corner across the capsule. Its rectangle is
                // stored as the "vip" button so onTouchEvent can open the VIP purchase.
                LinearGradient linearVipGradient = new LinearGradient(vipRect.left, vipRect.top, vipRect.right, vipRect.bottom, Color.parseColor("#F1DFBB"), Color.parseColor("#DFBB86"), Shader.TileMode.CLAMP);
                gradientPaint.setShader(linearVipGradient);
                canvas.drawRoundRect(vipRect, round,
                        round, gradientPaint);
                float vipStartX = currentX + (vipRect.right - vipRect.left - vipTextWidth) / 2;
                // 绘制文字
                canvas.drawText(vipContent, vipStartX, getDrawTextY(vipRect, underlinePaint), vipTextPaint);
                vipButton.setBtnType("vip");
                vipButton.setRectF(vipRect);
            }

            // 恢复画笔的原始状态
            pricePaint.setFlags(0); // 清除可能设置的删除线标志
            // The flags were just cleared to remove the strike-through, and that also removed
            // anti-aliasing, so it is turned back on here.
            pricePaint.setAntiAlias(true); // 确保抗锯齿设置正确
            pricePaint.setColor(context.getResources().getColor(R.color.color_37373B));

            pricePaint.setTextSize(messageMargin);
            pricePaint.setTypeface(Typeface.DEFAULT);
            float vtop2 = vtop0 + ScreenUtils.dip2px(context, 20f) + messageMargin;
            //画余额
            String s1 = "余额：";
            float priceTitleWidth1 = pricePaint.measureText(price);
            canvas.drawText(s1, startX, vtop2 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);
            canvas.drawBitmap(coin, startX + priceTitleWidth1, vtop2, null);

            pricePaint.setTextSize(ScreenUtils.dip2px(context, 20f));
            canvas.drawText(String.valueOf(AppApplication.totalCoin), startX + priceTitleWidth1 + coin.getWidth() + ScreenUtils.dip2px(context, 5f), vtop2 + coin.getHeight() / 2f + getBaselineHeight(pricePaint), pricePaint);

            Bitmap rewardedBitmap;
            float vtop3 = vtop2 + ScreenUtils.dip2px(context, 20f) + messageMargin;
            //自动购买下一章按钮
            if (AppApplication.autoPay) {
                rewardedBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bookreader_pay_select);
            } else {
                rewardedBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bookreader_pay_not_select);
            }
            canvas.drawBitmap(rewardedBitmap, startX, vtop3, null);
            // 创建绘制文本的区域
            pricePaint.setTextSize(ScreenUtils.dip2px(context, 15f));
            pricePaint.setTypeface(Typeface.DEFAULT);
            int bannerMargin = ScreenUtils.dip2px(context, 10f);
            autoPayRect.left = startX - bannerMargin;
            autoPayRect.top = vtop3 - bannerMargin;
            autoPayRect.right =
                    startX + rewardedBitmap.getWidth() + pricePaint.measureText("自动购买下一章节") + bannerMargin;
            autoPayRect.bottom = vtop3 + rewardedBitmap.getHeight() + bannerMargin;

            float vtop4 = vtop3 + rewardedBitmap.getHeight() / 2f + getBaselineHeight(pricePaint);
            canvas.drawText("自动购买下一章节", startX + rewardedBitmap.getWidth() + ScreenUtils.dip2px(context, 5f), vtop4, pricePaint);
            //主按钮区域
            int buttonMargin = ScreenUtils.dip2px(context, 20f);
            //自动购买下一章按钮 底部50
            int contentBottom = ScreenUtils.dip2px(context, 50f);
            //圆角
            float buttonRadius = ScreenUtils.dip2px(context, 100f) / 2f;

            List<BookChapterInfo.PositionOrderBean> list = currentPage.getPosition_order();

            int x = 0;
            //------底部主按钮-------
            BookChapterInfo.PositionOrderBean positionOrderBean = list.get(x);
            String content = positionOrderBean.getContent();
            // When coin_need is the literal "?" and the key is "unlock", the server label is
            // replaced with a fixed text. The key stored for tapping stays "unlock".
            if ("?".equals(coinInfo.getCoin_need()) && TextUtils.equals("unlock", positionOrderBean.getKey())) {
                //----------此处做全文VIP文案处理-------
                content = "跳到下一章";
            }
            // Passing false selects the paid color rules: red by default, blue for the "stay" key.
            resetBottomBtnPaint(positionOrderBean.getButton_type(), positionOrderBean.getKey(), false);
            RectF primaryRect = new RectF();
            primaryRect.left = buttonMargin;
            primaryRect.top = vtop3 + contentBottom;
            primaryRect.right = screenWidth - buttonMargin;
            primaryRect.bottom = vtop3 + ScreenUtils.dip2px(context, 95f);
            canvas.drawRoundRect(primaryRect, buttonRadius, buttonRadius, buttonPaint);

            //绘制按钮上的文字
            float textWidth2 = buttonTextPaint.measureText(content);
            float startX2 = (screenWidth - textWidth2) / 2;
            // 绘制文字
            canvas.drawText(content, startX2, getDrawTextY(primaryRect, buttonTextPaint), buttonTextPaint);

            primaryButton.setRectF(primaryRect);
            primaryButton.setBtnType(positionOrderBean.getKey());

            float nextPositionY = primaryRect.bottom;

            BookChapterInfo.BookVipStay bookVipStay = currentPage.getBookVipStay();
            // The secondary button is only drawn when the book VIP stay status is 2, or when
            // PageLoader.isDetentionShown is set and the detention dialog position is this chapter. The list
            // must also hold exactly two entries.
            boolean canShowContent = (bookVipStay != null && bookVipStay.getStatus() == 2) || (PageLoader.isDetentionShown && BookReaderActivity.isDetentionDialogPos == currentPage.getChapterPosition());
            // When this is false, secondaryButton stays cleared from the start of the method, so a
            // tap where it would be falls through to center.
            if (canShowContent && list.size() == 2) {
                //---------底部次按钮------
                x = 1;
                BookChapterInfo.PositionOrderBean positionOrderBean2 = list.get(x);
                String btnType2 = positionOrderBean2.getButton_type();
                String content2 = positionOrderBean2.getContent();
                String key = positionOrderBean2.getKey();
                resetBottomBtnPaint(btnType2, key, false);
                float top2 = nextPositionY + ScreenUtils.dip2px(context, 15F);
                float bottom2 = top2 + ScreenUtils.dip2px(context, 45F);
                RectF secondRect = new RectF(buttonMargin, top2, screenWidth - buttonMargin, bottom2);
                canvas.drawRoundRect(secondRect, buttonRadius, buttonRadius, buttonPaint);
                secondaryButton.setRectF(secondRect);
                secondaryButton.setBtnType(key);

                if ("?".equals(coinInfo.getCoin_need()) && TextUtils.equals("unlock", positionOrderBean2.getKey())) {
                    //----------此处做VIP文案处理-------
                    content2 = "跳到下一章";
                }
                float textWidth3 = buttonTextPaint.measureText(content2);
                float startX3 = (screenWidth - textWidth3) / 2;
                // 绘制文字
                canvas.drawText(content2, startX3, getDrawTextY(secondRect, buttonTextPaint), buttonTextPaint);
                nextPositionY = bottom2;
            }
            //VIP专享区域.
            drawVipbtn(canvas, nextPositionY, isVip);
        }
    }

    /**
     * Returns the distance from a vertical center to the baseline: half the ascent-to-descent span
     * minus the descent. Example: ascent -40 and descent 10 give 25 - 10 = 15, so adding 15 to a
     * middle y centers the glyph box on it.
     */
    public static float getBaselineHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (fontMetrics.descent - fontMetrics.ascent) / 2 -
                (fontMetrics.descent);
    }

    /**
     * Centers the font's top-to-bottom box inside the rectangle. Example: a rectangle from 100 to
     * 150 with top -45 and bottom 12 gives (250 + 45 - 12) / 2 = 141.5.
     */
    private float getDrawTextY(RectF rectF, TextPaint textPaint) {
        return (rectF.bottom + rectF.top - textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2; // 调整y坐标以垂直居中
    }

    /**
     * Error layout: the icon sits at one third of the screen height, with the hint baseline 15dp
     * below it and a 50dp retry pill over the middle third of the width, 30dp lower. buttonPaint
     * keeps whatever color and style setTextColor or resetBottomBtnPaint last left on it.
     */
    private void drawErrorContent(Canvas canvas) {
        // The integer division centers the icon horizontally to the nearest pixel.
        canvas.drawBitmap(errorBitmap, screenWidth / 2 - errorBitmap.getWidth() / 2, screenHeight / 3f, null);
        String hintText = "无网络，请检查网络连接后重试";
        float hintWidth = hintPaint.measureText(hintText);
        float left = (screenWidth - hintWidth) / 2;
        float top = screenHeight / 3f + errorBitmap.getHeight() + ScreenUtils.dip2px(getContext(), 15);
        canvas.drawText(hintText, left, top, hintPaint);

        top = top + ScreenUtils.dip2px(getContext(), 30);
        float buttonHeight = ScreenUtils.dip2px(getContext(), 50);
        // 使用矩形+文字的方式绘制圆形按钮
        float buttonRadius = buttonHeight / 2f;
        // retryRect is updated in place so onTouchEvent tests the same area that is drawn here.
        retryRect.left = screenWidth / 3f;
        retryRect.top = top;
        retryRect.right = screenWidth / 3f * 2;
        retryRect.bottom = top + buttonHeight;
        // 绘制按钮的位置
        canvas.drawRoundRect(retryRect, buttonRadius, buttonRadius, buttonPaint);
        //绘制按钮上的文字
        String content = "重试";
        float textWidth = buttonTextPaint.measureText(content);
        float startX = (screenWidth - textWidth) / 2;
        // 绘制文字
        canvas.drawText(content, startX, top + buttonRadius + buttonTextPaint.getFontMetrics().descent, buttonTextPaint);
    }

    /**
     * 重置按钮样式
     *
     * @param btnStyle 按钮样式
     * @param btnType  按钮类型
     */
    private void resetBottomBtnPaint(String btnStyle, String btnType, boolean isVIP) {
        // Picks a color, then a style. On unlock-mode layouts (isVIP true), "unlock" is red in
        // free-pay mode and blue otherwise, while "mode_witch" is blue only in free-pay mode. On
        // paid layouts, only "stay" turns blue.
        int color = getResources().getColor(R.color.color_ff2146);
        if (isVIP) {
            if ("unlock".equals(btnType)) {
                if (isFreeReadPayMode()) {
                    color = getResources().getColor(R.color.color_ff2146);
                } else {
                    color = getResources().getColor(R.color.color_00a0da);
                }
            } else if ("mode_witch".equals(btnType)) {
                if (isFreeReadPayMode()) {
                    color = getResources().getColor(R.color.color_00a0da);
                }
            }
        } else {
            if ("stay".equals(btnType)) {
                color = getResources().getColor(R.color.color_00a0da);
            }
        }
        // "hollow" draws a 1dp outline with colored text, and "solid" fills with white text. Any
        // other style only makes the button transparent, so the stroke style and text color stay
        // as the previous call set them.
        if (TextUtils.equals("hollow", btnStyle)) {
            buttonPaint.setColor(color);
            buttonPaint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
            buttonPaint.setStyle(Paint.Style.STROKE);
            buttonTextPaint.setColor(color);
        } else if (TextUtils.equals("solid", btnStyle)) {
            buttonPaint.setColor(color);
            buttonPaint.setStyle(Paint.Style.FILL);
            buttonTextPaint.setColor(getContext().getResources().getColor(R.color.white));
        } else {
            buttonPaint.setColor(getContext().getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Must be set before lock-page taps arrive, because those branches call the listener directly.
     */
    public void setTouchListener(PageView.TouchListener mListener) {
        this.touchListener = mListener;
    }
}
