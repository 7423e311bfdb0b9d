// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

import android.os.SystemClock;
import android.view.View;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.ResponseThrowable;

/**
 * RxJava 3 helpers: lifecycle binding, schedulers, errors as ResponseThrowable, throttled clicks.
 */
public class RxUtils {
    private static final long MULTI_CLICK_INTERVAL_MS = 1000;

    /**
     * Ends the stream at the lifecycle event that closes the current one (rxlifecycle's rule).
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    /**
     * Ends the stream when the provider reaches the event. An event of the other kind (a
     * FragmentEvent for an activity) never comes, so the stream is not ended by it.
     */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider lifecycle, Object event) {
        return RxLifecycle.bindUntilEvent((Observable<Object>) lifecycle.lifecycle(), event);
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes every error on as a ResponseThrowable.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return upstream -> upstream.onErrorResumeNext(e -> Observable.error(
                e instanceof ResponseThrowable ? e : new ResponseThrowable(e, 0)));
    }

    /**
     * A click listener that ignores clicks within a second of the last one it let through.
     */
    public static void onMultiClick(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -MULTI_CLICK_INTERVAL_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick >= MULTI_CLICK_INTERVAL_MS) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
