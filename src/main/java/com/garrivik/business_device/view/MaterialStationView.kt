/*
 * Keeps the slot list, the selected and loaded slot indexes, and the outline colour as shared
 * state. Every setter stores its value and calls render, which throws away all child boxes and
 * builds a new row from that state. A tap only invokes the callback with the box index; the raised
 * box moves only when the caller passes that index to setSelectIndex.
 */
package com.garrivik.business_device.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_service.http.resp.BoxItem

/**
 * The material station drawn as a row of boxes, one per slot: the box takes the slot's colour and
 * shows its material name ("-" when the slot is empty, "?" when unknown). The loaded slot is
 * outlined in the transform colour, the selected one is raised; a tap reports the slot index.
 */
class MaterialStationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var list: List<BoxItem> = emptyList()
    /**
     * -1 matches no index, so no box is raised or outlined until an index is set.
     */
    private var selectIndex = -1
    private var currentIndex = -1
    private var transformColor = Color.GRAY
    private var onItemSelect: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setOnItemSelectCallback(callback: (Int) -> Unit) {
        onItemSelect = callback
    }

    fun setList(list: MutableList<BoxItem>) {
        // The list is kept as given; later changes to it show up only at the next render from some
        // setter.
        this.list = list
        render()
    }

    fun setSelectIndex(index: Int) {
        selectIndex = index
        render()
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        render()
    }

    fun setTransformColor(color: Int) {
        transformColor = color
        render()
    }

    private fun render() {
        removeAllViews()
        val density = resources.displayMetrics.density
        // For each slot, a missing or unparsable materialColor falls back to light grey.
        list.forEachIndexed { index, item ->
            val color = item.materialColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
                ?: Color.LTGRAY
            val box = TextView(context).apply {
                gravity = Gravity.CENTER
                text = when {
                    item.materialName == null -> "?"
                    item.materialName.isEmpty() -> "-"
                    else -> item.materialName
                }
                // The text colour comes from getTextColorWithDeep on the box colour and is read as
                // a colour resource.
                setTextColor(context.getColor(color.getTextColorWithDeep()))
                background = GradientDrawable().apply {
                    cornerRadius = 4 * density
                    setColor(color)
                    if (index == currentIndex) setStroke((2 * density).toInt(), transformColor)
                }
                translationY = if (index == selectIndex) -4 * density else 0f
                setOnClickListener { onItemSelect?.invoke(index) }
            }
            // Width 0 with weight 1 splits the row evenly. At density 2, each box is 96 px tall
            // with 8 px margins, a 4 px outline and an 8 px lift.
            addView(box, LayoutParams(0, (48 * density).toInt(), 1f).apply {
                val margin = (4 * density).toInt()
                setMargins(margin, margin, margin, margin)
            })
        }
    }
}
