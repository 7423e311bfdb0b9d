package com.brimeto.base.function;

/**
 * A callback that FunctionManager keeps under its name.
 */
public abstract class FunctionBase {
    public final String functionName;

    public FunctionBase(String functionName) {
        this.functionName = functionName;
    }
}
