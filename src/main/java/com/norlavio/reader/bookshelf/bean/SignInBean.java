package com.norlavio.reader.bookshelf.bean;

import java.util.List;

/**
 * Payload of signIn/index: the tip text and the seven days of the sign-in week.
 */
public class SignInBean {

    private String text;
    private List<SignListBean> list;

    public String getText() {
        return text;
    }

    public List<SignListBean> getList() {
        return list;
    }

    /**
     * One day: its date (yyyy-MM-dd), status 1 when signed, and the coins it gives.
     */
    public static class SignListBean {
        private String date;
        private int status;
        private int gain;

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }

        public int getGain() {
            return gain;
        }
    }
}
