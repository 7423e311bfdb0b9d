package com.brimeto.base.function;

/**
 * A callback with no argument that returns a result.
 */
public interface Func0<R> {
    R run();
}
