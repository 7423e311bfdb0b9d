/*
 * Runs a two-step phone sign-in screen, with the network work done by PhoneLoginPresenter, which
 * reports back through the view callbacks here. First the user enters a mobile number to request a
 * code, then types a four-character code to log in, and the label on the submit button decides
 * which step a tap performs. When no user info is stored, device info is uploaded first. Its reply
 * supplies a device uid, which is cached, and a book id, and then the login request is sent. A
 * successful login stores the user, opens the reader at a book from that reply or from the app
 * channel, and closes this screen.
 */
package com.norlavio.reader.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.activity.contract.IPhoneLoginContract;
import com.norlavio.reader.activity.presenter.PhoneLoginPresenter;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.cache.ACache;
import com.norlavio.reader.baselib.cache.FilePathManager;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.utils.AppUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.baselib.widget.ClearAbleEditText;
import com.norlavio.reader.baselib.widget.MsgView;
import com.norlavio.reader.baselib.widget.authcode.VerificationCodeView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/PhoneLoginActivity")
public class PhoneLoginActivity extends BaseAppCompatActivity<IPhoneLoginContract.IPhoneLoginActivityView, PhoneLoginPresenter>
        implements IPhoneLoginContract.IPhoneLoginActivityView {

    @BindView(R.id.phone_et)
    ClearAbleEditText mPhoneEt;
    @BindView(R.id.submit_tv)
    MsgView mSubmitTv;
    @BindView(R.id.code_view)
    VerificationCodeView mCodeView;
    @BindView(R.id.phone_ll)
    LinearLayout mPhoneLL;
    @BindView(R.id.input_tv)
    TextView mInputTV;
    @BindView(R.id.reload_tv)
    TextView mReloadTv;
    /**
     * Book to open after login. It is filled only from the device-info reply, so it stays empty
     * when user info already existed.
     */
    String bookId = "";
    /**
     * Drives the resend label; kept so that a new code request or onDestroy can cancel the running
     * timer.
     */
    CountDownTimer countDownTimer;
    /**
     * Code captured on submit and sent later by startLogin, which may run only after the
     * device-info round trip.
     */
    String verifyCode = "";

    //渠道号中带有书籍id和章节时直接跳转阅读页
    private void handleChannelJump() {
        String channel = AppUtils.getChannel();
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        // The channel is read as dash-separated parts, with index 3 as the book id and index 4 as
        // the chapter. For example "a-b-c-123-5" gives book 123 and chapter 5, while a channel
        // with four or fewer parts opens nothing.
        if (channel.contains("-")) {
            String[] split = channel.split("-");
            if (split.length > 4) {
                String bookId = split[3];
                String page = split[4];

                // Flag set before opening the reader, as onLoginSuccess also does before its own
                // jump.
                SharedPreUtils.getInstance().putBoolean("sp_channel_jump", true);
                ARouter.getInstance()
                        .build("/bookreader/BookReaderActivity")
                        .withString("startPage", "9")
                        .withString("srcEid", "9")
                        .withString("source","nonstop")
                        .withString("top_source","nonstop")
                        .withString("mBookId", bookId)
                        .withInt("lastChapter", Integer.parseInt(page))
                        .navigation();
            }
        }
    }

    @OnClick({R.id.submit_tv, R.id.reload_tv})
    public void onClick(View v) {
        ViewClickUtil.preventViewMultipleClick(v);
        switch (v.getId()) {
            case R.id.submit_tv:
                // The label doubles as the step state. While it shows the get-code text, a tap
                // checks the number; once getPhoneAuthCodeSuccess changes it, a tap submits the
                // code.
                if (TextUtils.equals("获取验证码", mSubmitTv.getText().toString())) {
                    Editable text = mPhoneEt.getText();
                    if (text == null) {
                        return;
                    }
                    String phoneNumber = text.toString().trim();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        return;
                    }
                    String first = String.valueOf(phoneNumber.charAt(0));
                    // Accepted only when the trimmed number starts with 1 and has exactly 11
                    // characters; other characters are not checked. A 10-character entry starting
                    // with 1 gets the toast and sends no request.
                    if (TextUtils.equals("1", first) && phoneNumber.length() == 11) {
                        mPresenter.getPhoneAuthCode(mPhoneEt.getText().toString().trim());
                    } else {
                        ToastUtils.showToastShort("请输入正确的手机号码");
                    }
                }
                // A separate check reached in the same tap; it acts only once the label has become
                // the submit text.
                if (TextUtils.equals("提交", mSubmitTv.getText().toString())) {
                    verifyCode = mCodeView.getInputContent();
                    // Anything other than exactly four characters is dropped without a toast.
                    if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
                        return;
                    }
                    // The dialog opened here is closed by onLoginSuccess, onLoginFailed or
                    // getDeviceInfoFailed.
                    showLoadDialog();
                    // With no stored user the device is registered first, and that path reaches
                    // startLogin from getDeviceInfoSuccess.
                    if (LoginManager.getUserInfo() == null) {
                        uploadUserDeviceInfo();
                    } else {
                        startLogin();
                    }
                }
                break;
            case R.id.reload_tv:
                // Returns to the number step. The phone field keeps its earlier text, and the
                // button gets the active color whatever that text's length.
                mInputTV.setText("请输入您的手机号码");
                mPhoneLL.setVisibility(View.VISIBLE);
                mCodeView.setVisibility(View.GONE);
                mPhoneEt.requestFocus();
                mSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_ff2146));
                mSubmitTv.setText("获取验证码");
                mReloadTv.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initView() {
        // The button color only signals readiness: color_ff2146 at exactly 11 trimmed characters,
        // color_ffccd5 otherwise. onClick still does its own checks.
        mPhoneEt.setOnTextListener(new ClearAbleEditText.OnTextListener() {
            @Override
            public void onTextAfter() {
                if (Objects.requireNonNull(mPhoneEt.getText()).toString().trim().length() == 11) {
                    mSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_ff2146));
                } else {
                    mSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_ffccd5));
                }
            }
        });
        // In the code step the button turns pale when a character is deleted and takes full color
        // once the code view reports its input complete.
        mCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {
                mSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_ffccd5));
            }

            @Override
            public void inputComplete() {
                mSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_ff2146));
            }
        });
    }

    @Override
    public void getPhoneAuthCodeSuccess(String phone) {
        // Shows the last four characters of the number, so an 11-digit number ending in 4321 shows
        // 4321; the phone needs at least four characters.
        String last = phone.substring(phone.length() - 4);
        mInputTV.setText("请输入已发送到尾号" + last + "手机的验证码");
        mPhoneLL.setVisibility(View.GONE);
        mCodeView.setVisibility(View.VISIBLE);
        mCodeView.getEditText().requestFocus();
        mSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_ffccd5));
        mSubmitTv.setText("提交");
        mReloadTv.setVisibility(View.VISIBLE);
        // Clears any code left from an earlier round, so a resend starts empty.
        mCodeView.clearInputContent();
        // Cancelling first stops an earlier timer from still writing to the reload label alongside
        // the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs for 60 seconds with a tick each second. Seconds are whole-number division, so
        // 59,400 ms left shows 59. The reload button stays disabled until onFinish.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mReloadTv.setEnabled(false);
                mReloadTv.setText(millisUntilFinished / 1000 + "秒后可重新获取");
            }

            public void onFinish() {
                mReloadTv.setEnabled(true);
                mReloadTv.setText("重新获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        dismissLoadDialog();
        // With no info in the reply, the dialog closes but the screen stays open and shows no
        // message.
        if (null != bean && bean.getInfo() != null) {
            LoginBean.InfoBean infoBean = bean.getInfo();
            // Marks the saved user as a mobile login before storing it.
            infoBean.setLoginType("mobile");
            LoginManager.saveUserInfo(infoBean);
            EventBus.getDefault().post(new EventBean(10005));

            // bookId is set only in getDeviceInfoSuccess. The reader is opened with that book id
            // and the sort from this login response.
            if (!TextUtils.isEmpty(bookId)) {
                new NovelStatisticBuilder().setEid("472").upload();
                SharedPreUtils.getInstance().putBoolean("sp_channel_jump", true);
                // The chapter comes from the sort value in the login reply, not from the channel.
                ARouter.getInstance().build("/bookreader/BookReaderActivity").
                        withString("startPage", "9").
                        withString("srcEid", "9").
                        withString("source","nonstop").
                        withString("top_source","nonstop").
                        withString("mBookId", bookId).withInt("lastChapter", infoBean.getSort()).navigation();
            } else {
                // Without a book from the device reply, the channel string may still name one.
                handleChannelJump();
            }
            // Closes the screen after either jump, and also when neither applies.
            finish();
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        dismissLoadDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick reaches the views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void startLogin() {
        // The phone field is hidden during the code step but keeps its text, so the number typed
        // in the first step is read here.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_type", "mobile");
        params.put("mobile", mPhoneEt.getText().toString().trim());
        params.put("code", verifyCode);
        mPresenter.startLogin(params);
    }

    /**
     * Without a stored device_uid, the newer cache ("device_info") is read first and the older one
     * ("deviceinfo") second. An exception, including a non-String uid failing the cast, uploads
     * the plain device info instead.
     */
    private void uploadUserDeviceInfo() {
        //更新设备信息
        try {
            String sp_device_id = SharedPreUtils.getInstance().getString("device_uid");
            Map params = LoginManager.getUserDeviceInfo();
            // A uid stored in shared preferences takes priority and skips both caches.
            if (!TextUtils.isEmpty(sp_device_id)) {
                params.put("device_uid", sp_device_id);
            } else {
                ACache deviceCache = ACache.get(new File(FilePathManager.getInstance().getPathDeviceData()));
                Map devicemap = deviceCache.getObject("device_info", Map.class);
                // An empty map counts as missing here and falls through to the older cache.
                if (null != devicemap && !devicemap.isEmpty()) {
                    Object uid = devicemap.get("device_uid");
                    String device_uid = "";
                    // A missing or empty uid is still sent, as an empty string.
                    if (null != uid) {
                        device_uid = (String) uid;
                    }
                    if (TextUtils.isEmpty(device_uid)) {
                        device_uid = "";
                    }
                    params.put("device_uid", device_uid);
                } else {
                    ACache cache = ACache.get(new File(FilePathManager.getInstance().getDeviceData()));
                    Map map = cache.getObject("deviceinfo", Map.class);
                    // Unlike the newer cache, an empty map is accepted here. If this map is null
                    // too, params go out with no device_uid key.
                    if (null != map) {
                        Object uid = map.get("device_uid");
                        String device_uid = "";
                        if (null != uid) {
                            device_uid = (String) uid;
                        }
                        if (TextUtils.isEmpty(device_uid)) {
                            device_uid = "";
                        }
                        params.put("device_uid", device_uid);
                    }
                }
            }
            Log.e("device_info", params + "");
            mPresenter.uploadUserDeviceInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
            Map params = LoginManager.getUserDeviceInfo();
            mPresenter.uploadUserDeviceInfo(params);
        }
    }

    @Override
    public void getDeviceInfoSuccess(LoginBean bean) {
        if (null != bean && null != bean.getInfo()) {
            LoginBean.InfoBean infoBean = bean.getInfo();
            // The uid is written under both cache keys, matching both lookups in
            // uploadUserDeviceInfo, so the next upload finds it in the newer cache.
            if (!TextUtils.isEmpty(infoBean.getDevice_uid())) {
                // The cache writes run on the IO scheduler, off the main thread. Nothing observes
                // their result, and login goes on without waiting for them.
                Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    Map params = new HashMap<>();
                    params.put("device_uid", infoBean.getDevice_uid());
                    ACache deviceCache = ACache.get(new File(FilePathManager.getInstance().getPathDeviceData()));

                    deviceCache.putObject("device_info", params);

                    ACache cacheOld = ACache.get(new File(FilePathManager.getInstance().getDeviceData()));
                    cacheOld.putObject("deviceinfo", params);
                }).subscribeOn(Schedulers.io())
                        .subscribe();
            }
            // Taken from the device reply before login; onLoginSuccess uses it to choose the
            // reader jump.
            bookId = infoBean.getBook_id();
            // User info is saved from this reply and saved again from the login reply in
            // onLoginSuccess.
            LoginManager.saveUserInfo(infoBean);
            startLogin();
        }
    }

    @Override
    public void getDeviceInfoFailed() {
        // Ends the wait with no message, and the screen stays in the code step.
        dismissLoadDialog();
    }
}
