/*
 * Carries an event code and an optional payload object between parts of the app. The constants
 * define the codes, and all of them are distinct, so receivers can switch on getMessage and then
 * cast getObject to the type that code implies.
 */
package com.norlavio.reader.baselib.bean;

public class EventBean {
    
    /**
     * 切换到书城
     */
    public static final int GO_BOOK_CITY = 10000;
    /**
     * 登录成功
     */
    public static final int LOGIN_SUCCESS = 10001;
    /**
     * 去书城首页频道
     */
    public static final int GO_BOOK_CATEGORY = 10002;
    /**
     * 退出登录
     */
    public static final int ACCOUNT_LOGOUT = 10006;
    /**
     * 充值成功跳转账号页面
     */
    public static final int REFRESH_ACCOUNT_INFO = 10005;
    /**
     * 充值成功
     */
    public static final int RECHARGE_SUCCESS = 10004;
    /**
     * 充值会员成功
     */
    public static final int RECHARGE_VIP_SUCCESS = 10008;
    /**
     * 更新金币
     */
    public static final int UPDATE_COIN = 10007;
    
    /**
     * 书架更新
     */
    public static final int BOOK_EVENT = 10009;
    /**
     * 切换书城频道
     */
    public static final int BOOK_CHANNEL_SYNC = 10010;

    /**
     * 我的是否显示需要动态切换 true 显示 false隐藏
     */
    public static final int CHECK_MINE = 10011;
    
    private int message;
    
    /**
     * Package-private and untyped; the receiver must know the payload's type from the code, and a
     * wrong cast throws ClassCastException.
     */
    Object mObject;
    
    public EventBean(int message, Object object) {
        
        this.message = message;
        this.mObject = object;
        
    }
    
    public int getMessage() {
        
        return message;
    }
    
    public void setMessage(int message) {
        
        this.message = message;
    }
    
    public Object getObject() {
        
        return mObject;
    }
    
    public void setObject(Object object) {
        
        mObject = object;
    }
    
    /**
     * Leaves mObject null, so a receiver of an event built this way must not dereference
     * getObject.
     */
    public EventBean(int message) {
        this.message = message;
    }
}
