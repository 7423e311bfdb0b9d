/*
 * Snaps a carousel to the nearest item once a scroll ends. The flag records that a drag or fling
 * happened, and on the next idle state the list is smooth-scrolled by the layout manager's center
 * offset along its orientation.
 */
package com.norlavio.reader.bookstore.view.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    /**
     * False while a scroll awaits its snap; reset to true for other layout managers so no stale
     * state carries over.
     */
    private boolean mAutoSet = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof CarouselLayoutManager)) {
            mAutoSet = true;
            return;
        }

        CarouselLayoutManager lm = (CarouselLayoutManager) layoutManager;

        // Once a user scroll comes to rest, snap the nearest item to the center
        if (!mAutoSet && newState == RecyclerView.SCROLL_STATE_IDLE) {
            final int targetView = lm.getOffsetCenterView();
            if (lm.getOrientation() == RecyclerView.HORIZONTAL) {
                recyclerView.smoothScrollBy(targetView, 0);
            } else {
                recyclerView.smoothScrollBy(0, targetView);
            }

            mAutoSet = true;
        }

        // The snap's own smoothScrollBy enters settling and clears the flag again, so one more
        // idle check follows each snap.
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState
                || RecyclerView.SCROLL_STATE_SETTLING == newState) {
            mAutoSet = false;
        }
    }
}
