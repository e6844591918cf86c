/*
 * Shows up to three images and a "more" overlay in an inflated ConstraintLayout. The top image
 * takes the top corners, and the left and right images take the bottom-left and bottom-right
 * corners. The corner setters return this, so calls can be chained before display. display loads
 * each slot from the list by index and shows the overlay based on a separate count.
 */
package com.garrivik.lib_common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.R
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.google.android.material.imageview.ShapeableImageView

/**
 * Only the (Context, AttributeSet) constructor exists, which is the one used when inflating from
 * XML. Creating the view in code needs an attribute set.
 */
class MultiImageView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    private val sivTop: ShapeableImageView
    private val ivLeft: ShapeableImageView
    private val ivRight: ShapeableImageView
    private val flMore: FrameLayout


    init {
        LayoutInflater.from(context).inflate(R.layout.multiimageview_layout, this)
        sivTop = findViewById(R.id.sivTop)
        ivLeft = findViewById(R.id.ivLeft)
        ivRight = findViewById(R.id.ivRight)
        flMore = findViewById(R.id.flMore)
    }

    fun showTopCorner(show: Boolean): MultiImageView {
        // Only the top image's top corners change. The left and right images keep their current
        // shape.
        val size = if (show) getDp(8) else 0f
        sivTop.shapeAppearanceModel = sivTop.shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(size)
            .setTopRightCornerSize(size).build()
        return this
    }

    fun showAllCorner(show: Boolean, radius: Float = getDp(8)): MultiImageView {
        val size = if (show) radius else 0f
        sivTop.shapeAppearanceModel = sivTop.shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(size)
            .setTopRightCornerSize(size).build()
        ivLeft.shapeAppearanceModel = ivLeft.shapeAppearanceModel.toBuilder()
            .setBottomLeftCornerSize(size).build()
        ivRight.shapeAppearanceModel = ivRight.shapeAppearanceModel.toBuilder()
            .setBottomRightCornerSize(size).build()
        return this
    }

    fun display(list: List<String>, count: Int = 0) {
        try {
            // The overlay depends on count, not on the list size. A count of 5 shows it even for a
            // three-item list, while the default count of 0 hides it even for a long list.
            flMore.visibility = if (count > 3) VISIBLE else GONE
            // A two-item list fills sivTop and ivLeft, and ivRight is passed an empty string
            // together with the placeholder id.
            sivTop.load(if (list.isNotEmpty()) list[0] else "", com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)
            ivLeft.load(if (list.size > 1) list[1] else "", com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)
            ivRight.load(if (list.size > 2) list[2] else "", com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)
        } catch (e: Exception) {
            LogUtils.d(e)
        }

    }

}
