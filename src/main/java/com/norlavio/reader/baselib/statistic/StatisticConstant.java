/*
 * Holds string event names, such as HEARTBEAT, that StatisticUtils.umengEvent sends as event ids.
 * Each value is sent verbatim, so changing a value's text changes the recorded event name. The
 * values mix naming styles: lowercase snake case in some groups and capitalized words joined by
 * underscores in others. A constant's name does not always match its value.
 */
package com.norlavio.reader.baselib.statistic;

public class StatisticConstant {

    /**
     * Page-view events for the consumption and recharge record pages, in lowercase snake case; the
     * consumer value is spelled consum.
     */
    public static final String CONSUMER_RECORD_PAGE_VIEW = "consum_record_page_view";
    public static final String CHARGE_RECORD_PAGE_VIEW = "charge_record_page_view";

    public static final String LOCK_PAGE_VIEW = "lock_page_view";
    public static final String CHARGE_PAGE_VIEW = "charge_page_view";

    public static final String CHARGE_PAGE_CLICK = "charge_page_click";
    /**
     * The value is my_page_view, not a MePage form, unlike the MEPAGE_LOGOUTALERT constants below.
     */
    public static final String MEPAGE_VIEW = "my_page_view";
    /**
     * From here the values use capitalized words and underscores; since they are compared as exact
     * strings, case matters.
     */
    public static final String CATEGORYPAGE_VIEW = "CategoryPage_View";
    public static final String BOOKSHOPPAGE_VIEW = "BookShopPage_View";
    public static final String READRECORDPAGE_VIEW = "ReadRecordPage_View";
    public static final String READPAGE_VIEW = "ReadPage_View";
    public static final String WECHAT_LOGINPAGE_VIEW = "Wechat_LoginPage_View";
    public static final String WECHAT_LOGINPAGE_SUCCESS = "Wechat_LoginPage_Success";
    public static final String WECHAT_LOGINPAGE_CLICK = "Wechat_LoginPage_Click";
    public static final String MAINPAGE_VIEW = "MainPage_View";

    public static final String SPLASH_SHOW = "Splash_Show";//进入App界面（包括进入后台再进入前台）
    public static final String SEARCH_CLICK = "Search_Click";//搜索框的跳转打点
    public static final String CONTINUE_READ_CLICK = "Continue_Read_Click";//“继续阅读”打点
    /**
     * These two CHAGE constants send charge_payfail values, while CHARGE_FAIL_POP_SHOW and
     * CHARGE_FAIL_POP_CLICK below send charge_chargefail, so the two pairs record distinct events.
     */
    public static final String CHAGE_PAY_FAIL_SHOW = "charge_payfail_pop_show";
    public static final String CHAGE_PAY_FAIL_CLICK = "charge_payfail_pop_click";

    /**
     * These values use the MePage prefix, unlike MEPAGE_VIEW's my_page value.
     */
    public static final String MEPAGE_LOGOUTALERT_VIEW = "MePage_LogoutAlert_View";
    public static final String MEPAGE_LOGOUTALERT_OUT_CLICK = "MePage_LogoutAlert_Out_Click";

    public static final String CHARGE_RESULT = "charge_result";//充值

    public static final String BOOKSHOP_MAN_CLICK = "BookShop_Man_Click";//男生
    public static final String BOOKSHOP_WOMAN_CLICK = "BookShop_WoMan_Click";//女生

    public static final String CATEGORY_CLICK = "Category_Click";
    public static final String OPERATE_SET_LIGHTCHANGE = "Operate_Set_lightchange"; //Object 设置滑动亮度事件
    public static final String OPERATE_SET_SIZECHANGE = "Operate_Set_sizechange"; //Object 设置字体大小打点
    public static final String OPERATE_SET_FLIPCHANGE = "Operate_Set_flipchange"; //Object 设置翻页打点

    // 解锁弹窗打点
    public static final String UNLOCK_BUY_START = "unlock_buy_start";
    public static final String UNLOCK_BUY_END = "unlock_buy_end";

    // 配置弹窗打点
    public static final String QUIT_POP_SHOW = "quit_pop_show";
    public static final String QUIT_POP_CLICK = "quit_pop_click";

    // 支付失败弹窗
    public static final String CHARGE_FAIL_POP_SHOW = "charge_chargefail_pop_show";
    public static final String CHARGE_FAIL_POP_CLICK = "charge_chargefail_pop_click";

    public static final String  UPDATE_POP_SHOW = "update_pop_show";
    public static final String  UPDATE_POP_CLICK = "update_pop_click";


    //通知相关
    public static final String NOTIFICATION_SHOW = "notification_show";
    public static final String NOTIFICATION_CLICK = "notification_click";

    //新后台上报相关
    public static final String READPAGE_OPERATE = "ReadPage_Operate";
    public static final String READPAGE_OPERATE_SETTING = "ReadPage_Operate_setting";//右侧设置栏
    public static final String READPAGE_OPERATE_NIGHTMODE = "ReadPage_Operate_nightmode";//夜间模式开关
    public static final String READPAGE_OPERATE_CATALOG = "ReadPage_Operate_catalog";//目录栏

    public static final String BOOKSHOP_PUBLISH_CLICK = "BookShop_Publish_Click";//出版
    public static final String BOOKSHOP_MANPAGE_BOOKCLICK = "BookShop_ManPage_BookClick";//男生界面书籍点击数
    public static final String BOOKSHOP_WOMANPAGE_BOOKCLICK = "BookShop_WomanPage_BookClick";//女生界面书籍点击数
    public static final String BOOKSHOP_PUBLISHPAGE_BOOKCLICK = "BookShop_PublishPage_BookClick";//出版界面书籍点击数

    public static final String BOOKSHOP_BOOK_CLICK = "BookShop_Book_Click";//推荐界面金刚区出版书籍点击数
    public static final String CATEGORYPAGE_BOOK_CLICK = "CategoryPage_Book_Click";//金刚区详情页活动点击数（含金刚区出版）

    /**
     * Lowercase snake-case values resume here; the detail, end and setting pages each have a click
     * event and a show or view event.
     */
    public static final String MY_PAGE_CLICK = "my_page_click";//我的点击
    public static final String DETAIL_PAGE_CLICK = "detail_page_click";//详情页点击
    public static final String DETAIL_PAGE_SHOW = "detail_page_show";//详情页展示
    /**
     * The value is endpage_click, with no underscore between end and page, matching
     * END_PAGE_SHOW's endpage_show.
     */
    public static final String END_PAGE_CLICK = "endpage_click";//结束页点击
    public static final String SETTING_PAGE_CLICK = "setting_page_click";//设置页面点击
    public static final String SETTING_PAGE_VIEW = "setting_page_view";

    public static final String NEWCHAPTER = "NewChapter";//跟新章节
    //阅读心跳
    public static final String HEARTBEAT = "Heartbeat";
    public static final String END_PAGE_SHOW = "endpage_show";//退出APP的结束页的广告基数


}
