package com.norlavio.reader.baselib.base.view;

import com.norlavio.reader.baselib.utils.visible.VisibleHelperOwner;

/**
 * The view side of the reader's MVP screens.
 */
public interface BaseIView extends VisibleHelperOwner {

    void loadDataError(int code);
}
