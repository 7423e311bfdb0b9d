package com.norlavio.reader.bookreader.bean;

/**
 * Batch purchase result (payment/batchbuy): ret_code 1 is success, ret_msg is shown.
 */
public class BatchMsgBean {

    int ret_code;

    String ret_msg;

    public int getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }
}
