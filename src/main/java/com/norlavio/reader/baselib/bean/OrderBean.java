package com.norlavio.reader.baselib.bean;

/**
 * A WeChat pay order from getPayRequest/vip: the fields a PayReq takes, and trade_no for the order
 * check.
 */
public class OrderBean {
    private String trade_no;
    private String partnerid;
    private String prepayid;
    private String packageName;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getTrade_no() {
        return trade_no;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
