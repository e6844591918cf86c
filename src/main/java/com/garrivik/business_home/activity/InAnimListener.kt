/*
 * Animator listener that shows the magic indicator as soon as the animation starts and records
 * this in magicIndicatorShow. End, cancel and repeat callbacks are ignored, so nothing here hides
 * it again.
 */
package com.garrivik.business_home.activity

import android.animation.Animator
import android.view.View

class InAnimListener(private val activity: ModelDetailActivity) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
        activity.magicIndicatorShow = true
        activity.contentBinding.magicIndicator.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
