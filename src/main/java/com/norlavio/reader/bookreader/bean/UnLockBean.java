/*
 * Carries an unlock message, an unlock token and an error message as plain strings, with getters
 * and setters and no logic.
 */
package com.norlavio.reader.bookreader.bean;

public class UnLockBean {

    private String unlock_msg;
    private String unlock_token;
    private String error_msg;

    public String getError_msg() {
        return error_msg;
    }

    public String getUnlock_msg() {
        return unlock_msg;
    }

    public String getUnlock_token() {
        return unlock_token;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setUnlock_msg(String unlock_msg) {
        this.unlock_msg = unlock_msg;
    }

    public void setUnlock_token(String unlock_token) {
        this.unlock_token = unlock_token;
    }
}
