package com.norlavio.reader.baselib.utils.visible;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks whether its owner is seen by the user: resumed, not hidden and with the user-visible hint
 * set. The owner calls onStateChanged when one of these changes; listeners hear each change.
 */
public class VisibleHelper {
    private final VisibleFragment owner;
    private final List<OnVisibilityChangeListener> listeners = new ArrayList<>();
    private boolean visible;

    public VisibleHelper(VisibleFragment owner) {
        this.owner = owner;
    }

    public void addVisibilityChangeListener(OnVisibilityChangeListener listener) {
        listeners.add(listener);
    }

    public void onStateChanged() {
        boolean now = owner.isResumed() && !owner.isHidden() && owner.getUserVisibleHint();
        if (now != visible) {
            visible = now;
            for (OnVisibilityChangeListener listener : new ArrayList<>(listeners)) {
                listener.onVisibilityChange(now);
            }
        }
    }
}
