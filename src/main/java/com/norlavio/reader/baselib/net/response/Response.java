package com.norlavio.reader.baselib.net.response;

/**
 * The reader API's envelope {"code", "msg", "data"}. Only code 1 is a success (see
 * ResponseTransformer); data may be absent otherwise.
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
