// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * What a {@link RetrofitClient} is built from: the base URL and the interceptors, in order.
 */
public class HttpConfiguation {
    final String baseUrl;
    final List<Interceptor> interceptors = new ArrayList<>();

    private HttpConfiguation(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static HttpConfiguation create(String baseUrl) {
        return new HttpConfiguation(baseUrl);
    }

    public HttpConfiguation addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }
}
