/*
 * Result of a chapter purchase, holding a coin balance and a message;
 * NovelPresenter.startBuyChapter passes it to the service's buyChapterSuccess.
 */
package com.norlavio.reader.bookreader.bean;

public class LockBean {

    int coin_balance;

    String ret_msg;

    public int getCoin_balance() {
        return coin_balance;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setCoin_balance(int coin_balance) {
        this.coin_balance = coin_balance;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
