package com.norlavio.reader.baselib.net.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Turns a failure below the envelope into an ApiException with a message for the user. An HTTP
 * error keeps its status as the code.
 */
public class ExceptionHandle {
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;
    public static final int UNKNOWN = 1000;

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(PARSE_ERROR, "解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(UNKNOWN, "未知错误");
    }
}
