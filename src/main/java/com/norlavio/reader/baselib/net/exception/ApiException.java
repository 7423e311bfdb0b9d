package com.norlavio.reader.baselib.net.exception;

/**
 * A failed request: the envelope's code and msg, or a code and message from ExceptionHandle for a
 * transport or parsing failure.
 */
public class ApiException extends Exception {
    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
