/*
 * Answers connectivity questions in three ways. Static flags isNetworkAvailable and
 * isWifiAvailable are updated only by initNet from the Wi-Fi and mobile network states; other
 * methods query ConnectivityManager live for the connection type and a NetState grade; and
 * getProvidersName looks up the carrier from the SIM's IMSI prefix. The flags start as true, so
 * the Context overloads report true until initNet has run, and they ignore their context argument.
 * It also declares NetworkResult, a four-callback listener keyed by a request tag, and
 * NetworkFialEnum for its failure kinds.
 */
package com.norlavio.reader.baselib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

public class NetworkUtils {
    /**
     * UNKNOW is returned whenever the carrier cannot be read or the IMSI prefix matches none of
     * the listed ones.
     */
    public enum Providers {
        UNKNOW, CHINA_YIDONG, CHINA_LIANTONG, CHINA_DIANXIN
    }

    /**
     * These shared flags are read by the Context overloads below and written only by initNet.
     */
    public static boolean isNetworkAvailable = true;

    public static boolean isWifiAvailable = true;

    @Deprecated
    public static boolean isAvailable(Context context) {
        // This checks the active network itself, unlike isNetworkAvailable, which only returns the
        // cached flag.
        NetworkInfo ni = getActiveNetworkInfo(context);
        return ni != null && ni.isAvailable();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkAvailable;
    }

    public static boolean isWifiAvailable(Context context) {
        return isWifiAvailable;
    }

    /**
     * WIFI是否有效
     */
    public static boolean isWifiConnected(Context context) {

        // This checks the type of the currently active network, so it is false whenever another
        // network is active. isWIFIConnection instead asks about the Wi-Fi network directly.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        return mConnectivityManager != null && mConnectivityManager.getActiveNetworkInfo() != null && mConnectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }


    public static boolean isMobileConnection(Context context) {
        // Asks for the mobile network by type, whichever network is active, and null info gives
        // false.
        ConnectivityManager manger = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = manger.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileInfo != null && mobileInfo.isConnected();
    }

    public static boolean isWIFIConnection(Context context) {
        ConnectivityManager manger = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = manger.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mobileInfo != null && mobileInfo.isConnected();
    }

    /**
     * True when either the mobile or the Wi-Fi network reports connected, each checked separately
     * by type.
     */
    public static boolean checkNet(Context context) {
        boolean mobileConnection = isMobileConnection(context);
        boolean wifiConnection = isWIFIConnection(context);
        return mobileConnection || wifiConnection;
    }


    /**
     * NET_NO for a null context or when active network info is missing or unavailable; NET_UNKNOWN when
     * there is no connectivity service.
     */
    public static NetState getNetState(Context context) {
        if (context == null) {
            return NetState.NET_NO;
        }
        NetState stateCode = NetState.NET_NO;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NetState.NET_UNKNOWN;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // An active network that exists but is not available leaves stateCode at NET_NO.
        if (ni != null && ni.isAvailable()) {
            switch (ni.getType()) {
                case ConnectivityManager.TYPE_MOBILE:

                    // The subtype sets the grade: NETWORK_TYPE_LTE gives NET_4G and HSPAP gives
                    // NET_3G. Any subtype not listed, such as NETWORK_TYPE_NR, falls to
                    // NET_UNKNOWN.
                    switch (ni.getSubtype()) {

                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            stateCode = NetState.NET_2G;
                            break;
                        }

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {
                            stateCode = NetState.NET_3G;
                            break;
                        }

                        case TelephonyManager.NETWORK_TYPE_LTE: {
                            stateCode = NetState.NET_4G;
                            break;
                        }

                        default:
                            stateCode = NetState.NET_UNKNOWN;
                    }
                    break;

                case ConnectivityManager.TYPE_WIFI:
                    stateCode = NetState.NET_WIFI;
                    break;

                // Active types other than mobile and Wi-Fi, such as ethernet, grade as
                // NET_UNKNOWN.
                default:
                    stateCode = NetState.NET_UNKNOWN;
            }
        }

        DebugLog.e("networdstate", stateCode + "");
        return stateCode;
    }


    /**
     * NET_NO means a null context or no usable active network. NET_UNKNOWN covers a missing
     * connectivity service and any unrecognized network type or subtype.
     */
    public enum NetState {

        NET_NO,

        NET_2G,

        NET_3G,

        NET_4G,

        NET_WIFI,

        NET_UNKNOWN,

    }

    /**
     * Returns null when the connectivity service is missing.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    public static String getNetworkTypeName(Context context) {
        // The value stays empty until an active mobile or Wi-Fi network sets it, and every other
        // case ends at the fallback below.
        String strNetworkType = "";

        if (context != null) {
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int networkFrame = networkInfo.getType();
                    if (networkFrame == ConnectivityManager.TYPE_MOBILE) {
                        int subType = networkInfo.getSubtype();
                        strNetworkType = getNetworkTypeName(subType);
                    } else if (networkFrame == ConnectivityManager.TYPE_WIFI) {
                        strNetworkType = "WIFI";
                    }
                }
            }
        }
        // 0 matches no case in the int overload. So a missing context, service or network, or a
        // type that is neither mobile nor Wi-Fi, returns "UNKNOWN".
        if (TextUtils.isEmpty(strNetworkType)) {
            strNetworkType = getNetworkTypeName(0);
        }
        return strNetworkType;
    }

    /**
     * Maps a TelephonyManager subtype to a readable name. Values without a case, such as HSPAP,
     * return "UNKNOWN".
     */
    public static String getNetworkTypeName(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "CDMA - EvDo rev. 0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "CDMA - EvDo rev. A";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "CDMA - 1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "iDEN";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "CDMA - EvDo rev. B";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "CDMA - eHRPD";
            default:
                return "UNKNOWN";
        }
    }

    /**
     *
     * 获取运营商
     */
    public static Providers getProvidersName(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Three early exits return UNKNOW: no telephony service, READ_PHONE_STATE not granted
        // (checked before getSubscriberId, which requires it), or a null IMSI.
        if (mTelephonyManager == null)
            return Providers.UNKNOW;
        // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE permission
            return Providers.UNKNOW;
        }
        String imsi = mTelephonyManager.getSubscriberId();
        if (imsi == null) {
            return Providers.UNKNOW;
        }
        // Prefixes are tested in this order, and only the start of the IMSI matters; for example,
        // an IMSI beginning 46007 returns CHINA_YIDONG.
        if (imsi.startsWith("46000") || imsi.startsWith("46002")
                || imsi.startsWith("46007")) {
            // 中国移动
            return Providers.CHINA_YIDONG;
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
            // 中国联通
            return Providers.CHINA_LIANTONG;
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
            // 中国电信
            return Providers.CHINA_DIANXIN;
        } else {
            return Providers.UNKNOW;
        }
    }

    /**
     * Reads the Wi-Fi and mobile NetworkInfo states, each in its own try, so a failure in one
     * lookup leaves only that state null. It then sets the two flags in three cases: Wi-Fi not
     * connected but mobile connected gives network true and Wi-Fi false; neither connected gives
     * both false; Wi-Fi connected gives both true.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    public static void initNet(Context context) {
        // A null context or a missing connectivity service returns without touching the flags.
        if (context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;
        try {
            NetworkInfo networkinfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkinfoWifi != null) {
                wifiState = networkinfoWifi.getState();
            }
        } catch (Throwable e) {
        }

        try {
            NetworkInfo networkinfoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkinfoMobile != null) {
                mobileState = networkinfoMobile.getState();
            }
        } catch (Throwable e) {

        }

        // The first two branches need both states to be non-null. So when one lookup returned null
        // and Wi-Fi is not connected, no branch runs and the flags keep their previous values, for
        // example true from the field initializers on the first call.
        if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
            // 手机线路连接
            isNetworkAvailable = true;
            isWifiAvailable = false;
        } else if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState) {
            // 无网络
            isNetworkAvailable = false;
            isWifiAvailable = false;
        } else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
            // 无线网络
            isWifiAvailable = true;
            isNetworkAvailable = true;
        }
    }
    /**
     * Listener with four callbacks, each given a requestTag string. onSuccess receives the result,
     * and onFail receives a NetworkFialEnum kind plus a message.
     */
    public interface NetworkResult<T> {

        void onStart(String requestTag);

        /**
         *
         * @param result  请求真实结果
         * @param requestTag    请求标记
         */
        void onSuccess(T result,String requestTag);

        /**
         *
         * @param failEnum  失败类型
         * @param info      失败信息
         */
        void onFail(NetworkFialEnum failEnum, String info,String requestTag);

        void onStop(String requestTag);
    }
    /**
     * Failure kinds passed to NetworkResult.onFail.
     */
    public enum NetworkFialEnum{

        /**
         * 网络错误
         */
        NETWORK_ERROR,
        /**
         * 空数据
         */
        DATA_NULL,

        /**
         * 暂无网络
         */
        NO_NETWORK,



    }
}
