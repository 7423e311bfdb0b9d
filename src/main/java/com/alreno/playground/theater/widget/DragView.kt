/*
 * A FrameLayout that the user drags inside its parent and that, when released after a real drag,
 * slides horizontally to a margin on the nearer side. ACTION_DOWN stores the parent's size and
 * window top in fields. ACTION_MOVE then uses those fields to ignore touches outside the parent
 * and to clamp the new position. ACTION_UP calls animToEdge, which copies the final x and y into
 * DragPlayerView's static fields. A down event must come first, because until one arrives the
 * bounds stay at 0.
 */
package com.alreno.playground.theater.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import com.norlavio.reader.baselib.utils.ScreenUtils
import com.norlavio.reader.baselib.widget.DragPlayerView

import me.goldze.mvvmhabit.utils.KLog

class DragView : FrameLayout {
    /**
     * Set from the parent on each ACTION_DOWN; they stay 0 if the parent is null at that time.
     */
    private var parentHeight = 0
    private var parentTop = 0

    private val dragEnabled = true

    /**
     * Reset to false on every ACTION_DOWN; it decides both whether release animates and what
     * onTouchEvent returns.
     */
    private var hasMoved = true
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Holds the raw touch position of the last accepted move, but animToEdge overwrites lastRawX
     * with its target x.
     */
    var lastRawX = 0f
    var lastRawY = 0f
    /**
     * Holds the parent's measured width, not the display's.
     */
    private var screenWidth = 0

    companion object {
        fun create(context: Context) {
        }
    }


    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    /**
     * 抬起后移动到边界停靠动画
     * Move to the boundary parking animation after lifting.
     */
    fun animToEdge() {
        // Picks a side by comparing the last touch x with half of screenWidth: with width 1080,
        // lastRawX 300 docks left at dip2px(10.0), and 800 docks at 1080 minus the view width
        // minus that margin.
        lastRawX = if (lastRawX <= screenWidth shr 1) {
            ScreenUtils.dip2px(context, 10.0).toFloat()
        } else {
            (screenWidth - width - ScreenUtils.dip2px(context, 10.0)).toFloat()
        }

        // Only x is animated (500 ms, accelerating); y stays where the drag left it.
        animate().setInterpolator(AccelerateInterpolator()).setDuration(500).x(lastRawX)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Read in onAnimationEnd so the stored values are the resting position, not a
                    // mid-animation one.
                    DragPlayerView.mBeforeX = x
                    DragPlayerView.mBeforeY = y
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The result of super is discarded; returning true keeps the rest of the gesture coming to
        // this view even if no child took the down.
        super.dispatchTouchEvent(event)
        return true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val rawX = ev.rawX
        val rawY = ev.rawY
        var intercept = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                hasMoved = false
                downRawX = rawX
                downRawY = rawY
                lastRawX = rawX
                lastRawY = rawY
                val parent = parent as ViewGroup?
                if (parent != null) {
                    val location = IntArray(2)
                    parent.getLocationInWindow(location)
                    parentHeight = parent.measuredHeight
                    screenWidth = parent.measuredWidth
                    parentTop = location[1]
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Horizontal bounds are 0 to the parent width in raw coordinates; vertical bounds
                // run from the parent's window top to top plus height.
                if (rawX < 0 || rawX > screenWidth || rawY < parentTop || rawY > parentTop + parentHeight) {
                    //不在父View的范围内不移动
                    //Do not move while the touch is outside the parent view's bounds.
                } else {
                    // Deltas are taken from the previous accepted event, so the view follows the
                    // finger step by step.
                    val moveX = rawX - lastRawX
                    val moveY = rawY - lastRawY

                    //小于2个像素就不算移动
                    //If the movement is less than 2 pixels, it is not considered movement
                    if (!hasMoved) {
                        // Latches true and is measured against the ACTION_DOWN point.
                        val totalX = rawX - downRawX
                        val totalY = rawY - downRawY
                        // Example: down at (100,100), move to (101,101) gives about 1.41, still a
                        // tap; move to (102,101) gives about 2.24 and counts as a drag.
                        hasMoved = Math.sqrt((totalX * totalX + totalY * totalY).toDouble()) >= 2
                    }
                    var newX = x + moveX
                    var newY = y + moveY
                    // disX keeps the right edge inside the parent; disY also keeps dip2px(context,
                    // 70.0) free at the bottom, e.g. 1920 - 300 - 210 = 1410.
                    val disX = (screenWidth - width).toFloat()
                    val disY =
                        (parentHeight - height - ScreenUtils.dip2px(context, 70.0)).toFloat()
                    if (newX < 0) {
                        newX = 0f
                    } else if (newX > disX) {
                        newX = disX
                    }
                    if (newY < 0) {
                        newY = 0f
                    } else if (newY > disY) {
                        newY = disY
                    }
                    x = newX
                    y = newY
                    lastRawX = rawX
                    lastRawY = rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                //如果可滑动的话，move到边缘
                //If it can be slid, move to the edge.
                if (dragEnabled) {
                    // hasMoved false at release means the gesture is treated as a tap, so the view
                    // does not move.
                    if (hasMoved) {
                        animToEdge()
                    } else {

                        KLog.e("mIsDrug", "click" + hasMoved)
                    }
                    KLog.e("mIsDrug", "mBeforeX--" + DragPlayerView.mBeforeX + "--mLastRawY---" + lastRawY)

                }
            }
        }
        // Once moved, super.onTouchEvent is skipped by short-circuit, so a drag never reaches the
        // FrameLayout's click handling; otherwise the default View handling decides the result.
        intercept = hasMoved || super.onTouchEvent(ev)
        return intercept
    }
}
