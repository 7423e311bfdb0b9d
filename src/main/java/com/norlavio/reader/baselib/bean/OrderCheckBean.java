package com.norlavio.reader.baselib.bean;

/**
 * The state of an order: status 1 means paid; balance is the coin balance after it.
 */
public class OrderCheckBean {
    private int status;
    private int balance;

    public int getStatus() {
        return status;
    }

    public int getBalance() {
        return balance;
    }
}
