/*
 * A ViewPager that keeps its parent from intercepting drags, except when the user pulls outward
 * past the first or last page. The outer container can then take over when there is no further
 * page in that direction.
 */
package com.norlavio.reader.bookstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
    private float x1;

    public ScrollViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Every later move is measured from this DOWN position.
                x1 = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentItem = getCurrentItem();
                float x = ev.getX();
                if (currentItem == 0) {
                    // The last-page test is repeated here because a one-page adapter has index 0
                    // as both first and last and never reaches the branch below; with one page, a
                    // 60 px drag either way releases the parent. 50 is a raw pixel distance from
                    // getX, not scaled by density.
                    if (x-x1 > 50 || (currentItem == getAdapter().getCount() - 1 && x1-x > 50)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (currentItem == getAdapter().getCount() - 1) {
                    if (x1-x > 50) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {

                    // Middle pages always keep the parent out, whatever the drag direction.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public ScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
