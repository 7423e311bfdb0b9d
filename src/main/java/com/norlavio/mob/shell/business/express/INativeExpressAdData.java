/*
 * The loaded express ad as the app sees it, implemented by reflection in
 * WrapperNativeExpressListener.
 */
package com.norlavio.mob.shell.business.express;

import android.view.View;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface INativeExpressAdData {

    View getAdView();

    int getAdSrc();

    void destroy();

    void resume();

}
