/*
 * Watches each call for an exception thrown while the request proceeds, reports it to the
 * crash-report service and then rethrows it unchanged, so callers still fail as before. Responses
 * that do arrive, including those with HTTP error codes, pass through without a report.
 */
package com.norlavio.reader.baselib.net;

import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.baselib.net.exception.ExceptionHandle;
import com.norlavio.reader.baselib.net.logger.Logger;
import com.norlavio.reader.baselib.utils.GsonUtils;
import com.norlavio.reader.baselib.utils.NetworkUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.AppManager;

import okhttp3.Interceptor;
import okhttp3.Request;

public class ErrorUploadInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        try {
            return chain.proceed(original);
        } catch (Exception e) {
            // Converting to ApiException gives every failure a uniform code and display message
            // for the report.
            ApiException exception = ExceptionHandle.handleException(e);
            Logger.d("jeme====>   %s", exception.toString());
            Map<String, String> map = new HashMap<>();
            map.put("msg", exception.getDisplayMessage());
            map.put("custom_code", exception.getCode() + "");
            String url = original.url().toString();
            // Report the path without its query string
            int queryIndex = url.indexOf('?');
            // A URL ending in /book/list?page=2 is reported up to /book/list, with the '?' and
            // everything after it dropped.
            if (queryIndex >= 0) {
                url = url.substring(0, queryIndex);
            }
            map.put("path", url);
            // The network state is read for the current activity at the moment of failure.
            map.put("net", NetworkUtils.getNetState(AppManager.getAppManager().getCurrentActivity()).name());
            String gsonString = GsonUtils.getInstance().gsonString(map);
            // The same map goes both as JSON text and as extra data on the report, before the
            // original exception is rethrown.
            CrashReport.postException(8, exception.getCode() + " " + exception.getDisplayMessage(), gsonString, null, map);
            throw e;
        }
    }
}
