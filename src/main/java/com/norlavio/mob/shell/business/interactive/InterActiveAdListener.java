/*
 * Callbacks through which an interactive ad reports failure, display, click and close to its
 * caller.
 */
package com.norlavio.mob.shell.business.interactive;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface InterActiveAdListener {

    void onInterActiveAdFailed(String error);

    void onInterActiveAdShow();

    void onInterActiveAdClick();

    void onInterActiveAdClose();

}
