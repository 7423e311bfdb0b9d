/*
 * Turns touch input into a page turn: the first move past touch slop, or the half of the screen a
 * tap hits, picks a direction, the listener is asked whether that page exists, moves update
 * touchX, and the release starts a Scroller from the finger to the end position. scrollAnim has to
 * be called each frame to advance the slide; when it ends, finishAnim swaps the bitmaps or asks
 * the listener to cancel. Subclasses only draw one frame in drawMove.
 */
package com.norlavio.reader.bookreader.view.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 翻页动画：左右拖动或点击翻页。curBitmap 是当前显示的页，nextBitmap 是翻向的页（上一页或下一页）。
 * 拖动的距离 dx = touchX - startX，翻完时 dx 为 ±宽度，取消时回到 0。
 */
public abstract class PageAnimation {
    /**
     * Milliseconds for a slide across the full width; shorter slides get a proportional share.
     */
    private static final int DURATION = 400;

    public enum Direction {
        NONE, NEXT, PRE
    }

    /**
     * 翻页时询问页面：hasPrev/hasNext 准备好上一页/下一页（画在 nextBitmap 上）并返回是否存在，pageCancel 撤销。
     */
    public interface OnPageChangeListener {
        boolean hasPrev();

        boolean hasNext();

        void pageCancel();
    }

    /**
     * Hears run when a turn begins, stop when it completes or is cancelled, and release from
     * release().
     */
    public interface OnRunningListener {
        void run();

        void stop();

        void release();
    }

    protected final View view;
    protected final int screenWidth;
    protected final int screenHeight;
    protected Bitmap curBitmap;
    protected Bitmap nextBitmap;
    protected Direction direction = Direction.NONE;
    protected float startX, startY, touchX, touchY;

    private final OnPageChangeListener listener;
    private final Scroller scroller;
    private final int touchSlop;
    private OnRunningListener runningListener;
    private float lastX;
    /**
     * isMove: finger past touch slop; noNext: no page that way, rest of gesture ignored; isCancel:
     * latest move went back; isRunning: from turn() to finishAnim(); isAnimating: Scroller
     * running.
     */
    private boolean isMove, noNext, isCancel, isRunning, isAnimating;

    public PageAnimation(int screenWidth, int screenHeight, View view, OnPageChangeListener listener) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.view = view;
        this.listener = listener;
        scroller = new Scroller(view.getContext(), new LinearInterpolator());
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        curBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
    }

    public void setOnRunningListener(OnRunningListener runningListener) {
        this.runningListener = runningListener;
    }

    public Bitmap getCurBitmap() {
        return curBitmap;
    }

    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch ends a running slide at once, finishing the previous turn before
                // this one starts.
                abortAnim();
                startX = touchX = lastX = x;
                startY = touchY = y;
                isMove = false;
                noNext = false;
                isCancel = false;
                direction = Direction.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    // Until the finger passes touch slop the gesture counts as a tap; after that
                    // isMove stays true.
                    isMove = Math.abs(x - startX) > touchSlop || Math.abs(y - startY) > touchSlop;
                }
                if (!isMove || noNext) {
                    return true;
                }
                if (direction == Direction.NONE) {
                    // The direction is fixed on the first move past slop: dragging right asks for
                    // the previous page, left for the next.
                    if (!turn(x > startX ? Direction.PRE : Direction.NEXT)) {
                        noNext = true;
                        return true;
                    }
                }
                // 反向拖动即取消
                isCancel = direction == Direction.NEXT ? x > lastX : x < lastX;
                // lastX advances on every move, so only the latest step decides: a NEXT drag from
                // 900 to 300 and back to 320 cancels.
                lastX = touchX = x;
                touchY = y;
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap starts the slide at its own x, so the slide covers a full width.
                if (!isMove) {
                    // 点击：左半屏上一页，右半屏下一页
                    startX = touchX = x;
                    startY = touchY = y;
                    isCancel = false;
                    if (!turn(x < screenWidth / 2f ? Direction.PRE : Direction.NEXT)) {
                        return true;
                    }
                }
                if (noNext || direction == Direction.NONE) {
                    return true;
                }
                startAnim();
                break;
        }
        return true;
    }

    private boolean turn(Direction dir) {
        // A false answer leaves direction NONE, so draw keeps showing the current page; a true one
        // starts the turn and notifies the running listener.
        boolean has = dir == Direction.NEXT ? listener.hasNext() : listener.hasPrev();
        if (!has) {
            direction = Direction.NONE;
            return false;
        }
        direction = dir;
        isRunning = true;
        if (runningListener != null) {
            runningListener.run();
        }
        return true;
    }

    /**
     * 不经触摸翻一页（如广告关闭后）
     */
    public boolean autoTurn(Direction dir) {
        abortAnim();
        // startX == touchX as for a tap, so the slide covers a full width from just inside the
        // edge.
        startX = touchX = dir == Direction.NEXT ? screenWidth - 1 : 1;
        startY = touchY = screenHeight - 1;
        isCancel = false;
        if (!turn(dir)) {
            return false;
        }
        startAnim();
        return true;
    }

    /**
     * 从当前位置滑到终点：翻完 dx 为 ∓宽度，取消时为 0
     */
    protected void startAnim() {
        // touchX ends at startX − width for a completed NEXT, startX + width for PRE, startX for a
        // cancel; duration scales with the distance left, e.g. width 1080 with 540 px to go gives
        // 200 ms, never below 1.
        float target = isCancel ? 0 : direction == Direction.NEXT ? -screenWidth : screenWidth;
        int dx = (int) (startX + target - touchX);
        scroller.startScroll((int) touchX, (int) touchY, dx, 0,
                Math.max(1, DURATION * Math.abs(dx) / screenWidth));
        isAnimating = true;
        view.invalidate();
    }

    public void scrollAnim() {
        if (!isAnimating) {
            return;
        }
        // computeScrollOffset advances the Scroller and returns false once it is done, leaving
        // touchX at its last position.
        if (scroller.computeScrollOffset()) {
            touchX = scroller.getCurrX();
            touchY = scroller.getCurrY();
        }
        if (scroller.isFinished()) {
            isAnimating = false;
            finishAnim();
        }
        view.postInvalidate();
    }

    /**
     * 结束动画：翻页成功则下一页成为当前页，取消则通知页面撤销
     */
    protected void finishAnim() {
        // Runs once per turn: the Scroller's end and abortAnim both lead here, and only the first
        // call swaps or cancels.
        if (!isRunning) {
            return;
        }
        isRunning = false;
        if (isCancel) {
            listener.pageCancel();
        } else {
            // Swapping rather than copying: the page just drawn into nextBitmap becomes current,
            // and the old bitmap is reused for the next turn.
            Bitmap temp = curBitmap;
            curBitmap = nextBitmap;
            nextBitmap = temp;
        }
        direction = Direction.NONE;
        if (runningListener != null) {
            runningListener.stop();
        }
    }

    public void abortAnim() {
        if (isAnimating) {
            scroller.abortAnimation();
            isAnimating = false;
            finishAnim();
        }
    }

    public void draw(Canvas canvas) {
        if (isRunning && direction != Direction.NONE) {
            // dx is clamped to ±width so an overshooting finger never draws a page beyond the
            // screen.
            drawMove(canvas, Math.max(-screenWidth, Math.min(screenWidth, touchX - startX)));
        } else {
            canvas.drawBitmap(curBitmap, 0, 0, null);
        }
    }

    /**
     * 画翻页中的一帧，dx 为拖动距离（下一页为负，上一页为正）
     */
    protected abstract void drawMove(Canvas canvas, float dx);

    public void release() {
        abortAnim();
        // The bitmaps are recycled, so nothing may be drawn with this animation after release.
        curBitmap.recycle();
        nextBitmap.recycle();
        if (runningListener != null) {
            runningListener.release();
        }
    }
}
