package com.brimeto.base.function;

/**
 * A named callback with one argument and no result.
 */
public abstract class FunctionWithParamOnly<P> extends FunctionBase {

    public FunctionWithParamOnly(String functionName) {
        super(functionName);
    }

    public abstract void function(P params);
}
