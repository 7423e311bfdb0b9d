package com.norlavio.reader.baselib.base.presenter;

import com.norlavio.reader.baselib.base.view.BaseIView;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds its view weakly between attach and deAttach; getView() is null outside that time.
 * deAttach also disposes the requests in mDisposable.
 */
public abstract class BasePresenter<V extends BaseIView> {
    protected CompositeDisposable mDisposable = new CompositeDisposable();
    private WeakReference<V> viewRef;

    public void attach(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void deAttach() {
        viewRef = null;
        mDisposable.clear();
    }

    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
