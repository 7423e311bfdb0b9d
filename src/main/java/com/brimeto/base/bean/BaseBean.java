package com.brimeto.base.bean;

/**
 * Marks a data bean sent to or read from the server.
 */
public interface BaseBean {
}
