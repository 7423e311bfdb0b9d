/*
 * Handle to a loaded ad: a view to display and a release method.
 */
package com.norlavio.mob.shell.business.novel;

import android.view.View;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface INovelNativeAdData {

    View getAdView();

    void destroy();

}
