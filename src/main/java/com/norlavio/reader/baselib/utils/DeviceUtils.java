/*
 * Collects device and network attributes and derives a persistent user identifier from them.
 * Android ID, IMEI and UID are kept in SharedPreUtils, and a stored non-empty value is returned on
 * later calls without querying the system. getUid tries IMEI, then MAC, then Android ID through
 * getUnRandomNumUid, rejects weak values with isInvalidUid, falls back to a "#"-prefixed random
 * number, and stores the result. getUtdid keeps its own chain: a static field, then a text file,
 * then MMKV, before asking UTDevice. Lookups through TelephonyManager, WifiManager, Settings and
 * ConnectivityManager catch their exceptions and fall back to "", "0" or 0.
 */
package com.norlavio.reader.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norlavio.reader.baselib.AppApplication;
import com.ut.device.UTDevice;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.FileSaveUtil;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * 获取设备属性信息的工具类
 */
public class DeviceUtils {

  /**
   * 本地存储的key
   */
  private static final String SP_ANDROID_ID = "novel_sp_android_id";
  private static final String SP_IMEI = "novel_sp_imei";
  private static final String SP_MAC = "novel_sp_mac";
  private static final String SP_UID = "novel_sp_uid";

  /**
   * Marks UIDs made from random digits, as opposed to ones taken from a device identifier.
   */
  private static final String UID_PREFIX = "#";
  /**
   * isInvalidUid rejects a UID when its length, or its count of distinct characters, is at or
   * below this value.
   */
  private static final int UID_INVALID_NUM = 2;
  /**
   * In-memory cache used only by getUtdid; getUtDid does not touch it.
   */
  private static String utdid;

  /**
   * 获取安卓ID，常驻存储
   */
  @SuppressLint("HardwareIds")
  public static String getAndroidId(final Context context) {
    if (context == null) {
      return "";
    }

    String androidId;

    androidId = SharedPreUtils.getInstance().getString(SP_ANDROID_ID, "");

    if (!TextUtils.isEmpty(androidId)) {
      return androidId;
    }

    try {
      androidId = Settings.Secure.getString(context.getContentResolver(),
          Settings.Secure.ANDROID_ID);
      // The raw value is stored before trimming, while the returned value is trimmed. A failed
      // lookup leaves nothing stored, so the next call tries again.
      SharedPreUtils.getInstance().putString(SP_ANDROID_ID, androidId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return androidId != null ? androidId.trim() : "";
  }


  /**
   * 设备品牌
   */
  public static String getBrand() {
    return Build.BRAND;
  }


  /**
   * 获取设备机型
   */
  public static String getDeviceModel() {
    return Build.MODEL;
  }


  /**
   * 获取IMEI
   */
  @SuppressLint({"HardwareIds", "MissingPermission"})
  public static String getImei(final Context context) {
    if (context == null) {
      return "";
    }

    String imei = SharedPreUtils.getInstance().getString(SP_IMEI, "");

    if (TextUtils.isEmpty(imei)) {
      // getDeviceId needs READ_PHONE_STATE. When it is missing or the call fails, the Throwable is
      // swallowed and "" is returned without caching, so the next call tries again.
      try {
        // Note: android.permission.READ_PHONE_STATE
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String condition = telephonyManager.getDeviceId();
        if (!TextUtils.isEmpty(condition)) {
          // 去除首尾空字符串后保存
          imei = condition.trim();
          SharedPreUtils.getInstance().putString(SP_IMEI, imei);
        }
      } catch (Throwable e) {

      }
    }

    return imei != null ? imei : "";
  }


  /**
   * 获取MAC地址
   * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission>
   */
  @SuppressLint("HardwareIds")
  public static String getMac(final Context context) {
    if (context == null) {
      return "";
    }

    // 读取缓存的值，但不使用
    SharedPreUtils.getInstance().getString(SP_MAC, "");

    String macAddress = "";

    try {
      WifiManager wifi = (WifiManager) context.getApplicationContext()
          .getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = wifi.getConnectionInfo();
      String free = (info != null) ? info.getMacAddress() : "";

      if (free != null) {
        free = free.replaceAll("\\.", ""); // 去除16进制的.号
        macAddress = free.toLowerCase(Locale.US).trim(); // 小写的16进制
      }
    } catch (Throwable e) {
      macAddress = "";
    }

    // Only this exact fixed string triggers the wlan0 lookup. That lookup returns upper-case hex
    // or null, so the result here can differ in case from the Wi-Fi path.
    if ("02:00:00:00:00:00".equals(macAddress)) {
      macAddress = getMacByNetworkInterface();
    }

    // Only a non-empty address is written to the cache.
    if (!TextUtils.isEmpty(macAddress)) {
      SharedPreUtils.getInstance().putString(SP_MAC, macAddress);
    }

    return macAddress != null ? macAddress.trim() : "";
  }

  /**
   * 通过网络接口获取wlan0的mac地址
   *
   * @return mac，获取不到时为null
   */
  private static String getMacByNetworkInterface() {
    // Below API 21 this returns null without scanning interfaces.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return null;
    }

    try {
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements()) {
        NetworkInterface nif = interfaces.nextElement();
        // Only the interface named wlan0 is used. An interface without a hardware address is
        // skipped and the scan continues.
        if (!"wlan0".equals(nif.getName())) {
          continue;
        }

        byte[] buffer = nif.getHardwareAddress();

        if (buffer == null || buffer.length == 0) {
          continue;
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
          // Each byte becomes two upper-case hex digits plus a colon: {0x0A, 0x1B} gives "0A:1B:",
          // and the trailing colon is removed below.
          sb.append(String.format("%02X:", b));
        }

        if (sb.length() > 0) {
          sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
      }
    } catch (Throwable ex) {
      ex.printStackTrace();
    }

    return null;
  }


  /**
   * 获取运营商网络类型
   *
   * @return 0:未知, 2:wifi, 4:2G, 5:3G, 6:4G
   */
  public static int getNetworkType() {
    // 0 is also the result when there is no application, no ConnectivityManager, no active
    // network, or a network that is not connected.
    int type = 0;
    try {
      if (AppApplication.getApplication() == null) {
        return 0;
      }

      ConnectivityManager cm =
              (ConnectivityManager) AppApplication.getApplication()
                      .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (cm == null) {
        return 0;
      }

      NetworkInfo netinfo = cm.getActiveNetworkInfo();
      if (netinfo == null || !netinfo.isConnected()) {
        return 0;
      }

      // Example: Wi-Fi gives 2. A mobile network gives 6 on LTE, 4 on GPRS, CDMA or EDGE, and 5 on
      // any other subtype. Any other connection type leaves 0.
      switch (netinfo.getType()) {
        case ConnectivityManager.TYPE_WIFI: // 1
          type = 2;
          break;
        case ConnectivityManager.TYPE_MOBILE: // 0
          if (netinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
              || netinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
              || netinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
            type = 4;
          } else if (netinfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
            type = 6;
          } else {
            type = 5;
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return type;
  }


  /**
   * 获取系统运营商信息
   */
  @SuppressLint("MissingPermission")
  public static String getOperators(final Context context) {
    if (context == null) {
      return "0"; // 系统异常, 默认返回0
    }

    try {
      TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (manager != null) {
        // getSubscriberId needs phone-state permission; a failure or an empty ID ends at the "0"
        // return.
        String sim = manager.getSubscriberId();

        if (!TextUtils.isEmpty(sim)) {
          // The whole subscriber ID is returned, not just its prefix, when it starts with one of
          // these listed prefixes. Any other prefix falls through to "0".
          if (sim.startsWith("46000") || sim.startsWith("46002") || sim.startsWith("46007")) {
            return sim; // 中国移动
          } else if (sim.startsWith("46001") || sim.startsWith("46006")) {
            return sim; // 中国联通
          } else if (sim.startsWith("46003") || sim.startsWith("46005")) {
            return sim; // 中国电信
          }
        }
      }
    } catch (Throwable e) {


    }

    return "0"; // 0:默认值
  }


  /**
   * 获取安卓版本信息
   */
  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  // 取随机数小数部分的末尾num位数字，并加上前缀
  public static String getRandNumber(String starName, int num) {
    // toPlainString keeps small random values out of scientific notation, so the digits after the
    // point can be cut. Example with num 14: 0.123456789012345 has 15 fraction digits, the last 14
    // ("23456789012345") are taken, and the result is "#23456789012345".
    String r = BigDecimal.valueOf(Math.random()).toPlainString();
    String result;
    if (r.contains(".")) {
      String[] ss = r.split("\\.");
      // With num or fewer fraction digits the method retries with an empty prefix, so starName is
      // added only once, by the outer call.
      if (ss != null && ss.length >= 2 && ss[1].length() > num) {
        result = ss[1].substring(ss[1].length() - num, ss[1].length());
      } else {
        result = getRandNumber("", num);
      }
    } else {
      if (r.length() > num) {
        result = r.substring(r.length() - num, r.length());
      } else {
        result = getRandNumber("", num);
      }
    }
    return starName + result;
  }


  /**
   * 获取统一用户ID(UID)，常驻存储
   * UID取值优先级: IMEI > MAC > SSAID > 随机数(随机数以#开头，后接14位数字)
   */
  public static String getUid(final Context context) {
    if (context == null) {
      return "";
    }

    // A stored UID wins, so once saved it stays the same for as long as the stored entry exists.
    String uid = SharedPreUtils.getInstance().getString(SP_UID);

    if (!TextUtils.isEmpty(uid)) {
      return uid;
    }

    uid = getUnRandomNumUid(context);

    // 如果取不到数字UID,再取随机数
    if (isInvalidUid(uid)) {
      // Yields "#" followed by 14 random digits, e.g. "#23456789012345".
      uid = getRandNumber(UID_PREFIX, 14);
    }

    // Saved whether it came from a device identifier or from the random fallback.
    SharedPreUtils.getInstance().putString(SP_UID, uid);

    return uid;
  }


  /**
   * 不带#开头的UID
   */
  private static String getUnRandomNumUid(final Context context) {
    String uid;

    // IMEI
    uid = getImei(context);
    if (!isInvalidUid(uid)) {
      return uid;
    }

    // MAC
    uid = getMac(context);
    if (!isInvalidUid(uid)) {
      return uid;
    }

    // SSAID 安卓ID
    uid = getAndroidId(context);
    if (!isInvalidUid(uid)) {
      return uid;
    }

    // Reaching here returns the Android ID even when it fails isInvalidUid; getUid makes the final
    // check.
    return uid;
  }

  public static String getUtDid(Context context) {
    String utdid = "";
    try {
      // Queries UTDevice on every call without caching; an Exception from it yields "".
      utdid = UTDevice.getUtdid(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return utdid;
  }

  public static String getUtdid(Context context) {
    if (!TextUtils.isEmpty(utdid)) {
      return utdid;
    }

    // The file copy wins when it is non-empty and shorter than 256 characters. An empty or longer
    // value is ignored, and the static field is overwritten by the next source.
    utdid = FileSaveUtil.getTextFile(Utils.getContext(), "bt_uid");
    if (!TextUtils.isEmpty(utdid) && utdid.length() < 256) {
      return utdid;
    }

    // An MMKV hit is cached in memory but not copied back to the file.
    String id = MMKVUtils.getInstance().decodeString("utdid");
    if (!TextUtils.isEmpty(id)) {
      utdid = id;
      return utdid;
    }

    // Last resort: the new value is written to both MMKV and the file, so later launches find it.
    utdid = UTDevice.getUtdid(Utils.getContext());
    MMKVUtils.getInstance().encode("utdid", utdid);
    FileSaveUtil.saveTextFile(Utils.getContext(), "bt_uid", utdid);
    return utdid;
  }


  /**
   * UID的长度要大于2,且不同字符的个数要大于2,否则视为不合法,统一取随机数即可
   */
  private static boolean isInvalidUid(String uid) {
    // Example: "" and "ab" fail the length test. "000000000000000" has one distinct character and
    // "aab" has two, so both are invalid. "abc" is the shortest kind of valid UID.
    if (TextUtils.isEmpty(uid) || uid.length() <= UID_INVALID_NUM) {
      return true;
    }


    // sb collects each distinct character once, in order of first appearance.
    StringBuilder sb = new StringBuilder();

    for (char c : uid.toCharArray()) {
      String chars = "" + c;
      if (!sb.toString().contains(chars)) {
        sb.append(chars);
      }
    }

    if (sb.length() > UID_INVALID_NUM) {
      return false;
    } else {
      return true;
    }
  }

  public static String getImei(Context context, int slotId) {
    if (context == null) return "";
    try {
      TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // The API is looked up by reflection. If the method is absent, access fails or the
      // permission is missing, the catch returns "".
      Method method = telephony.getClass().getMethod("getImei", int.class);
      String imei = (String) method.invoke(telephony, slotId);
      return imei;
    } catch (Exception e) {
      return "";
    }
  }
}
