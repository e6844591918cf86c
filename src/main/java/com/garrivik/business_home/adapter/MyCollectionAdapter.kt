/*
 * A RecyclerView adapter that shows a list of collections as cards, with one placeholder row once
 * loading has finished and the list is empty. Until setList or addList is called, showEmptyView
 * stays false and no rows are shown at all. Rows whose status is 2 are dimmed and their titles
 * prefixed with a localized removed notice. In select mode, both the checkbox and a card tap flip
 * the item's own selected flag and report the new selected total through selectCallback. Otherwise
 * a card tap goes to clickCallback. DefaultTagSpan draws a localized label inside a bordered
 * rounded box.
 */
package com.garrivik.business_home.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.HomeEmptyViewBinding
import com.garrivik.business_home.databinding.ItemMyCollectionLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.UserManager

class MyCollectionAdapter(
    val list: MutableList<Collection>,
    val clickCallback: ((Int, Collection) -> Unit)? = null,
    val selectCallback: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Gates both getItemCount and getItemViewType, so the placeholder cannot appear before the
     * first load.
     */
    var showEmptyView = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the placeholder, as chosen in getItemViewType; every other type gets a
        // collection card.
        if (viewType == 0) {
            return EmptyVh(HomeEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return Vh(ItemMyCollectionLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val collection = list[position]

            // Status 2 marks a removed collection. Alpha is set on both branches because holders
            // are reused, and a dimmed view would otherwise carry over to a later row.
            if (collection.status == 2) {
                holder.itemView.alpha = 0.5f
            } else {
                holder.itemView.alpha = 1f
            }
            holder.binding.miv.showTopCorner(true).display(
                collection.coverUrls?.map { it.url } ?: emptyList(),
                collection.itemCount
            )
            holder.binding.tvTitle.text = if(collection.status == 2) I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_printlist_page_removed_tips"
            ) + collection.name else collection.name
            // Counts are capped for display: 1200 items show as "999+", and 999 shows as "999".
            // The fan count below uses the same limit.
            val modelCountText = if (collection.itemCount > 999) {
                "999+"
            } else {
                collection.itemCount.toString()
            }
            val collectCountText =
                if (collection.collectCount <= 999) collection.collectCount.toString() else "999+"
            // Builds text such as "<models label>·12", two tabs, then "<fans label>·999+".
            holder.binding.tvModels.text =
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_web_homepage_model_list_model_tab"
                ) + "·" + modelCountText + "\t\t" + I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_web_homepage_fans_title"
                ) + "·" + collectCountText
            holder.binding.ivPrivate.visibility = if (collection.privateFlag) View.VISIBLE else View.GONE
            holder.binding.cb.visibility = if (collection.showSelect) View.VISIBLE else View.GONE
            holder.binding.cb.isChecked = collection.selected
            // Flips the flag on the shared Collection object rather than on the holder. The total
            // is then recounted across the whole list, so the callback always gets the full number
            // of selected items.
            holder.binding.cb.setOnClickListener {
                // A removed item is not toggled while select mode is off.
                if (collection.status == 2 && !collection.showSelect) {
                    return@setOnClickListener
                }
                collection.selected = !collection.selected
                selectCallback?.invoke(list.filter { it.selected }.size)
            }

            // Taps closer than 300 ms apart are dropped. The branches are checked in order: a
            // removed item or a private item that the user does not own only shows a toast, select
            // mode toggles, and anything else opens the item.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View?) {
                    // A missing creator gives a null id, which counts as not the owner unless
                    // UserManager.uid is also null.
                    if (collection.status == 2 && collection.creator?.id != UserManager.uid) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_web_collection_offline_comfire"
                            )
                        )
                    } else if (collection.privateFlag && collection.creator?.id != UserManager.uid) {
                        ToastUtil.show(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_web_collection_privace_comfire"
                            )
                        )
                    } else if (collection.showSelect) {
                        collection.selected = !collection.selected
                        (holder as Vh).binding.cb.isChecked = collection.selected
                        selectCallback?.invoke(list.filter { it.selected }.size)
                    } else {
                        // Passes the position captured when this row was bound.
                        clickCallback?.invoke(position, collection)
                    }
                }
            })
            return
        }

        if (holder is EmptyVh) {
            holder.binding.tvEmpty.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_web_homepage_model_empty_tips"
            )
        }
    }

    /**
     * Marks the data as loaded before replacing it, so loading an empty list shows exactly one
     * placeholder row.
     */
    fun setList(data: List<Collection>) {
        showEmptyView = true
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<Collection>) {
        // Records whether the placeholder row was on screen before appending. For example, after
        // loading 0 items and then adding 3, row 0 is removed and rows 0 to 2 are inserted.
        val wasEmpty = showEmptyView && list.isEmpty()
        showEmptyView = true
        list.addAll(data)
        // The placeholder row shown for an empty list goes once rows come in.
        if (wasEmpty && data.isNotEmpty()) notifyItemRemoved(0)
        // The insert starts at the old size: if 5 items become 8, rows 5 to 7 are inserted.
        notifyItemRangeInserted(list.size - data.size, data.size)
    }

    override fun getItemViewType(position: Int): Int {
        if (!showEmptyView) {
            return 0
        }
        return if (list.isNotEmpty()) 1 else 0
    }

    /**
     * Returns 0 before any load, 1 for the placeholder when loaded but empty, and otherwise one
     * row per item.
     */
    override fun getItemCount(): Int {
        if (!showEmptyView) {
            return 0
        }
        return if (list.isEmpty()) 1 else list.size
    }

    inner class Vh(val binding: ItemMyCollectionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyVh(val binding: HomeEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the characters it covers with the localized tag label, drawn in the primary color
     * on a light rounded box with a border.
     */
    class DefaultTagSpan(
        private val tvTitle: TextView,
        private val textPaint: Paint,
        private val lineHeight: Int
    ) : ReplacementSpan() {
        private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.color_F9FEFF)
            style = Paint.Style.FILL
        }
        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.colorPrimary)
            style = Paint.Style.STROKE
            strokeWidth = 2f  // 边框宽度
        }
        private val tagTextPaint = Paint(textPaint).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.colorPrimary)
            // 10 sp, so the label follows the user's font scale.
            textSize = 10f * tvTitle.context.resources.displayMetrics.scaledDensity
        }
        /**
         * 2 dp of horizontal padding on each side of the label.
         */
        private val paddingH = 2f * tvTitle.context.resources.displayMetrics.density
        /**
         * Given in raw pixels, so the corner radius does not scale with screen density.
         */
        private val cornerRadius = 4f

        override fun getSize(
            paint: Paint, text: CharSequence?,
            start: Int, end: Int, fm: Paint.FontMetricsInt?
        ): Int {
            // The width comes from the tag label plus padding on both sides, not from the span's
            // own characters.
            return (tagTextPaint.measureText(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_web_model_detail_collection_add_page"
                )
            ) + paddingH * 2).toInt()
        }

        override fun draw(
            canvas: Canvas, text: CharSequence?,
            start: Int, end: Int,
            x: Float, top: Int, baseline: Int, bottom: Int,
            paint: Paint
        ) {
            // Measured the same way as in getSize, so the box fills exactly the width that was
            // reserved for it.
            val textWidth =
                tagTextPaint.measureText(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "all_web_model_detail_collection_add_page"
                    )
                )
            val fm = tagTextPaint.fontMetrics
            // 背景矩形
            val rect = RectF(x, baseline + fm.ascent, x + textWidth + paddingH * 2, baseline + fm.descent)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)
            // The fill is drawn first and the stroke second, so the border stays visible on top of
            // the background.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

            // 文字居中绘制
            canvas.drawText(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_web_model_detail_collection_add_page"
                ),
                x + paddingH,
                baseline.toFloat(),
                tagTextPaint
            )


        }
    }
}
