/*
 * Process-wide singleton that holds the server's app and ad configuration and answers whether each
 * ad, payment or tab feature is on. saveADConfig keeps the bean in memory and persists it under
 * ad_config, and initAdConfig copies its values into public static fields that other code reads
 * directly. Each instance getter first calls checkConfigIsNull, which reloads the bean from
 * preferences when memory holds none, so values survive a restart. Many switches are ANDed with
 * the isShowAds master flag. The isShow…Ad checks hide an ad until some days after the stored
 * sp_new_user_time.
 */
package com.norlavio.reader.baselib.ad;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norlavio.reader.baselib.bean.AppConfigBean;
import com.norlavio.reader.baselib.bean.BookChannelBean;
import com.norlavio.reader.baselib.bean.ListenAuthInfo;
import com.norlavio.reader.baselib.bean.TabBarBean;
import com.norlavio.reader.baselib.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class AppConfigManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AppConfigManager instance;

    /**
     * These static defaults hold until initAdConfig overwrites them from a loaded config.
     */
    public static int homeExitShieldDay = 1; //退出插屏广告屏蔽时长

    public static int readInterShieldDay = 1; //阅读页插屏广告屏蔽时长

    public static int mainInterShieldDay = 1; //首页插屏广告屏蔽时长

    public static String homeExitShieldRatio = "1-1"; //首页退出广告,抽选比例

    public static int readFlashFrequency = 1; //阅读页插屏广告频次

    public static int mainInterFrequency = 1; //首页插屏频次

    public static int mainInterValueType = 1; //首页插屏类型

    public static int readInterValueType = 1; //内页插屏类型

    public static int readInterPage = 6; //内页插屏间隔

    public static boolean isShowPlayerBanner = false;

    public static boolean audioPlaySwitch = false;//音频播放页顶部
    public static boolean audioBottomSwitch = false;//音频播放页底部，是否开启

    public static int audioPlayNewUserClose = 0; //音频播放页顶部，新用户几天内不展示
    public static int audioBottomNewUserClose = 0; //音频播放页底部，新用户几天内不展示
    public static int audioPlayLastInterval = 30;//音频播放页顶部，刷新间隔
    public static int audioPlayStopInterval = 90;//音频播放页顶部，刷新停留间隔
    public static int audioBottomStopInterval = 90;//音频播放页底部，刷新停留间隔
    public static int audioPlayMaxTime = 15;//最多播放时长
    public static int keepListenTime = 5;//连续播放时长
    public static boolean showPlayletButton = false; //是否显示“追剧”按钮
    public static boolean payEnabled = false; //是否展示充值、账户入口
    public static boolean exitAdEnabled = false; //退出弹窗是否加载广告
    public static boolean detentionSwitch = false; //听书页返回时是否展示挽留弹窗

    /**
     * Holds either the config's non-empty channel list or the five default tabs, and getTabChannel
     * fills it before returning.
     */
    List<BookChannelBean> channelList;

    /**
     * Set only when a config carries a tab bar with a non-empty page title; a later config without
     * one leaves the earlier value.
     */
    TabBarBean appendTabBar;


    AppConfigBean appConfig;

    private void checkConfigIsNull(){
        // If preferences yield no bean, appConfig stays null and every later getter repeats the
        // read.
        if (appConfig == null) {
            appConfig = SharedPreUtils.getInstance().getObject("ad_config", AppConfigBean.class);
            initAdConfig(appConfig);
        }
    }

    public static AppConfigManager getInstance() {
        if (null == instance) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    private void initAdConfig(AppConfigBean appConfig) {
        if (appConfig == null) {
            return;
        }
        AppConfigBean.ADConfig config = appConfig.getAd_config();
        if (config == null) {
            return;
        }
        // The try covers every assignment: if a getter throws, the fields before it are already
        // updated while those after it keep their old values.
        try {
            homeExitShieldDay = config.getHome_exit_shield_day();
            readFlashFrequency = config.getRead_flash_frequency();
            readInterShieldDay = config.getRead_inter_shield_day();
            mainInterFrequency = config.getMain_inter_frequency();
            mainInterShieldDay = config.getMain_inter_shield_day();
            homeExitShieldRatio = config.getHome_exit_shield_ratio();
            readInterPage = config.getRead_inter_page();
            mainInterValueType = config.getMain_inter_value_type();
            readInterValueType = config.getRead_inter_value_type();
            // isShowAds is set before the lines below because exitAdEnabled, detentionSwitch and
            // both audio switches are computed from it.
            isShowAds = config.getIs_show_ads() == 1;
            isShowPay = config.getIs_show_pay() == 1;
            payEnabled = isShowPay;
            exitAdEnabled = config.getHome_exit_ad_switch() == 1 && isShowAds;
            detentionSwitch = isShowAds;
            audioPlaySwitch = config.getAudio_play_switch() == 1 && isShowAds;
            audioBottomSwitch = config.getAudio_bottom_switch() == 1 && isShowAds;
            audioPlayNewUserClose = config.getAudio_play_new_user_close();
            audioBottomNewUserClose = config.getAudio_bottom_new_user_close();
            audioPlayLastInterval = config.getAudio_play_last_interval();
            audioPlayStopInterval = config.getAudio_play_stop_interval();
            audioBottomStopInterval = config.getAudio_bottom_stop_interval();
            audioPlayMaxTime = config.getAudio_play_max_time();
            keepListenTime = config.getKeep_listen_time();
            showPlayletButton = config.getShow_playlet_button() == 1;
            // A null or empty channel list from the server falls back to the built-in tabs rather
            // than leaving the store without tabs.
            if (appConfig.getChannel() != null && appConfig.getChannel().size() > 0) {
                channelList = appConfig.getChannel();
            } else {
                setDefaultBookStoreTab();
            }
            TabBarBean tabBar = appConfig.getAppend_tabbar();
            if (tabBar != null && !TextUtils.isEmpty(tabBar.getPage_title())) {
                appendTabBar = appConfig.getAppend_tabbar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getADStyle() {
        checkConfigIsNull();
        if (appConfig != null && appConfig.getAd_config() != null) {
            return appConfig.getAd_config().getShow_style();
        }
        return "";
    }

    public TabBarBean getAppendTabBar() {
        checkConfigIsNull();
        return appendTabBar;
    }

    public String getBookShopFloatingAdUrl() {
        checkConfigIsNull();
        if (appConfig != null && appConfig.getAd_config() != null) {
            return appConfig.getAd_config().getBook_shop_floating_window_url();
        }
        return "";
    }

    public String getBookShopFloatingIMG() {
        checkConfigIsNull();
        if (appConfig != null && appConfig.getAd_config() != null) {
            return appConfig.getAd_config().getBook_shop_floating_window_img_url();
        }
        return "";
    }

    public boolean getBookShopFloatingWindow() {
        checkConfigIsNull();
        return false;
    }

    public boolean getFreeModeSwitch() {
        checkConfigIsNull();
        return appConfig != null && appConfig.getAd_config() != null && appConfig.getAd_config().getFree_video_switch() == 1 && isShowAds;
    }

    public int getFreeTime() {
        checkConfigIsNull();
        if (appConfig != null && appConfig.getAd_config() != null) {
            return appConfig.getAd_config().getFree_video_time();
        }
        return 1200;
    }

    public boolean getHomeExitAdSwitch() {
        checkConfigIsNull();
        return appConfig != null && appConfig.getAd_config() != null && appConfig.getAd_config().getHome_exit_ad_switch() == 1 && isShowAds;
    }

    public int getHomePageIndex() {
        checkConfigIsNull();
        if (appConfig != null) {
            return appConfig.getHome_page();
        }
        return 1;
    }

    public float getHotMaxFrequency() {
        checkConfigIsNull();
        if (appConfig != null && appConfig.getAd_config() != null) {
            return appConfig.getAd_config().getSplash_hot_max_frequency();
        }
        return 0.5f;
    }

    public boolean getHotSdkRenderSwitch() {
        checkConfigIsNull();
        return appConfig != null && appConfig.getSplash_hot_sdk_render() == 1 && isShowAds;
    }

    public boolean getIsHotSwitch() {
        checkConfigIsNull();
        return appConfig != null && appConfig.getAd_config() != null && appConfig.getAd_config().getIs_hot_screen() == 1 && isShowAds;
    }

    public boolean getMainInterAdSwitch() {
        checkConfigIsNull();
        return appConfig != null && appConfig.getAd_config() != null && appConfig.getAd_config().getMain_inter_ad_switch() == 1 && isShowAds;
    }

    public boolean getReadBottomSwitch() {
        checkConfigIsNull();
        return appConfig != null && appConfig.getAd_config() != null && appConfig.getAd_config().getIs_bottom_banner() == 1 && isShowAds;
    }

    public boolean getReadInterAdSwitch() {
        checkConfigIsNull();
        return appConfig != null && appConfig.getAd_config() != null && appConfig.getAd_config().getIs_read_flash() == 1 && isShowAds;
    }

    public boolean getReadMidAdSwitch() {
        checkConfigIsNull();
        return appConfig != null && appConfig.getAd_config() != null && appConfig.getAd_config().getIs_read_mid() == 1 && isShowAds;
    }

    public int getReadMidFrequency() {
        checkConfigIsNull();
        if (appConfig != null && appConfig.getAd_config() != null) {
            return appConfig.getAd_config().getRead_mid_frequency();
        }
        return 5;
    }

    public int getSplashTimeOut() {
        checkConfigIsNull();
        if (appConfig != null && appConfig.getAd_config() != null) {
            return appConfig.getAd_config().getSplash_hot_max_time();
        }
        return 5000;
    }

    public List<BookChannelBean> getTabChannel() {
        checkConfigIsNull();
        // Fills the defaults when needed, so the result is never null.
        if (channelList == null) {
            setDefaultBookStoreTab();
        }
        return channelList;
    }

    public boolean isShowExitInterAd() {
        // Reads the static day count directly, without checkConfigIsNull, so before any getter or
        // save has run it uses the default of 1. The 24L forces long math, since 30 days is
        // 2,592,000,000 ms, which overflows an int. With no stored sp_new_user_time the base is 0,
        // so the shield has long passed and this returns true.
        long shieldTime = (SharedPreUtils.getInstance().getLong("sp_new_user_time", 0) + homeExitShieldDay * 24L * 3600 * 1000);
        return System.currentTimeMillis() > shieldTime;
    }

    public boolean isShowMainInterAd() {
        // Same rule as isShowExitInterAd, using the main-page day count.
        long shieldTime = (SharedPreUtils.getInstance().getLong("sp_new_user_time", 0) + mainInterShieldDay * 24L * 3600 * 1000);
        return System.currentTimeMillis() > shieldTime;
    }

    public boolean isShowPlayerBottomAd() {
        // Same rule, using the audio bottom day count, which defaults to 0, so only the stored
        // new-user time delays it.
        long shieldTime = (SharedPreUtils.getInstance().getLong("sp_new_user_time", 0) + audioBottomNewUserClose * 24L * 3600 * 1000);
        return System.currentTimeMillis() > shieldTime;
    }

    public boolean isShowPlayerTopAd() {
        long shieldTime = (SharedPreUtils.getInstance().getLong("sp_new_user_time", 0) + audioPlayNewUserClose * 24L * 3600 * 1000);
        return System.currentTimeMillis() > shieldTime;
    }

    public boolean isShowReadInterAd() {
        long shieldTime = (SharedPreUtils.getInstance().getLong("sp_new_user_time", 0) + readInterShieldDay * 24L * 3600 * 1000);
        if (System.currentTimeMillis() > shieldTime) {
            // Each true result raises the stored read_flash_frequency count by one, and nothing in
            // this class lowers it. With readFlashFrequency 1, only the first call past the shield
            // returns true and later calls return false.
            int counts = SharedPreUtils.getInstance().getInt("read_flash_frequency", 0);
            if (counts < readFlashFrequency) {
                SharedPreUtils.getInstance().putInt("read_flash_frequency", counts + 1);
                return true;
            }
        }
        return false;
    }

    public void saveADConfig(AppConfigBean appConfig) {
        // The bean is kept and persisted even when null, but a null one skips initAdConfig, so the
        // static fields keep their previous values.
        this.appConfig = appConfig;
        SharedPreUtils.getInstance().putObject("ad_config", appConfig);
        if (this.appConfig == null) {
            return;
        }
        initAdConfig(this.appConfig);
    }

    public void saveListenConfig(ListenAuthInfo authInfo) {

        if (authInfo == null) {
            return;
        }

        // Both the key and the secret must be non-empty; the app id is stored without a check.
        if (TextUtils.isEmpty(authInfo.getAppKey()) || TextUtils.isEmpty(authInfo.getSecretKey())) {
            return;
        }

        SharedPreferences.Editor editor = SharedPreUtils.getInstance().getSharedWritable();

        if (editor == null) {
            return;
        }

        editor.putString("bd_app_id", authInfo.getAppId());
        editor.putString("bd_app_key", authInfo.getAppKey());
        editor.putString("bd_secret_key", authInfo.getSecretKey());


        // commit writes synchronously and applies all three keys together.
        editor.commit();
    }

    /**
     * Master ad switch, false until a config with is_show_ads equal to 1 is loaded; many switches
     * above require it.
     */
    public static boolean isShowAds = false;

    public static boolean isShowPay = false;

    public void setDefaultBookStoreTab() {
        // Replaces any current list with five tabs in the order sex 2, 1, 3, 4, 5, so a tab's sex
        // value is not its position.
        channelList = new ArrayList<>();
        BookChannelBean channelBean3 = new BookChannelBean();
        channelBean3.setSex(2);
        channelBean3.setName("女生");
        channelList.add(channelBean3);
        BookChannelBean channelBean = new BookChannelBean();
        channelBean.setSex(1);
        channelBean.setName("男生");
        channelList.add(channelBean);
        BookChannelBean channelBean1 = new BookChannelBean();
        channelBean1.setSex(3);
        channelBean1.setName("出版");
        channelList.add(channelBean1);
        BookChannelBean channelBean4 = new BookChannelBean();
        channelBean4.setSex(4);
        channelBean4.setName("听书");
        channelList.add(channelBean4);
        BookChannelBean channelBean2 = new BookChannelBean();
        channelBean2.setSex(5);
        channelBean2.setName("故事");
        channelList.add(channelBean2);

    }
}
