/*
 * Holds the parameters of one payment order as strings; each field has a getter and none has a
 * setter or constructor argument.
 */
package com.alreno.playground.theater.bean;

/**
 * 微信支付参数
 */
public class PayParamsBean {
    private String orderId;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * The field is named packageValue because package is a Java keyword.
     */
    private String packageValue;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
