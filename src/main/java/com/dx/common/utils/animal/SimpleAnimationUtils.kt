package com.dx.common.utils.animal

import android.view.animation.Animation

object SimpleAnimationUtils {

    /**
     * AnimationListener doing nothing, so a caller overrides only the callbacks it needs.
     */
    open class AnimationListenerAdapter : Animation.AnimationListener {
        /**
         * Bodies stay empty, so a subclass calling super gets no side effects.
         */
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}
    }
}
