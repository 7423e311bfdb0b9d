/*
 * Holds the configuration payload the app reads: a nested ADConfig of advertising, payment,
 * splash, reading, listening and floating-window switches, plus listen auth data, the book channel
 * list, a home page choice, an extra tab bar entry and a splash render mode. Every member is a
 * field with a plain getter and setter. Nothing here validates values, derives defaults or links
 * one field to another, so range checks and fallbacks sit with callers. Both classes implement
 * Serializable, so writing the whole tree out also requires ListenAuthInfo, BookChannelBean and
 * TabBarBean to be serializable whenever those fields are non-null.
 */
package com.norlavio.reader.baselib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Field names stay in snake_case to match the payload's keys; with a name-based reflective mapper
 * such as Gson, renaming a field means it is no longer filled from its key.
 */
public class AppConfigBean implements Serializable {
    
    /**
     * Null when the payload carries no listen object, and getListen hands that null back
     * unchanged, so readers need a null check.
     */
    private ListenAuthInfo listen;
    /**
     * Null when the payload has no ad_config object; in that case none of ADConfig's field
     * initializers apply, because no ADConfig exists.
     */
    private ADConfig ad_config;
    /**
     * Package-private, so code in this package can read or replace it without the accessors.
     */
    List<BookChannelBean> channel;
    /**
     * An absent value stays at Java's default 0, which is neither of the two listed modes, so a
     * caller branching on it needs a fallback case.
     */
    private int splash_hot_sdk_render;//1:客户端渲染4：服务端渲染
    
    /**
     * Package-private int with no meaning assigned here; it reads 0 when not supplied.
     */
    int home_page;
    /**
     * Null when the payload has no extra tab bar entry.
     */
    TabBarBean append_tabbar;
    
    /**
     * Switches are ints rather than booleans; per the notes 1 turns a feature on, and an absent
     * key leaves 0, which reads as off for the two-state flags. Some fields, such as
     * is_splash_screen, take further values like 3, so test for the exact value rather than
     * treating any non-zero as on.
     */
    public static class ADConfig implements Serializable {
        private int is_show_ads;//1展示广告
        private int is_show_pay;//1展示支付
        /**
         * Kept as a String although its values are digits, so compare with "1" rather than 1; it
         * is null when absent.
         */
        private String show_style;//0:左图右文；1：上文下图；2：左右图文
        private int is_splash_screen;//0不启动开屏广告；1开屏广告；3：冷开、热切都展示
        /**
         * The only float field; a caller that casts it to int drops the fraction, so 2.5 becomes
         * 2.
         */
        private float splash_hot_max_frequency;//热切次数
        private int splash_hot_max_time;//切入后台之后，启动应用时，倒计时最大时间，单位秒
        private int is_hot_screen;//1:默认开启热云
        private int is_read_flash;//是否展示穿山甲阅读页Flash
        private int is_read_mid;//是否启动阅读页原生广告
        private int read_inter_page;//是否展示穿山甲阅读页插屏
        private int read_inter_value_type;//阅读页插屏广告触发次数
        private int read_flash_frequency;//阅读是否展示插屏；0:不展示 如果是1，请根据值类型展示穿山甲flash
        /**
         * Like main_inter_shield_day and home_exit_shield_day, a day count with no bound enforced
         * here; 0 is what an absent key yields.
         */
        private int read_inter_shield_day;//广告静默天数

        private int is_bottom_banner;//是否展示穿山甲首页底部bannner
        private int main_inter_ad_switch;//是否展示穿山甲首页插屏
        private int main_inter_value_type;//首页是否展示插屏；0:不展示；1：显示
        private int main_inter_frequency;//首页插屏广告触发次数
        private int main_inter_shield_day;//广告静默天数

        private int home_exit_ad_switch;//1:退出首页展示  0：不展示 默认0
        private int home_exit_shield_day;//广告静默天数
        /**
         * Held as one raw string; splitting on commas and parsing each number is left to callers,
         * and the value is null when absent, so check before splitting.
         */
        private String home_exit_shield_ratio;//"8,24,48,96"

        private int free_video_switch;//阅读是否播放视频
        private int free_video_time;//阅读播放视频时间
        private int free_video_timeout;//视频免广告时间
        private int keep_listen_time;//听书保留时间
        private int is_splash_button;//是否展示跳过按钮  默认0 1展示 0不展示
        /**
         * An absent value reads as 0, which selects the first behaviour in the note.
         */
        private int is_splash_button_only;//0直接打开首页 1打开首页+关闭广告 2点击关闭广告
        /**
         * Both floating-window strings may be null and are stored exactly as received.
         */
        private String book_shop_floating_window_img_url;//漂浮图片地址
        private String book_shop_floating_window_url;//漂浮地址
        private int is_book_shop_floating_window;//是否展示漂浮图片

        private int is_excitation_video;//激励视频开关
        private int excitation_video_time;//阅读界面点击激励视频播放时间

        private int show_playlet_button;//0不展示，1展示
        //听书播放广告
        private int audio_play_switch;//听书点击播放广告开关
        private int audio_play_new_user_close;//听书广告新用户防护
        /**
         * These four initializers, 30, 90, 90 and 15, survive only when the object is built
         * through its no-argument constructor and the input omits the key; an explicit value in
         * the input, including 0, replaces them.
         */
        private int audio_play_last_interval = 30;//听书广告播放间隔下限30min
        private int audio_play_stop_interval = 90;//听书广告不播放间隔
        private int audio_bottom_stop_interval = 90;//听书广告不播放间隔
        private int audio_play_max_time = 15;//听书最大播放时间 min 15min
        private int audio_bottom_switch;//听书广告底部播放开关
        private int audio_bottom_new_user_close;//新用户听书广告关闭

        /**
         * The accessors below are one-line pass-throughs: setters accept any int, negative or zero
         * included, without clamping, and getters compute nothing.
         */
        public int getAudio_bottom_new_user_close() {
            return audio_bottom_new_user_close;
        }

        public void setAudio_bottom_new_user_close(int audio_bottom_new_user_close) {
            this.audio_bottom_new_user_close = audio_bottom_new_user_close;
        }

        public int getShow_playlet_button() {
            return show_playlet_button;
        }

        public void setShow_playlet_button(int show_playlet_button) {
            this.show_playlet_button = show_playlet_button;
        }

        public String getBook_shop_floating_window_img_url() {
            return book_shop_floating_window_img_url;
        }

        public void setBook_shop_floating_window_img_url(String book_shop_floating_window_img_url) {
            this.book_shop_floating_window_img_url = book_shop_floating_window_img_url;
        }

        public String getBook_shop_floating_window_url() {
            return book_shop_floating_window_url;
        }

        public void setBook_shop_floating_window_url(String book_shop_floating_window_url) {
            this.book_shop_floating_window_url = book_shop_floating_window_url;
        }

        public int getIs_book_shop_floating_window() {
            return is_book_shop_floating_window;
        }

        public void setIs_book_shop_floating_window(int is_book_shop_floating_window) {
            this.is_book_shop_floating_window = is_book_shop_floating_window;
        }

        public int getIs_excitation_video() {
            return is_excitation_video;
        }

        public void setIs_excitation_video(int is_excitation_video) {
            this.is_excitation_video = is_excitation_video;
        }

        public int getExcitation_video_time() {
            return excitation_video_time;
        }

        public void setExcitation_video_time(int excitation_video_time) {
            this.excitation_video_time = excitation_video_time;
        }
        
        public int getAudio_play_switch() {
            return audio_play_switch;
        }

        public void setAudio_play_switch(int audio_play_switch) {
            this.audio_play_switch = audio_play_switch;
        }

        public int getAudio_play_new_user_close() {
            return audio_play_new_user_close;
        }

        public void setAudio_play_new_user_close(int audio_play_new_user_close) {
            this.audio_play_new_user_close = audio_play_new_user_close;
        }

        public int getAudio_play_last_interval() {
            return audio_play_last_interval;
        }

        public void setAudio_play_last_interval(int audio_play_last_interval) {
            this.audio_play_last_interval = audio_play_last_interval;
        }

        public int getAudio_play_stop_interval() {
            return audio_play_stop_interval;
        }

        public void setAudio_play_stop_interval(int audio_play_stop_interval) {
            this.audio_play_stop_interval = audio_play_stop_interval;
        }

        public int getAudio_bottom_stop_interval() {
            return audio_bottom_stop_interval;
        }

        public void setAudio_bottom_stop_interval(int audio_bottom_stop_interval) {
            this.audio_bottom_stop_interval = audio_bottom_stop_interval;
        }

        public int getAudio_play_max_time() {
            return audio_play_max_time;
        }

        public void setAudio_play_max_time(int audio_play_max_time) {
            this.audio_play_max_time = audio_play_max_time;
        }

        public int getKeep_listen_time() {
            return keep_listen_time;
        }

        public void setKeep_listen_time(int keep_listen_time) {
            this.keep_listen_time = keep_listen_time;
        }

        public int getIs_splash_button() {
            return is_splash_button;
        }

        public void setIs_splash_button(int is_splash_button) {
            this.is_splash_button = is_splash_button;
        }

        public int getIs_splash_button_only() {
            return is_splash_button_only;
        }

        public void setIs_splash_button_only(int is_splash_button_only) {
            this.is_splash_button_only = is_splash_button_only;
        }

        public int getHome_exit_ad_switch() {
            return home_exit_ad_switch;
        }

        public void setHome_exit_ad_switch(int home_exit_ad_switch) {
            this.home_exit_ad_switch = home_exit_ad_switch;
        }

        public int getHome_exit_shield_day() {
            return home_exit_shield_day;
        }

        public void setHome_exit_shield_day(int home_exit_shield_day) {
            this.home_exit_shield_day = home_exit_shield_day;
        }

        public String getHome_exit_shield_ratio() {
            return home_exit_shield_ratio;
        }

        public void setHome_exit_shield_ratio(String home_exit_shield_ratio) {
            this.home_exit_shield_ratio = home_exit_shield_ratio;
        }

        public int getFree_video_switch() {
            return free_video_switch;
        }

        public void setFree_video_switch(int free_video_switch) {
            this.free_video_switch = free_video_switch;
        }

        public int getFree_video_time() {
            return free_video_time;
        }

        public void setFree_video_time(int free_video_time) {
            this.free_video_time = free_video_time;
        }

        public int getFree_video_timeout() {
            return free_video_timeout;
        }

        public void setFree_video_timeout(int free_video_timeout) {
            this.free_video_timeout = free_video_timeout;
        }

        public int getRead_inter_value_type() {
            return read_inter_value_type;
        }

        public void setRead_inter_value_type(int read_inter_value_type) {
            this.read_inter_value_type = read_inter_value_type;
        }

        public int getRead_flash_frequency() {
            return read_flash_frequency;
        }

        public void setRead_flash_frequency(int read_flash_frequency) {
            this.read_flash_frequency = read_flash_frequency;
        }

        public int getRead_inter_shield_day() {
            return read_inter_shield_day;
        }

        public void setRead_inter_shield_day(int read_inter_shield_day) {
            this.read_inter_shield_day = read_inter_shield_day;
        }

        public int getAudio_bottom_switch() {
            return audio_bottom_switch;
        }

        public void setAudio_bottom_switch(int audio_bottom_switch) {
            this.audio_bottom_switch = audio_bottom_switch;
        }

        public int getMain_inter_ad_switch() {
            return main_inter_ad_switch;
        }

        public void setMain_inter_ad_switch(int main_inter_ad_switch) {
            this.main_inter_ad_switch = main_inter_ad_switch;
        }

        public int getMain_inter_frequency() {
            return main_inter_frequency;
        }

        public void setMain_inter_frequency(int main_inter_frequency) {
            this.main_inter_frequency = main_inter_frequency;
        }

        public int getMain_inter_shield_day() {
            return main_inter_shield_day;
        }

        public void setMain_inter_shield_day(int main_inter_shield_day) {
            this.main_inter_shield_day = main_inter_shield_day;
        }

        public int getMain_inter_value_type() {
            return main_inter_value_type;
        }

        public void setMain_inter_value_type(int main_inter_value_type) {
            this.main_inter_value_type = main_inter_value_type;
        }

        public int getIs_bottom_banner() {
            return is_bottom_banner;
        }

        public void setIs_bottom_banner(int is_bottom_banner) {
            this.is_bottom_banner = is_bottom_banner;
        }

        public int getIs_read_mid() {
            return is_read_mid;
        }

        public void setIs_read_mid(int is_read_mid) {
            this.is_read_mid = is_read_mid;
        }

        /**
         * read_mid_frequency is declared further down among the accessors; where a field sits in
         * the class body has no effect on these methods, and the value defaults to 0.
         */
        public int getRead_mid_frequency() {
            return read_mid_frequency;
        }

        public void setRead_mid_frequency(int read_mid_frequency) {
            this.read_mid_frequency = read_mid_frequency;
        }

        private int read_mid_frequency;

        public int getRead_inter_page() {
            return read_inter_page;
        }

        public void setRead_inter_page(int read_inter_page) {
            this.read_inter_page = read_inter_page;
        }

        public int getIs_read_flash() {
            return is_read_flash;
        }

        public void setIs_read_flash(int is_read_flash) {
            this.is_read_flash = is_read_flash;
        }

        public int getIs_hot_screen() {
            return is_hot_screen;
        }

        public void setIs_hot_screen(int is_hot_screen) {
            this.is_hot_screen = is_hot_screen;
        }

        public float getSplash_hot_max_frequency() {
            return splash_hot_max_frequency;
        }

        public void setSplash_hot_max_frequency(float splash_hot_max_frequency) {
            this.splash_hot_max_frequency = splash_hot_max_frequency;
        }

        public int getSplash_hot_max_time() {
            return splash_hot_max_time;
        }

        public void setSplash_hot_max_time(int splash_hot_max_time) {
            this.splash_hot_max_time = splash_hot_max_time;
        }

        public int getIs_show_pay() {
            return is_show_pay;
        }

        public void setIs_show_pay(int is_show_pay) {
            this.is_show_pay = is_show_pay;
        }

        public int getIs_show_ads() {
            return is_show_ads;
        }

        public void setIs_show_ads(int is_show_ads) {
            this.is_show_ads = is_show_ads;
        }

        public String getShow_style() {
            return show_style;
        }

        public void setShow_style(String show_style) {
            this.show_style = show_style;
        }

        public int getIs_splash_screen() {
            return is_splash_screen;
        }

        public void setIs_splash_screen(int is_splash_screen) {
            this.is_splash_screen = is_splash_screen;
        }
    }

    public ListenAuthInfo getListen() {
        return listen;
    }

    public void setListen(ListenAuthInfo listen) {
        this.listen = listen;
    }

    /**
     * Returns the stored reference or null with no fallback object, so
     * getAd_config().getIs_show_ads() throws NullPointerException when the payload lacked
     * ad_config.
     */
    public ADConfig getAd_config() {
        return ad_config;
    }

    public void setAd_config(ADConfig ad_config) {
        this.ad_config = ad_config;
    }

    /**
     * Returns the field's own list rather than a copy, so adding or removing through it changes
     * the bean.
     */
    public List<BookChannelBean> getChannel() {
        return channel;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through getChannel.
     */
    public void setChannel(List<BookChannelBean> channel) {
        this.channel = channel;
    }

    public int getHome_page() {
        return home_page;
    }

    public void setHome_page(int home_page) {
        this.home_page = home_page;
    }

    public TabBarBean getAppend_tabbar() {
        return append_tabbar;
    }

    public void setAppend_tabbar(TabBarBean append_tabbar) {
        this.append_tabbar = append_tabbar;
    }

    public int getSplash_hot_sdk_render() {
        return splash_hot_sdk_render;
    }

    public void setSplash_hot_sdk_render(int splash_hot_sdk_render) {
        this.splash_hot_sdk_render = splash_hot_sdk_render;
    }

}
