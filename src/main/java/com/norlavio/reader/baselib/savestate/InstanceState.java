/*
 * Runtime-retained marker for fields, readable by reflection while the program runs; it has no
 * members.
 */
package com.norlavio.reader.baselib.savestate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InstanceState {
}
