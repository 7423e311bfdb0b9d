/*
 * Runs as an RxJava flatMap function that ignores its input, calls AppInitHelper.requestAppInit,
 * then returns the observable given at construction.
 */
package com.alreno.playground.theater.network;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class AppInitFunction implements Function {

    private final Observable observable;

    public AppInitFunction(Observable observable) {
        this.observable = observable;
    }

    @Override
    public final Object apply(Object o) throws Throwable {
        Observable source = this.observable;
        AppInitHelper.requestAppInit();
        return source;
    }
}
