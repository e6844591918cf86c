/*
 * Listener for an animation that hides the tab indicator. At the start of the animation it clears
 * activity.magicIndicatorShow and makes the indicator INVISIBLE, so it keeps its layout space.
 * End, cancel and repeat do nothing.
 */
package com.garrivik.business_home.activity

import android.animation.Animator
import android.view.View

class ModelDetailOutAnimListener(private val activity: ModelDetailActivity) : Animator.AnimatorListener{
    override fun onAnimationStart(animator: Animator) {
        activity.magicIndicatorShow = false
        activity.contentBinding.magicIndicator.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
