/*
 * A text view whose four compound drawables have explicit pixel sizes and an optional shared tint.
 * Sizes, resource ids and tint are read once from the dt_ styleable attributes in init. After
 * that, assigning any of the four drawable-id properties rebuilds all four drawables through
 * applyDrawables, which loads each non-zero id, sets its bounds to the configured width and
 * height, and tints it. The width, height and tint fields have no setter hook, so changes to them
 * show only at the next drawable-id assignment.
 */
package com.garrivik.lib_common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat

import com.garrivik.lib_common.R

class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(
        context, attrs
    ) {
    /**
     * Sizes are in pixels and default to 0 when the attribute is absent. A drawable set without
     * its size attributes therefore gets zero-size bounds.
     */
    var mTopWidth = 0
    var mTopHeight = 0
    var mBottomWidth = 0
    var mBottomHeight = 0
    var mLeftWidth = 0
    var mLeftHeight = 0
    var mRightWidth = 0
    var mRightHeight = 0
    var mTopDrawable = 0
        set(value) {
            field = value
            applyDrawables()
        }
    var mBottomDrawable = 0
        set(value) {
            field = value
            applyDrawables()
        }
    var mLeftDrawable = 0
        /**
         * JvmName renames the generated setter so it does not clash on the JVM with the explicit
         * setMLeftDrawable function below.
         */
        @JvmName("assignMLeftDrawable") set(value) {
            field = value
            applyDrawables()
        }

    // The call form callers use: tv.setMLeftDrawable(resId).
    fun setMLeftDrawable(resId: Int) {
        mLeftDrawable = resId
    }
    var mRightDrawable = 0
        set(value) {
            field = value
            applyDrawables()
        }
    /**
     * A value of 0 means no tint, so a fully transparent colour (ARGB 0) cannot be used as a tint.
     */
    var mDrawableTint = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.DrawableTextView
        )
        mTopWidth =
            typedArray.getDimension(R.styleable.DrawableTextView_dt_top_width, 0f).toInt()
        mTopHeight =
            typedArray.getDimension(R.styleable.DrawableTextView_dt_top_height, 0f).toInt()
        mBottomWidth =
            typedArray.getDimension(R.styleable.DrawableTextView_dt_bottom_width, 0f).toInt()
        mBottomHeight =
            typedArray.getDimension(R.styleable.DrawableTextView_dt_bottom_height, 0f).toInt()
        mLeftWidth =
            typedArray.getDimension(R.styleable.DrawableTextView_dt_left_width, 0f).toInt()
        mLeftHeight =
            typedArray.getDimension(R.styleable.DrawableTextView_dt_left_height, 0f).toInt()
        mRightWidth =
            typedArray.getDimension(R.styleable.DrawableTextView_dt_right_width, 0f).toInt()
        mRightHeight =
            typedArray.getDimension(R.styleable.DrawableTextView_dt_right_height, 0f).toInt()
        // Each of these four assignments goes through its setter and rebuilds the drawables before
        // the tint has been read. The applyDrawables call after recycle is the one that applies
        // the tint.
        mTopDrawable =
            typedArray.getResourceId(R.styleable.DrawableTextView_dt_top_drawable, 0)
        mBottomDrawable =
            typedArray.getResourceId(R.styleable.DrawableTextView_dt_bottom_drawable, 0)
        mLeftDrawable =
            typedArray.getResourceId(R.styleable.DrawableTextView_dt_left_drawable, 0)
        mRightDrawable =
            typedArray.getResourceId(R.styleable.DrawableTextView_dt_right_drawable, 0)
        mDrawableTint = typedArray.getColor(
                R.styleable.DrawableTextView_dt_drawable_tint,
                0
            )
        typedArray.recycle()
        applyDrawables()
    }

    private fun applyDrawables() {
        // A resource id of 0 means no drawable on that side. Drawables are loaded fresh on every
        // call, so bounds or tints from an earlier call do not carry over.
        var mLeft = if (mLeftDrawable != 0) context.getDrawable(mLeftDrawable) else null
        var mTop = if (mTopDrawable != 0) context.getDrawable(mTopDrawable) else null
        var mRight = if (mRightDrawable != 0) context.getDrawable(mRightDrawable) else null
        var mBottom = if (mBottomDrawable != 0) context.getDrawable(mBottomDrawable) else null
        mLeft?.setBounds(0, 0, mLeftWidth, mLeftHeight)
        mTop?.setBounds(0, 0, mTopWidth, mTopHeight)
        mRight?.setBounds(0, 0, mRightWidth, mRightHeight)
        mBottom?.setBounds(0, 0, mBottomWidth, mBottomHeight)
        // Unlike the WithIntrinsicBounds variant, setCompoundDrawables uses the bounds set above,
        // so the configured sizes apply. The argument order is left, top, right, bottom.
        setCompoundDrawables(
            tintDrawable(mLeft),
            tintDrawable(mTop),
            tintDrawable(mRight),
            tintDrawable(mBottom)
        )
    }

    private fun tintDrawable(drawable: Drawable?): Drawable? {
        if (drawable == null) return null
        if (mDrawableTint == 0) return drawable
        // The drawable is mutated before wrapping so the tint changes only this instance, not
        // other drawables loaded from the same resource that share its state.
        val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrappedDrawable, mDrawableTint)
        return wrappedDrawable
    }
}
