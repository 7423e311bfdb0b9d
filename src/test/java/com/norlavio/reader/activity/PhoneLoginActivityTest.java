/*
 * Tests PhoneLoginActivity through its single submit_tv button. A first tap with a number requests
 * a code; once the label changes, a second tap submits the code typed into the
 * VerificationCodeView. requestCode asks the server for the code it issued through smsCode, and
 * submit types a code and taps the button. setUp logs out and builds a new activity for each test,
 * so no test sees another test's user or screen.
 */
package com.norlavio.reader.activity;

import static com.norlavio.reader.net.ServerCalls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.widget.authcode.VerificationCodeView;
import com.norlavio.reader.host.HostTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The phone login against the stub server's code. */
@RunWith(HostTestRunner.class)
public class PhoneLoginActivityTest {
    private PhoneLoginActivity activity;

    @Before
    public void setUp() {
        // Logging out first makes the user checks reflect only this test's login.
        LoginManager.logOut();
        activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    @Test
    public void loginWithTheIssuedCodeSavesTheUserAndToken() throws Exception {
        requestCode("13800001111");
        String code = HostTestRunner.server().smsCode("13800001111");
        submit(code);
        // The activity finishes only after a successful login, so finishing is the signal that the
        // login is done.
        await(() -> activity.isFinishing());
        assertFalse(SharedPreUtils.getInstance().getString("sp_user_token").isEmpty());
        assertEquals("mobile", LoginManager.getUserInfo().getLoginType());
        assertEquals(1, LoginManager.getUserInfo().getIs_auth());
        // The expected nickname ends with the number's last four digits, 1111.
        assertEquals("书友1111", LoginManager.getUserInfo().getNickname());
    }

    @Test
    public void wrongNumberIsRefusedWithTheCodesMessage() throws Exception {
        ((EditText) activity.findViewById(R.id.phone_et)).setText("2380000111");
        // The number has ten digits, one fewer than the valid ones used elsewhere, so it is
        // refused before any request is sent.
        activity.findViewById(R.id.submit_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The button keeps its first label, which shows that no code request was started.
        assertEquals("获取验证码", ((TextView) activity.findViewById(R.id.submit_tv)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() throws Exception {
        requestCode("13800002222");
        String code = HostTestRunner.server().smsCode("13800002222");
        // Picks a code that differs from the issued one: if the server issued 0000, 1111 is sent
        // instead.
        submit(code.equals("0000") ? "1111" : "0000");
        // The refusal comes from the server's answer, so the toast arrives asynchronously.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNotNull(LoginManager.getUserInfo()); // the device (tourist) user, not the phone account
        // is_auth stays other than 1, so the phone account did not replace the device user.
        assertTrue(LoginManager.getUserInfo().getIs_auth() != 1);
    }

    private void requestCode(String mobile) throws Exception {
        ((EditText) activity.findViewById(R.id.phone_et)).setText(mobile);
        activity.findViewById(R.id.submit_tv).performClick();
        TextView submit = activity.findViewById(R.id.submit_tv);
        // The label changes only after the code request succeeds; contentEquals compares the
        // CharSequence directly.
        await(() -> "提交".contentEquals(submit.getText()));
        // Confirms that the server recorded a code for this number before anything is submitted.
        assertNotNull(HostTestRunner.server().smsCode(mobile));
    }

    private void submit(String code) {
        // Clearing earlier toasts keeps a stale toast from satisfying the await in the wrong-code
        // test.
        ShadowToast.reset();
        ((VerificationCodeView) activity.findViewById(R.id.code_view)).getEditText().setText(code);
        activity.findViewById(R.id.submit_tv).performClick();
    }
}
