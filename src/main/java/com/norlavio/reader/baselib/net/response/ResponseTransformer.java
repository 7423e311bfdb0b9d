/*
 * Turns a stream of wrapped server responses into a stream of their payloads, for use with compose
 * on an Observable<Response<T>>. Upstream failures are first replaced by whatever ExceptionHandle
 * maps them to. Each Response is then unwrapped by its code: code 1 emits the data, and any other
 * code reports the message, code and network state to Bugly before failing the stream with an
 * ApiException.
 */
package com.norlavio.reader.baselib.net.response;

import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.baselib.net.exception.ExceptionHandle;
import com.norlavio.reader.baselib.utils.GsonUtils;
import com.norlavio.reader.baselib.utils.NetworkUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.AppManager;

public class ResponseTransformer {
    public static <T> ObservableTransformer<Response<T>, T> handleResult() {

        // The error mapping sits before flatMap, so only upstream failures go through
        // ExceptionHandle; an ApiException raised for a non-1 code reaches the subscriber
        // unchanged.
        return observable -> observable
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .flatMap(new ResponseFunction<>());
    }

    private static class ResponseFunction<T> implements Function<Response<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(Response<T> response) throws Exception {
            int code = response.getCode();
            String msg = response.getMsg();
            if (code == 1) {
                // RxJava 2's just() rejects null, so a success with no data (a call that returns
                // nothing) is handed on as a bare Object.
                T data = response.getData();
                return Observable.just(data != null ? data : (T) new Object());
            } else {
                // The same map is serialized to JSON as the custom log and also passed as the
                // extra data of the report.
                Map<String, String> map = new HashMap<>();

                //请求错误
                map.put("msg", msg);
                map.put("custom_code", "" + code);
                // The network state is read through the current activity of AppManager at the
                // moment the error response arrives.
                map.put("net", NetworkUtils.getNetState(AppManager.getAppManager().getCurrentActivity()).name());
                String customLog = GsonUtils.getInstance().gsonString(map);
                CrashReport.postException(8, code + " " + msg, customLog, null, map);
                return Observable.error(new ApiException(code, msg));
            }
        }
    }

    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {
        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable e) throws Exception {
            // Subscribers see the mapped exception type instead of the raw throwable.
            return Observable.error(ExceptionHandle.handleException(e));
        }
    }

}
