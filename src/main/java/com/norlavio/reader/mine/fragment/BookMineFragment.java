/*
 * Drives the user's "mine" page, which shows profile, coin balances and VIP state and sends taps
 * on to other screens. On initView it registers with EventBus, fills the header from the locally
 * saved user and uploads device info through the presenter, which answers with
 * getDeviceInfoSuccess or getDeviceInfoFailed. On success a device uid is cached in two
 * directories off the main thread and the user is saved. When no local user existed, or
 * afterRegistImporty is true, it also fetches account info and may jump straight into the reader.
 * getInfoSuccess keeps balance, tips and the auto-buy flag in fields and static globals that the
 * click handlers read later; onResume fetches again and onDestroy unregisters.
 */
package com.norlavio.reader.mine.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.fragment.BaseFragment;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.cache.ACache;
import com.norlavio.reader.baselib.cache.FilePathManager;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.AppUtils;
import com.norlavio.reader.baselib.utils.FileUtils;
import com.norlavio.reader.baselib.utils.GlideUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.mine.bean.MineInfoBean;
import com.norlavio.reader.mine.contract.IBookMineContract;
import com.norlavio.reader.mine.presenter.BookMinePresenter;
import com.norlavio.reader.mine.ui.AllRecordActivity;
import com.norlavio.reader.mine.ui.GiftActivity;
import com.norlavio.reader.mine.ui.LinkUsActivity;
import com.norlavio.reader.mine.ui.SettingActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own view for BookMinePresenter; the ButterKnife-bound fields below must not be
 * touched before the layout from getLayout is bound.
 */
public class BookMineFragment extends BaseFragment<IBookMineContract.IBookMineFragmentView, BookMinePresenter> implements IBookMineContract.IBookMineFragmentView {

    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.total_coin_tv)
    TextView mTotalTv;
    @BindView(R.id.zen_coin_tv)
    TextView mZenCoinTv;
    @BindView(R.id.vip_small_iv)
    ImageView mVipSmallIv;
    @BindView(R.id.book_coin_iv)
    ImageView mBookCoinIv;
    @BindView(R.id.test_tv)
    TextView mTestTv;

    @BindView(R.id.vip_price_tv)
    TextView vip_price_tv;
    @BindView(R.id.vip_desc)
    TextView vip_desc;
    @BindView(R.id.vip_img)
    ImageView vip_img;
    @BindView(R.id.open_vip_iv)
    ImageView open_vip_iv;

    @BindView(R.id.top_rl)
    RelativeLayout top_rl;

    @BindView(R.id.top_ll)
    LinearLayout top_ll;

    @BindView(R.id.login_view)
    CardView mLoginView;

    @BindView(R.id.vip_ll)
    LinearLayout vip_ll;

    @BindView(R.id.account_card_view)
    CardView account_card_view;
    @BindView(R.id.rl_charge)
    RelativeLayout rl_charge_rl;

    /**
     * Filled by getInfoSuccess; while it is empty, taps on the contact entry are ignored.
     */
    private String customerLink;
    /**
     * Raw server flag; only the value 1 turns on AppApplication.autoPay.
     */
    private int autoBuy;
    /**
     * Holds the origin balance shown in mTotalTv and passed to AllRecordActivity; it stays 0 until
     * account info arrives.
     */
    private int coinBalance;
    /**
     * Default tip, replaced only by a non-empty tip from the server.
     */
    String coinBalanceTip = "书币可用于解锁VIP章节以及去广告";
    /**
     * Public and static, so the server tip written by getInfoSuccess stays in place for every
     * reader in the process, not just this fragment.
     */
    public static String autobuy_tip = "开启后在余额充足的情况下会在您进入解锁章节时自动为您解锁章节内容，为您提供流畅的阅读体验";


    @Override
    public BookMinePresenter createPresenter() {
        return new BookMinePresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.bookmine_main_fragment;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; a second registration of the same instance
        // makes EventBus throw.
        EventBus.getDefault().register(this);
        // With no saved user the header keeps its layout defaults until the device-info callback
        // fills or clears it.
        if (LoginManager.getUserInfo() != null) {
            setInfo(LoginManager.getUserInfo());
        }
        initTestBtn();
        // The first load passes force false; event 10006 repeats the upload with force true.
        uploadUserDeviceInfo(false);

    }

    /**
     * 上传设备信息
     */
    private void uploadUserDeviceInfo(boolean force) {
        try {
            String deviceUid = SharedPreUtils.getInstance().getString("device_uid");
            Log.e("deviceUid", "uploadUserDeviceInfo" + deviceUid);
            Map<String, String> deviceInfo = LoginManager.getUserDeviceInfo();
            if (!TextUtils.isEmpty(deviceUid)) {
                deviceInfo.put("device_uid", deviceUid);
            } else {
                // Reads the map that getDeviceInfoSuccess writes; the cast is unchecked, so its
                // values are assumed to be strings.
                Map<String, String> data = ACache.get(new File(FilePathManager.getInstance().getPathDeviceData())).getObject
                        ("device_info", Map.class);
                if (data != null && !data.isEmpty()) {
                    String device_uid = data.get("device_uid");
                    deviceInfo.put("device_uid", TextUtils.isEmpty(device_uid) ? "" : device_uid);
                } else {
                    Map<String, String> oldDisk = ACache.get(new File(FilePathManager.getInstance().getDeviceData())).getObject
                            ("deviceinfo", Map.class);
                    if (oldDisk != null) {
                        String device_uid = oldDisk.get("device_uid");
                        deviceInfo.put("device_uid", TextUtils.isEmpty(device_uid) ? "" : device_uid);
                    }

                }

            }
            Log.e("device_info", deviceInfo + "");
            mPresenter.uploadUserDeviceInfo(deviceInfo, force);
        } catch (Exception e) {
            e.printStackTrace();
            mPresenter.uploadUserDeviceInfo(LoginManager.getUserDeviceInfo(), force);
        }
    }

    /**
     * 初始化测试按钮
     */
    private void initTestBtn() {
        // The test button is shown and wired up only for the dev and debug build types; otherwise
        // it keeps the visibility set in the layout.
        String currentBuild = AppApplication.getApplication().getBuildType();
        if ("dev".equals(currentBuild)
                || "debug".equals(currentBuild)) {
            mTestTv.setVisibility(View.VISIBLE);
            mTestTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTestDialog();
                }
            });
        }
    }

    /**
     * A single handler for nine view ids, with one branch per id. Several branches upload a
     * statistic before they navigate. The coin_account_tv branch does nothing by design.
     */
    @OnClick({R.id.recharge_tv, R.id.login_view, R.id.zen_ll, R.id.book_coin_ll, R.id.rl_link_us, R.id.coin_account_tv, R.id.vip_ll, R.id.rl_charge, R.id.setting_rl})
    public void onClick(View view) {
        if (view.getId() == R.id.login_view) {
            ARouter.getInstance().build("/main/LoginActivity").navigation();
        } else if (view.getId() == R.id.vip_ll) {
            ARouter.getInstance().build("/mine/VipActivity").withString("srcEid", "6").withString("book_id", "").navigation();

        } else if (view.getId() == R.id.rl_charge) {
            new NovelStatisticBuilder().setEid("366")
                    .addExtendParams("position", "me")
                    .upload();
            startActivity(new Intent(getActivity(), AllRecordActivity.class));
        } else if (view.getId() == R.id.zen_ll) {
            new NovelStatisticBuilder().setEid("362")
                    .addExtendParams("item", "give_coin")
                    .upload();
            startActivity(new Intent(getActivity(), GiftActivity.class));
        } else if (view.getId() == R.id.book_coin_ll) {
            new NovelStatisticBuilder().setEid("362")
                    .addExtendParams("item", "book_coin")
                    .upload();
            // Passes the current balance and tip; before info arrives these are 0 and the default
            // tip.
            startActivity(new Intent(getActivity(), AllRecordActivity.class).putExtra("totalCoin", coinBalance).putExtra("desc", coinBalanceTip));
        } else if (view.getId() == R.id.rl_link_us) {
            // Opens only after getInfoSuccess has delivered a non-empty customer link; before that
            // the tap records nothing.
            if (!TextUtils.isEmpty(customerLink)) {
                Map<String, String> map = new HashMap();
                map.put("item", "cus_service");
                StatisticUtils.umengEvent("my_page_click", map);
                startActivity(new Intent(getActivity(), LinkUsActivity.class));
            }
        } else if (view.getId() == R.id.recharge_tv) {
            Map<String, String> map = new HashMap();
            map.put("item", "charge");
            StatisticUtils.umengEvent("my_page_click", map);

            // Returns without navigating when isNotLogin reports true, but the click event above
            // has already been recorded.
            if (LoginManager.isNotLogin()) return;
            ARouter.getInstance().build("/mine/RechargeActivity").withString("srcEid", "6").withString("source", "1").navigation();
        } else if (view.getId() == R.id.coin_account_tv) {
            // 余额入口无操作
        } else if (view.getId() == R.id.setting_rl) {
            Map<String, String> map = new HashMap();
            map.put("item", "setting");
            StatisticUtils.umengEvent("my_page_click", map);

            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }

    /**
     * The login card is visible only while is_auth is 0. The argument must be non-null because
     * every field is read straight from it.
     */
    private void setInfo(LoginBean.InfoBean data) {
        GlideUtils.getInstance().displayImageView(mHeadIv, data.getAvatar(), R.mipmap.default_head, R.mipmap.default_head);
        mNameTv.setText(data.getNickname());
        mIdTv.setText("ID：" + data.getId());
        mLoginView.setVisibility(data.getIs_auth() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * On failure the header is reset to the logged-out look.
     */
    @Override
    public void getDeviceInfoFailed() {
        showEmptyStatus();
    }

    @Override
    public void getDeviceInfoSuccess(LoginBean loginBean, boolean afterRegistImporty) {
        //上传心跳包
        StatisticUtils.uploadHeartEvent();
        if (loginBean != null && loginBean.getInfo() != null) {

            LoginBean.InfoBean infoBean = loginBean.getInfo();

            String deviceUid = infoBean.getDevice_uid();
            Log.e("deviceUid", "getDeviceInfoSuccess--deviceUid" + deviceUid + "--ID-" + infoBean.getId());
            if (!TextUtils.isEmpty(deviceUid)) {
                // The write runs on the io scheduler with no result handling, so the UI does not
                // wait on disk. The same map goes to both directories, which uploadUserDeviceInfo
                // reads in its fallback order.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> e) {
                        Map<String, String> map = new HashMap<>();
                        map.put("device_uid", deviceUid);
                        //缓存设备uid到两个目录
                        ACache.get(new File(FilePathManager.getInstance().getPathDeviceData())).putObject("device_info", map);
                        ACache.get(new File(FilePathManager.getInstance().getDeviceData())).putObject("deviceinfo", map);
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            }
            setInfo(infoBean);
            LoginBean.InfoBean localUserInfo = LoginManager.getUserInfo();
            // A known local user keeps its login type. Otherwise the login type is cleared and the
            // account fetch, the sticky event and the reader jump follow.
            if (localUserInfo != null && !afterRegistImporty) {
                infoBean.setLoginType(localUserInfo.getLoginType());
                LoginManager.saveUserInfo(infoBean);
            } else {
                infoBean.setLoginType("");
                LoginManager.saveUserInfo(infoBean); //登录类型设置为空
                // The user is saved first, because getAccountInfo fetches only when LoginManager
                // returns a user.
                getAccountInfo();
                // Sticky, so subscribers that register later still receive the event.
                EventBus.getDefault().postSticky(new EventBean(10001));

                //有书籍id时直接进入阅读页
                if (!TextUtils.isEmpty(infoBean.getBook_id())) {

                    new NovelStatisticBuilder().setEid("472")
                            .upload();
                    // Setting the flag stops handleChannelJump from jumping again on later
                    // launches.
                    SharedPreUtils.getInstance().putBoolean("sp_channel_jump", true);
                    ARouter.getInstance().build("/bookreader/BookReaderActivity")
                            .withString("startPage", "9")
                            .withString("srcEid", "9")
                            .withString("mBookId", infoBean.getBook_id())
                            .withString("source", "nonstop")
                            .withString("top_source", "nonstop")
                            .withInt("lastChapter", infoBean.getSort())
                            .navigation();
                } else {
                    handleChannelJump();
                }

            }
        } else {
            showEmptyStatus();
        }
    }

    /**
     * 处理渠道跳转
     */
    private void handleChannelJump() {
        String channel = AppUtils.getChannel();
        boolean isJumped = SharedPreUtils.getInstance().getBoolean("sp_channel_jump", false);
        // With four or fewer parts, or once the flag is set, nothing happens.
        if (!TextUtils.isEmpty(channel) && channel.contains("-") && !isJumped) {
            String[] split = channel.split("-");
            if (split.length > 4) {
                String bookId = split[3];
                String sid = split[4];
                SharedPreUtils.getInstance().putBoolean("sp_channel_jump", true);
                ARouter.getInstance().build("/bookreader/BookReaderActivity")
                        .withString("startPage", "9")
                        .withString("srcEid", "9")
                        .withString("mBookId", bookId)
                        .withString("source", "nonstop")
                        .withString("top_source", "nonstop")
                        .withInt("lastChapter", Integer.parseInt(sid))
                        .navigation();
            }
        }


    }

    /**
     * Sends no request while no user is saved; it is called from onResume and after a fresh device
     * registration.
     */
    private void getAccountInfo() {
        if (LoginManager.getUserInfo() != null) {
            mPresenter.getMineInfo();
        }

    }

    @Override
    public void getInfoSuccess(MineInfoBean infoBean) {
        MineInfoBean.DataBean data = infoBean.getInfo();
        customerLink = infoBean.getCustomer_link();
        if (data != null) {
            autoBuy = data.getIs_autobuy();
            // The displayed balance uses coin_balance_origin, while the global totalCoin takes
            // coin_balance, which is a different field.
            coinBalance = data.getCoin_balance_origin();
            mTotalTv.setText(String.valueOf(coinBalance));
            mZenCoinTv.setText(String.valueOf(data.getCoin_gift()));
            AppApplication.totalCoin = data.getCoin_balance();
            AppApplication.autoPay = autoBuy == 1 ? true : false;
            String coin_balance_tip = data.getCoin_balance_tip();
            if (!TextUtils.isEmpty(coin_balance_tip)) {
                coinBalanceTip = coin_balance_tip;
            }
            String autobuy_tip1 = data.getAutobuy_tip();
            if (!TextUtils.isEmpty(autobuy_tip1)) {
                autobuy_tip = autobuy_tip1;
            }

            if (data.getVip_info() != null) {
                MineInfoBean.UserInfoBean vipInfo = data.getVip_info();
                GlideUtils.getInstance().displayImageView(vipInfo.getVip_user_buttun(), open_vip_iv);
                GlideUtils.getInstance().displayImageView(vipInfo.getVip_user_vip(), vip_img);
                vip_price_tv.setText(vipInfo.getVip_user_title());
                vip_desc.setText(vipInfo.getVip_user_des());
            }
            // The raw VIP state is saved to preferences before the styling below picks a branch on
            // it.
            SharedPreUtils.getInstance().putInt("sp_user_is_vip",data.getIs_user_vip());

            // The value 2 gets the expired style and 1 the active style. Any other value, 0
            // included, shows the price and makes the small icon INVISIBLE, which keeps its space
            // in the layout.
            if (data.getIs_user_vip() == 2) { //过期vip
                mVipSmallIv.setVisibility(View.VISIBLE);
                vip_price_tv.setVisibility(View.GONE);
                mVipSmallIv.setImageResource(R.mipmap.vip_small_old);
                vip_ll.setBackground(getResources().getDrawable(R.mipmap.vip_bg_past));
                vip_desc.setTextColor(getResources().getColor(R.color.white));
            } else if (data.getIs_user_vip() == 1) {//vip
                mVipSmallIv.setVisibility(View.VISIBLE);
                vip_price_tv.setVisibility(View.GONE);
                mVipSmallIv.setImageResource(R.mipmap.icon_vip);
                vip_ll.setBackground(getResources().getDrawable(R.mipmap.mine_vip_open_bg));
                vip_desc.setTextColor(getResources().getColor(R.color.color_59441C));
            } else {
                mVipSmallIv.setVisibility(View.INVISIBLE);
                vip_price_tv.setVisibility(View.VISIBLE);
                vip_ll.setBackground(getResources().getDrawable(R.mipmap.icon_mine_vip_bg));
                vip_price_tv.setTextColor(getResources().getColor(R.color.color_DFBB80));
                vip_desc.setTextColor(getResources().getColor(R.color.color_DFBB80));
            }


            // 根据配置开关显示充值与账户入口
            rl_charge_rl.setVisibility(AppConfigManager.payEnabled ? View.VISIBLE : View.GONE);
            // Both the recharge row and the account card follow the same pay switch.
            account_card_view.setVisibility(AppConfigManager.payEnabled ? View.VISIBLE : View.GONE);
            // This is the same object that top_rl.getLayoutParams() returns below, so both
            // branches change one params object.
            ViewGroup.LayoutParams layoutParams = top_rl.getLayoutParams();
            if (AppConfigManager.payEnabled) {
                // With payments on, the VIP strip is hidden only when is_vip is 0; with payments
                // off it is always hidden. The header shrinks to 185dp whenever the strip is
                // hidden.
                if (data.getIs_vip() == 0) {
                    vip_ll.setVisibility(View.GONE);
                    top_rl.getLayoutParams().height = ScreenUtils.dip2px(getActivity(), 185);
                }
            } else {
                layoutParams.height = ScreenUtils.dip2px(getContext(), 185);
                vip_ll.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Clears name and ID, shows the login card and restores the default avatar.
     */
    private void showEmptyStatus() {
        mNameTv.setText("");
        mIdTv.setText("");
        mLoginView.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().displayImageView(R.mipmap.default_head, mHeadIv);
    }

    /**
     * Builds the coin-tip popup above mBookCoinIv. Measuring with 0,0 (unspecified) gives the
     * popup height before it is shown. The y offset is the anchor top minus a third of the anchor
     * height minus the popup height. For an anchor at 800 that is 60 tall and a popup 120 tall,
     * that gives 800 - 20 - 120 = 660.
     */
    private void showPopWindow() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View pop = inflater.inflate(R.layout.bookmine_setting_pop, null);
        PopupWindow window = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.measure(0, 0);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        View popView = window.getContentView();
        TextView tvInfo = popView.findViewById(R.id.tips_tv);
        tvInfo.setText(coinBalanceTip);
        // The arrow margin is set before showing, so the first layout pass uses it.
        autoAdjustArrowPos(window, popView, mBookCoinIv);
        window.getContentView().setLayerType(View.LAYER_TYPE_NONE, null);
        int[] location = new int[2];
        mBookCoinIv.getLocationOnScreen(location);        //得到位置
        window.showAtLocation(mBookCoinIv,
                Gravity.TOP,
                0,
                location[1] - mBookCoinIv.getHeight() / 3 - pop.getMeasuredHeight());
    }

    /**
     * 动态调整箭头位置
     */
    private void autoAdjustArrowPos(PopupWindow mPopupWindow, View view, View anchorView) {
        View decorView = view.findViewById(R.id.down_arrow);
        // 获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // 计算调整后的位置
        int anchorLoc = location[0];
        anchorLoc = anchorLoc + anchorView.getWidth() / 2 - ScreenUtils.dip2px(getContext(), 18) / 2;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) decorView.getLayoutParams();
        linearParams.leftMargin = anchorLoc;
    }

    /**
     * 显示测试域名
     */
    private void showTestDialog() {
        final String[] arr = new String[]{
                "http://test-h5-5.staging-host.example", "https://client-api.api-host.example", "http://uat-h5.staging-host.example"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("切换环境");
        builder.setItems(arr, (dialog, which) -> {
            SharedPreUtils.getInstance().putString("test_url", arr[which]);
            File file = new File(FilePathManager.getInstance().getPathDeviceData());
            if (file.exists()) {
                try {
                    FileUtils.deleteFileOrDirectory(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            File oldFile = new File(FilePathManager.getInstance().getDeviceData());
            if (oldFile.exists()) {
                try {
                    FileUtils.deleteFileOrDirectory(oldFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LoginManager.logOut(); //退出登录
            getActivity().finish();
            System.exit(0);
        });
        builder.create().show();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatisticUtils.umengEvent("my_page_view");
            new NovelStatisticBuilder().setEid("6")
                    .upload();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EventBean event) {
        if (event != null) {
            Log.e("onEvent", event.getMessage() + "");
            if (event.getMessage() == 10005) {
                setInfo(LoginManager.getUserInfo());
            } else if (event.getMessage() == 10006) {
                uploadUserDeviceInfo(true);
            }
        }
    }

    @Override
    public void onResume() {
        // Fetches account info on every resume, so balances and VIP state are refreshed after
        // returning from other screens.
        super.onResume();
        getAccountInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
