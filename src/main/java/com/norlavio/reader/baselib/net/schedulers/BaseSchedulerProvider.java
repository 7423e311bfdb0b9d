/*
 * Abstracts the schedulers for computation, I/O and UI work, plus a transformer that applies
 * schedulers to an Observable without changing its element type.
 */
package com.norlavio.reader.baselib.net.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;

public interface BaseSchedulerProvider {

    @NonNull
    Scheduler computation();

    @NonNull
    Scheduler io();

    @NonNull
    Scheduler ui();

    @NonNull
    <T> ObservableTransformer<T, T> applySchedulers();
}
