/*
 * Declares an empty constants class with no members.
 */
package com.norlavio.reader.baselib.statistic;

public class NovelStatisticConstant {
}
