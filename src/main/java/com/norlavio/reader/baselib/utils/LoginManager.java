/*
 * Stores the logged-in user's state in SharedPreUtils under fixed keys and reads it back, caching
 * the rebuilt LoginBean.InfoBean in the static mInfoBean. saveUserInfo and logOut reset that cache
 * and call removeAll before anything else, and getUserInfo rebuilds the cache from the stored keys
 * on its next call. An empty sp_user_token counts as logged out for getUserInfo, isNotLogin and
 * isTouristLogin. getUserDeviceInfo separately gathers device identifiers into a string map.
 */
package com.norlavio.reader.baselib.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.Map;

/*
 登录管理类
 */

public class LoginManager {
    /**
     * A null value means the bean has not been built yet or has been reset. getUserInfo never
     * caches a null, so while logged out it re-reads the preferences on every call.
     */
    static LoginBean.InfoBean mInfoBean;

    public static String getOpenId() {
        return SharedPreUtils.getInstance().getString("sp_wx_open_id");
    }

    /**
     * Every value is stored as "" when its source returns null or empty, so all eight keys are
     * always present with non-null values. uuid is added only when oaid, imei1, imei2, android_id
     * and mac are all empty, and brand, os_version and utdid do not count. Example: a device that
     * reports only a brand and a utdid gets a uuid entry.
     */
    public static Map<String, String> getUserDeviceInfo() {
        Map<String, String> deviceInfoBean = new HashMap<>();
        deviceInfoBean.put("oaid", TextUtils.isEmpty(AppApplication.oaid)?"":AppApplication.oaid);
        String deviceFirst = DeviceUtils.getImei(AppApplication.getApplication(),0);
        Log.e("getUserDeviceInfo", "getUserDeviceInfo" +deviceFirst);
        deviceInfoBean.put("imei1", TextUtils.isEmpty(deviceFirst)?"":deviceFirst);
        String deviceSecond = DeviceUtils.getImei(AppApplication.getApplication(),1);
        Log.e("getUserDeviceInfo", "getUserDeviceInfo" +deviceSecond);
        deviceInfoBean.put("imei2", TextUtils.isEmpty(deviceSecond)?"":deviceSecond);
        String android_id = DeviceUtils.getAndroidId(AppApplication.getApplication());
        deviceInfoBean.put("android_id", TextUtils.isEmpty(android_id)?"":android_id);
        String mac = DeviceUtils.getMac(AppApplication.getApplication());
        deviceInfoBean.put("mac", TextUtils.isEmpty(mac)?"":mac);
        String brand = DeviceUtils.getBrand();
        deviceInfoBean.put("brand", TextUtils.isEmpty(brand)?"":brand);
        String os_version = DeviceUtils.getOsVersion();
        deviceInfoBean.put("os_version", TextUtils.isEmpty(os_version)?"":os_version);
        String utdid = UTDevice.getUtdid(AppApplication.getApplication());
        deviceInfoBean.put("utdid", TextUtils.isEmpty(utdid)?"":utdid);
        if (TextUtils.isEmpty(deviceInfoBean.get("oaid")) &&
                TextUtils.isEmpty(deviceInfoBean.get("imei1")) &&
                TextUtils.isEmpty(deviceInfoBean.get("imei2")) &&
                TextUtils.isEmpty(deviceInfoBean.get("android_id")) &&
                TextUtils.isEmpty(deviceInfoBean.get("mac"))){
            deviceInfoBean.put("uuid",AppUtils.getUUID());
        }
        return deviceInfoBean;
    }

    /*
    获取token
    */
    public static String getToken() {
        return SharedPreUtils.getInstance().getString("sp_user_token");
    }

    /*
    获取用户信息
    */
    public static LoginBean.InfoBean getUserInfo() {
        if (mInfoBean != null) {
            return mInfoBean;
        }
        // Without a token the user counts as logged out, even if the id or name keys still hold
        // values.
        String token = SharedPreUtils.getInstance().getString("sp_user_token");
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        String uid = SharedPreUtils.getInstance().getString("sp_user_id");
        String icon = SharedPreUtils.getInstance().getString("sp_user_icon");
        String name = SharedPreUtils.getInstance().getString("sp_user_name");
        String loginType = SharedPreUtils.getInstance().getString("sp_user_login_type");
        // is_auth defaults to 0 when it was never saved, and 0 counts as not authenticated
        // wherever the code tests for 1.
        int is_auth = SharedPreUtils.getInstance().getInt("sp_user_auth", 0);
        mInfoBean = new LoginBean.InfoBean();
        mInfoBean.setAvatar(icon);
        mInfoBean.setId(uid);
        mInfoBean.setNickname(name);
        mInfoBean.setToken(token);
        mInfoBean.setIs_auth(is_auth);
        mInfoBean.setLoginType(loginType);
        return mInfoBean;
    }

    /*
    获取用户会员类型
     */
    public static String getUserVipType() {
        // 2 maps to "overdue_vip" and 1 to "vip". Anything else, including the default 0 when the
        // key is absent, maps to "no_vip".
        int vip = SharedPreUtils.getInstance().getInt("sp_user_is_vip", 0);
        if (2 == vip) {
            return "overdue_vip";
        } else if (1 == vip) {
            return "vip";
        } else {
            return "no_vip";
        }
    }

    public static boolean isUserVip() {
        int vip = SharedPreUtils.getInstance().getInt("sp_user_is_vip", 0);
        // Only 1 counts, so an overdue value of 2 returns false.
        return (1 == vip);
    }

    /*
    用户是否未登录，未登录时跳转登录页
     */
    public static boolean isNotLogin() {
        // The result is true when getUserInfo is null, and in that case navigation to
        // /main/LoginActivity starts before the method returns.
        boolean isLogin = getUserInfo() == null;

        if (isLogin) {
            ARouter.getInstance().build("/main/LoginActivity").navigation();
        }
        return isLogin;
    }

    /*
    退出登录
     */
    public static void logOut() {
        // The cache is reset first because getUserInfo would otherwise keep returning the old bean
        // after the preferences are wiped.
        mInfoBean = null;
        SharedPreUtils.getInstance().removeAll();
    }

    /*
    保存token
    */
    public static void saveToken(String token) {
        // Only the token key changes. A cached mInfoBean keeps its earlier token until
        // saveUserInfo or logOut resets the cache.
        SharedPreUtils.getInstance().putString("sp_user_token", token);
    }

    /*
    保存用户信息
     */
    synchronized public static void saveUserInfo(LoginBean.InfoBean infoBean) {
        // Cache dropped and user keys cleared before writing, so the next getUserInfo rebuilds from
        // exactly the values put below.
        mInfoBean = null;
        SharedPreUtils.getInstance().removeAll();
        SharedPreUtils.getInstance().putString("sp_user_name", infoBean.getNickname());
        SharedPreUtils.getInstance().putString("sp_user_icon", infoBean.getAvatar());
        SharedPreUtils.getInstance().putString("sp_user_id", infoBean.getId());
        SharedPreUtils.getInstance().putString("sp_user_token", infoBean.getToken());
        SharedPreUtils.getInstance().putInt("sp_user_auth", infoBean.getIs_auth());
        SharedPreUtils.getInstance().putString("sp_user_login_type", infoBean.getLoginType());
        Log.e("sdsdsd", "uid---" + infoBean.getDevice_uid()+"--"+infoBean.getIs_auth());
        // Example: is_auth 0 writes device_uid, while is_auth 1 skips the write.
        if (infoBean.getIs_auth() != 1) {//未认证账号保存设备uid
            SharedPreUtils.getInstance().putString("device_uid", infoBean.getDevice_uid());
        }

    }
    /*
    保存微信openId
     */
    public static void saveWxOpenId(String openId) {
        SharedPreUtils.getInstance().putString("sp_wx_open_id", openId);
    }
    public static String getUid(){
        return SharedPreUtils.getInstance().getString("sp_user_id");
    }
    public static boolean isTouristLogin(){
        String channel = AppUtils.getChannel();
        LoginBean.InfoBean info = LoginManager.getUserInfo();
        // True only for the channel string checked here, with stored user info whose is_auth is
        // not 1. Every other channel returns false whatever the account.
        if(TextUtils.equals(channel,"bt_vivo")&& info!= null){
           return info.getIs_auth()!=1;
        }
        return false;
    }
}
