package com.norlavio.reader.net;

import static org.junit.Assert.assertTrue;

import com.norlavio.reader.activity.api.MainApiService;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.SharedPreUtils;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** For the tests: requests through the app's API interfaces, and waiting for answers on other threads. */
public final class ServerCalls {
    private ServerCalls() {
    }

    /**
     * Idles the main looper (its clock moving on with the time waited, for the app's delayed posts) while the
     * answers come in on other threads, until done, at most 5 seconds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The device registration the app does, for a device of its own; the user and token saved as the app saves them. */
    public static void signIn(String androidId) {
        LoginManager.logOut();
        SharedPreUtils.getInstance().removeKey("novel_sp_android_id"); // the device's id that DeviceUtils keeps, read anew
        LoginManager.saveUserInfo(call(HttpHelper.getDefault().create(MainApiService.class)
                .uploadUserDeviceInfo(params("android_id", androidId))).values().get(0).getInfo());
    }

    /** A request answered through the app's envelope check: its data, or its ApiException. */
    public static <T> TestObserver<T> call(Observable<Response<T>> request) {
        TestObserver<T> result = request.compose(ResponseTransformer.handleResult()).test();
        result.awaitTerminalEvent();
        return result;
    }

    /** HttpHelper keeps its Retrofit, built for one server: the next request builds it for the reader.url set now. */
    public static void resetRetrofit() throws ReflectiveOperationException {
        Field retrofit = HttpHelper.class.getDeclaredField("sRetrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /** The pairs given plus the app's common parameters. */
    public static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return RequestParamsUtils.getRequestParams(map);
    }
}
