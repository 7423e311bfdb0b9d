/*
 * Callbacks for an ad's close, click, failure, load and show events; onNovelAdLoaded receives a
 * payload of type T.
 */
package com.norlavio.mob.shell.business.novel;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface INovelAdListener<T> {

    void onNovelAdClose();

    void onNovelAdClick();

    void onNovelAdFailed(String msg);

    void onNovelAdLoaded(T data);

    void onNovelAdShow();

}
