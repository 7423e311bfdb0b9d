package com.norlavio.reader.bookreader;

import static com.norlavio.reader.net.ServerCalls.await;
import static com.norlavio.reader.net.ServerCalls.call;
import static com.norlavio.reader.net.ServerCalls.params;
import static com.norlavio.reader.net.ServerCalls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.bookreader.activity.AdActivity;
import com.norlavio.reader.bookreader.activity.BookReaderActivity;
import com.norlavio.reader.bookreader.api.BookReaderApiService;
import com.norlavio.reader.bookreader.view.page.NetPageLoader;
import com.norlavio.reader.bookreader.view.page.PageMode;
import com.norlavio.reader.bookreader.view.page.ReadSettingManager;
import com.norlavio.reader.bookreader.view.widget.ScrollModelTextView;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.mine.ui.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The reader against the stub server, opened as the app opens it (ARouter's
 * /bookreader/BookReaderActivity) and turned by taps on its page (page mode "none", so a tap turns
 * at once). A phone-sized screen, so the lock panel's buttons are on it. Chapters from the 3rd on
 * cost 20 coins.
 */
@RunWith(HostTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class BookReaderTest {
    private final BookReaderApiService api = HttpHelper.getDefault().create(BookReaderApiService.class);

    @Before
    public void setUp() {
        ReadSettingManager.getInstance().setPageMode(PageMode.NONE);
    }

    @Test
    public void lockedChapterIsBoughtWithEnoughCoinsAndRefusedWithout() throws Exception {
        signIn("t14-reader-buy"); // 100 gift coins: 80 of them spent elsewhere first
        for (String c : new String[]{"1005:3", "1005:4", "1005:5", "1004:3"}) {
            String[] bc = c.split(":");
            call(api.startBuyChapter(params("book_id", bc[0], "chapter_id", bc[0] + "0" + bc[1], "sort", bc[1]))).assertNoErrors();
        }
        assertEquals(20, balance());

        BookReaderActivity reader = open("1006", 3).get();
        NetPageLoader loader = loader(reader);
        await(() -> loader.getPageStatus() == 2 && loader.getChapterPos() == 2);
        assertTrue(loader.isPayLock());
        settle();

        // the lock panel's pay button: bought, and the chapter opens in full
        tap(reader, payButton(loader));
        await(() -> loader.getPageStatus() == 2 && !loader.isChapterLock());
        assertEquals(2, loader.getChapterPos());
        assertEquals(0, balance());
        assertEquals("1", chapter("1006", 3).getChapter_info().getCan_view());
        settle();

        // read on into chapter 4: too few coins now, so the pay button opens the recharge screen
        for (int i = 0; i < 20 && loader.getChapterPos() == 2; i++) tap(reader, true);
        await(() -> loader.getPageStatus() == 2 && loader.getChapterPos() == 3);
        assertTrue(loader.isPayLock());
        settle();
        tap(reader, payButton(loader));
        settle();
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", recharge);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("1006", recharge.getStringExtra("book_id"));
        assertEquals("4", recharge.getStringExtra("sort"));
        assertTrue(loader.isChapterLock());
        assertEquals(0, balance());
        assertEquals("0", chapter("1006", 4).getChapter_info().getCan_view());
    }

    /** 自动购买下一章节 ticked on the lock panel buys the next locked chapter as the page turns into it. */
    @Test
    public void withAutoBuyOnTurningIntoALockedChapterBuysItAndWithItOffTheLockPanelShows() throws Exception {
        signIn("t27-reader-autobuy"); // 100 gift coins, auto-buy off
        AppApplication.autoPay = false;
        BookReaderActivity reader = open("1004", 3).get();
        NetPageLoader loader = loader(reader);
        await(() -> loader.getPageStatus() == 2 && loader.getChapterPos() == 2);
        settle();
        tap(reader, payButton(loader));
        await(() -> loader.getPageStatus() == 2 && !loader.isChapterLock());
        assertEquals(80, balance());
        settle();

        // auto-buy off: chapter 4 shows its lock panel, nothing is bought
        for (int i = 0; i < 20 && loader.getChapterPos() == 2; i++) tap(reader, true);
        await(() -> loader.getPageStatus() == 2 && loader.getChapterPos() == 3);
        settle();
        assertTrue(loader.isChapterLock());
        assertEquals(80, balance());

        // ticked on the panel, then back a page and into chapter 4 again: bought as it opens, its text shows
        RectF autoBuy = field(field(loader, "drawer"), "autoPayRect");
        tap(reader, autoBuy);
        await(() -> AppApplication.autoPay);
        tap(reader, false);
        assertEquals(2, loader.getChapterPos());
        tap(reader, true);
        await(() -> loader.getPageStatus() == 2 && loader.getChapterPos() == 3 && !loader.isChapterLock());
        assertEquals(60, balance());
        assertEquals("1", chapter("1004", 4).getChapter_info().getCan_view());
        assertTrue("laid out in full", BookReaderTest.<List<?>>field(loader, "curPages").size() > 1);
    }

    @After
    public void tearDown() {
        AppApplication.autoPay = false;
    }

    @Test
    public void readingPositionIsRestoredOnReopening() throws Exception {
        signIn("t14-reader-resume");
        ActivityController<BookReaderActivity> first = open("1003", 0);
        NetPageLoader loader = loader(first.get());
        await(() -> loader.getPageStatus() == 2);
        assertEquals(0, loader.getChapterPos());
        // into chapter 2, to its second page
        for (int i = 0; i < 20 && loader.getChapterPos() == 0; i++) tap(first.get(), true);
        await(() -> loader.getPageStatus() == 2 && loader.getChapterPos() == 1);
        settle();
        tap(first.get(), true);
        settle();
        int offset = loader.getReadChapterOffset();
        assertTrue("on a later page: " + offset, offset > 0);
        first.pause().stop().destroy();

        // the server has the chapter too (save_progress): chapter/read without a sort answers it
        assertEquals(2, chapter("1003", -1).getChapter_info().getSort());

        BookReaderActivity again = open("1003", 0).get();
        NetPageLoader reopened = loader(again);
        await(() -> reopened.getPageStatus() == 2);
        assertEquals(1, reopened.getChapterPos());
        assertEquals(offset, reopened.getReadChapterOffset());
    }

    /**
     * Book 1008's locked chapters unlock by a reward video. None loads here, the ad page stands in, and the
     * unlock that follows it is refused: the chapter stays locked.
     */
    @Test
    public void videoUnlockIsOfferedAndRefused() throws Exception {
        signIn("t26-reader-video");
        BookReaderActivity reader = open("1008", 3).get();
        NetPageLoader loader = loader(reader);
        await(() -> loader.getPageStatus() == 2 && loader.getChapterPos() == 2);
        assertTrue(loader.isChapterLock() && !loader.isPayLock());
        settle();
        tap(reader, payButton(loader)); // 看视频解锁本章
        settle();
        ShadowActivity.IntentForResult ad = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(AdActivity.class.getName(), ad.intent.getComponent().getClassName());
        shadowOf(reader).receiveResult(ad.intent, AdActivity.AD_RESULT_CODE, null); // the ad page watched to its end
        await(() -> "解锁失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", chapter("1008", 3).getChapter_info().getCan_view());
    }

    /** As the detail's "read" (and, with lastChapter, the shelf) opens the reader. */
    private static ActivityController<BookReaderActivity> open(String bookId, int lastChapter) {
        ARouter.getInstance().build("/bookreader/BookReaderActivity").withString("mBookId", bookId)
                .withInt("lastChapter", lastChapter).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BookReaderActivity.class, intent).setup();
    }

    private int balance() {
        return chapter("1001", 3).getCoin_info().getCoin_balance();
    }

    private BookChapterInfo chapter(String book, int sort) {
        return call(api.getBookInfo(params("bid", book, "sort", sort < 0 ? "" : "" + sort))).values().get(0);
    }

    /** Lets the answers on other threads come in and the main looper run their results. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static NetPageLoader loader(BookReaderActivity reader) throws ReflectiveOperationException {
        return field(reader, "pageLoader");
    }

    /** Where the pay button of the lock panel is drawn on the current (the chapter's first) page. */
    private static RectF payButton(NetPageLoader loader) throws ReflectiveOperationException {
        ScrollModelTextView drawer = field(loader, "drawer");
        return drawer.primaryButton.getRectF();
    }

    private static void tap(BookReaderActivity reader, RectF at) {
        tap(reader.findViewById(R.id.read_pv_page), at.centerX(), at.centerY());
    }

    /** A tap near the right (next page) or left edge of the page. */
    private static void tap(BookReaderActivity reader, boolean next) {
        View page = reader.findViewById(R.id.read_pv_page);
        tap(page, next ? page.getWidth() - 5 : 5, page.getHeight() / 2f);
    }

    private static void tap(View page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            page.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
