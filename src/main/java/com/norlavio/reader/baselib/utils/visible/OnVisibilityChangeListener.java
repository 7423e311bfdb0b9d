package com.norlavio.reader.baselib.utils.visible;

/**
 * Called with the new visibility state each time it changes.
 */
public interface OnVisibilityChangeListener {

    /**
     * 可见性变化监听接口
     * @param isVisible 当前是否可见
     */
    void onVisibilityChange(boolean isVisible);
}
