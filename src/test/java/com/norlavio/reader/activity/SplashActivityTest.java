/*
 * Tests SplashActivity's first run and a later run. On a first run it shows an AgreementDialog
 * tagged "SplashActivity". Confirming saves the server's config and the speech key, sets the
 * first-open flag and starts MainActivity, and a second splash then skips the dialog. Rejecting
 * only finishes, with nothing saved or started. setUp clears the first-open flag and the saved
 * config, so each test begins as a fresh install.
 */
package com.norlavio.reader.activity;

import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norlavio.reader.R;
import com.norlavio.reader.activity.dialog.AgreementDialog;
import com.norlavio.reader.baselib.bean.AppConfigBean;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.goldze.mvvmhabit.utils.MMKVUtils;

/** The first run's agreement, the server's config and the way on to the main route; a later run. */
@RunWith(HostTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        MMKVUtils.getInstance().encode("sp_first_open", false); // a fresh install
        // Removing the saved config means the assertions on ad_config see only what this run
        // saved.
        SharedPreUtils.getInstance().removeKey("ad_config");
    }

    @Test
    public void firstRunConfirmedSavesTheConfigAndGoesToMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        assertTrue(dialog instanceof AgreementDialog);
        dialog.getView().findViewById(R.id.confirm_button).performClick();
        // Awaited because the config is fetched from the server before the splash moves on.
        await(splash::isFinishing);

        AppConfigBean saved = SharedPreUtils.getInstance().getObject("ad_config", AppConfigBean.class);
        // The count of 3 is the number of channels in the server's config.
        assertEquals(3, saved.getChannel().size()); // the server's channels
        assertEquals("stub-tts-key", SharedPreUtils.getInstance().getString("bd_app_key"));
        // The first-open flag is set to true only once the agreement is confirmed, which is why
        // the second run shows no dialog.
        assertTrue(MMKVUtils.getInstance().decodeBoolean("sp_first_open", false));
        assertWentToMain();

        // the second run: no dialog, straight on
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This is checked right after setup: on a later run the dialog is never added.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("SplashActivity"));
        await(again::isFinishing);
        assertWentToMain();
    }

    @Test
    public void firstRunCancelledFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("SplashActivity");
        dialog.getView().findViewById(R.id.tv_reject).performClick();
        // Rejecting finishes at once, so this is asserted without await.
        assertTrue(splash.isFinishing());
        assertFalse(MMKVUtils.getInstance().decodeBoolean("sp_first_open", false));
        // Null means the splash saved no config at all.
        assertNull(SharedPreUtils.getInstance().getString("ad_config", null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** /main/MainActivity was started through its route. */
    private void assertWentToMain() {
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // second run's start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("MainActivity not started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
