package com.norlavio.reader.bookshelf;

import static com.norlavio.reader.net.ServerCalls.await;
import static com.norlavio.reader.net.ServerCalls.call;
import static com.norlavio.reader.net.ServerCalls.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlavio.reader.R;
import com.norlavio.reader.activity.MainActivity;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.ad.CommonResponseService;
import com.norlavio.reader.baselib.bean.BookRecordBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;
import com.norlavio.reader.bookshelf.bean.BookShelfBean;
import com.norlavio.reader.bookshelf.fragment.BookRecordFragment;
import com.norlavio.reader.bookshelf.fragment.BookShelfChildFragment;
import com.norlavio.reader.bookshelf.fragment.BookShelfFragment;
import com.norlavio.reader.bookshelf.ui.SignActivity;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.net.ServerCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shelf tab (reading history and shelf) and the daily sign-in, in MainActivity and the screens it
 * starts, reached as a user reaches them; each test on a device of its own against the stub server.
 */
@RunWith(HostTestRunner.class)
public class BookShelfTest {
    private final BookShelfApiService api = HttpHelper.getDefault().create(BookShelfApiService.class);
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy(); // their fragments leave the EventBus
    }

    @Test
    public void bookAddedOnItsDetailPageIsShelvedThenDeletedInEditMode() throws Exception {
        newDevice("t12-shelf");
        Activity detail = start(ARouter.getInstance().build("/bookreader/BookDetailActivity").withString("mBookId", "1002"));
        TextView addText = detail.findViewById(R.id.add_book_tv);
        TextView label = detail.findViewById(R.id.tv_book_label);
        await(() -> label.length() > 0); // the page shows its book (not yet shelved) before the user taps
        detail.findViewById(R.id.add_shelf).performClick();
        await(() -> "已在书架".contentEquals(addText.getText()));

        BookShelfFragment tab = shelfTab();
        tapText(tab.getView().findViewById(R.id.magic_scroll_indicator), "书架");
        RecyclerView list = child(tab.getChildFragmentManager().getFragments(), BookShelfChildFragment.class)
                .getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("1002", "+"), shelf(list));

        // edit mode: a long press selects the book and brings up the bottom bar; its delete removes it
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.cancel_tv).getVisibility());
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        bar.getContentView().findViewById(R.id.bookshelf_edit_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("+"), shelf(list));
        assertTrue(call(api.getBookShelf(params())).values().get(0).getList().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void bookReadIsListedInTheHistoryWithItsChapter() throws Exception {
        newDevice("t12-history");
        start(ARouter.getInstance().build("/bookreader/BookReaderActivity").withString("mBookId", "1003").withInt("lastChapter", 2));
        // the reader saves its progress on opening the chapter
        await(() -> !call(api.getBookRecordInfo(params("page_index", "1"))).values().get(0).getList().isEmpty());

        BookShelfFragment tab = shelfTab(); // the history is its first page
        RecyclerView list = child(tab.getChildFragmentManager().getFragments(), BookRecordFragment.class)
                .getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("1003", ((BookRecordBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getBook_id());
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阅读到：第2章", ((TextView) row.findViewById(R.id.tv_book_word_number)).getText().toString());

        // a tap opens the reader at the saved chapter
        row.performClick();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1003", again.getStringExtra("mBookId"));
        assertEquals(2, again.getIntExtra("lastChapter", 0));
    }

    @Test
    public void signInAddsTheDaysCoinsAndIsRefusedASecondTime() throws Exception {
        newDevice("t12-sign");
        saveConfig(); // pay shown, so the sign-in icon too
        int before = giftCoins();
        BookShelfFragment tab = shelfTab();
        View icon = tab.getView().findViewById(R.id.sign_iv);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        SignActivity sign = (SignActivity) start(null);
        TextView button = sign.findViewById(R.id.sign_btn), today = sign.findViewById(R.id.day_tv1);
        await(() -> "今天".contentEquals(today.getText())); // a new user's round starts today
        int reward = Integer.parseInt(((TextView) sign.findViewById(R.id.coin_tv1)).getText().toString());

        button.performClick();
        await(() -> "已领取".contentEquals(today.getText()));
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到，点击前往看书", button.getText().toString());
        assertEquals(before + reward, giftCoins());

        // the same day: the screen opens signed, and the server refuses another sign-in
        SignActivity again = (SignActivity) Robolectric.buildActivity(SignActivity.class).setup().get();
        await(() -> "已签到，点击前往看书".contentEquals(((TextView) again.findViewById(R.id.sign_btn)).getText()));
        again.finish();
        ApiException refused = (ApiException) call(api.startSignIn(params())).errors().get(0);
        assertEquals("今天已经签到过了，明天再来吧", refused.getMessage());
        assertEquals(before + reward, giftCoins());
    }

    /**
     * The shelf's promotion ball opens the offer it floats (the red and the green page take turns); each
     * line either page shows reads on what it stands on, the card or the page's own colour.
     */
    @Test
    public void promotionBallOpensOffersWhoseLinesRead() throws Exception {
        newDevice("t34-offer");
        saveConfig(); // pay shown, so the ball too
        View ball = shelfTab().getView().findViewById(R.id.drag_view);
        Set<String> seen = new HashSet<>();
        for (int visit = 0; visit < 4 && seen.size() < 2; visit++) {
            if (visit > 0) opened.get(0).pause().resume(); // back on the shelf, which floats the next promotion
            ball.setVisibility(View.INVISIBLE);
            await(() -> ball.getVisibility() == View.VISIBLE);
            long now = SystemClock.uptimeMillis();
            ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Activity offer = start(null);
            seen.add(offer.getClass().getSimpleName());
            TextView stock = offer.findViewById(R.id.surplus_number_tv);
            assertTrue(stock.getText().toString(), stock.getText().toString().matches("名额仅剩\\d+个"));
            assertReadable(offer.findViewById(R.id.root_ll));
            offer.finish();
        }
        assertEquals(new HashSet<>(Arrays.asList("RedTemplateActivity", "GreenTemplateActivity")), seen);
    }

    /** Each shown text, in each colour it is drawn in, stands out at least 2:1 from the nearest ground behind it. */
    private static void assertReadable(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            TextView text = (TextView) view;
            List<Integer> colours = new ArrayList<>();
            if (text.getText() instanceof Spanned) {
                for (ForegroundColorSpan span : ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class)) {
                    colours.add(span.getForegroundColor());
                }
            }
            if (colours.isEmpty()) colours.add(text.getCurrentTextColor());
            int ground = 0;
            for (View v = text; ground == 0 && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                Drawable background = v.getBackground();
                if (background instanceof ColorDrawable) ground = ((ColorDrawable) background).getColor();
                if (background instanceof GradientDrawable) ground = ((GradientDrawable) background).getColor().getDefaultColor();
            }
            for (int colour : colours) {
                assertTrue(text.getText() + String.format(" #%08X on #%08X", colour, ground), contrast(colour, ground) >= 2);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertReadable(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The contrast ratio of two opaque colours, from their relative luminance. */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    /** The app's config saved as the splash saves it. */
    private static void saveConfig() {
        AppConfigManager.getInstance().saveADConfig(call(HttpHelper.getDefault().create(CommonResponseService.class)
                .fetchAppConfig(params())).values().get(0));
    }

    /**
     * A device of the test's own, its user registered as the app registers it (MainActivity's mine tab registers
     * the device again: the emulated devices of one JVM share a utdid, the android id tells them apart).
     */
    private static void newDevice(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        ServerCalls.signIn(androidId);
    }

    /** The activity a route (null: the app itself) started, created as Android would. */
    private Activity start(Postcard route) throws ClassNotFoundException {
        if (route != null) route.navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(FragmentActivity.class), intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** MainActivity, its shelf tab tapped in the bottom bar. */
    private BookShelfFragment shelfTab() {
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = (MainActivity) opened.get(opened.size() - 1).get();
        tapText(main.findViewById(R.id.bottom_bar), "书架");
        return child(main.getSupportFragmentManager().getFragments(), BookShelfFragment.class);
    }

    private int giftCoins() {
        return call(api.getSignRecordList(params("page_index", "1"))).values().get(0).getSum();
    }

    private static <T> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }

    /** Taps the view showing this text (a tab title). */
    private static void tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tapText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** The shelf's cells: book ids, "+" for the add cell. */
    private static List<String> shelf(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            BookShelfBean.ListBean b = (BookShelfBean.ListBean) o;
            ids.add(b.getType() == 1 ? "+" : b.getBook_id());
        }
        return ids;
    }
}
