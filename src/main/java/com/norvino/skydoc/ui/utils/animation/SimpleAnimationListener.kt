/*
 * Implements every AnimationListener callback as an empty open method, so subclasses override only
 * the events they need.
 */
package com.norvino.skydoc.ui.utils.animation

import android.view.animation.Animation

open class SimpleAnimationListener: Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
