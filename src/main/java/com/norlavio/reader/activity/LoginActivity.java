/*
 * Drives the login screen: the user can sign in through WeChat or QQ, or open a separate phone
 * login route, and the collected identity goes to LoginPresenter. When no user is stored yet, a
 * click first uploads device info; getDeviceInfoSuccess then caches the device uid, stores the
 * user and bookId, and starts the SDK login that loginType names. QQ results pass through
 * onActivityResult into BaseUiListener and then getQQUserInfo, and WeChat results arrive as a
 * WxUserEvent on EventBus; both end in startLogin. onLoginSuccess saves the user, posts a close
 * event, may open the reader at a book, and finishes.
 */
package com.norlavio.reader.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.activity.contract.ILoginContract;
import com.norlavio.reader.activity.presenter.LoginPresenter;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.cache.ACache;
import com.norlavio.reader.baselib.cache.FilePathManager;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.AppUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.mine.bean.WxUserEvent;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseAppCompatActivity<ILoginContract.ILoginActivityView, LoginPresenter> implements ILoginContract.ILoginActivityView {
    @BindView(R.id.root_ll)
    RelativeLayout mRootLl;
    @BindView(R.id.phone_login_iv)
    ImageView phoneLoginIv;
    @BindView(R.id.phone_login_ll)
    RelativeLayout mPhoneLoginRv;
    @BindView(R.id.login_ll)
    RelativeLayout mWxLoginRv;

    /**
     * The generated injector fills this from the "mFrom" extra; a value of 1 makes initView show
     * the login-expired toast.
     */
    @Autowired
    int from;

    /**
     * Holds either "wechat" or "qq", set by onClick before any login work starts;
     * getDeviceInfoSuccess uses it to pick the SDK, and onLoginSuccess stores it on the saved
     * user.
     */
    String loginType;
    /**
     * Book id that comes back with the device info; when it is non-empty, onLoginSuccess opens the
     * reader at it instead of the channel-based jump, and the empty start value falls through to
     * handleChannelJump.
     */
    String bookId = "";
    /**
     * Each qqLogin call creates a new instance; BaseUiListener and getQQUserInfo read it, so they
     * depend on qqLogin having run first.
     */
    Tencent tencent;
    /**
     * The same instance is passed to the login call and to onActivityResult, so the SDK result
     * reaches the listener that started the login.
     */
    BaseUiListener uiListener = new BaseUiListener();

    /**
     * Fetches the QQ profile for the open id that BaseUiListener saved, using the token set on
     * tencent just before, and passes nickname and avatar to startLogin; it returns without action
     * when no open id is stored.
     */
    private void getQQUserInfo() {
        String open_id = SharedPreUtils.getInstance().getString("sp_qq_open_id");
        if (TextUtils.isEmpty(open_id)) {
            return;
        }
        QQToken qqToken = tencent.getQQToken();
        UserInfo info = new UserInfo(getApplicationContext(), qqToken);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    String name = ((JSONObject)o).getString("nickname");
                    String avatar = ((JSONObject)o).getString("figureurl_qq_2");
                    // Falls back to the second avatar field when the first is empty; a missing key
                    // throws JSONException, which is only printed, so no login request is sent.
                    if (TextUtils.isEmpty(avatar)) {
                        avatar = ((JSONObject)o).getString("figureurl_2");
                    }
                    // No union id is available on the QQ path, so an empty one is sent.
                    startLogin(open_id, "", name, avatar, "qq");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                Log.i("textShow", "onError");
            }

            @Override
            public void onCancel() {
                Log.i("textShow", "onCancel");
            }

            @Override
            public void onWarning(int i) {
            }
        });
    }

    /*
     * 处理渠道跳转
     * */
    private void handleChannelJump() {
        String channel = AppUtils.getChannel();
        // The channel needs at least five dash-separated parts: "a-b-c-123-7" splits into five, so
        // the reader opens book "123" at chapter 7, while fewer parts or no dash do nothing.
        if (!TextUtils.isEmpty(channel) && channel.contains("-")) {
            String[] params = channel.split("-");
            if (params.length > 4) {
                String bookIdStr = params[3];
                // This fifth part goes through Integer.parseInt below, so it has to be a plain
                // integer.
                String lastChapterStr = params[4];
                // Marks the jump as done; onLoginSuccess only jumps while this flag is false, so
                // this route opens the reader once.
                SharedPreUtils.getInstance().putBoolean("sp_channel_jump", true);
                ARouter.getInstance()
                        .build("/bookreader/BookReaderActivity")
                        .withString("startPage", "9")
                        .withString("srcEid", "9")
                        .withString("source", "nonstop")
                        .withString("top_source", "nonstop")
                        .withString("mBookId", bookIdStr)
                        .withInt("lastChapter", Integer.parseInt(lastChapterStr))
                        .navigation();
            }
        }
    }

    private void qqLogin() {
        try {
            // Each call builds a new SDK instance and logs out first, so any earlier QQ session is
            // dropped before the login screen opens; exceptions are only printed.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", LoginActivity.this.getApplicationContext(), this.getPackageName() + ".fileprovider");
            tencent.logout(LoginActivity.this);
            // The result arrives through onActivityResult and reaches uiListener.
            tencent.login(LoginActivity.this, "all", uiListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, which onLoginSuccess or onLoginFailed later dismisses, then sends
     * the login form to the presenter.
     */
    private void startLogin(String openId, String unionId, String name, String wxUserIcon, String appType) {
        showLoadDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("open_id", openId);
        param.put("union_id", unionId);
        param.put("nickname", name);
        // An empty avatar is replaced by the avatar of the user saved in LoginManager, which
        // getDeviceInfoSuccess stores on the first-login path.
        param.put("avatar", TextUtils.isEmpty(wxUserIcon) ? LoginManager.getUserInfo().getAvatar() : wxUserIcon);
        param.put("app_type", appType);
        mPresenter.startLogin(param);
    }

    /**
     * Builds the device map and asks the presenter to register it; the reply comes to
     * getDeviceInfoSuccess or getDeviceInfoFailed. The uid comes from preferences first, then the
     * "device_info" cache, then the "deviceinfo" cache; a cached entry without a uid adds an empty
     * string, and when neither cache yields a map no uid is added.
     */
    private void uploadUserDeviceInfo() {
        try {
            String uid = SharedPreUtils.getInstance().getString("device_uid");
            Map<String, String> map = LoginManager.getUserDeviceInfo();
            if (!TextUtils.isEmpty(uid)) {
                map.put("device_uid", uid);
            } else {
                Map object = ACache.get(new File(FilePathManager.getInstance().getPathDeviceData())).getObject("device_info", Map.class);
                if (object != null && !object.isEmpty()) {
                    String oldUid = (String) object.get("device_uid");
                    map.put("device_uid", TextUtils.isEmpty(oldUid) ? "" : oldUid);
                } else {
                    Map<String, String> obj = ACache.get(new File(FilePathManager.getInstance().getDeviceData())).getObject("deviceinfo", Map.class);
                    if (obj != null) {
                        String oldUid = obj.get("device_uid");
                        map.put("device_uid", TextUtils.isEmpty(oldUid) ? "" : oldUid);
                    }
                }
            }
            Log.e("device_info", map + "");
            mPresenter.uploadUserDeviceInfo(map);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, plain device info without a cached uid is sent, so the flow still
            // reaches the presenter.
            mPresenter.uploadUserDeviceInfo(LoginManager.getUserDeviceInfo());
        }
    }

    /**
     * Sends a WeChat authorization request for the user-info scope; the answer comes back as a
     * WxUserEvent, not through onActivityResult. If the WeChat app is not installed, only a toast
     * asking the user to install it appears.
     */
    private void wxLogin() {
        if (WxSDKUtil.getInstance().getApi().isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            WxSDKUtil.getInstance().getApi().sendReq(req);
        } else {
            ToastUtils.showToastShort("请先安装微信!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code goes to the QQ SDK, which reports to uiListener; other results
        // are logged and passed to the superclass.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
        Log.e("requestCode", requestCode + "");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.phone_login_iv, R.id.phone_login_ll, R.id.login_ll, R.id.close_iv, R.id.qqlogin_iv})
    public void onClick(View view) {
        // Guards the tapped view against repeated clicks before the dispatch.
        ViewClickUtil.preventViewMultipleClick(view);
        switch (view.getId()) {
            case R.id.phone_login_ll:
            case R.id.phone_login_iv:
                ARouter.getInstance().build("/main/PhoneLoginActivity").navigation();
                break;
            case R.id.login_ll:
                StatisticUtils.umengEvent("Wechat_LoginPage_Click");
                new NovelStatisticBuilder()
                        .setEid("282")
                        .setSrcEid("281")
                        .upload();
                loginType = "wechat";
                // With no stored user, device info is uploaded first and getDeviceInfoSuccess goes
                // on to the SDK login; otherwise the SDK login starts at once.
                if (LoginManager.getUserInfo() == null) {
                    uploadUserDeviceInfo();
                } else {
                    wxLogin();
                }
                break;
            case R.id.close_iv:
                finish();
                break;
            case R.id.qqlogin_iv:
                // Set before the branch, so getDeviceInfoSuccess later takes the QQ path.
                loginType = "qq";
                if (LoginManager.getUserInfo() == null) {
                    uploadUserDeviceInfo();
                } else {
                    qqLogin();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EventBean event) {
        if (event != null && event.getMessage() == 10005) {
            finish();
        }
    }

    @Override
    public void onLoginFailed(String resultMsg) {
        // Dismisses the dialog that startLogin opened; an empty message is shown as the
        // login-expired toast.
        dismissLoadDialog();
        if (TextUtils.isEmpty(resultMsg)) {
            ToastUtils.showToastShort("登录已过期");
        } else {
            ToastUtils.showToastShort(resultMsg);
        }
    }

    @Override
    public void onLoginSuccess(LoginBean object) {
        StatisticUtils.uploadHeartEvent();
        dismissLoadDialog();
        if (object != null && object.getInfo() != null) {
            StatisticUtils.umengEvent("Wechat_LoginPage_Success");
            new NovelStatisticBuilder()
                    .setEid("283")
                    .setSrcEid("281")
                    .upload();
            LoginBean.InfoBean infoBean = object.getInfo();
            infoBean.setLoginType(loginType);
            LoginManager.saveUserInfo(infoBean);
            EventBus.getDefault().post(new EventBean(10005));
            // The reader opens only while the jump flag is unset: a bookId from device info takes
            // priority, and channel parsing is the fallback.
            if (!SharedPreUtils.getInstance().getBoolean("sp_channel_jump", false)) {
                if (!TextUtils.isEmpty(bookId)) {
                    new NovelStatisticBuilder()
                            .setEid("472")
                            .upload();
                    SharedPreUtils.getInstance().putBoolean("sp_channel_jump", true);
                    // The starting chapter is the saved user's sort value.
                    ARouter.getInstance()
                            .build("/bookreader/BookReaderActivity")
                            .withString("startPage", "9")
                            .withString("srcEid", "9")
                            .withString("source", "nonstop")
                            .withString("top_source", "nonstop")
                            .withString("mBookId", bookId)
                            .withInt("lastChapter", infoBean.getSort())
                            .navigation();
                } else {
                    handleChannelJump();
                }
            }
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWxUserEvent(WxUserEvent event) {
        if (event != null && event.mType == 100) {
            WxUserEvent.WxUser wxUser = event.getWxUser();
            LoginManager.saveWxOpenId(wxUser.getOpenId());
            startLogin(wxUser.getOpenId(), wxUser.getUnionId(), wxUser.getName(), wxUser.getIcon(), "wechat");
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void getDeviceInfoFailed() {
    }

    @Override
    public void getDeviceInfoSuccess(LoginBean loginEntity) {
        if (loginEntity == null || loginEntity.getInfo() == null) {
            return;
        }
        LoginBean.InfoBean info = loginEntity.getInfo();
        if (!TextUtils.isEmpty(info.getDevice_uid())) {
            // Writes the new uid on an io thread, without waiting, to both caches that
            // uploadUserDeviceInfo reads.
            Observable
                    .create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                            Map<String, String> map = new HashMap<>();
                            map.put("device_uid", info.getDevice_uid());
                            ACache.get(new File(FilePathManager.getInstance().getPathDeviceData())).putObject("device_info", map);
                            ACache.get(new File(FilePathManager.getInstance().getDeviceData())).putObject("deviceinfo", map);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
        // Set before the SDK login so that onLoginSuccess can open this book afterwards.
        bookId = info.getBook_id();
        // Saving here gives startLogin a stored avatar to fall back on.
        LoginManager.saveUserInfo(info);
        // Any loginType other than "qq" leads to WeChat.
        if (TextUtils.equals(loginType, "qq")) {
            qqLogin();
        } else {
            wxLogin();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The onEvent close event and WxUserEvent only reach this screen once this registration is
        // made; onDestroy removes it.
        EventBus.getDefault().register(this);
        StatisticUtils.umengEvent("Wechat_LoginPage_View");
        new NovelStatisticBuilder()
                .setEid("281")
                .upload();
        if (from == 1) {
            ToastUtils.showToastShort("登录已过期");
        }
        // With WeChat installed, the large WeChat row appears and phone login moves to the small
        // icon; without it, the phone row replaces the WeChat row and the icon is hidden.
        if (WxSDKUtil.getInstance().getApi().isWXAppInstalled()) {
            mWxLoginRv.setVisibility(View.VISIBLE);
            mPhoneLoginRv.setVisibility(View.GONE);
            phoneLoginIv.setVisibility(View.VISIBLE);
        } else {
            mWxLoginRv.setVisibility(View.GONE);
            mPhoneLoginRv.setVisibility(View.VISIBLE);
            phoneLoginIv.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the QQ login result that onActivityResult forwards.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onCancel() {
            Log.e("BaseUiListener", "onCancel");
        }

        @Override
        public void onComplete(Object response) {
            Log.e("BaseUiListener", "onComplete");
            // Stores the open id for getQQUserInfo, gives the SDK the open id and token, then
            // requests the profile; a response missing any key only prints the error.
            try {
                String openId = ((JSONObject) response).getString("openid");
                SharedPreUtils.getInstance().putString("sp_qq_open_id", openId);
                tencent.setOpenId(openId);
                tencent.setAccessToken(((JSONObject) response).getString("access_token"), ((JSONObject) response).getString("expires_in"));
                getQQUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // Only a toast appears, because the loading dialog opens later in startLogin.
            ToastUtils.showToastShort("登录失败");
            Log.e("BaseUiListener", "onError");
        }

        @Override
        public void onWarning(int arg0) {
            Log.e("BaseUiListener", "onWarning");
        }
    }
}
