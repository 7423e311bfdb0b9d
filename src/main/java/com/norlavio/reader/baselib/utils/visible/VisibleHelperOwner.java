/*
 * Lets an object expose its VisibleHelper, which implementations must never return as null.
 */
package com.norlavio.reader.baselib.utils.visible;

import androidx.annotation.NonNull;

public interface VisibleHelperOwner {

    @NonNull
    VisibleHelper getVisibleHelper();
}
