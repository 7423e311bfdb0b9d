package com.brimeto.base.function;

import java.util.HashMap;
import java.util.Map;

/**
 * Named callbacks, so one screen can call into another without holding a reference to it. A
 * function added under a name replaces the one stored before it.
 */
public class FunctionManager {
    public static final FunctionManager instance = new FunctionManager();

    private final Map<String, FunctionBase> functions = new HashMap<>();

    private FunctionManager() {
    }

    public void addFunction(FunctionBase function) {
        functions.put(function.functionName, function);
    }

    /**
     * Does nothing when no such function was added.
     */
    public void invokeFunction(String functionName) {
        FunctionBase function = functions.get(functionName);
        if (function instanceof FunctionNoParamNoResult) {
            ((FunctionNoParamNoResult) function).function();
        }
    }

    /**
     * Does nothing when no such function was added.
     */
    @SuppressWarnings("unchecked")
    public <P> void invokeFunction(String functionName, P params) {
        FunctionBase function = functions.get(functionName);
        if (function instanceof FunctionWithParamOnly) {
            ((FunctionWithParamOnly<P>) function).function(params);
        }
    }
}
