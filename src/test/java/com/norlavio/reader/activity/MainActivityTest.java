/*
 * Tests MainActivity's start tab, its tab switching and its privacy-update prompt against the test
 * server. Before each activity is built, saveConfig fetches the app config through SplashModel,
 * overrides home_page and saves it through AppConfigManager, so the activity reads that value when
 * it is created. The tab test checks that bar child, pager item and adapter page line up for each
 * index. The privacy test stores a time one below the server's, then expects the dialog once, and
 * no dialog on the next start.
 */
package com.norlavio.reader.activity;

import static com.norlavio.reader.net.ServerCalls.await;
import static com.norlavio.reader.net.ServerCalls.call;
import static com.norlavio.reader.net.ServerCalls.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norlavio.reader.R;
import com.norlavio.reader.activity.model.MainModel;
import com.norlavio.reader.activity.model.SplashModel;
import com.norlavio.reader.activity.widget.BottomBar;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.bean.AppConfigBean;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.widget.BookPagerAdapter;
import com.norlavio.reader.bookcategory.fragment.BookCategoryFragment;
import com.norlavio.reader.bookshelf.fragment.BookShelfFragment;
import com.norlavio.reader.bookstore.fragment.BookStoreFragment;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.mine.fragment.BookMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The bottom bar with a page for each tab, the start tab by home_page, the privacy update prompted once. */
@RunWith(HostTestRunner.class)
public class MainActivityTest {

    /** The server's config saved as the splash saves it, with home_page as given. */
    private static void saveConfig(int homePage) {
        // Takes the first value of what call returns for the real app-config request, so every
        // field except home_page matches what the server serves.
        AppConfigBean config = call(new SplashModel().getAppConfig(params())).values().get(0);
        // Only home_page is overridden; it decides which pager item and bar child the activity
        // selects first.
        config.setHome_page(homePage);
        AppConfigManager.getInstance().saveADConfig(config);
    }

    @Test
    public void startsOnTheHomePageTabAndEachTabOpensItsPage() {
        saveConfig(0); // any value but 1, 2, 3 or 6: the bookshelf
        // A fresh activity is built after each save, because the saved config is read when the
        // activity is created.
        MainActivity shelfFirst = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ViewPager) shelfFirst.findViewById(R.id.vp_content)).getCurrentItem());
        assertTrue(((BottomBar) shelfFirst.findViewById(R.id.bottom_bar)).getChildAt(0).isSelected());

        saveConfig(1); // the server's value: the bookstore
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bottom_bar);
        ViewPager pages = main.findViewById(R.id.vp_content);
        // With home_page 1, pager item 1 and bar child 1 are both selected, so bar index and page
        // index are the same numbering.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(bar.getChildAt(1).isSelected());

        // The list order must match both the bar's children and the adapter's items, because one
        // index is used for all three.
        List<Class<?>> expected = List.of(BookShelfFragment.class, BookStoreFragment.class,
                BookCategoryFragment.class, BookMineFragment.class);
        assertEquals(expected.size(), bar.getChildCount());
        // Starting from tab 1, the clicks go 1→3→0→2→1, so every tab is visited once and each
        // click leaves a different tab than the one it lands on.
        for (int tab : new int[]{3, 0, 2, 1}) {
            bar.getChildAt(tab).performClick();
            // Runs the posted page switch and fragment lifecycle work before the current item and
            // visibility are checked.
            ShadowLooper.idleMainLooper();
            assertEquals(tab, pages.getCurrentItem());
            assertTrue(bar.getChildAt(tab).isSelected());
            Fragment page = ((BookPagerAdapter) pages.getAdapter()).getItem(tab);
            assertEquals(expected.get(tab), page.getClass());
            // All three conditions must hold together: the page is marked visible to the user, it
            // has a view, and that view is on screen.
            assertTrue(page.getUserVisibleHint() && page.getView() != null && page.getView().isShown());
        }
    }

    @Test
    public void aNewerPrivacyUpdateIsPromptedOnce() throws Exception {
        saveConfig(1);
        // The server's time is read here rather than hard-coded, so the test follows whatever
        // privacy.time the server publishes.
        long serverTime = call(new MainModel().getPrivacyUpdate(params())).values().get(0).getTime();
        // One below the server's time, so the server's policy counts as newer by exactly 1.
        SharedPreUtils.getInstance().putLong("privacy_update_time", serverTime - 1); // agreed to an older one

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Awaited because the dialog appears only after the asynchronous privacy request returns.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog") != null);
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog");
        dialog.getView().findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog"));
        // Confirming stores the server's time, so the next start compares equal times and does not
        // prompt again.
        assertEquals(serverTime, SharedPreUtils.getInstance().getLong("privacy_update_time", 0));
        assertFalse(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A dialog that does not appear cannot be awaited, so the test idles for a fixed 40 × 50
        // ms, about 2 s, to let the request finish first.
        for (int i = 0; i < 40; i++) { // the privacy request answered and handled
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PrivacyUpdateDialog"));
    }
}
