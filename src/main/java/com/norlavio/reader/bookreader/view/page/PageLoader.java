/*
 * Lays chapters out into pages and keeps the reading position for both display modes. In page mode
 * the current chapter's pages sit in curPages with pageIndex, plus two virtual pages (ad and book
 * end) flagged over the same index; prev and next draw the chosen page into the turning bitmap,
 * and a cancelled turn restores the snapshot taken before it. In scroll mode each loaded chapter
 * becomes rows in scrollPages behind a RecyclerView, and the first visible row decides the current
 * chapter. Changes of size, text size or mode re-lay out and reopen at the saved character offset.
 */
package com.norlavio.reader.bookreader.view.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.constant.Constant;
import com.norlavio.reader.baselib.event.AudioEvent;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.bookreader.activity.BookReaderActivity;
import com.norlavio.reader.bookreader.audiobook.AudioBookHelper;
import com.norlavio.reader.bookreader.bean.LineData;
import com.norlavio.reader.bookreader.bean.WordData;
import com.norlavio.reader.bookreader.bean.page.BookTxtPage;
import com.norlavio.reader.bookreader.view.ad.PageAdManager;
import com.norlavio.reader.bookreader.view.readutils.ChapterManager;
import com.norlavio.reader.bookreader.view.readutils.ReaderUtils;
import com.norlavio.reader.bookreader.view.scroll.ContentAdapter;
import com.norlavio.reader.bookreader.view.widget.ScrollModelTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 页面加载器：把章节按屏幕宽度、字号和行距排成行，再按页高分页；管理当前章节与页、翻页、
 * 锁章页、广告页和书末推荐页。翻页模式画在 PageView 上，滚动模式用 scrollRoot 里的 RecyclerView。
 * 章内的字符位置与听书一致：标题 + "\n" + 正文，0 为标题的第一个字。
 */
public abstract class PageLoader {
    /**
     * Values of pageStatus; errorPage carries STATUS_ERROR in its own status too, which onTap
     * checks.
     */
    static final int STATUS_LOADING = 1;
    static final int STATUS_FINISH = 2;
    static final int STATUS_ERROR = 3;

    /**
     * 当前章节是否已弹过挽留弹窗
     */
    public static boolean isDetentionShown;

    /**
     * May be null until setOnPageChangeListener; the calls made in this class check for that.
     */
    OnPageChangeListener pageChangeListener;
    ChapterManager chapterData = new ChapterManager();
    /**
     * In page mode it describes curPages: LOADING while the chapter's content is missing, FINISH
     * once pages exist, ERROR after chapterError.
     */
    int pageStatus = STATUS_LOADING;
    PageMode pageMode;
    /**
     * 下一次打开同一章时从章首打开，不保留原来的阅读位置
     */
    boolean isFirst;

    private final PageView pageView;
    private final Context context;
    private final String bookId;
    private final RelativeLayout scrollRoot;
    private final ReadSettingManager settings = ReadSettingManager.getInstance();
    /**
     * 画一页的正文、锁章面板和错误页，也判断锁章按钮的点击
     */
    private final ScrollModelTextView drawer;
    /**
     * Created only when the context is a BookReaderActivity; without it there are no ad pages and
     * no end page in page mode.
     */
    private PageAdManager adManager;
    private LinearLayout bottomAdLL;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final ContentAdapter adapter;
    /**
     * Rows of the scroll list in chapter order, including ad, end and error rows; each change is
     * followed by an adapter notify call.
     */
    private final List<BookTxtPage> scrollPages = new ArrayList<>();
    /**
     * The row at the top of the scroll list, which serves as the current page in scroll mode.
     */
    private BookTxtPage scrollPage;

    private final TextPaint textPaint = new TextPaint();
    private final TextPaint titlePaint = new TextPaint();
    private final TextPaint tipPaint = new TextPaint();
    private final Paint voicePaint = new Paint();
    private int textSize;
    private int titleSize;
    private int bgColor;
    private PageStyle pageStyle;
    private final int padding;
    private final int titleTop;
    private final int footerHeight;
    /**
     * Starts at the screen height and is replaced by the page view's height in prepareDisplay;
     * pagination and scroll steps use it.
     */
    private int displayHeight;

    /**
     * curPages is null until the current chapter is laid out; pageIndex is kept under the ad and
     * end pages, so backing off them returns to the same page.
     */
    private List<BookTxtPage> curPages;
    private int pageIndex;
    private boolean showingAd;
    private boolean showingEnd;
    /**
     * Real page turns since the last ad page; shouldShowAd compares it with the mid-ad frequency.
     */
    private int pagesSinceAd;
    /**
     * -1 until a chapter opens; onChapterChanged compares against it to report a real change, and
     * chapterError uses it to tell the first open.
     */
    private int lastChapterPos = -1;
    private BookTxtPage errorPage;
    /**
     * The page last handed to the drawer; onTap redraws when another page is current so hit tests
     * match what is shown.
     */
    private BookTxtPage drawnPage;
    /**
     * Snapshot taken before each page-mode turn, in the order chapter, pages, index, status, ad
     * flag, end flag, ad counter; pageCancel reads the same order.
     */
    private Object[] cancelState;
    /**
     * Key of the last onPageChange report, so a redraw of the same page is not reported twice.
     */
    private String lastReport;

    /**
     * Character offset to open at on the next layout, -1 for none; startIndex and scrollToOffset
     * consume it and set it back to -1.
     */
    private int textOffset = -1;
    /**
     * Set when a turn backwards enters a chapter, so it opens on its last page.
     */
    private boolean openAtEnd;
    private int batteryLevel = 100;
    /**
     * Highlighted span [voiceStart, voiceEnd) in chapter voiceChapter; -1 switches the highlight
     * off.
     */
    private int voiceChapter = -1;
    private int voiceStart;
    private int voiceEnd;
    /**
     * Set by tapProxy.center when a replayed tap hit no button.
     */
    private boolean tapMissed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs when the ad-free period ends: clears the flags toFreeAd set and asks for the bottom ad
     * again.
     */
    private final Runnable freeAdEnd = () -> {
        AppConfigManager.isShowPlayerBanner = false;
        SharedPreUtils.getInstance().putBoolean(Constant.isFreeMode, false);
        if (pageChangeListener != null) {
            pageChangeListener.loadBottomAd();
        }
    };

    public PageLoader(PageView pageView, String bookId, RelativeLayout parent) {
        this.pageView = pageView;
        this.bookId = bookId;
        this.scrollRoot = parent;
        context = pageView.getContext();
        padding = ScreenUtils.dip2px(context, 15f);
        footerHeight = ScreenUtils.dip2px(context, 30f);
        // Bottom of the header band: the top offset plus 30 dp; body-only pages are drawn this far
        // down.
        titleTop = topOffset() + ScreenUtils.dip2px(context, 30f);
        displayHeight = ScreenUtils.getScreenHeight();
        drawer = new ScrollModelTextView(context);
        // The drawer reports its button hits to tapProxy, which forwards them and notes a miss.
        drawer.setTouchListener(tapProxy);
        tipPaint.setTextSize(ScreenUtils.dip2px(context, 12f));
        tipPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        voicePaint.setColor(0x3300A0DA);
        pageMode = settings.getPageMode();
        if (context instanceof BookReaderActivity) {
            adManager = new PageAdManager((BookReaderActivity) context);
            // Closing an express ad turns to the next page, and a change in its content redraws
            // the page.
            adManager.setOnExpressAdCloseListener(new PageAdManager.OnExpressAdCloseListener() {
                @Override
                public void goNext() {
                    skipToNextPage();
                }

                @Override
                public void reDraw() {
                    drawCurrentPage();
                }
            });
        }

        // Uses the layout's RecyclerView when there is one, else adds a full-size one to the
        // parent.
        RecyclerView found = parent.findViewById(R.id.upDownRecyclerView);
        if (found == null) {
            found = new RecyclerView(context);
            parent.addView(found, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        recyclerView = found;
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContentAdapter(context, scrollPages);
        adapter.setTouchListener(pageView.touchListener);
        recyclerView.setAdapter(adapter);
        // Removes any scroll listeners already on the list before adding this one.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Idle after a scroll reports the position once instead of on every pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageChangeListener != null) {
                    pageChangeListener.onPageScrollChange();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Every scrolled pixel goes to onScrollRow, which acts only when the top row
                // changes.
                onScrollRow();
            }
        });
        // Paints and style are set before showMode; construction ends with the view of the stored
        // mode visible and the other hidden.
        applyTextSize(settings.getTextSize());
        applyStyle();
        showMode();
    }

    /**
     * 与 ScrollModelTextView 相同的顶部留白（刘海或状态栏高度 + 10）
     */
    private int topOffset() {
        // Without an Activity there are no bars to measure, so the offset is 0.
        if (!(context instanceof Activity)) {
            return 0;
        }
        Activity activity = (Activity) context;
        int notch = ImmersionBar.hasNotchScreen(activity) ? ImmersionBar.getNotchHeight(activity) : 0;
        // A notch height, when present, replaces the status bar height; 10 px are added either
        // way.
        return (notch > 0 ? notch : ImmersionBar.getStatusBarHeight(activity)) + 10;
    }

    private void applyTextSize(int size) {
        textSize = size;
        // The title is drawn 4 dp larger than the body text.
        titleSize = size + ScreenUtils.dip2px(context, 4f);
        textPaint.setTextSize(size);
        titlePaint.setTextSize(titleSize);
        drawer.setTextSize(size);
        adapter.setTextSize(size);
    }

    private void applyStyle() {
        // Night mode overrides the chosen style, and the colour goes to the paints, the drawer,
        // the scroll background, the bottom ad strip and the adapter.
        pageStyle = settings.isNightMode() ? PageStyle.NIGHT : settings.getPageStyle();
        bgColor = Color.parseColor(pageStyle.getBgColor());
        int fontColor = ContextCompat.getColor(context, pageStyle.getFontColor());
        tipPaint.setColor(fontColor);
        drawer.setTextColor(fontColor);
        scrollRoot.setBackgroundColor(bgColor);
        if (bottomAdLL != null) {
            bottomAdLL.setBackgroundColor(bgColor);
        }
        adapter.setPageStyle(pageStyle);
        adapter.notifyDataSetChanged();
    }

    private void showMode() {
        // Only one of the two views is shown: the scroll root is GONE in page mode, the PageView
        // INVISIBLE in scroll mode.
        boolean scroll = pageMode == PageMode.SCROLL;
        scrollRoot.setVisibility(scroll ? View.VISIBLE : View.GONE);
        pageView.setVisibility(scroll ? View.INVISIBLE : View.VISIBLE);
    }

    // ---------------------------------------------------------------- 排版与分页

    /**
     * 把一章排成页；章节内容还没有时返回 null。锁章只排第一页（其上画解锁面板）。
     */
    List<BookTxtPage> loadPages(int chapterPos) {
        // null means the content is not loaded yet; callers treat it as the loading state.
        BookChapterInfo info = chapterData.getChapterInfo(chapterPos);
        if (info == null || info.getChapter_info() == null) {
            return null;
        }
        BookChapterInfo.ChapterInfoDTO chapter = info.getChapter_info();
        String title = chapter.getCharpterName() == null ? "" : chapter.getCharpterName();
        // Character offsets index this string: 0 is the title's first character and the body
        // starts at title.length() + 1.
        String text = title + "\n" + (chapter.getContent() == null ? "" : chapter.getContent());
        // Lines may use the screen width less the padding on both sides.
        int width = ScreenUtils.getScreenWidth(context) - padding * 2;

        // 断行：标题为第一段，每段最后一行以 "\n" 结尾
        List<LineData> lines = new ArrayList<>();
        int titleLines = 0;
        int start = 0;
        // Each paragraph, the text up to a '\n' or the end, is wrapped greedily by measured
        // character width.
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            // Only the paragraph at offset 0 is the title: drawn with titlePaint and counted in
            // titleLines.
            boolean isTitle = start == 0;
            Paint paint = isTitle ? titlePaint : textPaint;
            int lineStart = start;
            float lineWidth = 0;
            for (int i = start; i <= end; i++) {
                // i == end is a sentinel step of width 0 that flushes the paragraph's last line.
                float charWidth = i < end ? paint.measureText(text, i, i + 1) : 0;
                // A line breaks before the character that would overflow, but never stays empty:
                // one character wider than width still gets its own line. E.g. width 300 and 40 px
                // characters fit 7 per line (280), the 8th starts a new line.
                if (i == end || (lineWidth + charWidth > width && i > lineStart)) {
                    // An empty paragraph, two '\n' in a row, adds no line.
                    if (i > lineStart) {
                        String line = text.substring(lineStart, i) + (i == end ? "\n" : "");
                        lines.add(ReaderUtils.getLineInfo(line, isTitle, padding, width, lineStart - 1, paint));
                        if (isTitle) {
                            titleLines++;
                        }
                    }
                    lineStart = i;
                    lineWidth = 0;
                }
                lineWidth += charWidth;
            }
            // Skips the '\n' itself; its position belongs to no line.
            start = end + 1;
        }

        // 分页：每行的基线与 ScrollModelTextView 画的一致，末行的字不越过页脚
        boolean locked = "0".equals(chapter.getCan_view());
        // A baseline plus descent is the bottom of that line's glyphs, which must stay above
        // limit.
        float descent = textPaint.getFontMetrics().descent;
        List<BookTxtPage> pages = new ArrayList<>();
        List<LineData> pageLines = new ArrayList<>();
        int pageTitleLines = titleLines;
        // The first page starts under the title band and may fill the height less the footer;
        // later pages lose titleTop as well, for the header band drawPage shifts them by.
        float y = firstBaseline(titleLines);
        float limit = displayHeight - footerHeight;
        for (LineData line : lines) {
            // A page closes when the next line would pass the limit, but only once it holds a body
            // line beyond its title lines, so no page is empty or title-only; e.g. limit 1800,
            // baseline 1790 and descent 12 move the line to a new page.
            if (pageLines.size() > pageTitleLines && y + descent > limit) {
                pages.add(newPage(info, chapterPos, title, pageLines, pageTitleLines));
                // A locked chapter keeps only its first page; the rest of its text is not paged.
                if (locked) {
                    break;
                }
                pageLines = new ArrayList<>();
                pageTitleLines = 0;
                y = firstBaseline(0);
                limit = displayHeight - titleTop - footerHeight;
            }
            pageLines.add(line);
            y += lineStep(line, pageLines.size() - 1, pageTitleLines);
        }
        // Adds the open page unless a locked chapter already has one; a chapter without lines
        // still gets one empty page.
        if (!(locked && !pages.isEmpty())) {
            pages.add(newPage(info, chapterPos, title, pageLines, pageTitleLines));
        }
        // Position and visible position are both the index within the chapter; the total is set
        // only after all pages exist.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setPosition(i);
            pages.get(i).setVisiblePosition(i);
            pages.get(i).setTotalPage(pages.size());
        }
        return pages;
    }

    private BookTxtPage newPage(BookChapterInfo info, int chapterPos, String title, List<LineData> lines, int titleLines) {
        BookChapterInfo.ChapterInfoDTO chapter = info.getChapter_info();
        BookChapterInfo.CoinInfo coinInfo = info.getCoin_info();
        BookTxtPage page = new BookTxtPage();
        page.setLines(lines);
        page.setTitleLines(titleLines);
        page.setTitle(title);
        if (!lines.isEmpty()) {
            // First and last character indexes of the page, which startIndex, handleNext and the
            // voice checks compare against; empty pages leave them unset.
            page.setFirstWordIndex(lines.get(0).getDataList().get(0).getCharIndex());
            List<WordData> last = lines.get(lines.size() - 1).getDataList();
            page.setEndWordIndex(last.get(last.size() - 1).getCharIndex());
        }
        page.setChapterPosition(chapterPos);
        // can_view "0" marks a locked chapter for drawPage, onTap and the ad checks. The unlock
        // flag below is false only for a non-empty coin_need on a chapter that is not free, e.g.
        // "30" with is_free false.
        page.setCan_view(chapter.getCan_view());
        // 付费锁画付费面板，其余锁（看视频、免费书付费模式）画解锁面板
        page.setUnlock(!(coinInfo != null && !TextUtils.isEmpty(coinInfo.getCoin_need()) && !coinInfo.isIs_free()));
        page.setCoinInfo(coinInfo);
        page.setPosition_order(info.getPosition_order());
        page.setUser_vip(info.getUser_vip());
        page.setMultiple_buy(info.getMultiple_buy());
        page.setBookVipStay(info.getBook_vip_stay());
        page.setUnlock_btn_text(chapter.getUnlock_btn_text());
        page.setUnlock_token(chapter.getUnlock_token());
        page.setPrice(chapter.getPrice());
        // A missing book_info gives 0.
        page.setBookIsVip(info.getBook_info() == null ? 0 : info.getBook_info().getVip());
        return page;
    }

    private float firstBaseline(int titleLines) {
        // −top is the distance from a line's top to its baseline.
        float top = -textPaint.getFontMetrics().top;
        // With title lines the first baseline sits titleTop plus one title size lower; body-only
        // pages start at the top because drawPage shifts them down by titleTop.
        return titleLines > 0 ? titleTop + top + titleSize : top;
    }

    /**
     * 第 index 行基线到下一行基线的距离
     */
    private float lineStep(LineData line, int index, int titleLines) {
        if (index < titleLines) {
            // Title lines are 1.5 title sizes apart, and after the last title line the gap is a
            // title size plus a text size; e.g. title 52 and text 40 give 78 and 92.
            return index == titleLines - 1 ? titleSize + textSize : titleSize / 2 + titleSize;
        }
        // Body lines are 2 text sizes apart, 2.5 after a paragraph's last line; e.g. text 40 gives
        // 80 and 100.
        return line.isEndLine() ? textSize + (int) (textSize * 1.5f) : textSize * 2;
    }

    /**
     * 打开章节时的页：读到的字所在页，从后翻来时的末页，否则首页
     */
    private int startIndex(List<BookTxtPage> pages) {
        // Picks the last page whose first character is at or before textOffset; e.g. pages
        // starting at 0, 420 and 860 with offset 500 give page 1.
        int index = 0;
        if (textOffset >= 0) {
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).getFirstWordIndex() <= textOffset) {
                    index = i;
                }
            }
        } else if (openAtEnd) {
            index = pages.size() - 1;
        }
        // Both hints are consumed, so a later build opens at the first page unless one is set
        // again.
        textOffset = -1;
        openAtEnd = false;
        return index;
    }

    // ---------------------------------------------------------------- 章节与翻页

    public abstract void loadCurrentChapter();

    public abstract void setChapterContent(int chapterIndex, BookChapterInfo bookChapterInfo);

    /**
     * 当前章节变了之后调用：排版（或等内容），通知监听。返回章节是否真的变了。
     */
    boolean onChapterChanged() {
        // Scroll mode only sets the status here, as refreshRecycler adds the rows; page mode lays
        // the chapter out now.
        int pos = getChapterPos();
        boolean changed = pos != lastChapterPos;
        lastChapterPos = pos;
        if (pageMode == PageMode.SCROLL) {
            pageStatus = chapterData.getChapterInfo(pos) == null ? STATUS_LOADING : STATUS_FINISH;
        } else {
            buildChapter();
        }
        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(pos);
        }
        return changed;
    }

    private void buildChapter() {
        // 要自动购买的锁章不排版：停在加载状态，如同新加载的一样，由 NetPageLoader 自动购买
        curPages = autoBuys() ? null : loadPages(getChapterPos());
        // A missing chapter shows the loading tip until its content arrives and a later build
        // runs.
        pageIndex = 0;
        if (curPages == null) {
            pageStatus = STATUS_LOADING;
        } else {
            pageStatus = STATUS_FINISH;
            // The listener hears the page count only once the chapter has pages.
            pageIndex = startIndex(curPages);
            if (pageChangeListener != null) {
                pageChangeListener.onPageCountChange(curPages.size());
            }
        }
    }

    /**
     * 付费锁章在自动购买开着、书币够时自动购买。autoPayUnlock 发的章节 id 取自 getNextChapterId（翻页模式是后一章的），
     * 那一章还没加载时买不成，仍显示锁章页。
     */
    private boolean autoBuys() {
        String need = chapterData.getCoinNeed();
        // All must hold: auto pay on, chapter locked, coin need a plain number, enough coins, and
        // a catalog id for the following chapter. E.g. need "30" with 25 coins lays out the lock
        // page instead.
        return AppApplication.autoPay && isChapterLock() && !need.isEmpty() && TextUtils.isDigitsOnly(need)
                && AppApplication.totalCoin >= Integer.parseInt(need) && !chapterData.getCid(getChapterPos() + 1).isEmpty();
    }

    /**
     * 翻到下一页（可能是广告页、下一章或书末推荐页），返回是否翻动
     */
    boolean onNextPage() {
        // Nothing follows the end page.
        if (showingEnd) {
            return false;
        }
        // The snapshot comes first, so a cancelled turn returns here whichever branch runs.
        saveCancelState();
        // An ad page takes the place of a turn and leaves pageIndex alone, so the next turn
        // continues from the same page.
        if (!showingAd && shouldShowAd()) {
            showingAd = true;
            pagesSinceAd = 0;
            return true;
        }
        showingAd = false;
        // Counts real turns; with frequency 3, after an ad two turns show text pages and the third
        // shows the next ad.
        pagesSinceAd++;
        // Inside a laid-out chapter only the index moves.
        if (pageStatus == STATUS_FINISH && pageIndex < curPages.size() - 1) {
            pageIndex++;
            return true;
        }
        // Past the last page the next chapter opens at its first page; after the last chapter only
        // a laid-out chapter with an ad manager gets the end page, otherwise the turn is refused.
        int next = getChapterPos() + 1;
        if (next >= chapterData.getTotalChapter()) {
            if (adManager == null || pageStatus != STATUS_FINISH) {
                return false;
            }
            showingEnd = true;
            return true;
        }
        // Lays out at once; missing content leaves the status LOADING and the loading tip is
        // drawn.
        openChapter(next, false);
        return true;
    }

    boolean onPrevPage() {
        saveCancelState();
        // Backing off a virtual page shows the page under it, whose index never moved.
        if (showingEnd || showingAd) {
            showingEnd = false;
            showingAd = false;
            return true;
        }
        // A chapter still loading has no previous page inside it, so the turn goes to the previous
        // chapter.
        if (pageStatus == STATUS_FINISH && pageIndex > 0) {
            pageIndex--;
            return true;
        }
        int prev = getChapterPos() - 1;
        if (prev < 0) {
            return false;
        }
        // The previous chapter opens on its last page.
        openChapter(prev, true);
        return true;
    }

    /**
     * Sets lastChapterPos itself, draws nothing and aborts nothing: the caller draws into the
     * turning bitmap while the turn runs.
     */
    private void openChapter(int pos, boolean atEnd) {
        chapterData.setCurrentChapterPos(pos);
        lastChapterPos = pos;
        textOffset = -1;
        openAtEnd = atEnd;
        buildChapter();
        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(pos);
        }
    }

    private boolean shouldShowAd() {
        BookTxtPage page = getCurPage();
        AppConfigManager config = AppConfigManager.getInstance();
        // pagesSinceAd + 1 counts the turn being made. No ad page from a locked page, during the
        // ad-free period (isShowPlayerBanner), with the switch off, or when the ad manager has no
        // ad view.
        return adManager != null && page != null && !"0".equals(page.getCan_view())
                && pagesSinceAd + 1 >= config.getReadMidFrequency() && isBookShowAd()
                && config.getReadMidAdSwitch() && !AppConfigManager.isShowPlayerBanner && !adManager.adViewIsNull();
    }

    private void saveCancelState() {
        // curPages is kept by reference; layout always builds a new list, so later builds leave
        // the snapshot intact.
        cancelState = new Object[]{getChapterPos(), curPages, pageIndex, pageStatus, showingAd, showingEnd, pagesSinceAd};
    }

    /**
     * 翻页取消：回到翻页前的页
     */
    @SuppressWarnings("unchecked")
    void pageCancel() {
        // The snapshot is cleared on use, so a second cancel changes nothing.
        if (cancelState == null) {
            return;
        }
        int pos = (int) cancelState[0];
        // The chapter change is reported again only when the cancelled turn had moved to another
        // chapter.
        boolean chapterChanged = pos != getChapterPos();
        chapterData.setCurrentChapterPos(pos);
        lastChapterPos = pos;
        curPages = (List<BookTxtPage>) cancelState[1];
        pageIndex = (int) cancelState[2];
        pageStatus = (int) cancelState[3];
        showingAd = (boolean) cancelState[4];
        showingEnd = (boolean) cancelState[5];
        pagesSinceAd = (int) cancelState[6];
        cancelState = null;
        if (chapterChanged && pageChangeListener != null) {
            pageChangeListener.onChapterChange(pos);
        }
    }

    /**
     * 动画开始时由 PageView 调用：翻到上一页，画在待翻入的位图上
     */
    boolean prev() {
        // The ad overlay is hidden while a page moves and restored when the turn is refused, as no
        // turn follows.
        hideAdOverlay();
        if (!onPrevPage()) {
            updateAdOverlay();
            return false;
        }
        // The page being turned to goes into the bitmap PageView swaps in when the turn completes.
        drawPage(pageView.getNextBitmap());
        return true;
    }

    boolean next() {
        hideAdOverlay();
        if (!onNextPage()) {
            updateAdOverlay();
            return false;
        }
        drawPage(pageView.getNextBitmap());
        return true;
    }

    /**
     * 一次翻页（或取消）结束
     */
    void onTurnEnd() {
        // Reports the page once the turn is over, whether it completed or was cancelled.
        updateAdOverlay();
        firePageChange();
    }

    private void hideAdOverlay() {
        if (adManager != null) {
            adManager.inVisible();
        }
    }

    private void updateAdOverlay() {
        if (adManager != null) {
            // The ad view is shown over the ad page and the end page, and hidden over text pages.
            if (showingAd || showingEnd) {
                adManager.visible();
            } else {
                adManager.inVisible();
            }
        }
    }

    private void firePageChange() {
        // The key joins chapter, index, both virtual flags and status, e.g. "4/2/false/false/2",
        // so each shown page is reported once and nothing is reported while loading or on error.
        String report = getChapterPos() + "/" + pageIndex + "/" + showingAd + "/" + showingEnd + "/" + pageStatus;
        if (pageStatus != STATUS_FINISH || report.equals(lastReport) || pageChangeListener == null) {
            return;
        }
        lastReport = report;
        pageChangeListener.onPageChange(pageIndex);
        pageChangeListener.onPageScrollChange();
    }

    BookTxtPage getCurPage() {
        if (pageMode == PageMode.SCROLL) {
            return scrollPage;
        }
        // null while the chapter is loading or when pageIndex is past the pages; in scroll mode
        // the row may be an ad or end row.
        return curPages == null || pageIndex >= curPages.size() ? null : curPages.get(pageIndex);
    }

    public boolean skipToChapter(int pos) {
        int total = chapterData.getTotalChapter();
        // With a total of 0, such as before the catalog is known, any non-negative position is
        // accepted.
        if (pos < 0 || (total > 0 && pos >= total)) {
            return false;
        }
        if (pageMode == PageMode.SCROLL) {
            skipScrollChapter(pos);
            return true;
        }
        // Ends any running turn before the position changes, so it cannot swap over the new page.
        pageView.abortAnimation();
        // Read before the position changes, for the same-chapter reload below.
        BookTxtPage page = getCurPage();
        // Another chapter opens at its start, except when nothing is laid out yet: then a
        // textOffset set before the first open is kept.
        if (pos != getChapterPos()) {
            openAtEnd = false;
            if (curPages != null) {
                textOffset = -1;
            }
        } else if (isFirst) {
            textOffset = -1;
            openAtEnd = false;
        } else if (page != null && pageStatus == STATUS_FINISH) {
            // 同一章重新加载（如解锁后）：留在读到的地方
            textOffset = page.getFirstWordIndex();
        }
        // isFirst applies to one jump only.
        isFirst = false;
        showingAd = false;
        showingEnd = false;
        chapterData.setCurrentChapterPos(pos);
        // Lays out or waits for content, then draws what results.
        onChapterChanged();
        drawCurrentPage();
        return true;
    }

    public boolean skipPreChapter() {
        // Refused at chapter 0, so the lower bound check in skipToChapter is not reached.
        return getChapterPos() > 0 && skipToChapter(getChapterPos() - 1);
    }

    public boolean skipNextChapter() {
        return getChapterPos() + 1 < chapterData.getTotalChapter() && skipToChapter(getChapterPos() + 1);
    }

    public boolean skipToPrePage() {
        if (pageMode == PageMode.SCROLL) {
            // Scroll mode moves by four fifths of the display height, keeping a fifth of the old
            // view visible; e.g. 2000 px scrolls 1600.
            recyclerView.smoothScrollBy(0, -displayHeight * 4 / 5);
            return true;
        }
        // Page mode runs a full turn animation as if tapped.
        return pageView.autoTurn(false);
    }

    public boolean skipToNextPage() {
        if (pageMode == PageMode.SCROLL) {
            recyclerView.smoothScrollBy(0, displayHeight * 4 / 5);
            return true;
        }
        return pageView.autoTurn(true);
    }

    /**
     * 页面尺寸确定或变化后重新分页
     */
    void prepareDisplay(int height) {
        displayHeight = height;
        relayout();
    }

    /**
     * 字号、页高或模式变化后重新排版，停在读到的字
     */
    private void relayout() {
        // Scroll mode rebuilds every row around the first character of the top row; an empty list
        // has nothing to rebuild.
        if (pageMode == PageMode.SCROLL) {
            if (!scrollPages.isEmpty()) {
                rebuildScroll(getReadChapterOffset());
            }
            return;
        }
        BookTxtPage page = getCurPage();
        if (page != null && pageStatus == STATUS_FINISH) {
            // The first character of the shown page becomes textOffset, so the rebuilt chapter
            // opens on the page that now holds it.
            textOffset = page.getFirstWordIndex();
            buildChapter();
        }
        drawCurrentPage();
    }

    // ---------------------------------------------------------------- 绘制

    public void drawCurrentPage() {
        // In scroll mode the adapter redraws the rows instead.
        if (pageMode == PageMode.SCROLL) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Any turn is ended first so its swap cannot overwrite the page drawn next.
        pageView.abortAnimation();
        drawPage(pageView.getCurBitmap());
        pageView.invalidate();
        updateAdOverlay();
        firePageChange();
    }

    private void drawPage(Bitmap bitmap) {
        // Nothing to draw into without a bitmap.
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // The background is filled first, as the bitmaps are reused between pages.
        canvas.drawColor(bgColor);
        // A virtual page replaces the whole page: the ad view, or the end page with the
        // recommendation list and the book's finished state.
        if (showingAd || showingEnd) {
            if (adManager != null && showingAd) {
                adManager.renderAdPage(canvas);
            } else if (adManager != null) {
                List<RecListBean.DataBean> list = pageChangeListener == null ? null : pageChangeListener.getRecommendList();
                adManager.renderEndPage(list, chapterData.getBookIsEnd(), canvas);
                // 推荐页是异步截图画上的，画完后刷新
                pageView.post(pageView::invalidate);
            }
            return;
        }
        // In error state errorPage is drawn instead of a text page.
        BookTxtPage page = pageStatus == STATUS_ERROR ? errorPage : getCurPage();
        if (page == null) {
            // Shown while the chapter is loading, or when no page is at pageIndex.
            String tip = "正在拼命加载中...";
            canvas.drawText(tip, (bitmap.getWidth() - tipPaint.measureText(tip)) / 2, bitmap.getHeight() / 2f, tipPaint);
            return;
        }
        float dy = offsetY(page);
        // Pages shifted down by titleTop get the chapter title in the header band, shortened with
        // an ellipsis to the text width.
        if (dy > 0) {
            CharSequence title = TextUtils.ellipsize(page.getTitle(), tipPaint, bitmap.getWidth() - padding * 2,
                    TextUtils.TruncateAt.END);
            canvas.drawText(title, 0, title.length(), padding, titleTop - ScreenUtils.dip2px(context, 10f), tipPaint);
        }
        // The highlight is drawn before the text so the glyphs stay on top of it.
        drawVoice(canvas, page, dy);
        canvas.save();
        canvas.translate(0, dy);
        // The drawer also keeps this page for the hit tests in onTap.
        drawer.setTextPage(page);
        drawer.draw(canvas);
        canvas.restore();
        drawnPage = page;
        // 锁章页的下半部是解锁面板，不画页脚
        if (page.getLines() != null && !"0".equals(page.getCan_view())) {
            drawFooter(canvas, bitmap.getHeight());
        }
    }

    /**
     * 带标题的页（章首）、错误页从顶部画，其余页让出页眉
     */
    private float offsetY(BookTxtPage page) {
        return page.getTitleLines() > 0 || page.getLines() == null ? 0 : titleTop;
    }

    private void drawFooter(Canvas canvas, int height) {
        int dp = ScreenUtils.dip2px(context, 1f);
        // Battery outline 20 × 9 dp, 10 dp above the bottom edge, with a 2 dp terminal on the
        // right.
        float baseline = height - 10 * dp;
        float top = baseline - 9 * dp;
        float right = padding + 20 * dp;
        tipPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(padding, top, right, baseline, tipPaint);
        tipPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(right, top + 2 * dp, right + 2 * dp, baseline - 2 * dp, tipPaint);
        // The fill spans 16 dp × batteryLevel / 100, e.g. 50% fills 8 dp.
        canvas.drawRect(padding + 2 * dp, top + 2 * dp, padding + 2 * dp + (16 * dp) * batteryLevel / 100f,
                baseline - 2 * dp, tipPaint);
        // The clock shows the time when the page is drawn, so updateTime redraws to refresh it.
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        canvas.drawText(time, right + 8 * dp, baseline, tipPaint);
        if (curPages != null) {
            // Page number out of the chapter's pages, right-aligned.
            String progress = (pageIndex + 1) + "/" + curPages.size();
            canvas.drawText(progress, canvas.getWidth() - padding - tipPaint.measureText(progress), baseline, tipPaint);
        }
    }

    /**
     * 听书时给正在读的字加底色
     */
    private void drawVoice(Canvas canvas, BookTxtPage page, float dy) {
        // Only pages of the chapter being read, and only pages with lines, get a highlight.
        if (voiceChapter != page.getChapterPosition() || page.getLines() == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Walks the lines with the same baselines as layout, so each box spans its line from
        // ascent to descent.
        float y = dy + firstBaseline(page.getTitleLines());
        List<LineData> lines = page.getLines();
        for (int i = 0; i < lines.size(); i++) {
            LineData line = lines.get(i);
            for (WordData word : line.getDataList()) {
                // Characters in [voiceStart, voiceEnd) are marked; a positive word spacing widens
                // each box so neighbouring boxes meet.
                if (word.getCharIndex() >= voiceStart && word.getCharIndex() < voiceEnd) {
                    float x = word.topLeftPosition.x;
                    canvas.drawRect(x, y + fm.ascent, x + word.getCharWidth() + Math.max(0, line.getWordSpace()),
                            y + fm.descent, voicePaint);
                }
            }
            y += lineStep(line, i, page.getTitleLines());
        }
    }

    /**
     * 锁章页、错误页、广告页上的点击；未点中按钮返回 false
     */
    boolean onTap(int x, int y) {
        // Scroll mode has its own rows and listeners, so taps are handled only in page mode.
        if (pageMode == PageMode.SCROLL || pageView.touchListener == null) {
            return false;
        }
        if (showingAd) {
            // On the ad page only a hit inside the ad's rectangle counts, and it requests the
            // ad-free offer.
            if (adManager != null && adManager.getRectF().contains(x, y)) {
                pageView.touchListener.freeAd();
                return true;
            }
            return false;
        }
        BookTxtPage page = pageStatus == STATUS_ERROR ? errorPage : getCurPage();
        // Only an error page or a locked page (can_view "0") has buttons; any other tap goes back
        // to PageView.
        if (page == null || (page.getStatus() != STATUS_ERROR && !"0".equals(page.getCan_view()))) {
            return false;
        }
        // The drawer hit-tests the page it was last given, so it is redrawn when another page is
        // current.
        if (drawnPage != page) {
            drawCurrentPage();
        }
        float dy = offsetY(page);
        tapMissed = false;
        // Replays the tap as a DOWN and UP, shifted by offsetY into the drawer's coordinates; a
        // miss reaches center and sets tapMissed.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y - dy, 0);
            drawer.onTouchEvent(event);
            event.recycle();
        }
        // true when a button took the tap, so PageView neither turns nor opens the menu.
        return !tapMissed;
    }

    /**
     * 转给页面的 TouchListener；没点中按钮时记下 tapMissed，交回 PageView 翻页或呼出菜单
     */
    private final PageView.TouchListener tapProxy = new PageView.TouchListener() {
        @Override
        public boolean onTouch() {
            return true;
        }

        @Override
        public void center() {
            // Reached when the replayed tap hit no button.
            tapMissed = true;
        }

        // Turns requested by the drawer are ignored, as PageView handles turns itself.
        @Override
        public void prePage() {
        }

        @Override
        public void nextPage() {
        }

        @Override
        public void cancel() {
        }

        // Button actions are forwarded with the drawer's chapter position.
        @Override
        public void payUnLock(int chapterPos) {
            pageView.touchListener.payUnLock(chapterPos);
        }

        @Override
        public void payBookExitUnLock(int chapterPos) {
            pageView.touchListener.payBookExitUnLock(chapterPos);
        }

        @Override
        public void unLock(int chapterPos) {
            pageView.touchListener.unLock(chapterPos);
        }

        @Override
        public void toggleReadMode(int chapterPos) {
            pageView.touchListener.toggleReadMode(chapterPos);
        }

        @Override
        public void autoPay(int chapterPos) {
            pageView.touchListener.autoPay(chapterPos);
        }

        @Override
        public void goVipBuy() {
            pageView.touchListener.goVipBuy();
        }

        @Override
        public void multipleBuy(int chapterPos) {
            pageView.touchListener.multipleBuy(chapterPos);
        }

        @Override
        public void retry(int chapterPos) {
            pageView.touchListener.retry(chapterPos);
        }

        @Override
        public void freeAd() {
            pageView.touchListener.freeAd();
        }
    };

    // ---------------------------------------------------------------- 滚动模式

    /**
     * 一章在滚动列表里的行：正文页，按频次插入广告行，全书末章后加推荐行
     */
    private List<BookTxtPage> scrollRows(int chapterPos) {
        List<BookTxtPage> pages = loadPages(chapterPos);
        if (pages == null) {
            return null;
        }
        AppConfigManager config = AppConfigManager.getInstance();
        BookChapterInfo info = chapterData.getChapterInfo(chapterPos);
        // Ad rows only for an open chapter with show_ad 1, the mid-ad switch on and no ad-free
        // period.
        boolean ads = info.getChapter_info().getShow_ad() == 1 && config.getReadMidAdSwitch()
                && !AppConfigManager.isShowPlayerBanner && !"0".equals(info.getChapter_info().getCan_view());
        List<BookTxtPage> rows = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            rows.add(pages.get(i));
            // An ad row after every frequency-th page but never after the last; frequency 3 and 7
            // pages put ads after pages 3 and 6, and a frequency below 1 counts as 1.
            if (ads && (i + 1) % Math.max(1, config.getReadMidFrequency()) == 0 && i < pages.size() - 1) {
                BookTxtPage ad = new BookTxtPage();
                ad.isCustomView = true;
                ad.setChapterPosition(chapterPos);
                rows.add(ad);
            }
        }
        BookChapterInfo.BookInfoDTO book = info.getBook_info();
        // The end row follows the last chapter, counted by the larger of the book's cnum and the
        // catalog total; e.g. cnum 120 and total 118 put it after chapter 119.
        if (book != null && chapterPos == Math.max(book.getCnum(), chapterData.getTotalChapter()) - 1) {
            BookTxtPage end = new BookTxtPage();
            end.isEndPage = true;
            end.setChapterPosition(chapterPos);
            rows.add(end);
            adapter.setEnd(book.getEnd());
        }
        return rows;
    }

    /**
     * 某章的内容要重新放入列表前，先移除它原来的行
     */
    public void resetScrollState(int chapterIndex) {
        // Walks backwards so a removal does not shift rows still to be checked.
        for (int i = scrollPages.size() - 1; i >= 0; i--) {
            if (scrollPages.get(i).getChapterPosition() == chapterIndex) {
                scrollPages.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * 把一章排好的行按章节顺序插入列表；列表原来为空时，这一章成为当前章
     */
    public void refreshRecycler(BookChapterInfo bookChapterInfo, int chapterIndex) {
        resetScrollState(chapterIndex);
        // Missing content leaves the list without this chapter's rows.
        List<BookTxtPage> rows = scrollRows(chapterIndex);
        if (rows == null) {
            return;
        }
        boolean first = scrollPages.isEmpty();
        int at = 0;
        // Inserts before the first row of a later chapter, keeping the list ordered by chapter.
        while (at < scrollPages.size() && scrollPages.get(at).getChapterPosition() < chapterIndex) {
            at++;
        }
        // The top row and its offset are read before inserting, so the view can be put back after.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        View top = layoutManager.findViewByPosition(firstVisible);
        scrollPages.addAll(at, rows);
        // The first chapter in an empty list becomes current and is scrolled to textOffset.
        if (first) {
            adapter.notifyDataSetChanged();
            chapterData.setCurrentChapterPos(chapterIndex);
            scrollToOffset(chapterIndex);
            onChapterChanged();
        } else {
            adapter.notifyItemRangeInserted(at, rows.size());
            // E.g. 4 rows inserted at 0 while row 10 is at the top at −200 px: row 14 is put back
            // at −200.
            if (firstVisible >= 0 && at <= firstVisible) {
                // 插在可见行之前：保持可见内容不动
                layoutManager.scrollToPositionWithOffset(firstVisible + rows.size(), top == null ? 0 : top.getTop());
            }
        }
    }

    private void scrollToOffset(int chapterPos) {
        int target = 0;
        boolean found = false;
        // Takes the chapter's first row, then the last text row starting at or before textOffset;
        // with textOffset −1 the first row stays.
        for (int i = 0; i < scrollPages.size(); i++) {
            BookTxtPage row = scrollPages.get(i);
            if (row.getChapterPosition() == chapterPos && (!found || (row.getLines() != null
                    && row.getFirstWordIndex() <= textOffset))) {
                target = i;
                found = true;
            }
        }
        textOffset = -1;
        layoutManager.scrollToPositionWithOffset(target, 0);
        // The chosen row becomes current at once, before any scroll callback.
        scrollPage = scrollPages.isEmpty() ? null : scrollPages.get(target);
    }

    private void onScrollRow() {
        int pos = layoutManager.findFirstVisibleItemPosition();
        // Acts only when the top row has changed.
        if (pos < 0 || pos >= scrollPages.size() || scrollPages.get(pos) == scrollPage) {
            return;
        }
        scrollPage = scrollPages.get(pos);
        // Scrolling into another chapter's rows makes it current.
        if (scrollPage.getChapterPosition() != getChapterPos()) {
            chapterData.setCurrentChapterPos(scrollPage.getChapterPosition());
            onChapterChanged();
        }
        if (pageChangeListener != null) {
            // Reports the row's page index within its chapter.
            pageChangeListener.onPageChange(scrollPage.getVisiblePosition());
        }
    }

    /**
     * 滚动模式跳章：列表只留这一章（缓存也只留这一章，其余随滚动重新请求）
     */
    private void skipScrollChapter(int pos) {
        if (pos != getChapterPos()) {
            textOffset = -1;
        }
        isFirst = false;
        // Drops every cached chapter but this one, so the list holds only its rows.
        chapterData.removeOtherChapter(pos);
        scrollPages.clear();
        scrollPage = null;
        adapter.notifyDataSetChanged();
        chapterData.setCurrentChapterPos(pos);
        // Cached content is laid out now; otherwise the status turns to loading and the listener
        // hears of the chapter.
        BookChapterInfo info = chapterData.getChapterInfo(pos);
        if (info != null) {
            refreshRecycler(info, pos);
        } else {
            onChapterChanged();
        }
    }

    private void rebuildScroll(int offset) {
        int pos = getChapterPos();
        scrollPages.clear();
        // Every cached chapter is laid out again in chapter order.
        List<Integer> chapters = new ArrayList<>(chapterData.getChapterMap().keySet());
        Collections.sort(chapters);
        for (int chapter : chapters) {
            List<BookTxtPage> rows = scrollRows(chapter);
            if (rows != null) {
                scrollPages.addAll(rows);
            }
        }
        adapter.notifyDataSetChanged();
        // Nothing cached: falls back to a jump to the current chapter, which reports loading.
        if (scrollPages.isEmpty()) {
            scrollPage = null;
            skipScrollChapter(pos);
            return;
        }
        // The top row is then the one holding the old offset.
        textOffset = offset;
        scrollToOffset(pos);
        pageStatus = STATUS_FINISH;
    }

    public void clearScrollList() {
        scrollPages.clear();
        scrollPage = null;
        adapter.notifyDataSetChanged();
        chapterData.removeAllChapter();
        // Only scroll mode's status depends on the list.
        if (pageMode == PageMode.SCROLL) {
            pageStatus = STATUS_LOADING;
        }
    }

    // ---------------------------------------------------------------- 设置

    public void setPageMode(PageMode mode) {
        // Read before the mode changes, since getCurPage answers for the current mode.
        int offset = getReadChapterOffset();
        boolean wasScroll = pageMode == PageMode.SCROLL;
        settings.setPageMode(mode);
        pageMode = mode;
        pageView.setPageMode(mode);
        showMode();
        // Virtual pages do not carry over between modes.
        showingAd = false;
        showingEnd = false;
        hideAdOverlay();
        if (mode == PageMode.SCROLL) {
            rebuildScroll(offset);
        } else if (wasScroll) {
            // Leaving scroll mode lays the current chapter out and opens at the offset taken from
            // the list.
            textOffset = offset;
            onChapterChanged();
            drawCurrentPage();
        } else {
            drawCurrentPage();
        }
    }

    public PageMode getPageMode() {
        return pageMode;
    }

    public void setTextSize(int textSize) {
        settings.setTextSize(textSize);
        applyTextSize(textSize);
        // Re-lays out and returns to the page with the first character shown before.
        relayout();
    }

    public void updatePageStyle(PageStyle style) {
        settings.setPageStyle(style);
        applyStyle();
        drawCurrentPage();
    }

    public void setNightMode(boolean nightMode) {
        settings.setNightMode(nightMode);
        applyStyle();
        drawCurrentPage();
    }

    public void setBottomAdLL(LinearLayout bottomAdLL) {
        this.bottomAdLL = bottomAdLL;
        bottomAdLL.setBackgroundColor(bgColor);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
        adapter.setPageChangeListener(listener);
    }

    public void updateBattery(int level) {
        batteryLevel = level;
        // drawCurrentPage ends any turn, so the footer waits until no turn is running.
        if (pageMode != PageMode.SCROLL && !pageView.isRunning()) {
            drawCurrentPage();
        }
    }

    public void updateTime() {
        if (pageMode != PageMode.SCROLL && !pageView.isRunning()) {
            drawCurrentPage();
        }
    }

    // ---------------------------------------------------------------- 状态

    public int getPageStatus() {
        return pageStatus;
    }

    public int getChapterPos() {
        return chapterData.getCurrentChapterPos();
    }

    public void setCurrentChapterPos(int pos) {
        chapterData.setCurrentChapterPos(pos);
    }

    public boolean isChapterError() {
        return pageStatus == STATUS_ERROR;
    }

    /**
     * 章节加载失败：显示错误页（带重试按钮）
     */
    public void chapterError(int chapterIndex) {
        // Ignored once the chapter is laid out, and for other chapters after the first chapter has
        // opened.
        if (pageStatus == STATUS_FINISH || (chapterIndex != getChapterPos() && lastChapterPos >= 0)) {
            return;
        }
        chapterData.setCurrentChapterPos(chapterIndex);
        pageStatus = STATUS_ERROR;
        errorPage = new BookTxtPage();
        errorPage.setStatus(STATUS_ERROR);
        errorPage.setChapterPosition(chapterIndex);
        if (pageMode == PageMode.SCROLL) {
            // In scroll mode the error row appears only in an empty list.
            if (scrollPages.isEmpty()) {
                scrollPages.add(errorPage);
                scrollPage = errorPage;
                adapter.notifyDataSetChanged();
            }
        } else {
            drawCurrentPage();
        }
    }

    public void retry() {
        if (pageStatus != STATUS_ERROR) {
            return;
        }
        // Back to loading; in scroll mode the error row of the current chapter is removed.
        pageStatus = STATUS_LOADING;
        if (pageMode == PageMode.SCROLL) {
            resetScrollState(getChapterPos());
            scrollPage = null;
        } else {
            drawCurrentPage();
        }
    }

    public boolean pageIsAD() {
        if (pageMode == PageMode.SCROLL) {
            return scrollPage != null && scrollPage.isCustomView;
        }
        return showingAd;
    }

    public boolean pageIsEnd() {
        if (pageMode == PageMode.SCROLL) {
            return scrollPage != null && scrollPage.isEndPage;
        }
        return showingEnd;
    }

    /**
     * 打开第一章前设置：打开到含这个字的页
     */
    public void setTextOffset(int offset) {
        textOffset = offset;
    }

    /**
     * 当前页第一个字在章内的位置（存入阅读记录）
     */
    public int getReadChapterOffset() {
        BookTxtPage page = getCurPage();
        // 0 when nothing is shown or the page has no text, e.g. an ad or end row in scroll mode.
        return page == null || page.getLines() == null || page.getLines().isEmpty() ? 0 : page.getFirstWordIndex();
    }

    // ---------------------------------------------------------------- 听书

    public void setStartTextIndex(String bookId, int chapterIndex, int offsetInChapter, int speakLength) {
        // Sets both the open offset and the highlight, so the next layout opens on the page being
        // read.
        textOffset = offsetInChapter;
        voiceChapter = chapterIndex;
        voiceStart = offsetInChapter;
        voiceEnd = offsetInChapter + speakLength;
    }

    public void startPageVoice(String bookId, boolean fromListenButton, String srcEid, String v6) {
        // Listening starts at the first character of the shown page.
        AudioBookHelper.getInstance().speak(context, bookId, getChapterPos(), getReadChapterOffset(), srcEid, v6);
    }

    public void drawVoiceBg(AudioEvent event) {
        // Events for other books are ignored.
        if (!TextUtils.equals(bookId, event.bookId)) {
            return;
        }
        voiceChapter = event.chapterIndex;
        voiceStart = event.chapterOffset;
        voiceEnd = event.chapterOffset + event.speakLength;
        // Redrawn only when no turn runs, as drawCurrentPage would end it.
        if (pageMode != PageMode.SCROLL && !pageView.isRunning()) {
            drawCurrentPage();
        }
    }

    /**
     * 读到的位置超过本页末字时翻到下一页
     */
    public void handleNext(AudioEvent event) {
        // Turns only within the laid-out current chapter of this book, on a text page in page
        // mode.
        BookTxtPage page = getCurPage();
        if (pageMode == PageMode.SCROLL || showingAd || showingEnd || page == null || pageStatus != STATUS_FINISH
                || !TextUtils.equals(bookId, event.bookId) || event.chapterIndex != getChapterPos()) {
            return;
        }
        // E.g. a page ending at 860 turns when reading reaches 861; the last page stays put.
        if (event.chapterOffset > page.getEndWordIndex() && pageIndex < curPages.size() - 1) {
            pageIndex++;
            drawCurrentPage();
        }
    }

    public void drawCloseVoiceBg() {
        voiceChapter = -1;
        if (pageMode != PageMode.SCROLL) {
            drawCurrentPage();
        }
    }

    public void clearTextIndex() {
        voiceChapter = -1;
    }

    public boolean voiceISCurrentPage(int charOffset) {
        BookTxtPage page = getCurPage();
        // Ad pages and pages without lines never hold the spoken offset.
        return page != null && !showingAd && page.getLines() != null
                && charOffset >= page.getFirstWordIndex() && charOffset <= page.getEndWordIndex();
    }

    // ---------------------------------------------------------------- 免广告、解锁、清理

    /**
     * 看完视频：免广告一段时间（AppConfigManager.getFreeTime 秒）
     */
    public void toFreeAd() {
        SharedPreUtils.getInstance().putBoolean(Constant.isFreeMode, true);
        SharedPreUtils.getInstance().putLong(Constant.unLockFreeTime, System.currentTimeMillis());
        // The global flag suppresses ad pages and ad rows until freeAdEnd clears it.
        AppConfigManager.isShowPlayerBanner = true;
        if (bottomAdLL != null) {
            bottomAdLL.removeAllViews();
            bottomAdLL.setVisibility(View.GONE);
        }
        timeCountDown(AppConfigManager.getInstance().getFreeTime());
        // Ad rows already in the list are removed, backwards so indexes stay valid.
        for (int i = scrollPages.size() - 1; i >= 0; i--) {
            if (scrollPages.get(i).isCustomView) {
                scrollPages.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }
        // A shown ad page is replaced at once by the page under it.
        if (showingAd) {
            showingAd = false;
            drawCurrentPage();
        }
    }

    /**
     * 免广告剩余 seconds 秒，到时恢复广告
     */
    public void timeCountDown(int seconds) {
        // Only one end is pending: a new countdown replaces the old one.
        handler.removeCallbacks(freeAdEnd);
        // seconds × 1000L is computed in long, so large values do not overflow int.
        handler.postDelayed(freeAdEnd, seconds * 1000L);
    }

    /**
     * 解锁成功后：更新目录，重新加载当前章
     */
    public void unLock(BookChapterListInfo bookChapterListInfo) {
        if (bookChapterListInfo.getList() != null) {
            chapterData.setCatalogList(bookChapterListInfo.getList());
        }
        // All cached content is dropped, and the current chapter is reopened, where in page mode
        // textOffset keeps the reading place.
        if (pageMode == PageMode.SCROLL) {
            clearScrollList();
        } else {
            chapterData.removeAllChapter();
        }
        skipToChapter(getChapterPos());
    }

    public void removeAllChapter() {
        chapterData.removeAllChapter();
    }

    public void clearAllAd() {
        if (adManager != null) {
            adManager.clearAllView();
        }
    }

    public void clearData() {
        chapterData.removeAllChapter();
        curPages = null;
        scrollPages.clear();
        scrollPage = null;
        adapter.notifyDataSetChanged();
        pageStatus = STATUS_LOADING;
    }

    public void closeBook() {
        // The pending end of the ad-free period is cancelled so it does not run after the book
        // closes.
        handler.removeCallbacks(freeAdEnd);
        pageView.abortAnimation();
        clearAllAd();
        clearData();
    }

    // ---------------------------------------------------------------- 当前章节信息

    private BookChapterInfo currentInfo() {
        return chapterData.getChapterInfo(getChapterPos());
    }

    public boolean isPayLock() {
        return chapterData.isPayLock();
    }

    public boolean isChapterLock() {
        return chapterData.isChapterLock();
    }

    public boolean isVideoLock() {
        return chapterData.isVideoLock();
    }

    public boolean isFreeReadPayMode() {
        return chapterData.isFreeReadPayMode();
    }

    public boolean isCanListen() {
        return chapterData.isCanListen();
    }

    public boolean isBookShowAd() {
        return chapterData.isShowAd();
    }

    public String getCid() {
        return chapterData.getCid();
    }

    public BookChapterInfo.BookVipStay getBookVipStay() {
        return chapterData.getBookVipStay();
    }

    public BookChapterInfo.BookInfoDTO getBookInfo() {
        return chapterData.getBookInfo();
    }

    public BookChapterInfo.ExpireCoinBean getCoinExpireBean() {
        return chapterData.getCoinExpireBean();
    }

    public String getVipExpireText() {
        return chapterData.getVipExpireText();
    }

    public String getUnLockToken() {
        BookChapterInfo info = currentInfo();
        // An empty string when the current chapter is not loaded.
        return info == null || info.getChapter_info() == null ? "" : info.getChapter_info().getUnlock_token();
    }

    public boolean isIsUservip() {
        BookChapterInfo info = currentInfo();
        return info != null && info.getUser_vip() != null && info.getUser_vip().getIs_user_vip() == 1;
    }

    /**
     * true when the chapter's position_order lists the key.
     */
    private boolean hasButton(String key) {
        BookChapterInfo info = currentInfo();
        if (info != null && info.getPosition_order() != null) {
            for (BookChapterInfo.PositionOrderBean bean : info.getPosition_order()) {
                if (TextUtils.equals(key, bean.getKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String yesNo(boolean b) {
        return b ? "yes" : "no";
    }

    /**
     * 付费锁页是否有看视频解锁（挽留）按钮
     */
    public String isPayBookShowAd() {
        return yesNo(hasButton("stay"));
    }

    /**
     * 锁章页是否有多章购买
     */
    public String isPayBookShowBatch() {
        BookChapterInfo info = currentInfo();
        return yesNo(info != null && info.getMultiple_buy() != null && info.getMultiple_buy().getIs_multiple_buy() == 1);
    }

    /**
     * 锁章页是否有开通会员的入口
     */
    public String isBookShowVip() {
        BookChapterInfo info = currentInfo();
        return yesNo(info != null && info.getUser_vip() != null && !TextUtils.isEmpty(info.getUser_vip().getUser_vip_button()));
    }

    /**
     * 免费书的锁章页是否有切换付费阅读的按钮
     */
    public String isFreeBookShowPay() {
        return yesNo(hasButton("mode_witch"));
    }

    /**
     * Callbacks to the reading screen; requestChapters uses chapter indexes from 0.
     */
    public interface OnPageChangeListener {
        /**
         * 章节切换
         */
        void onChapterChange(int pos);

        /**
         * 请求加载章节（下标从 0 开始）
         */
        void requestChapters(List<Integer> chapterIndexes);

        /**
         * Single-chapter form of the request above.
         */
        void requestChapters(int chapterIndex);

        /**
         * 自动购买章节
         */
        void autoPayUnlock(int chapterPos);

        /**
         * 页面切换
         */
        void onPageChange(int pos);

        /**
         * Fired when scrolling settles and after each distinct page change in page mode.
         */
        void onPageScrollChange();

        /**
         * 章节页码数量改变
         */
        void onPageCountChange(int count);

        /**
         * 免广告结束，重新加载底部广告
         */
        void loadBottomAd();

        /**
         * 书末推荐列表
         */
        List<RecListBean.DataBean> getRecommendList();
    }
}
