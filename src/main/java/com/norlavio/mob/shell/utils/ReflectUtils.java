package com.norlavio.mob.shell.utils;

import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * Calls methodName(paramTypes) of className, loaded by classLoader, on receiver (null for a
     * static method). A null paramTypes means a method without parameters.
     */
    public static Object invokeByClassloader(String className, Object receiver, String methodName,
        Class<?>[] paramTypes, ClassLoader classLoader, Object... args) throws Exception {
        Class<?> cls = Class.forName(className, false, classLoader);
        Method method = cls.getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(receiver, args);
    }
}
