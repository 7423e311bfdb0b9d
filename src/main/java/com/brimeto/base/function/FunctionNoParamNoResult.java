package com.brimeto.base.function;

/**
 * A named callback without argument or result.
 */
public abstract class FunctionNoParamNoResult extends FunctionBase {

    public FunctionNoParamNoResult(String functionName) {
        super(functionName);
    }

    public abstract void function();
}
