/*
 * A single shared instance maps the three scheduler roles onto RxJava's standard schedulers and
 * the Android main thread.
 */
package com.norlavio.reader.baselib.net.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io threads and deliver on the main thread.
 */
public class SchedulerProvider implements BaseSchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // Used through compose: the upstream work subscribes on io, and every emission, error and
        // completion is delivered on the main thread.
        return observable -> observable.subscribeOn(io()).observeOn(ui());
    }
}
