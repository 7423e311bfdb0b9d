/*
 * Drives the mine tab inside MainActivity under Robolectric against the stub server. Each test
 * first registers a fresh device and opens the tab through openMineTab, then clicks the tab's
 * views or screens started from it. Each started screen is built from the intent Robolectric
 * recorded. The tests compare what the screens show with what the server returns over the app's
 * API interfaces. openMineTab sets main and mine, which text, balances and closeMain read, so it
 * must come first in each test; openMainOnTheMineTab and mineTab are also used by WxEntryTest.
 */
package com.norlavio.reader.mine;

import static com.norlavio.reader.net.ServerCalls.await;
import static com.norlavio.reader.net.ServerCalls.call;
import static com.norlavio.reader.net.ServerCalls.params;
import static com.norlavio.reader.net.ServerCalls.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.norlavio.reader.R;
import com.norlavio.reader.activity.LoginActivity;
import com.norlavio.reader.activity.MainActivity;
import com.norlavio.reader.activity.PhoneLoginActivity;
import com.norlavio.reader.activity.WebActivity;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.ad.CommonResponseService;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.widget.authcode.VerificationCodeView;
import com.norlavio.reader.bookreader.api.BookReaderApiService;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.fragment.BookMineFragment;
import com.norlavio.reader.mine.ui.LinkUsActivity;
import com.norlavio.reader.mine.ui.RechargeActivity;
import com.norlavio.reader.mine.ui.SettingActivity;
import com.norlavio.reader.mine.ui.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The mine tab as MainActivity hosts it, each test on a new device of its own against the stub server. */
@RunWith(HostTestRunner.class)
public class BookMineTest {
    private ActivityController<MainActivity> main;
    /**
     * The visible BookMineFragment picked by mineTab; text and balances read its views.
     */
    private BookMineFragment mine;

    @After
    public void closeMain() {
        main.pause().stop().destroy(); // the tab leaves the EventBus
    }

    @Test
    public void balanceMatchesTheServersAfterAChapterIsBought() throws Exception {
        openMineTab("t16-mine-buy");
        assertEquals("0 100", balances()); // a new device user: 100 gift coins
        // Buys chapter 100403 of book 1004 over the API, not through the tab, so the tab only
        // learns of it by reloading; left is the balance the server reports after the purchase.
        int left = call(HttpHelper.getDefault().create(BookReaderApiService.class)
                .startBuyChapter(params("book_id", "1004", "chapter_id", "100403", "sort", "3"))).values().get(0).getCoin_balance();
        main.pause().resume(); // back on the tab after reading
        // The gift field keeps reading 100 until the reloaded profile arrives, so a change of its
        // text marks the reload.
        await(() -> !"100".contentEquals(text(R.id.zen_coin_tv)));
        assertEquals("0 80", balances()); // the chapter was paid from the gift coins
        // left is the sum of the two fields, here 0 + 80 = 80, and AppApplication.totalCoin must
        // hold the same total.
        assertEquals(left, Integer.parseInt(text(R.id.total_coin_tv)) + Integer.parseInt(text(R.id.zen_coin_tv)));
        assertEquals(left, AppApplication.totalCoin);
    }

    @Test
    public void unpaidRechargeLeavesTheBalanceAsItWas() throws Exception {
        openMineTab("t16-mine-recharge");
        mine.getView().findViewById(R.id.recharge_tv).performClick();
        // The click only records an intent; building RechargeActivity from it gives the screen the
        // extras the tab put there.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, nextStarted()).setup().get();
        await(() -> "100".contentEquals(((TextView) recharge.findViewById(R.id.total_coin_tv)).getText()));
        recharge.findViewById(R.id.pay_tv).performClick(); // the order is made; WeChat is not installed here
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        recharge.handleWxPayEvent(0); // even a reported payment is checked, and the order is unpaid
        await(() -> "充值失败".equals(title(ShadowDialog.getLatestDialog())));
        recharge.finish();
        AppApplication.totalCoin = -1; // set again by the profile's reload
        main.pause().resume();
        // -1 is never a real balance, so any value of 0 or more shows the reload has finished;
        // without the reset this wait would pass at once on the old value.
        await(() -> AppApplication.totalCoin >= 0);
        // Still 0 paid and 100 gift: the unpaid order changed nothing.
        assertEquals("0 100", balances());
    }

    @Test
    public void logoutMakesTheUserATouristAgain() throws Exception {
        openMineTab("t16-mine-logout");
        // The tourist id from the device registration, compared again after logout.
        String tourist = LoginManager.getUserInfo().getId();
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.login_view).getVisibility());
        phoneLogin(mine.getView(), "13800001616");
        // For 13800001616 the expected name is 书友1616, the number's last four digits, with the
        // login entry gone; both are joined so a failure shows them together.
        assertEquals("书友1616 " + View.GONE, text(R.id.name_tv) + " " + mine.getView().findViewById(R.id.login_view).getVisibility());

        mine.getView().findViewById(R.id.setting_rl).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
        setting.findViewById(R.id.exit_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick(); // "退出" in the confirmation
        await(setting::isFinishing);
        await(() -> mine.getView().findViewById(R.id.login_view).getVisibility() == View.VISIBLE);
        // After logout the user is the tourist registered earlier, with the same id and is_auth 0.
        assertEquals("游客" + tourist, text(R.id.name_tv));
        assertEquals(tourist + " 0", LoginManager.getUserInfo().getId() + " " + LoginManager.getUserInfo().getIs_auth());
    }

    /** VIP is offered, so the card shows and opens the VIP screen with its rights and agreement; 联系客服 opens. */
    @Test
    public void vipCardOpensTheVipScreenAndCustomerServiceOpens() throws Exception {
        openMineTab("t26-mine-vip");
        mine.getView().findViewById(R.id.rl_link_us).performClick();
        // Only the started intent is checked; LinkUsActivity is not built.
        assertEquals(LinkUsActivity.class.getName(), nextStarted().getComponent().getClassName());

        View card = mine.getView().findViewById(R.id.vip_ll);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, nextStarted()).setup().get();
        RecyclerView rights = vip.findViewById(R.id.rights_recycler);
        // The rights list fills once the VIP screen's request answers, so the count of 3 is
        // awaited rather than asserted at once.
        await(() -> rights.getAdapter().getItemCount() == 3);
        vip.findViewById(R.id.agreement_tv).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The mUrl extra is fetched directly over HTTP, without a WebView, to check the page the
        // agreement link points at.
        try (InputStream page = new URL(web.getStringExtra("mUrl")).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("会员服务协议"));
        }
    }

    @Test
    public void autoBuySwitchIsKeptOnTheServer() throws Exception {
        openMineTab("t16-mine-autobuy");
        mine.getView().findViewById(R.id.setting_rl).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.show_pay_rl).getVisibility());
        SwitchButton autoBuy = setting.findViewById(R.id.switch_btn);
        // A new device starts with auto-buy off on the server.
        assertEquals(0, autoBuyOnTheServer());
        autoBuy.performClick();
        // Each click is awaited until AppApplication.autoPay flips, and only then is the server's
        // value read back: 1 for on, 0 for off.
        await(() -> AppApplication.autoPay);
        assertEquals(1, autoBuyOnTheServer());
        autoBuy.performClick();
        await(() -> !AppApplication.autoPay);
        assertEquals(0, autoBuyOnTheServer());
    }

    private void openMineTab(String androidId) throws Exception {
        main = openMainOnTheMineTab(androidId);
        mine = mineTab(main.get());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.account_card_view).getVisibility());
    }

    /**
     * A new device of the test's own, its user registered (the emulated devices of one JVM share a utdid, so the tab's
     * own registration alone would find an earlier test's device) and the server's config saved as the splash saves it;
     * then the main screen on the mine tab, once the tab has registered the device and shows its balances.
     */
    public static ActivityController<MainActivity> openMainOnTheMineTab(String androidId) throws Exception {
        // Robolectric's secure settings hold the ANDROID_ID the app reads, so each androidId gives
        // a distinct device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        signIn(androidId);
        AppConfigManager.getInstance().saveADConfig(call(HttpHelper.getDefault().create(CommonResponseService.class)
                .fetchAppConfig(params())).values().get(0));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup bar = main.get().findViewById(R.id.bottom_bar);
        // The last child of the bottom bar opens the mine tab.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // Any text in the gift field marks the balances as loaded; await fails with "timed out" if
        // it stays empty.
        await(() -> ((TextView) mineTab(main.get()).getView().findViewById(R.id.zen_coin_tv)).length() > 0);
        return main;
    }

    /** A phone login from the tab's login entry, with the code the server sent, until the login screen closes. */
    public static void phoneLogin(View tab, String number) throws Exception {
        tab.findViewById(R.id.login_view).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        login.findViewById(R.id.phone_login_ll).performClick();
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, nextStarted()).setup().get();
        ((EditText) phone.findViewById(R.id.phone_et)).setText(number);
        phone.findViewById(R.id.submit_tv).performClick();
        // The first click asks for the code; the button reading 提交 again is taken as the sign that
        // the code step is ready.
        await(() -> "提交".contentEquals(((TextView) phone.findViewById(R.id.submit_tv)).getText()));
        ((VerificationCodeView) phone.findViewById(R.id.code_view)).getEditText().setText(HostTestRunner.server().smsCode(number));
        phone.findViewById(R.id.submit_tv).performClick();
        await(phone::isFinishing);
    }

    /** The mine tab the main screen shows. */
    public static BookMineFragment mineTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a fragment with its user-visible hint set counts, so a BookMineFragment that is
            // not the shown tab is skipped.
            if (f instanceof BookMineFragment && f.getUserVisibleHint()) return (BookMineFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    private String text(int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    private String balances() {
        // total_coin_tv, a space, then zen_coin_tv; a new device user gives "0 100".
        return text(R.id.total_coin_tv) + " " + text(R.id.zen_coin_tv);
    }

    private static Intent nextStarted() {
        // Takes the oldest recorded intent not yet taken, or null if there is none; each intent
        // can be taken only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int autoBuyOnTheServer() {
        // Reads is_autobuy from the server's mine info, not from the app's state.
        return call(HttpHelper.getDefault().create(MineApiService.class).getMineInfo(params())).values().get(0).getInfo().getIs_autobuy();
    }

    private static String title(Dialog dialog) {
        // Gives "" when there is no dialog or it has no tv_title, so the awaited comparisons keep
        // polling instead of throwing.
        TextView title = dialog == null ? null : dialog.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }
}
