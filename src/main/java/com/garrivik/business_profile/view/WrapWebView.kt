/*
 * WebView that never scrolls itself, hiding scrollbars and overscroll so that an enclosing
 * scrolling parent moves its content instead.
 */
package com.garrivik.business_profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

class WrapWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null): WebView(context, attrs) {
    init {

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        // Not a scroll container, so the window does not shrink it to make room when a soft input
        // area opens.
        isScrollContainer = false
    }
    // Never scrolls by itself so that the parent handles vertical scrolling
    override fun canScrollVertically(direction: Int): Boolean {
        return false
    }
}
