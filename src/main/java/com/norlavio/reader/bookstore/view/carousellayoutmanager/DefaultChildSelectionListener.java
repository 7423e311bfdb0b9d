/*
 * Turns taps on carousel children into two callbacks. initCenterItemListener builds one shared
 * instance and registers an attach listener on the RecyclerView, so every child gets this click
 * listener when it attaches and loses it when it detaches. onClick looks up the tapped child's
 * layout position and compares it with the layout manager's centre position.
 */
package com.norlavio.reader.bookstore.view.carousellayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Click listener on each child of a carousel. Every tap reports the item's position through
 * onItemClicked; a tap on the centre item first reports its view through onCenterItemClicked.
 */
public class DefaultChildSelectionListener implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void onCenterItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v);

        void onItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, int position);
    }

    private final OnCenterItemClickListener mListener;
    private final RecyclerView mRecyclerView;
    private final CarouselLayoutManager mLayoutManager;

    private DefaultChildSelectionListener(OnCenterItemClickListener listener, RecyclerView recyclerView, CarouselLayoutManager layoutManager) {
        mListener = listener;
        mRecyclerView = recyclerView;
        mLayoutManager = layoutManager;
    }

    public static DefaultChildSelectionListener initCenterItemListener(@NonNull OnCenterItemClickListener listener,
                                                                       @NonNull RecyclerView recyclerView,
                                                                       @NonNull CarouselLayoutManager layoutManager) {
        // One instance serves every child. It keeps no per-view state, so sharing it is enough.
        final DefaultChildSelectionListener selectionListener = new DefaultChildSelectionListener(listener, recyclerView, layoutManager);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(selectionListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Clearing the listener on detach means a recycled view does nothing when tapped
                // until it is attached again.
                view.setOnClickListener(null);
            }
        });
        return selectionListener;
    }

    @Override
    public void onClick(View v) {
        int position = mRecyclerView.getChildLayoutPosition(v);
        // A child with no layout position, such as one being removed, has its tap dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // getCenterItemPosition rounds the fractional centre and maps it into the adapter range.
        // For example, in a circle of 5 items a centre of 4.6 rounds to 5 and wraps to 0, so a tap
        // on item 0 fires both callbacks.
        if (position == mLayoutManager.getCenterItemPosition()) {
            mListener.onCenterItemClicked(mRecyclerView, mLayoutManager, v);
        }
        mListener.onItemClicked(mRecyclerView, mLayoutManager, position);
    }
}
