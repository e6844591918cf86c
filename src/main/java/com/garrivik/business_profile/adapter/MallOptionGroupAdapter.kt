/*
 * Renders each option group as a title above a wrapping FlexboxLayout of chip TextViews made in
 * code, one chip per option. The chosen chip is held in the group's selectedPosition. A click on a
 * chip writes that field, restyles the chips and then calls onSelectedChange. A rebind clears and
 * rebuilds the chips and styles them from the same field, so the selection survives recycling as
 * long as the group object does.
 */
package com.garrivik.business_profile.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.business_profile.R
import com.garrivik.business_profile.xpopup.MallOptionGroup
import com.garrivik.business_profile.xpopup.MallOptionItem
import com.garrivik.lib_common.ext.getDp
import com.google.android.flexbox.FlexboxLayout

class MallOptionGroupAdapter :
    BaseQuickAdapter<MallOptionGroup, QuickViewHolder>() {

    /** 选中变化回调：界面做业务处理 */
    var onSelectedChange: ((MallOptionGroup, MallOptionItem) -> Unit)? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mall_option_group, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MallOptionGroup?) {
        // A null item returns early and leaves the holder's previous title and chips in place.
        if (item == null) return

        holder.setText(R.id.tvTitle, item.title)
        val flex = holder.getView<FlexboxLayout>(R.id.flexOptions)
        // Recycled holders still hold the last group's chips, and clearing them keeps child i
        // matched to group.items[i], which updateChipSelection depends on.
        flex.removeAllViews()
        buildChips(flex, item)
    }

    private fun buildChips(flex: FlexboxLayout, group: MallOptionGroup) {
        val ctx = flex.context
        val hPad = getDp(8).toInt()
        val vPad = getDp(8).toInt()
        val spacing = getDp(10).toInt()

        // index equals the chip's child position, because chips are added in order to an emptied
        // layout.
        group.items.forEachIndexed { index, opt ->
            val chip = TextView(ctx).apply {
                text = opt.name
                gravity = Gravity.CENTER
                textSize = 12f
                // This 8dp padding is replaced by 16dp/4dp padding in updateChipSelection, which
                // runs at the end of this method.
                setPadding(hPad, vPad, hPad, vPad)
                maxLines = 1
                isEnabled = opt.enabled
                isClickable = opt.enabled
                alpha = if (opt.enabled) 1f else 0.7f
            }

            val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = spacing
                // vPad is reused as the bottom margin, so wrapped lines sit 8dp apart.
                bottomMargin = vPad
            }

            chip.setOnClickListener(
                if (opt.enabled) {
                    {
                        // A tap on the chip that is already selected does nothing, so the callback
                        // fires only when the selection actually changes.
                        if (group.selectedPosition != index) {
                            group.selectedPosition = index
                            // Restyles the existing chips in place without notifying the adapter,
                            // so nothing is rebuilt.
                            updateChipSelection(flex, group)
                            onSelectedChange?.invoke(group, opt)
                        }
                    }
                } else null
            )

            flex.addView(chip, lp)
        }

        // Applies the first look. If selectedPosition matches no index, for example -1, every chip
        // gets the normal style.
        updateChipSelection(flex, group)
    }

    /** 只更新视觉效果（快），不做业务处理 */
    private fun updateChipSelection(flex: FlexboxLayout, group: MallOptionGroup) {
        val ctx = flex.context
        for (i in 0 until flex.childCount) {
            val chip = flex.getChildAt(i) as TextView
            // A child with no matching option is left unstyled rather than failing.
            val opt = group.items.getOrNull(i) ?: continue
            val selected = i == group.selectedPosition

            chip.setBackgroundResource(
                if (selected) R.drawable.shape_chip_selected
                else R.drawable.shape_chip_normal
            )
            chip.setPadding(getDp(16).toInt(), getDp(4).toInt(), getDp(16).toInt(), getDp(4).toInt())

            val textColor = if (selected) {
                ContextCompat.getColor(ctx, com.garrivik.lib_resource.R.color.color_00A0E9)
            } else {
                ContextCompat.getColor(ctx, com.garrivik.lib_resource.R.color.color_666666)
            }
            chip.setTextColor(textColor)
            // Reapplies the alpha set at creation: 1 for enabled options, 0.7 for disabled ones.
            chip.alpha = if (opt.enabled) 1f else 0.7f
        }
    }
}
