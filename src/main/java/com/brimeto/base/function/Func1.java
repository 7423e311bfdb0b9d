package com.brimeto.base.function;

/**
 * A callback with one argument and no result.
 */
public interface Func1<T> {
    void run(T param);
}
