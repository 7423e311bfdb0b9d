/*
 * Root of the reading screen that decides, for each gesture, whether its children or the reader
 * itself get the touches. On each down over a page that is not an ad, it asks the TouchListener
 * through onTouch(). A false answer makes every later event of that gesture intercepted. A tap
 * that stays within the touch slop and lands in the middle third of the width calls center() and
 * is intercepted at the up. Ad pages skip both checks and leave the touches to the children.
 */
package com.norlavio.reader.bookreader.view.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavio.reader.baselib.utils.DebugLog;
import com.norlavio.reader.bookreader.view.page.PageLoader;

public class ReadRootView  extends RelativeLayout {
    /**
     * Holds the result of the last onTouch() call. It is refreshed only on a down over a non-ad
     * page with a listener set, and it starts true so nothing is intercepted before the first
     * answer.
     */
    private boolean touchHandled = true;
    private int viewWidth = 0, viewHeight = 0;
    private int downX = 0, downY = 0;
    boolean slopExceeded = false;
    TouchListener touchListener;
    PageLoader pageLoader;
    private RectF centerRect = null;
    public ReadRootView(@NonNull Context context) {
        this(context, null);
    }

    public TouchListener getTouchListener() {
        return touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        DebugLog.e("onInterceptTouchEvent", "ReadRootView"+e.getAction());
        // Down is excluded so each gesture starts with a fresh onTouch() answer instead of being
        // cut off by the previous one.
        if (pageLoader != null && !pageLoader.pageIsAD() && !touchHandled && e.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        int currentX = (int) e.getX();
        int currentY = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                downY = currentY;
                slopExceeded = false;
                if (touchListener != null && pageLoader != null && !pageLoader.pageIsAD()) {
                    touchHandled = touchListener.onTouch();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move never intercepts here. It only marks the gesture as a drag, so the up is
                // not taken as a center tap.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!slopExceeded) {
                    slopExceeded = Math.abs(downX - e.getX()) > slop || Math.abs(downY - e.getY()) > slop;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!slopExceeded && pageLoader != null && !pageLoader.pageIsAD()) {
                    if (centerRect == null) {
                        // The middle third uses integer division: a width of 1080 gives 360 to
                        // 720, over the full height. The rect is built from the current size at
                        // the first qualifying tap after each size change.
                        centerRect = new RectF(viewWidth / 3, 0, viewWidth / 3 * 2, viewHeight);
                    }
                    if (centerRect.contains(currentX, currentY)) {
                        if (touchListener != null) {
                            touchListener.center();
                        }
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Cleared so the next center tap rebuilds the rect from the new size.
        centerRect = null;
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public ReadRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip their own drawing by default; this turns drawing of the view itself back
        // on.
        setWillNotDraw(false);
    }

    public interface TouchListener {
        boolean onTouch();

        void center();
    }
}
