/*
 * Tests ResponseTransformer.handleResult on real HttpHelper calls against a test server. TestApp
 * stands in for the application so the SDK start-up in onCreate does not run. startServer starts
 * the server on a free port with tokens that expire at once, points reader.url at it and rebuilds
 * Retrofit. failure runs a call that must fail and returns the ApiException found as the cause of
 * the thrown error. codeOneWithNoDataIsASuccess needs no server: it parses a code-1 answer with no
 * data and passes it through the transformer.
 */
package com.norlavio.reader.baselib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.ad.CommonResponseService;
import com.norlavio.reader.baselib.bean.AppConfigBean;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.utils.LoginManager;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.net.ServerCalls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import stubserver.StubServer;

/**
 * The reader's envelope through the real HttpHelper against the stub server: code 1 gives the
 * data, another code an ApiException with the server's message, 10001 refreshes the token and
 * 10002 logs out. The server's tokens go stale at once here (tokenTtlSeconds 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ResponseEnvelopeTest.TestApp.class)
public class ResponseEnvelopeTest {

    /** The base application without the SDK start-up of onCreate. */
    public static class TestApp extends AppApplication {
        /**
         * Left empty so the base class's SDK start-up is skipped under Robolectric.
         */
        @Override
        public void onCreate() {
        }

        @Override
        public String getBuildType() {
            return "release";
        }

        @Override
        public String getBaseURL() {
            return "http://unused.example";
        }
    }

    /**
     * Declares the two endpoints this test needs and builds them through the same HttpHelper as
     * the app.
     */
    interface ReaderApi {
        @GET("/xcx4/login/device_user_info")
        Observable<Response<LoginBean>> deviceLogin(@QueryMap Map<String, String> params);

        @GET("/xcx4/user/info")
        Observable<Response<Object>> userInfo(@QueryMap Map<String, String> params);
    }

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A TTL of 0 makes every issued token stale immediately, which the 10001 test relies on.
        System.setProperty("stubserver.tokenTtlSeconds", "0");
        // Port 0 lets the system choose a free port, which server.port() then reports.
        server = StubServer.start(0);
        // Cleared right after start so the TTL setting reaches only this server and not other test
        // classes.
        System.clearProperty("stubserver.tokenTtlSeconds");
        System.setProperty("reader.url", "http://localhost:" + server.port());
        // Rebuilt after reader.url changes, so the calls below go to this server.
        ServerCalls.resetRetrofit();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Stops the server, then clears the URL and rebuilds Retrofit, so later classes do not use
        // this server's address.
        server.stop();
        System.clearProperty("reader.url");
        ServerCalls.resetRetrofit();
    }

    private static ReaderApi api() {
        return HttpHelper.getDefault().create(ReaderApi.class);
    }

    /**
     * blockingFirst throws a RuntimeException; the test expects the ApiException as its cause.
     */
    private static <T> ApiException failure(Observable<Response<T>> call) {
        try {
            call.compose(ResponseTransformer.handleResult()).blockingFirst();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ApiException);
            return (ApiException) e.getCause();
        }
        // Reaching this line means the call succeeded; the return after fail is never reached.
        fail("no error");
        return null;
    }

    @Test
    public void codeOneGivesTheData() {
        AppConfigBean config = HttpHelper.getDefault().create(CommonResponseService.class)
                .fetchAppConfig(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        // The value 1 is the is_show_pay that the server's ad config holds.
        assertEquals(1, config.getAd_config().getIs_show_pay());
    }

    /** A call that returns nothing answers code 1 with no data: still a success. */
    @Test
    public void codeOneWithNoDataIsASuccess() {
        Response<Object> answer = new Gson().fromJson("{\"code\":1,\"msg\":\"\"}", new TypeToken<Response<Object>>() {
        }.getType());
        // Exactly one value and no error: a code-1 answer without data still counts as a success.
        Observable.just(answer).compose(ResponseTransformer.handleResult()).test().assertNoErrors().assertValueCount(1);
    }

    @Test
    public void anotherCodeGivesApiExceptionWithTheMessage() {
        // An empty token makes the server refuse the refresh with code 0 and the message checked
        // below.
        LoginManager.saveToken("");
        ApiException e = failure(HttpHelper.getDefault().create(BaseHttpService.class)
                .refreshToken(RequestParamsUtils.getRequestParams(null)));
        assertEquals(0, e.getCode());
        assertEquals("登录信息已失效，请重新登录", e.getDisplayMessage());
    }

    @Test
    public void code10001RefreshesTheToken() throws Exception {
        // A device login gets a fresh token for this test.
        String token = api().deviceLogin(Collections.singletonMap("android_id", "envelope-test"))
                .compose(ResponseTransformer.handleResult()).blockingFirst().getInfo().getToken();
        LoginManager.saveToken(token);
        // The 5 ms pause lets time move past the token's zero-second lifetime, so the next call
        // sees it as stale.
        Thread.sleep(5);

        assertEquals(10001, failure(api().userInfo(RequestParamsUtils.getRequestParams(null))).getCode());
        // the refresh runs on the io threads and saves the new token on the main thread
        for (int i = 0; i < 200 && token.equals(LoginManager.getToken()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(token, LoginManager.getToken());
        assertTrue(LoginManager.getToken().length() > 0);
    }

    @Test
    public void code10002LogsOut() {
        // A token the server never issued draws code 10002, not the 10001 given to a stale one.
        LoginManager.saveToken("unknown-token");

        assertEquals(10002, failure(api().userInfo(RequestParamsUtils.getRequestParams(null))).getCode());
        // Logging out leaves the stored token as the empty string.
        assertEquals("", LoginManager.getToken());
    }
}
