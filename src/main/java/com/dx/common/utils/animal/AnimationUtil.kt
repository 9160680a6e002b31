/*
 * Extension functions on View for short rotate, scale, slide and fade animations. Rotation and
 * scaling use the property animation framework, which changes the view's own rotation and scale
 * values, while the show and hide helpers use view Animation objects and set visibility from their
 * listeners. Hiding keeps the view visible until the animation ends, while showing makes it
 * visible first. No state is shared between calls.
 */
package com.dx.common.utils.animal

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

/**  旋转动画  */
fun View.rotationAnmian(angle: Int = -180, anmianTime: Long = 300L) {
    // rotation() sets an absolute angle, not an increment, so repeating a call with the same angle
    // leaves the view where it is, and passing 0 turns it back.
    this.animate().rotation(angle.toFloat()).apply {
        duration = anmianTime
        interpolator = AccelerateDecelerateInterpolator()
        start()
    }
}

/**  底部下拉布局 显示隐藏动画 透明度.....  */
fun View.visibilityAnimation(visibility: Int, animationTime: Long = 300L) {
    // Only the vertical window position is used; the slide covers twice that distance, so a view
    // whose top sits 400 px down the window travels 800 px.
    val (_, y) = IntArray(2).also { getLocationInWindow(it) }
    if (visibility == View.VISIBLE) {
        this.visibility = visibility
        this.animation = AnimationSet(true).apply {
            addAnimation(TranslateAnimation(0f, 0f, (0 - 2 * y).toFloat(), 0f).apply { duration = animationTime;fillAfter = true })
            addAnimation(AlphaAnimation(1f, 1f).apply { duration = animationTime;fillAfter = true })
        }
    } else {
        startAnimation(AnimationSet(true).apply {
            // Hiding slides the view up by the same 2*y offset while still shown, then applies the
            // visibility.
            addAnimation(TranslateAnimation(0f, 0f, 0f, (0 - 2 * y).toFloat()).apply { duration = animationTime;fillAfter = true })
            addAnimation(AlphaAnimation(1f, 1f).apply { duration = animationTime;fillAfter = true })
            setAnimationListener(object : SimpleAnimationUtils.AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) { this@visibilityAnimation.visibility = visibility }
            })
        })
    }
}

/**  透明 显示隐藏动画  */
fun View.showOrHidAlphaAnimation(visibility: Int, animationTime: Long = 200L) {
    AlphaAnimation(if (visibility == View.VISIBLE) 0f else 1f, if (visibility == View.VISIBLE) 1f else 0f).apply {
        duration = animationTime
        setAnimationListener(object : SimpleAnimationUtils.AnimationListenerAdapter() {
            // Showing sets the visibility when the fade begins, so the view is drawn while it
            // fades in.
            override fun onAnimationStart(animation: Animation) { if (visibility == View.VISIBLE) this@showOrHidAlphaAnimation.visibility = visibility}
            // Hiding (GONE or INVISIBLE) applies the visibility only at the end.
            override fun onAnimationEnd(animation: Animation) {super.onAnimationEnd(animation); if (visibility != View.VISIBLE) this@showOrHidAlphaAnimation.visibility = visibility
            }
        })
    }.let {
        startAnimation(it)
    }
}

/**
 * 长宽比例缩放动画
 * @param from
 * @param to
 * @param duration
 */
fun View.scaleXY(from: Float, to: Float, duration: Long = 300, interpolator: Interpolator = LinearInterpolator()) {
    // Both animators run in one set, so the duration and interpolator apply to both axes together.
    val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", from, to)
    val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", from, to)
    val mScaleBigSet = AnimatorSet()
    mScaleBigSet.playTogether(scaleXAnim, scaleYAnim)
    mScaleBigSet.duration = duration
    mScaleBigSet.interpolator = interpolator
    mScaleBigSet.start()
}
