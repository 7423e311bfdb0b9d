/*
 * Holds one lazily created Retrofit client for the theater base URL, with
 * TheaterPublicHeaderInterceptor added to every call. It also wraps request observables so that
 * app initialisation is requested first and the shared schedulers, lifecycle and error
 * transformers are applied.
 */
package com.alreno.playground.theater.network;

import androidx.annotation.Nullable;

import com.brimeto.base.global.Constants;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.alreno.game.common.network.HttpErrorProcess;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.network.HttpConfiguation;
import me.goldze.mvvmhabit.network.RetrofitClient;
import me.goldze.mvvmhabit.utils.RxUtils;

import retrofit2.Response;

public class HttpManager {

    private RetrofitClient defaultClient;

    public static HttpManager getInstance() {
        return HttpManager.SingletonHolder.instance;
    }

    private HttpManager() {
        defaultClient = new RetrofitClient(HttpConfiguation.create(Constants.getTheaterUrl()).addInterceptor(new TheaterPublicHeaderInterceptor()));
    }

    /**
     * The holder class defers creating the client until getInstance is first called.
     */
    private static class SingletonHolder {
        private static HttpManager instance = new HttpManager();
    }

    /**
     * 执行请求
     */
    public <B extends BaseResponse, T extends Response<B>> Observable<T> execute(@Nullable LifecycleProvider lifecycleProvider, Observable<T> observable) {
        // The request is wrapped in just, so AppInitFunction runs requestAppInit on an io thread
        // before it hands back and subscribes to the real request.
        observable = Observable.just(observable)
                .observeOn(Schedulers.io())
                .flatMap(new AppInitFunction(observable))
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleProvider != null) {
            // When a lifecycle provider is given, the stream is tied to that lifecycle; a null
            // provider skips this.
            observable = observable.compose(RxUtils.bindToLifecycle(lifecycleProvider));
        }
        return observable.compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(HttpErrorProcess.businessExceptionTransformer());

    }

    public RetrofitClient getDefaultClient() {
        return defaultClient;
    }

    /**
     * 获取默认的服务
     */
    public <T> T getDefaultServices(Class<T> service) {
        return getDefaultClient().create(service);
    }

}
