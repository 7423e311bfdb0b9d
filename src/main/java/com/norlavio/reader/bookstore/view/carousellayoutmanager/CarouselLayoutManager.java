package com.norlavio.reader.bookstore.view.carousellayoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lays the items out in one row (or column) around a centre item. Neighbours sit half an item
 * apart, so they overlap, and the centre item is drawn on top. Each child is then scaled and moved
 * by the PostLayoutListener. With circleLayout the items repeat endlessly in both directions.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Scale and translation of a child, from its distance to the centre in items (negative before
     * the centre).
     */
    public interface PostLayoutListener {
        ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation);
    }

    private final int mOrientation;
    private final boolean mCircleLayout;
    private PostLayoutListener mPostLayoutListener;
    /**
     * Items laid out on each side of the centre item.
     */
    private int mMaxVisibleItems = 2;
    /**
     * Distance in pixels between two neighbours: half the measured item size.
     */
    private int mStep;
    /**
     * Scroll state in items: the item at this (fractional) position sits in the centre.
     */
    private float mCenter;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    /**
     * Adapter position of the item nearest the centre.
     */
    public int getCenterItemPosition() {
        return adapterPosition(Math.round(mCenter));
    }

    /**
     * Pixels to scroll so that the item nearest the centre is centred exactly.
     */
    public int getOffsetCenterView() {
        return Math.round((Math.round(mCenter) - mCenter) * mStep);
    }

    /**
     * Pixels the given child has to move to reach the centre (the scroll needed is its negative).
     */
    public int getOffsetForCurrentView(@NonNull View view) {
        if (mOrientation == RecyclerView.HORIZONTAL) {
            int parentCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            return parentCenter - (getDecoratedLeft(view) + getDecoratedRight(view)) / 2;
        }
        int parentCenter = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        return parentCenter - (getDecoratedTop(view) + getDecoratedBottom(view)) / 2;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            mCenter = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        int size = mOrientation == RecyclerView.HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        mStep = Math.max(1, size / 2);
        removeAndRecycleView(first, recycler);
        if (!mCircleLayout) {
            mCenter = Math.max(0, Math.min(count - 1, mCenter));
        }
        fill(recycler, count);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || getChildCount() == 0) {
            return 0;
        }
        float old = mCenter;
        mCenter += (float) delta / mStep;
        int consumed = delta;
        if (mCircleLayout) {
            // keeps the value small; the layout is the same one full turn on
            mCenter = ((mCenter % count) + count) % count;
        } else {
            mCenter = Math.max(0, Math.min(count - 1, mCenter));
            consumed = Math.round((mCenter - old) * mStep);
        }
        fill(recycler, count);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mCenter = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CarouselSmoothScroller scroller = new CarouselSmoothScroller(recyclerView.getContext()) {
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Direction towards the target, the shorter way round in a circle.
     */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int count = getItemCount();
        if (count == 0) {
            return null;
        }
        float diff = targetPosition - mCenter;
        if (mCircleLayout) {
            diff = ((diff % count) + count) % count;
            if (diff > count / 2f) {
                diff -= count;
            }
        }
        float direction = Math.signum(diff);
        return mOrientation == RecyclerView.HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    private int adapterPosition(int slot) {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        return mCircleLayout ? ((slot % count) + count) % count : Math.max(0, Math.min(count - 1, slot));
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int center = Math.round(mCenter);
        // nearest slots first, so an item that would show twice keeps its nearer place
        List<Integer> slots = new ArrayList<>();
        Set<Integer> positions = new HashSet<>();
        for (int d = 0; d <= mMaxVisibleItems; d++) {
            for (int slot : d == 0 ? new int[]{center} : new int[]{center - d, center + d}) {
                int position = mCircleLayout ? ((slot % count) + count) % count : slot;
                if (position >= 0 && position < count && positions.add(position)) {
                    slots.add(slot);
                }
            }
        }
        // farthest added first, so the centre item is drawn last, on top
        for (int i = slots.size() - 1; i >= 0; i--) {
            int slot = slots.get(i);
            View view = recycler.getViewForPosition(mCircleLayout ? ((slot % count) + count) % count : slot);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            float diff = slot - mCenter;
            int shift = Math.round(diff * mStep);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            if (mOrientation == RecyclerView.HORIZONTAL) {
                left += shift;
            } else {
                top += shift;
            }
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            ItemTransformation transformation = mPostLayoutListener == null ? null
                    : mPostLayoutListener.transformChild(view, diff, mOrientation);
            view.setScaleX(transformation == null ? 1 : transformation.mScaleX);
            view.setScaleY(transformation == null ? 1 : transformation.mScaleY);
            view.setTranslationX(transformation == null ? 0 : transformation.mTranslationX);
            view.setTranslationY(transformation == null ? 0 : transformation.mTranslationY);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
