/*
 * Runs the main screen: a pager of book fragments that cannot be swiped, switched by a bottom bar,
 * plus the jumps and dialogs triggered at launch and on exit. initView builds the tabs, acts on
 * any push jump carried by the intent, and starts a presenter chain in which the privacy-update
 * result leads to a version check, whose result leads either to an update dialog or to a capped
 * interstitial ad. Back presses go through exit dialogs controlled by a switch and a ratio, a
 * rotating book recommendation, or a two-press exit. EventBus events and new intents reuse the
 * same tab switch, setting mBottomBar and mContentViewPager together so the two stay in step.
 */
package com.norlavio.reader.activity;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.mob.shell.business.interstitial.InterstitialAd;
import com.norlavio.mob.shell.business.interstitial.InterstitialAdListener;
import com.norlavio.mob.shell.business.interstitial.InterstitialAdRequestParams;
import com.norlavio.reader.R;
import com.norlavio.reader.activity.bean.PrivacyUpdateBean;
import com.norlavio.reader.activity.contract.IMainContract;
import com.norlavio.reader.activity.dialog.ExitDialog;
import com.norlavio.reader.activity.dialog.PrivacyUpdateDialog;
import com.norlavio.reader.activity.dialog.RecommendDialog;
import com.norlavio.reader.activity.presenter.MainPresenter;
import com.norlavio.reader.activity.widget.BottomBar;
import com.norlavio.reader.baselib.InterstitialAdDialog;
import com.norlavio.reader.baselib.ad.AppConfigManager;
import com.norlavio.reader.baselib.base.BaseAppCompatActivity;
import com.norlavio.reader.baselib.bean.EventBean;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.bean.TabBarBean;
import com.norlavio.reader.baselib.bean.VersionInfoBean;
import com.norlavio.reader.baselib.router.provider.BookReaderProviderRouter;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.widget.BTDialog;
import com.norlavio.reader.baselib.widget.BookPagerAdapter;
import com.norlavio.reader.baselib.widget.NoScrollViewPager;
import com.norlavio.reader.baselib.widget.UpdateDialog;
import com.norlavio.reader.bookcategory.fragment.BookCategoryFragment;
import com.norlavio.reader.bookshelf.fragment.BookShelfFragment;
import com.norlavio.reader.bookshelf.widget.BookShelfDragView;
import com.norlavio.reader.bookshelf.widget.EditPopWindowUtils;
import com.norlavio.reader.bookstore.fragment.BookStoreFragment;
import com.norlavio.reader.mine.fragment.BookMineFragment;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.alreno.game.common.theater.TheaterRouter;
import com.alreno.game.common.ui.BtWebViewActivity;
import com.alreno.playground.theater.ui.TheaterMainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseAppCompatActivity<IMainContract.IMainActivityView, MainPresenter> implements IMainContract.IMainActivityView {

    BookPagerAdapter pagerAdapter;
    //书籍运营位标识
    TabBarBean appendTabBar;
    /**
     * Incremented only when onBackPressed shows an exit dialog or a recommendation; isShowInterAd
     * takes it modulo the configured ratio.
     */
    int backPressCount = 0;
    /**
     * Index of the next book in recBookList for showRecommendDialog; it wraps to 0 when the list
     * is used up.
     */
    int recommendIndex = 0;

    EditPopWindowUtils editPopWindowUtils;

    @BindView(R.id.bottom_bar)
    BottomBar mBottomBar;

    @BindView(R.id.vp_content)
    NoScrollViewPager mContentViewPager;

    BookShelfFragment bookShelfFragment;
    BookStoreFragment bookStoreFragment;

    /**
     * Stays null until getRecListSuccess runs, so both callers of showRecommendDialog check it for
     * null and emptiness first.
     */
    List<RecListBean.DataBean> recBookList;
    /**
     * Filled from the intent by the generated syringe and re-read in onNewIntent; handlePushJump
     * parses it as a URI.
     */
    @Autowired
    String uriString;
    @Autowired
    boolean toAudioBook;
    /**
     * Time of the last press that showed the exit toast; a second press within 2000 ms of it
     * leaves.
     */
    private long lastBackPressTime;


    /**
     * Splits on "&" and then "=", with no URL decoding. For "a=1&b=2" it returns {a=1, b=2}. For
     * "a=1&b&c=3" the pair "b" has no value, so p[1] throws; the catch ends the loop and {a=1} is
     * returned. A null url gives an empty map.
     */
    public static Map<String, String> getQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        try {
            String[] urlParts = url.split("&");

            for (String param : urlParts) {
                String[] p = param.split("=");
                String name = p[0];
                String value = p[1];
                params.put(name, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * toAudioBook takes priority over any URI and opens the audiobook cover. Otherwise the URI's
     * fullpath parameter picks the branch. A URI with no query is ignored, and an unknown fullpath
     * only records the click event.
     */
    private void handlePushJump() {
        if(toAudioBook) {
            BookReaderProviderRouter.getBookReaderProvider().navToAudioBookCover(
                    this, null, "notification",
                    "9", "9");
            return;
        }
        if (!TextUtils.isEmpty(uriString)) {
            Uri uri = Uri.parse(uriString);
            if(uri.getQueryParameterNames().size() == 0){
                return;
            }
            String fullPath = uri.getQueryParameter("fullpath");
            Log.e("handleJump", "uriString--" + uriString);
            Log.e("handleJump", "path--" + fullPath);
            Map<String, String> map = new HashMap<>();
            map.put("category", fullPath);
            // Sent before dispatch, so it is recorded even when a branch below finds no bookid or
            // the fullpath is unknown or absent.
            StatisticUtils.umengEvent("notification_click", map);
            if ("bookstore".equals(fullPath)) {
                // Index 1 is the store tab in the order init builds.
                mBottomBar.setCurrentItem(1);
                mContentViewPager.setCurrentItem(1, false);
            } else if ("history".equals(fullPath)) {
                mBottomBar.setCurrentItem(0);
                mContentViewPager.setCurrentItem(0, false);
                // checkItem(0) picks the shelf's sub-item for history, and the bookshelf branch
                // picks sub-item 1.
                if (bookShelfFragment != null) {
                    bookShelfFragment.checkItem(0);
                }
            } else if ("bookshelf".equals(fullPath)) {
                if (bookShelfFragment != null) {
                    bookShelfFragment.checkItem(1);
                }
                mBottomBar.setCurrentItem(0);
                mContentViewPager.setCurrentItem(0, false);
            } else if ("charge".equals(fullPath)) {
                ARouter.getInstance().build("/mine/RechargeActivity").withString("source", "1").navigation();
            } else if ("detail".equals(fullPath)) {
                String bookId = uri.getQueryParameter("bookid");
                if (!TextUtils.isEmpty(bookId)) {
                    ARouter.getInstance().build("/bookreader/BookDetailActivity").withString("mBookId", bookId)
                            .withString("readSrcEid", "9")
                            .withString("source", "notification")
                            .withString("top_source", "notification").navigation();
                }
            } else if ("bookstore/h5".equals(fullPath)){
                String urlValue = uri.getQueryParameter("url");
                // Only URLs accepted by DeepLinkActivity.isOwnPage are opened. Any other URL ends
                // the jump without navigating, and theater/web applies the same check.
                if (!DeepLinkActivity.isOwnPage(urlValue)) return;
                ARouter.getInstance().build("/main/WebActivity").withString("mUrl", urlValue)
                        .withString("mTitle", "")
                        .navigation();
            }else if ("reader".equals(fullPath)) {
                String bookId = uri.getQueryParameter("bookid");
                String chapterIndex = uri.getQueryParameter("sort");
                // Both bookid and sort must be present, and sort must parse as an int: "12" gives
                // lastChapter 12, while "12a" drops the jump.
                if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterIndex)) {
                    int lastChapter;
                    try {
                        lastChapter = Integer.parseInt(chapterIndex);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    ARouter.getInstance().build("/bookreader/BookReaderActivity").withString("startPage", "9")
                            .withString("srcEid", "9")
                            .withString("source", "notification")
                            .withString("top_source", "notification")
                            .withString("mBookId", bookId)
                            .withInt("lastChapter", lastChapter).navigation();
                }
            }
            /**短剧*/
            else if ("theater/play".equals(fullPath)){
                String vid = uri.getQueryParameter("vid");
                String appid = uri.getQueryParameter("id");
                TheaterRouter.getInstance().navTheaterList(vid,appid);
            }else if ("theater/web".equals(fullPath)){
                String url = uri.getQueryParameter("url");
                if (!DeepLinkActivity.isOwnPage(url)) return;
                BtWebViewActivity.startActivity(url,null);
            }
        }
    }




    /**
     * Builds the pages in a fixed order that every tab index in this class relies on: 0 shelf, 1
     * store, then a second store page only when an append tab bar is configured, then category and
     * mine. Category is therefore index 3 with the extra page and 2 without it, which is why
     * onEvent checks appendTabBar.
     */
    private void init() {
        appendTabBar = AppConfigManager.getInstance().getAppendTabBar();
        mBottomBar.init(this, appendTabBar);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int currentPosition, int lastPosition) {
                mContentViewPager.setCurrentItem(currentPosition, false);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        mContentViewPager.setNoScroll(true);
        pagerAdapter = new BookPagerAdapter(getSupportFragmentManager());
        bookShelfFragment = new BookShelfFragment();
        pagerAdapter.addFragment(bookShelfFragment);
        bookStoreFragment = new BookStoreFragment("bookstore");
        pagerAdapter.addFragment(bookStoreFragment);
        if (appendTabBar != null) {
            BookStoreFragment bookStoreFragment2 = new BookStoreFragment("jingping");
            pagerAdapter.addFragment(bookStoreFragment2);
        }
        pagerAdapter.addFragment(new BookCategoryFragment());
        pagerAdapter.addFragment(new BookMineFragment());

        // Keeps every page alive off screen, so tab switches do not rebuild fragments.
        mContentViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mContentViewPager.setAdapter(pagerAdapter);

        editPopWindowUtils = new EditPopWindowUtils();
        // The shelf fragment opens the edit popup, anchored on the bottom bar, through this
        // listener, and the popup's select and delete actions call back into the fragment.
        bookShelfFragment.setOnEditPopEventListener(new EditPopWindowUtils.OnEditPopEventListener() {
            @Override
            public void delete() {
                bookShelfFragment.deleteBook();
            }

            @Override
            public void dismiss() {
                editPopWindowUtils.dismiss();
            }

            @Override
            public void select(boolean isSelect) {
                bookShelfFragment.setSelect(isSelect);
            }

            @Override
            public void setSelectContent(boolean isSelect) {
                editPopWindowUtils.setContent(isSelect);
            }

            @Override
            public void show() {
                editPopWindowUtils.showPopWindow(MainActivity.this, mBottomBar, this);
            }
        });
        // Home page indices 1, 2, 3 and 6 open on the store tab. Any other value sets only the
        // bottom bar to 0 and leaves the pager on its initial page 0.
        int startIndex = AppConfigManager.getInstance().getHomePageIndex();
        if (startIndex == 1 || startIndex == 2 || startIndex == 3 || startIndex == 6) {
            mBottomBar.setCurrentItem(1);
            mContentViewPager.setCurrentItem(1, false);
        } else {
            mBottomBar.setCurrentItem(0);
        }

    }


    /**
     * Channels exist only from API 26, hence the version check. On success a non-empty device
     * token goes to the presenter for upload; a failure is only logged.
     */
    private void initPush() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = new NotificationChannel("default_message", "默认通知", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }
        XGPushConfig.enableDebug(this, false);
        XGPushConfig.enableOtherPush(getApplicationContext(), true);
        //小米推送移植
        XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
        //oppo推送移植
        XGPushConfig.setOppoPushAppId(getApplicationContext(), "YOUR_OPPO_PUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(getApplicationContext(), "YOUR_OPPO_PUSH_APP_KEY");
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    mPresenter.uploadRegistrationId(data.toString());
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });


    }

    /**
     * Clears the daily counters when the stored day string differs from today's, including on the
     * first run when no day is stored. Because it compares calendar days, the reset happens at
     * local midnight. initView calls it before the presenter chain that can reach
     * showInterstitialAd.
     */
    private void initSpData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String todayDate = SharedPreUtils.getInstance().getString("today_date");
        String currentDate = simpleDateFormat.format(new Date());
        if (!TextUtils.equals(currentDate, todayDate)) {
            SharedPreUtils.getInstance().putString("today_date", currentDate);
            SharedPreUtils.getInstance().putInt("read_flash_frequency", 0);
            SharedPreUtils.getInstance().putInt("main_inter_frequency", 0);
        }

    }

    /**
     * Reads the ratio as "a-b" and cycles backPressCount over a+b: remainders below a return
     * false, and the next b return true. With "2-1", counts 0 and 1 give false, 2 gives true, and
     * 3 gives false again. An empty ratio falls back to "1-1", so odd counts return true. A ratio
     * that fails to parse, lacks a second part or sums to zero throws inside the try and gives
     * false.
     */
    private boolean isShowInterAd() {
        try {
            String ratio = AppConfigManager.homeExitShieldRatio;
            if (TextUtils.isEmpty(ratio)) {
                ratio = "1-1";
            }
            String[] ratios = ratio.split("-");
            int a = Integer.parseInt(ratios[0]);
            int b = Integer.parseInt(ratios[1]);
            int c = a + b;
            int mod = backPressCount % c;
            if (mod > a - 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs at startup for a logged-in user and again on event 10001, repeating the list fetch and
     * push registration each time.
     */
    private void loginSuccessInit() {
        StatisticUtils.umengEvent("MainPage_View");
        mPresenter.getRecList();
        initPush();

    }

    /**
     * Shows ExitDialog: the left button finishes the activity, and the right button's handler does
     * nothing.
     */
    private void showExitInterstitialAd() {

        ExitDialog exitDialog = new ExitDialog(MainActivity.this);
        exitDialog.setButtonClickListener(new BTDialog.OnBTDialogClick() {

            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }

        });
        exitDialog.show();
    }

    /**
     * Set once an ad view arrives, so onInterstitialAdClose can dismiss it.
     */
    InterstitialAdDialog interstitialAdDialog;
    /**
     * In-memory copy of main_inter_frequency, read before each request and written back when an ad
     * shows.
     */
    private int mainInterAdShowCount;

    /**
     * Requests an ad only if every gate passes: the user is not VIP, the switch and timing rule
     * allow it, this activity is the task root, and today's count is below mainInterFrequency. The
     * count rises only in onInterstitialAdShow, so failed loads do not use up the daily allowance.
     */
    private void showInterstitialAd() {
        //会员不展示广告
        if (LoginManager.isUserVip()) {
            return;
        }
        AppConfigManager appConfigManager = AppConfigManager.getInstance();
        boolean mainInterAdSwitch = appConfigManager.getMainInterAdSwitch();
        if (!mainInterAdSwitch) {
            return;
        }
        //展示时机判断
        if (!appConfigManager.isShowMainInterAd()) {
            return;
        }
        if (!isTaskRoot()) {
            return;
        }
        mainInterAdShowCount = SharedPreUtils.getInstance().getInt("main_inter_frequency", 0);
        if (mainInterAdShowCount >= AppConfigManager.mainInterFrequency) {
            return;
        }
        InterstitialAdRequestParams.Builder builder = new InterstitialAdRequestParams.Builder()
                .setAdSenseId("10011")
                .setAdGdtCodeId(this.getString(R.string.gdt_interstitial_ad_code));
        // The template code id is added only when mainInterValueType is 1.
        if (1 == AppConfigManager.mainInterValueType) {
            builder.setExpressAdTTCodeID(this.getString(R.string.toutiao_interstitial_template_ad_code));
        }
        InterstitialAdRequestParams adRequestParams = builder.setIsDelayClose(false)
                .setIsCallBackView(true)
                .build();
        NovelStatisticBuilder.upLoadAdRequest("book_store_insert");
        InterstitialAd interstitialAd = new InterstitialAd();
        interstitialAd.loadInterstitialAd(this, adRequestParams, new InterstitialAdListener() {
            @Override
            public void onInterstitialAdClick() {
                Log.e("interstitial", "onInterstitialAdClick");
                NovelStatisticBuilder.upLoadAdClick("book_store_insert");
            }

            @Override
            public void onInterstitialAdClose() {
                Log.e("interstitial", "onInterstitialAdClose");
                NovelStatisticBuilder.upLoadAdClose("book_store_insert");
                if (interstitialAdDialog != null) {
                    interstitialAdDialog.dismiss();
                }
            }

            @Override
            public void onInterstitialAdFailed(String message) {
                Log.e("interstitial", "onInterstitialAdFailed:" + message);
                NovelStatisticBuilder.upLoadAdResult("book_store_insert", "fail", message);
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.e("interstitial", "onInterstitialAdLoaded");
                NovelStatisticBuilder.upLoadAdResult("book_store_insert", "success", "");
            }

            @Override
            public void onInterstitialAdShow() {
                Log.e("interstitial", "onInterstitialAdShow");
                mainInterAdShowCount++;
                SharedPreUtils.getInstance().putInt("main_inter_frequency", mainInterAdShowCount);
                NovelStatisticBuilder.upLoadAdShow("book_store_insert");
            }

            // Wraps the delivered view in interstitialAdDialog; a null view shows nothing.
            @Override
            public void onInterstitialAdLoaded(View adView) {
                if (adView != null) {
                    interstitialAdDialog = new InterstitialAdDialog();
                    interstitialAdDialog.setAdView(adView);
                    interstitialAdDialog.show(getSupportFragmentManager(), "InterstitialAd");
                }
            }
        });

    }

    /**
     * Cancel finishes the activity and confirm does nothing. Since checkVersion is not called on
     * this path, no update dialog or interstitial follows a shown privacy dialog.
     */
    private void showPrivacyUpdateDialog(PrivacyUpdateBean bean) {
        PrivacyUpdateDialog privacyUpdateDialog = new PrivacyUpdateDialog();
        privacyUpdateDialog.show(getSupportFragmentManager(), "PrivacyUpdateDialog");
        privacyUpdateDialog.setPrivacyUpdateBean(bean);
        privacyUpdateDialog.setOnConfirmListener(new PrivacyUpdateDialog.OnConfirmListener() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
                MainActivity.this.finish();
            }
        });
    }

    /**
     * It shows the book at recommendIndex and advances. After the last book the index wraps and a
     * new list is requested; with 3 books, presses show 0, 1, 2 and then 0 again.
     */
    private void showRecommendDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("category", "new_book");
        StatisticUtils.umengEvent("quit_pop_show", map);

        RecListBean.DataBean bookBean = recBookList.get(recommendIndex);
        RecommendDialog recommendDialog = new RecommendDialog(bookBean);
        recommendDialog.show(getSupportFragmentManager(), "RecommendDialog");
        recommendIndex++;
        if (recommendIndex >= recBookList.size()) {
            recommendIndex = 0;
            mPresenter.getRecList();
        }

    }

    /**
     * Shows the update dialog when a new version exists and no suppression is active; otherwise it
     * falls through to showInterstitialAd, so this path never shows both. The bottom button stores
     * the current time, which suppresses the dialog for 7 days (1000*60*60*24*7 = 604,800,000 ms,
     * which fits in an int). After that the stored time is cleared.
     */
    @Override
    public void checkVersionSuccess(VersionInfoBean bean) {
        if (bean != null) {
            long notRemindTime = SharedPreUtils.getInstance().getLong("update_not_remind_time", 0);
            if (notRemindTime > 0) {
                long difference = System.currentTimeMillis() - notRemindTime;
                if (difference > 1000 * 60 * 60 * 24 * 7) {
                    notRemindTime = 0;
                    SharedPreUtils.getInstance().putLong("update_not_remind_time", 0);
                }
            }

            if (bean.getIs_new_version() > 0 && notRemindTime == 0) {
                UpdateDialog updateDialog = new UpdateDialog(this);
                updateDialog.setInfoBean(bean);
                updateDialog.setCancelable(false);
                updateDialog.setButtonClickListener(new UpdateDialog.OnUpdateDialogClick() {
                    @Override
                    public void topClick() {
                    }

                    @Override
                    public void bottomClick() {
                        SharedPreUtils.getInstance().putLong("update_not_remind_time", System.currentTimeMillis());
                    }
                });
                updateDialog.show();
            } else {
                showInterstitialAd();
            }
        } else {
            showInterstitialAd();
        }
    }


    /**
     * A failed lookup does not block startup; it goes straight to the version check.
     */
    @Override
    public void getPrivacyUpdateFailed() {
        mPresenter.checkVersion();
    }

    /**
     * On the first lookup the server time is only stored and no dialog is shown. After that, the
     * dialog appears only when the server time is newer than the stored one, and this method does
     * not update the stored time.
     */
    @Override
    public void getPrivacyUpdateSuccess(PrivacyUpdateBean bean) {
        long lastUpdateTime = SharedPreUtils.getInstance().getLong("privacy_update_time", 0);
        if (lastUpdateTime > 0) {
            if (bean.getTime() > lastUpdateTime) {
                showPrivacyUpdateDialog(bean);
            } else {
                mPresenter.checkVersion();
            }
        } else {
            SharedPreUtils.getInstance().putLong("privacy_update_time", bean.getTime());
            mPresenter.checkVersion();
        }
    }

    /**
     * If the bean's list is null, recommendations stay off until the next fetch, because
     * onBackPressed checks for null.
     */
    @Override
    public void getRecListSuccess(RecListBean bean) {
        recBookList = bean.getList();
    }

    @BindView(R.id.dragview)
    BookShelfDragView dragview;

    /**
     * EventBus is registered first, init builds the tabs that handlePushJump switches, and
     * initSpData runs before getPrivacyUpdate starts the chain. The drag view opens the theater
     * screen and is visible only when showPlayletButton is set.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void initView() {

        EventBus.getDefault().register(this);
        init();
        handlePushJump();
        if (LoginManager.getUserInfo() != null) {
            loginSuccessInit();
        }
        initSpData();
        mPresenter.getPrivacyUpdate();

        dragview.setBookCoverImgRes();
        dragview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TheaterMainActivity.class);
                startActivity(intent);
            }
        });

        if(AppConfigManager.showPlayletButton){
            dragview.setVisibility(View.VISIBLE);
        }else{
            dragview.setVisibility(View.GONE);
        }
    }

    /**
     * Outside the market package the default applies. An open edit popup takes the press. If the
     * exit-ad switch and timing allow it, isShowInterAd picks the exit dialog; otherwise a loaded
     * recommendation is shown, or the press falls to the default at the end. With the switch or
     * timing off, a recommendation is shown if loaded; otherwise a toast appears and a second
     * press within 2000 ms leaves.
     */
    @Override
    public void onBackPressed() {
       if(!TheaterRouter.getInstance().isMarketPackage()){
           super.onBackPressed();
           return;
       }
        if (editPopWindowUtils.isShowing()) {
            if (bookShelfFragment != null) {
                bookShelfFragment.setCancelViewGone();
            }
            return;
        }
        AppConfigManager appConfigManager = AppConfigManager.getInstance();
        boolean isShowExitInterAd = appConfigManager.getHomeExitAdSwitch();
        if (isShowExitInterAd && appConfigManager.isShowExitInterAd()) {
            if (isShowInterAd()) {
                showExitInterstitialAd();
                // Counted per dialog shown, not per press.
                backPressCount++;
                return;
            } else {
                if (recBookList != null && recBookList.size() > 0) {
                    showRecommendDialog();
                    backPressCount++;
                    return;
                }
            }
        } else {
            if (recBookList != null && recBookList.size() > 0) {
                showRecommendDialog();
                backPressCount++;
                return;
            } else if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                super.onBackPressed();
                return;
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToastShort("再按一次退出程序");
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * Balances the register in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * POSTING delivers on the poster's thread, and every branch touches views, so posts must come
     * from the main thread. Message 10002 selects index 2, or 3 when the extra store page exists;
     * 10011 selects the last tab in the bottom bar's list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EventBean bean) {
        if (null != bean) {
            if (bean.getMessage() == 10000) {
                //去书城
                mBottomBar.setCurrentItem(1);
                mContentViewPager.setCurrentItem(1, false);

            } else if (bean.getMessage() == 10002) {
                //去分类页
                int i = 2;
                if (appendTabBar != null) {
                    i = 3;
                }
                mBottomBar.setCurrentItem(i);
                mContentViewPager.setCurrentItem(i, false);

            } else if (bean.getMessage() == 10001) {
                loginSuccessInit();

            } else if(bean.getMessage() == 10011){
                List<TabBarBean> tabBarBeanList = mBottomBar.getTabBarBeanList();
                if(null != tabBarBeanList && tabBarBeanList.size() > 0){
                    mBottomBar.setCurrentItem(tabBarBeanList.size() - 1);
                    mContentViewPager.setCurrentItem(tabBarBeanList.size() - 1);
                }
            }
        }
    }


    /**
     * The position extra defaults to 0. For 0 or 1, subPosition is forwarded to the shelf or store
     * fragment. A negative position leaves the tabs alone, and a position past the end is clamped,
     * so 7 with 4 pages selects 3. The push fields are then re-read with toAudioBook defaulting to
     * false, so an earlier audiobook jump is not repeated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (mContentViewPager != null) {
            int prePosition = intent.getIntExtra("position", 0);
            if (prePosition >= 0) {
                if (prePosition == 0) {
                    int position = intent.getIntExtra("subPosition", 0);
                    if (bookShelfFragment != null) {
                        bookShelfFragment.checkItem(position);
                    }
                } else if (prePosition == 1) {
                    int position = intent.getIntExtra("subPosition", 0);
                    if (bookStoreFragment != null) {
                        bookStoreFragment.checkItem(position);
                    }
                }
                if (pagerAdapter != null && prePosition >= pagerAdapter.getCount()) {
                    prePosition = pagerAdapter.getCount() - 1;
                }
                mBottomBar.setCurrentItem(prePosition);
                mContentViewPager.setCurrentItem(prePosition, false);
            }
        }
        uriString = intent.getStringExtra("uriString");
        toAudioBook = intent.getBooleanExtra("toAudioBook", false);
        handlePushJump();

    }


    /**
     * super writes the framework's view and fragment state into a new Bundle that is then dropped,
     * so outState gets none of it.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


}
