/*
 * Keeps a shaped image view square by measuring it with the width spec on both axes.
 */
package com.garrivik.business_home.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

/**
 * Square image: its height always equals its measured width.
 */
class RectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShapeableImageView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing widthMeasureSpec as the height spec as well ignores heightMeasureSpec entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
