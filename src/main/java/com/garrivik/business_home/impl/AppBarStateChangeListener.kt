package com.garrivik.business_home.impl

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports an AppBarLayout as expanded, collapsed or in between (only when that state changes),
 * and every vertical offset as it scrolls.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        onStateChanged(verticalOffset)
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)

    abstract fun onStateChanged(scrollY: Int)
}
