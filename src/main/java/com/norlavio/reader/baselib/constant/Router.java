/*
 * Lists screen route paths as string constants, each made of a group segment followed by a screen
 * name, such as /bookreader/BookReaderActivity; the group is the first segment.
 */
package com.norlavio.reader.baselib.constant;

public class Router {

    public static final String ACTIVITY_MAIN = "/main/MainActivity";
    public static final String ACTIVITY_WEB = "/main/WebActivity";
    public static final String ACTIVITY_LOGIN = "/main/LoginActivity";
    public static final String ACTIVITY_PHONE_LOGIN = "/main/PhoneLoginActivity";
    public static final String ACTIVITY_HOT_START = "/main/HotStartActivity";
    public static final String ACTIVITY_BOOK_STORE_MORE = "/bookstore/BookStoreMoreActivity";
    public static final String ACTIVITY_BOOK_STORE_NAVIGATION = "/bookstore/BookStoreNavigationActivity";
    public static final String ACTIVITY_BOOK_STORE_CATE_MORE = "/bookstore/BookStoreCateMoreActivity";
    public static final String ACTIVITY_BOOK_DETAIL = "/bookreader/BookDetailActivity";
    public static final String ACTIVITY_BOOK_READER = "/bookreader/BookReaderActivity";

    //我的
    public static final String ACTIVITY_ACCOUNT = "/main/AccountActivity";
    /**
     * Unlike ACTIVITY_ACCOUNT above, which sits in the /main group, this entry and the next use
     * /mine. A route must match its value exactly, group included.
     */
    public static final String ACTIVITY_VIP = "/mine/VipActivity";
    public static final String ACTIVITY_RECHARGE = "/mine/RechargeActivity";
    public static final String ACTIVITY_LINK_US = "/mine/LinkUsActivity";
}
