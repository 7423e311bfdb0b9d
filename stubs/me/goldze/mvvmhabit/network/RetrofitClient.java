// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.network;

import me.goldze.mvvmhabit.utils.Utils;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp with the configuration's interceptors: JSON bodies (Gson) and RxJava 3
 * observables, such as {@code Observable<Response<T>>}.
 */
public class RetrofitClient {
    private final Retrofit retrofit;

    public RetrofitClient(HttpConfiguation configuration) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : configuration.interceptors) {
            client.addInterceptor(interceptor);
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(configuration.baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(Utils.getGson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
