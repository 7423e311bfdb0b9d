/*
 * Tests how NetPageLoader splits chapters of book 1001 into pages and moves between them. `setUp`
 * puts a bare PageView in an activity, takes its loader and records the chapter requests and
 * chapter changes the loader reports. `load` fetches a chapter over HTTP and hands it to the
 * loader; the tests must call it before `skipToChapter` for that index. `tap` then turns pages
 * through touch events on the view.
 */
package com.norlavio.reader.bookreader.view.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.bookreader.bean.LineData;
import com.norlavio.reader.bookreader.bean.WordData;
import com.norlavio.reader.bookreader.bean.page.BookTxtPage;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * The page engine on chapters of book 1001 from the stub server, turned by taps on the PageView as
 * a reader turns them (page mode "none", so a tap turns at once). Native graphics measure the text
 * as a device does.
 */
@RunWith(HostTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PageLoaderTest.TestApp.class)
public class PageLoaderTest {

    /**
     * Replaces the app's Application. `onCreate` only initialises Utils and does not call the
     * parent's `onCreate`, and the build type and base URL are fixed values.
     */
    public static class TestApp extends AppApplication {
        @Override
        public void onCreate() {
            Utils.init(this);
        }

        @Override
        public String getBuildType() {
            return "release";
        }

        @Override
        public String getBaseURL() {
            return "http://unused.example";
        }
    }

    /**
     * Every chapter index passed to either `requestChapters` callback, in order.
     */
    private final List<Integer> requested = new ArrayList<>();
    /**
     * Every position reported by `onChapterChange`, in order.
     */
    private final List<Integer> chapterChanges = new ArrayList<>();
    private PageView pageView;
    private NetPageLoader loader;

    @Before
    public void setUp() {
        // Set before the loader exists, so that each tap turns a page at once with no animation.
        ReadSettingManager.getInstance().setPageMode(PageMode.NONE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        RelativeLayout scrollRoot = new RelativeLayout(activity);
        pageView = new PageView(activity);
        root.addView(scrollRoot);
        // The PageView is added after the RelativeLayout, so it lies on top and receives the taps.
        root.addView(pageView);
        activity.setContentView(root);
        // Running the looper lets the view be measured and laid out; `tap` needs its width and
        // height.
        shadowOf(Looper.getMainLooper()).idle();
        loader = (NetPageLoader) pageView.getPageLoader("1001", scrollRoot);
        // Only chapter changes and requests are recorded. The other callbacks do nothing, and the
        // recommendation list is null.
        loader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                chapterChanges.add(pos);
            }

            @Override
            public void requestChapters(List<Integer> chapterIndexes) {
                requested.addAll(chapterIndexes);
            }

            @Override
            public void requestChapters(int chapterIndex) {
                requested.add(chapterIndex);
            }

            @Override
            public void autoPayUnlock(int chapterPos) {
            }

            @Override
            public void onPageChange(int pos) {
            }

            @Override
            public void onPageScrollChange() {
            }

            @Override
            public void onPageCountChange(int count) {
            }

            @Override
            public void loadBottomAd() {
            }

            @Override
            public List<RecListBean.DataBean> getRecommendList() {
                return null;
            }
        });
    }

    /** A chapter as the reader gets it: chapter/read of the stub, handed to the loader at its 0-based index. */
    private BookChapterInfo load(int index) throws Exception {
        // The server's `sort` is 1-based, so loader index 0 asks for sort 1.
        URL url = new URL(System.getProperty("reader.url") + "/xcx4/chapter/read?bid=1001&sort=" + (index + 1));
        String json;
        try (InputStream in = url.openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Gson gson = new Gson();
        // The chapter sits under the `data` field of the JSON reply and is parsed from there into
        // BookChapterInfo.
        BookChapterInfo info = gson.fromJson(gson.fromJson(json, JsonObject.class).get("data"), BookChapterInfo.class);
        loader.setChapterContent(index, info);
        return info;
    }

    /** A tap near the right (next page) or left (previous page) edge of the page. */
    private void tap(boolean next) {
        // 5 px inside the right or left edge, at half the height.
        float x = next ? pageView.getWidth() - 5 : 5;
        float y = pageView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            pageView.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the main looper so the page change is complete before the test reads the loader.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChapterIsLaidOutPageAfterPageWithNoTextLost() throws Exception {
        BookChapterInfo info = load(0);
        loader.skipToChapter(0);
        // The title comes first in the laid-out text, followed by a line break, then the content.
        String text = info.getChapter_info().getCharpterName() + "\n" + info.getChapter_info().getContent();

        StringBuilder laidOut = new StringBuilder();
        int pages = 0;
        // Leaves the loop at the first tap that moves the loader off chapter 0; the last page
        // counted is the one before that tap.
        while (loader.getChapterPos() == 0) {
            BookTxtPage page = loader.getCurPage();
            assertEquals(pages, page.getPosition());
            // Each page must start at the next character after the previous page, so pages neither
            // overlap nor skip text.
            assertEquals(laidOut.length(), page.getFirstWordIndex());
            for (LineData line : page.getLines()) {
                for (WordData word : line.getDataList()) {
                    // each character follows the previous one, across lines and pages
                    assertEquals(laidOut.length(), word.getCharIndex());
                    laidOut.append(word.getCharData());
                }
            }
            // The end index is inclusive: the index of the page's last character.
            assertEquals(laidOut.length() - 1, page.getEndWordIndex());
            pages++;
            tap(true);
        }
        assertTrue("the chapter needs several pages: " + pages, pages > 2);
        assertEquals(text, laidOut.toString());
    }

    @Test
    public void turningPastTheLastPageOfAChapterOpensTheNext() throws Exception {
        load(0);
        loader.skipToChapter(0);
        // Turns to the last page of chapter 0, reached when `getPosition()` equals `getTotalPage()
        // - 1`.
        while (loader.getCurPage().getPosition() < loader.getCurPage().getTotalPage() - 1) {
            tap(true);
        }
        int lastPage = loader.getCurPage().getPosition();
        // Cleared so that the checks below see only what the next single tap causes.
        requested.clear();
        chapterChanges.clear();

        tap(true);
        // the next chapter is not there yet: it is asked for, and the page waits for it
        assertEquals(1, loader.getChapterPos());
        assertEquals(1, loader.getPageStatus());
        assertTrue(requested.contains(1));
        assertEquals(List.of(1), chapterChanges);

        // as BookReaderActivity.loadBookInfoSuccess does when the chapter arrives
        BookChapterInfo second = load(1);
        // Once the content is set and the loader moved to chapter 1, status 2 means its pages are
        // laid out and it opens on page 0.
        loader.skipToChapter(1);
        assertEquals(2, loader.getPageStatus());
        BookTxtPage first = loader.getCurPage();
        assertEquals(0, first.getPosition());
        assertEquals(0, first.getFirstWordIndex());
        assertEquals(second.getChapter_info().getCharpterName(), first.getTitle());

        // and back again to the last page of the first chapter
        tap(false);
        assertEquals(0, loader.getChapterPos());
        assertEquals(lastPage, loader.getCurPage().getPosition());
    }
}
