/*
 * Smooth scroller for the carousel that leaves the travel distance to CarouselLayoutManager. On
 * the axis that manager scrolls along, it returns the manager's offset for the target view and
 * ignores the snap preference. On the other axis, or with no manager attached, it returns 0.
 */
package com.norlavio.reader.bookstore.view.carousellayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

public abstract class CarouselSmoothScroller extends LinearSmoothScroller {

    protected CarouselSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        final CarouselLayoutManager layoutManager = (CarouselLayoutManager) getLayoutManager();
        return layoutManager != null && layoutManager.canScrollHorizontally() ? layoutManager.getOffsetForCurrentView(view) : 0;
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        final CarouselLayoutManager layoutManager = (CarouselLayoutManager) getLayoutManager();
        return layoutManager != null && layoutManager.canScrollVertically() ? layoutManager.getOffsetForCurrentView(view) : 0;
    }
}
