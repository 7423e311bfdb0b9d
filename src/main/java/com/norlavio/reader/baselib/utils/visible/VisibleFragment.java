package com.norlavio.reader.baselib.utils.visible;

/**
 * Exposes the Fragment visibility checks so non-Fragment types can be checked the same way.
 */
public interface VisibleFragment {

    /** {@link Fragment#isHidden()} */
    boolean isHidden();

    /** {@link Fragment#getUserVisibleHint()} */
    boolean getUserVisibleHint();

    /** {@link Fragment#isResumed()} */
    boolean isResumed();
}
