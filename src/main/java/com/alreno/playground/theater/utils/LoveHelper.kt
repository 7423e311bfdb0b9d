/*
 * Drops a heart image into a container at a given point and plays one combined pop-in, tilt,
 * float-up and fade-out animation on it, then removes the image from the container. The private
 * helpers each build a single-property ObjectAnimator with its own duration and start delay.
 * showLove joins them in one AnimatorSet that starts them all together, so the start delays alone
 * set the order of the phases. The shared angle array is the only state, and it is replaceable
 * through num.
 */
package com.alreno.playground.theater.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.alreno.playground.theater.R
import java.util.Random

/**
 * 添加爱心动画帮助类
 */
object LoveHelper {


    /**
     * Tilt angles in degrees. One is picked at random for each heart. The array must not be empty,
     * because Random.nextInt(0) throws IllegalArgumentException.
     */
    private var rotationAngles = floatArrayOf(-35f, -25f, 0f, 25f, 35f)//旋转的角度数组

    /**
     * Exposes the same array reference as rotationAngles. Because this is a singleton object,
     * setting it changes the angles for every later heart.
     */
    var num: FloatArray
        get() = rotationAngles
        set(mNum) {
            rotationAngles = mNum
        }


    /**
     * The startTime value is a delay in milliseconds before the fade begins, and linear timing
     * makes the alpha change evenly.
     */
    private fun alphaAni(target: View?, start: Float, end: Float, duration: Long, startTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, "alpha", start, end)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = startTime
        animator.duration = duration
        return animator
    }

    /**
     * The identity interpolator gives linear timing. showLove passes a duration of 0, so the heart
     * snaps straight to its tilt.
     */
    private fun rotation(target: View, time: Long, delayTime: Long, vararg value: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, "rotation", *value)
        animator.duration = time
        animator.startDelay = delayTime
        animator.interpolator = object : TimeInterpolator {
            override fun getInterpolation(x: Float): Float {
                return x
            }
        }
        return animator
    }

    /**
     * The scale argument is the property name, either "scaleX" or "scaleY".
     */
    private fun scaleAni(target: View, scale: String, start: Float, end: Float, duration: Long, delayTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, scale, start, end)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = duration
        return animator
    }

    private fun translationX(target: View?, start: Float, end: Float, time: Long, startTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, "translationX", start, end)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = startTime
        animator.duration = time
        return animator
    }

    private fun translationY(target: View?, start: Float, end: Float, time: Long, startTime: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(target, "translationY", start, end)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = startTime
        animator.duration = time
        return animator
    }

    /**
     * 爱心飘动动画
     *
     * @param parent view容器
     * @param x    爱心位置x坐标
     * @param y    爱心位置y坐标
     */
    fun showLove(parent: ViewGroup, x: Float, y: Float) {
        val iv = ImageView(parent.context)

        val drawable = ContextCompat.getDrawable(parent.context, R.mipmap.theater_ic_like)
        iv.setImageDrawable(drawable)
        // The view is twice the drawable's minimum size. drawable!! throws if the resource yields
        // no drawable.
        val layoutParams = ViewGroup.MarginLayoutParams(drawable!!.minimumWidth * 2, drawable.minimumHeight * 2)
        // Subtracting one width centres the double-width view on x. For example, with width 40 and
        // x 300, the view spans 260 to 340. The top margin puts the view's bottom edge at y.
        layoutParams.leftMargin = (x - drawable.minimumWidth).toInt()//爱心开始时x坐标
        layoutParams.topMargin = (y - drawable.minimumHeight * 2).toInt()//爱心开始时y坐标
        iv.layoutParams = layoutParams
        parent.addView(iv)
        // With every animator joined by with(), the timeline runs as follows. From 0 to 100 ms the
        // heart scales 2 to 0.9 and fades in. From 150 to 200 ms it settles to 1. From 400 to 1200
        // ms it rises 600 px. From 400 to 700 ms it fades out. From 400 to 1100 ms it grows to 3x.
        val set = AnimatorSet()
        set.play(scaleAni(iv, "scaleX", 2f, 0.9f, 100, 0))
                .with(scaleAni(iv, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(iv, 0, 0, num[Random().nextInt(num.size)]))
                .with(alphaAni(iv, 0f, 1f, 100, 0))
                .with(scaleAni(iv, "scaleX", 0.9f, 1f, 50, 150))
                .with(scaleAni(iv, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationY(iv, 0f, -600f, 800, 400))
                .with(alphaAni(iv, 1f, 0f, 300, 400))
                .with(scaleAni(iv, "scaleX", 1f, 3f, 700, 400))
                .with(scaleAni(iv, "scaleY", 1f, 3f, 700, 400))

        set.start()
        // The animation runs on later frames, so a listener added right after start() still gets
        // the end callback. That callback removes the heart so finished images don't pile up in
        // the parent.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                parent.removeViewInLayout(iv)
            }
        })
    }
}
