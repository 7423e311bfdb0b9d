/*
 * Fakes an installed WeChat in Robolectric's package manager and drives the mine tab until the app
 * sends a request to WeChat. It then builds WeChat's answer with the SDK's own send channel and
 * hands the recorded intent to the app's WXPayEntryActivity or WXEntryActivity. The pay test
 * checks that a reported payment still ends in the failure dialog with the balance unchanged. The
 * sign-in test checks that the user is saved as the WeChat user and that the tab shows the new
 * name. installWeChat runs before the screens send anything.
 */
package com.norlavio.reader.wxapi;

import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.activity.LoginActivity;
import com.norlavio.reader.activity.MainActivity;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.host.HostTestRunner;
import com.norlavio.reader.mine.BookMineTest;
import com.norlavio.reader.mine.fragment.BookMineFragment;
import com.norlavio.reader.mine.ui.RechargeActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat's pay and sign-in answers, through the entry activities, reach the screens that wait for them. */
@RunWith(HostTestRunner.class)
public class WxEntryTest {
    /**
     * Set by openMineTab; closeMain destroys it after each test.
     */
    private ActivityController<MainActivity> main;
    private BookMineFragment mine;

    @After
    public void closeMain() {
        main.pause().stop().destroy();
    }

    @Test
    public void paidAnswerIsCheckedOnTheServerAndTheOrderStaysUnpaid() throws Exception {
        // WeChat is installed before the tab opens, so the SDK finds it when the pay click comes.
        installWeChat();
        openMineTab("t24-pay");
        mine.getView().findViewById(R.id.recharge_tv).performClick();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, nextStarted()).setup().get();
        TextView coins = recharge.findViewById(R.id.total_coin_tv);
        await(() -> "100".contentEquals(coins.getText()));
        // Clears earlier toasts so the assertNull below sees only toasts raised after this click.
        ShadowToast.reset();
        recharge.findViewById(R.id.pay_tv).performClick();
        Intent[] toWeChat = new Intent[1];
        // nextStarted takes each intent once, so the first non-null one is kept in the array; the
        // array lets the lambda store it, since a lambda can only read effectively final locals.
        await(() -> toWeChat[0] != null || (toWeChat[0] = nextStarted()) != null);
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName()); // the order went to WeChat

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // The entry activity is only created, not resumed, and the answer is still expected to
        // reach the recharge screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, paid)).create();
        await(() -> "充值失败".equals(dialogTitle()));
        assertNull(ShadowToast.getTextOfLatestToast()); // no "支付失败": the answer came from WeChat, not from sendReq
        // The recharge screen still shows 100 coins.
        assertEquals("100", coins.getText().toString());
    }

    @Test
    public void signInAnswerLogsInAsTheWeChatUser() throws Exception {
        installWeChat();
        openMineTab("t24-signin");
        mine.getView().findViewById(R.id.login_view).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        login.findViewById(R.id.login_ll).performClick(); // WeChat's sign-in asked
        // Only the intent to WeChat's package is checked; nothing there runs.
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());

        SendAuth.Resp signedIn = new SendAuth.Resp();
        signedIn.errCode = BaseResp.ErrCode.ERR_OK;
        // The code is expected to end the nickname the server gives, 微信用户t24, as the assertions
        // below check.
        signedIn.code = "t24";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, signedIn)).create();
        await(login::isFinishing);
        // Login type, nickname and is_auth are joined so a failure shows all three.
        assertEquals("wechat 微信用户t24 1", LoginManager.getUserInfo().getLoginType() + " "
                + LoginManager.getUserInfo().getNickname() + " " + LoginManager.getUserInfo().getIs_auth());
        TextView name = mine.getView().findViewById(R.id.name_tv);
        await(() -> "微信用户t24".contentEquals(name.getText())); // the tab's profile, from the server with the new token
    }

    /** WeChat on this device, as the SDK checks it: its package, its signing certificate and its pay entry. */
    private static void installWeChat() throws Exception {
        // The signature the SDK expects is read from its own field, so the fake package passes its
        // check without the value being written here.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Registers the package with Robolectric's package manager, where the SDK's checks look it
        // up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The intent WeChat sends back with an answer, made by the SDK's own channel. */
    private static Intent fromWeChat(Class<?> entry, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // send starts an activity through the application, which Robolectric records instead of
        // running; nextStarted then takes that intent back.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The token extra is set on the recorded intent before the entry activity is built from
        // it.
        return nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** A device of the test's own with its user and the server's config, then the mine tab (as BookMineTest). */
    private void openMineTab(String androidId) throws Exception {
        // Uses BookMineTest's setup, so both classes register the device and save the config the
        // same way.
        main = BookMineTest.openMainOnTheMineTab(androidId);
        mine = BookMineTest.mineTab(main.get());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String dialogTitle() {
        // Gives "" when there is no dialog or it has no tv_title.
        TextView title = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }
}
