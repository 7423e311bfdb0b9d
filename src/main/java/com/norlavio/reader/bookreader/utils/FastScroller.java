/*
 * Draws a vertical scrollbar over the list as an item decoration and turns drags on its thumb into
 * scrolling. Thumb length and position are recomputed on every draw from the list's scroll range,
 * height and offset, so the only state kept is the dragging flag, which a press inside the thumb
 * sets, release or cancel clears, and the draw shows as the pressed state.
 */
package com.norlavio.reader.bookreader.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表右侧可拖动的竖向滚动条（目录用）。构造时挂到 RecyclerView 上；内容不足
 * scrollbarMinimumRange 的倍数时不显示。横向的滑块与轨道只为与 androidx 的 FastScroller 同参而保留。
 */
public class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    /**
     * State sets for the thumb drawable: pressed while dragging, default otherwise.
     */
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] EMPTY = {};

    private final RecyclerView recyclerView;
    private final StateListDrawable thumb;
    private final Drawable track;
    private final int width;
    private final int minimumRange;
    private final int margin;
    private boolean dragging;

    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable,
                        StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable,
                        int defaultWidth, int scrollbarMinimumRange, int margin) {
        this.recyclerView = recyclerView;
        this.thumb = verticalThumbDrawable;
        this.track = verticalTrackDrawable;
        this.width = defaultWidth;
        this.minimumRange = scrollbarMinimumRange;
        this.margin = margin;
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
        // Each scroll invalidates the list so onDrawOver moves the thumb to the new offset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                rv.invalidate();
            }
        });
    }

    private boolean visible() {
        // Hidden unless the content is at least minimumRange pixels taller than the list.
        return recyclerView.computeVerticalScrollRange() - recyclerView.getHeight() >= minimumRange;
    }

    private int thumbHeight() {
        int height = recyclerView.getHeight();
        // Length is height² / range, the visible share of the content, but not shorter than the
        // bar width; e.g. height 1000 and range 4000 give 250. The max(1, …) keeps an empty list
        // from dividing by zero.
        return Math.max(width, height * height / Math.max(1, recyclerView.computeVerticalScrollRange()));
    }

    private int thumbTop() {
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.getHeight();
        int travel = recyclerView.getHeight() - thumbHeight() - margin * 2;
        // Offset 0 puts the thumb at margin and offset == range at height − margin − thumb length;
        // the long cast keeps travel × offset from overflowing on long lists.
        return margin + (int) ((long) travel * recyclerView.computeVerticalScrollOffset() / Math.max(1, range));
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!visible()) {
            return;
        }
        int left = parent.getWidth() - width;
        track.setBounds(left, 0, parent.getWidth(), parent.getHeight());
        track.draw(canvas);
        int top = thumbTop();
        thumb.setState(dragging ? PRESSED : EMPTY);
        thumb.setBounds(left, top, parent.getWidth(), top + thumbHeight());
        thumb.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // A drag starts only on a DOWN inside the thumb's rectangle; while dragging, the rest of
        // the gesture is intercepted and goes to onTouchEvent.
        if (e.getAction() == MotionEvent.ACTION_DOWN && visible() && e.getX() >= rv.getWidth() - width
                && e.getY() >= thumbTop() && e.getY() <= thumbTop() + thumbHeight()) {
            dragging = true;
            rv.invalidate();
        }
        return dragging;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            int travel = Math.max(1, rv.getHeight() - thumbHeight() - margin * 2);
            // The finger is taken as the thumb's centre: e.g. travel 700 and a finger 350 px below
            // margin plus half the thumb give fraction 0.5, half the scroll range.
            float fraction = Math.max(0, Math.min(1, (e.getY() - margin - thumbHeight() / 2f) / travel));
            int target = (int) (fraction * (rv.computeVerticalScrollRange() - rv.getHeight()));
            // scrollBy takes a delta, so the current offset is subtracted to land on target.
            rv.scrollBy(0, target - rv.computeVerticalScrollOffset());
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            rv.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
