/*
 * Callbacks for one express ad request. T is INativeExpressAdData for apps and Object inside the
 * wrapper.
 */
package com.norlavio.mob.shell.business.express;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface INativeExpressListener<T> {


    void onExpressAdLoaded(T iNativeExpressAdData);

    void onExpressAdFailed(String failMsg);

    void onExpressAdShow();

    void onExpressAdClick();

    void onExpressAdClose();

}
