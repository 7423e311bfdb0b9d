/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.norlavio.reader.mine.bean;

public class VipPayBean {
}
