/*
 * Frame that passes a gesture's touch events to an optional listener while its children still get
 * taps. A down event is passed on and its position stored. Once a move leaves the system touch
 * slop, the frame intercepts, and from then on the later moves and the up arrive through
 * onTouchEvent, which forwards every event except a down. A gesture that stays within the slop is
 * never intercepted, so only its down reaches the listener.
 */
package com.norlavio.reader.bookreader.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavio.reader.baselib.utils.DebugLog;

public class AdFrameLayout extends FrameLayout {
    private int downX = 0, downY = 0;
    /**
     * Set by the first move past the slop and kept until the next down, so a drag that comes back
     * near its start still counts as a drag.
     */
    boolean slopExceeded = false;
    OnInterceptEventListener interceptListener;
    public AdFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public OnInterceptEventListener getOnInterceptEventListener() {
        return interceptListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        DebugLog.e("onInterceptTouchEvent", "AdFrameLayout"+e.getAction());
        int currentX = (int) e.getX();
        int currentY = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                slopExceeded = false;
                if (interceptListener != null) {
                    interceptListener.onMotionEvent(e);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 24 px, moving 30 px sideways from the down point sets
                // the flag and intercepts. Moving 10 px leaves it false and falls into the up
                // case, which breaks without intercepting.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!slopExceeded) {
                    slopExceeded = Math.abs(downX - e.getX()) > slop || Math.abs(downY - e.getY()) > slop;
                }
                if (slopExceeded) {
                    return true;
                }
                // fall through
            case MotionEvent.ACTION_UP:
                if (!slopExceeded) {
                    break;
                }
                if (interceptListener != null) {
                    interceptListener.onMotionEvent(e);
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Down is skipped because onInterceptTouchEvent already forwarded it. When no child takes
        // the down, the framework also hands that same event to this method.
        if (interceptListener != null && e.getAction() != MotionEvent.ACTION_DOWN) {
            interceptListener.onMotionEvent(e);
        }
        return super.onTouchEvent(e);
    }

    public void setOnInterceptEventListener(OnInterceptEventListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    public AdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnInterceptEventListener {
        void onMotionEvent(MotionEvent event);
    }

}
