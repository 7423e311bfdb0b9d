/*
 * Three argument-free hooks, so listeners learn only which outcome occurred.
 */
package com.norlavio.reader.bookreader.contract;

/**
 * 加载回调
 */
public interface OnLoadListener {

    void onClose();

    void onSuccess();

    void onFailed();

}
