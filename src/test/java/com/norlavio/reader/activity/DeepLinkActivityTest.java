package com.norlavio.reader.activity;

import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.norlavio.reader.bookreader.activity.BookDetailActivity;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import me.goldze.mvvmhabit.utils.MMKVUtils;

/** Issue 10: a link with fullpath=detail, opened while the app is not running, ends on that book's detail. */
@RunWith(HostTestRunner.class)
public class DeepLinkActivityTest {

    @Test
    public void detailLinkOpensTheBooksDetail() throws Exception {
        MMKVUtils.getInstance().encode("sp_first_open", true); // the agreement was confirmed before
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("norlavioreader://open?fullpath=detail&bookid=1001"))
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

        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent detail = app.getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("mBookId"));
    }
}
