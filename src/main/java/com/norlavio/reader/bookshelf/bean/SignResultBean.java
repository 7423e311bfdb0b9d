package com.norlavio.reader.bookshelf.bean;

/**
 * Payload of signIn/sign_in: the reward of the day's sign-in.
 */
public class SignResultBean {

    private ResultBean ret_msg;

    public ResultBean getRet_msg() {
        return ret_msg;
    }

    public static class ResultBean {
        /**
         * Coins given for the sign-in.
         */
        private int number;

        public int getNumber() {
            return number;
        }
    }
}
