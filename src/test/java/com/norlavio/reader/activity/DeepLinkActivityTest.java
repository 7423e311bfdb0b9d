package com.norlavio.reader.activity;

import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.widget.BookPagerAdapter;
import com.norlavio.reader.bookreader.activity.BookDetailActivity;
import com.norlavio.reader.bookshelf.fragment.BookShelfChildFragment;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import me.goldze.mvvmhabit.utils.MMKVUtils;

/** A link with fullpath=detail, opened while the app is not running, ends on that book's detail. */
@RunWith(HostTestRunner.class)
public class DeepLinkActivityTest {

    /** Opens the link while the app is not running, through the splash; returns the main screen's intent. */
    private static Intent coldStart(String uri) throws Exception {
        MMKVUtils.getInstance().encode("sp_first_open", true); // the agreement was confirmed before
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), handler.activityInfo.name); // the manifest's filter
        link.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);

        // the app starts from the splash with the link, which goes on to the main screen with it
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        Intent splash = app.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        await(splashActivity::isFinishing);
        Intent main = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void detailLinkOpensTheBooksDetail() throws Exception {
        Robolectric.buildActivity(MainActivity.class, coldStart("norlavioreader://open?fullpath=detail&bookid=1001")).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent detail = app.getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("mBookId"));
    }

    /** A reader link whose chapter is not a number opens the main screen and no reader. */
    @Test
    public void readerLinkWithAWordForTheChapterOpensNoReader() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, coldStart("norlavioreader://open?fullpath=reader&bookid=1001&sort=first")).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A banner link opens its page in the app when the page is on the app's server, and no other page. */
    @Test
    public void bannerLinkOpensOnlyTheAppsOwnPages() throws Exception {
        String own = System.getProperty("reader.url") + "/page/privacy";
        Robolectric.buildActivity(MainActivity.class, coldStart("norlavioreader://open?fullpath=bookstore/h5&url="
                + Uri.encode("https://pages.elsewhere.example/offer"))).setup();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Robolectric.buildActivity(MainActivity.class, coldStart("norlavioreader://open?fullpath=bookstore/h5&url=" + Uri.encode(own))).setup();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(own, page.getStringExtra("mUrl"));
    }

    /** fullpath=bookshelf opens the shelf tab on its 书架 page, not on the reading history. */
    @Test
    public void bookshelfLinkOpensTheShelfPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, coldStart("norlavioreader://open?fullpath=bookshelf")).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        ViewPager shelf = main.findViewById(R.id.vp_novel_content);
        assertEquals(1, shelf.getCurrentItem());
        assertEquals(BookShelfChildFragment.class, ((BookPagerAdapter) shelf.getAdapter()).getItem(1).getClass());
    }
}
