/*
 * A LinearLayout that keeps its parent from intercepting horizontal drags made on its children,
 * while leaving vertical ones to the parent. It uses the same touch steering as CarouseLayout,
 * without any auto-advance.
 */
package com.norlavio.reader.bookstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class InterceptLayout   extends LinearLayout {

    private float mStartX;
    private float mStartY;
    private int mTouchSlop;
    private boolean mIsViewPager2Drag;

    public InterceptLayout(Context context) {
        this(context, null);
    }

    public InterceptLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);

    }

    public InterceptLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                /**
                 * 这句话的作用 告诉父View，当前控件需要先响应ACTION_MOVE事件
                 * 从而屏蔽掉父View对ACTION_DOWN的拦截
                 */
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(endX - mStartX);
                float distanceY = Math.abs(endY - mStartY);
                //判断是否是ViewPager2左右滑动，如果是false，则让父View拦截后续事件，传递给自己
                mIsViewPager2Drag = (distanceX > mTouchSlop && distanceX > distanceY);
                getParent().requestDisallowInterceptTouchEvent(mIsViewPager2Drag);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel gives the parent back its right to intercept before the next
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // This view never intercepts for itself; super decides.
        return super.onInterceptTouchEvent(ev);
    }
}
