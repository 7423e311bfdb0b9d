package com.alreno.game.common.network;

import io.reactivex.rxjava3.core.ObservableTransformer;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import retrofit2.Response;

/**
 * Error handling of theater requests.
 */
public class HttpErrorProcess {

    /**
     * Turns a response with an HTTP error status into a ResponseThrowable carrying that status,
     * so it ends the request as a failure. A response that arrived, ok or not by its envelope,
     * passes on unchanged to the observer, which tells the two apart.
     */
    public static <T extends Response<?>> ObservableTransformer<T, T> businessExceptionTransformer() {
        return upstream -> upstream.map(response -> {
            if (!response.isSuccessful()) {
                throw new ResponseThrowable(response.message(), response.code());
            }
            return response;
        });
    }
}
