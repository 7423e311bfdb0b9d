/*
 * Declares an empty class with no fields or methods.
 */
package com.norlavio.reader.baselib.statistic;

public class NovelStatisticBean {
}
