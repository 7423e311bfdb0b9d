/*
 * Builds and caches the single Retrofit instance used for the API calls, with an OkHttp client
 * that stamps every request with channel, version, app id and token headers and inspects each JSON
 * reply for session codes. A reply code of 10001 starts an asynchronous token refresh through this
 * same Retrofit, and 10002 logs the user out and opens the login screen. Exceptions thrown while a
 * request proceeds are reported by ErrorUploadInterceptor.
 */
package com.norlavio.reader.baselib.net;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.reader.baselib.AppApplication;
import retrofit2.converter.gson.GsonConverterFactory;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.AppUtils;
import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.baselib.utils.EnvironmentUtil;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpHelper {
    /**
     * Both timeouts are applied in milliseconds, so 10 * 1000 is ten seconds.
     */
    private static final int CONNECT_TIME_OUT = 10 * 1000;
    private static final int READ_TIME_OUT = 10 * 1000;
    /**
     * Assigned only inside the constructor; volatile so the double-checked read in getDefault sees
     * a fully built instance.
     */
    private static volatile Retrofit sRetrofit;

    /**
     * Called only from getDefault under the class lock; its result lives in sRetrofit, and the
     * object itself is dropped.
     */
    private HttpHelper() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                final Request newRequest = chain.request().newBuilder()
                        .addHeader("QRXS-CHANNEL-NAME", AppUtils.getChannel())
                        .addHeader("QRXS-CHANNEL", AppUtils.getChannel())
                        .addHeader("QRXS-VERSION", AppUtils.getVersionCode(AppApplication.getApplication()))
                        .addHeader("QRXS-APPID", AppUtils.getAppId())
                        .addHeader("QRXS-TOKEN", SharedPreUtils.getInstance().getString("sp_user_token"))
                        .build();
                okhttp3.Response response = chain.proceed(newRequest);
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return response;
                }
                // string() reads and consumes the whole body, which is why a new body is built
                // from the same text before returning.
                String body = responseBody.string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Bodies that are not JSON objects throw here and are only printed, so the
                    // reply passes through; a missing code reads as 0 and triggers nothing.
                    int code = jsonObject.optInt("code");
                    if (code == 10001) {
                        // The refresh runs in the background; this reply is returned at once,
                        // still carrying the code that asked for it.
                        refreshToken();
                    } else if (code == 10002) {
                        jumpToLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keeps the original content type so the Gson converter can still read the text.
                return response.newBuilder().body(ResponseBody.create(responseBody.contentType(), body)).build();
            }
        });
        // Added after the header interceptor, so it runs inside it: it sees the request with
        // headers added, and its rethrown exception passes back out through the header step to the
        // caller.
        clientBuilder.addInterceptor(new ErrorUploadInterceptor());
        clientBuilder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);

        OkHttpClient okHttpClient = clientBuilder.build();

        // The base URL is read once here, so a later environment change does not reach the cached
        // instance.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(EnvironmentUtil.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        sRetrofit = builder.build();
    }

    /**
     * 获取Retrofit实例，单例模式
     */
    public static Retrofit getDefault() {
        // Double-checked locking: the unlocked check keeps the usual path lock-free, and the
        // second check stops two threads from both building a client.
        if (sRetrofit == null) {
            synchronized (HttpHelper.class) {
                if (sRetrofit == null) {
                    new HttpHelper();
                }
            }
        }
        return sRetrofit;
    }

    public static void jumpToLoginPage() {
        // Clears the login state first, then routes to the login screen with mFrom set to 1.
        LoginManager.logOut();
        ARouter.getInstance().build("/main/LoginActivity")
                .withInt("mFrom", 1)
                .navigation();
    }

    /**
     * 刷新token
     */
    public static void refreshToken() {
        String token = LoginManager.getToken();
        // With no stored token there is nothing to refresh, so no request is made.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> params = RequestParamsUtils.getRequestParams(null);

        // The call goes through the same client and header interceptor as any other request, so it
        // carries the token currently saved in preferences.
        HttpHelper.getDefault().create(BaseHttpService.class).refreshToken(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(refreshTokenBean -> {
            // A null result is skipped and errors only log a line, so in both cases the saved
            // token stays as it was.
            if (refreshTokenBean != null) {
                String newToken = refreshTokenBean.getToken();
                DebugLog.d("token", "refresh token success");
                LoginManager.saveToken(newToken);
            }
        }, throwable -> DebugLog.d("token", "refresh token failed"));
    }
}
