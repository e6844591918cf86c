/*
 * Shows a user's collections in a RecyclerView, with one placeholder row in their place when the
 * list is empty. The adapter reads the shared mutable `list` directly, and both the view type and
 * the item count switch on its emptiness, so placeholder and real rows never appear together. Real
 * rows show covers, a title, counts, a privacy icon and a selection checkbox, and they pass
 * debounced clicks to `clickCallback`. The default collection gets an outlined tag in front of its
 * title, drawn by `DefaultTagSpan`. `setList` and `addList` change the list and send the matching
 * notifications; any other change to `list` must be followed by a notify call.
 */
package com.garrivik.business_profile.adapter.collection

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemCollectionOtherLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.i18n.I18nTextFinder

class MyCollectionAdapter(
    val list: MutableList<Collection>,
    val clickCallback: ((Int, Collection) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Type 0 is the empty placeholder and type 1 is a collection row; the choice depends only on
     * whether the list is empty, not on the position.
     */
    override fun getItemViewType(position: Int): Int {
        return if(list.isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                EmptyVh(EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }

            else -> {
                Vh(ItemCollectionOtherLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
            }
        }
    }

    /**
     * Each branch dispatches on the holder's class, so the view type chosen in onCreateViewHolder
     * decides which branch runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is Vh -> {
                val data = list[position]
                with(holder.binding){
                    // A null cover list becomes an empty list, so the image view is still reset
                    // when a recycled row is rebound.
                    miv.showTopCorner(true).display(data.coverUrls?.map { it.url }?: listOf(), data.itemCount)

                    if (data.defaultFlag ) {
                        val tag = I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "all_web_model_detail_collection_add_page"
                        )
                        // The single space keeps the drawn tag apart from the name, because the
                        // span replaces only the characters from 0 to tag.length.
                        val createStr = "$tag ${data.name}"
                        val spannable = SpannableString(createStr)

                        // 自定义Span处理标签绘制
                        spannable.setSpan(
                            DefaultTagSpan(
                                tvTitle,
                                tvTitle.paint,
                                tvTitle.lineHeight
                            ), 0,
                            tag.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Both branches assign the title, so a recycled row never keeps a tag left
                        // over from an earlier default collection.
                        tvTitle.text = spannable
                    } else {
                        tvTitle.text = data.name
                    }

                    // Builds the line as "label·count", then two tabs, then "label·count", joining
                    // the item count and the collect count.
                    tvModels.text = "${
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_web_homepage_model_list_model_tab"
                        )
                    }·${data.itemCount}\t\t${
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_web_homepage_fans_title"
                        )
                    }·${data.collectCount}"

                    ivPrivate.visibility = if (data.privateFlag) View.VISIBLE else View.GONE

                    cb.visibility = if (data.showSelect) View.VISIBLE else View.GONE
                    
                    // Clicks within 300 ms of each other are merged into one, and a new listener
                    // replaces the old one on every bind.
                    holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L){
                        override fun onDebouncingClick(v: View?) {
                            // While selection mode shows the checkbox, a row click does not call
                            // the callback; the callback gets the position this row was bound at.
                            if(!data.showSelect){
                                clickCallback?.invoke(position,data)
                            }
                        }
                    })
                }
            }

            is EmptyVh -> {
                with(holder.binding){
                    tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
                }
            }
        }
    }

    /**
     * Returns 1 when the list is empty, so the placeholder row has a slot to take.
     */
    override fun getItemCount(): Int {
        return if(list.isEmpty()) 1 else list.size
    }

    inner class Vh(val binding: ItemCollectionOtherLayoutBinding): RecyclerView.ViewHolder(binding.root)
    inner class EmptyVh(val binding: EmptyProfileLayoutBinding): RecyclerView.ViewHolder(binding.root)

    // 自定义Span处理默认标签
    class DefaultTagSpan(
        private val tvTitle: TextView,
        private val textPaint: Paint,
        private val lineHeight: Int
    ) : ReplacementSpan() {

        /**
         * The fill and stroke paints take their colours from the title view's context when the
         * span is built, once per bind of a default row.
         */
        private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.color_F9FEFF)
            style = Paint.Style.FILL
        }
        private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.colorPrimary)
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }

        private val tagTextPaint: Paint = Paint(textPaint).apply {
            color = ContextCompat.getColor(tvTitle.context, R.color.colorPrimary)
            // The tag text is fixed at 10sp, so its size follows the user's font scale rather than
            // the title's own size.
            textSize = 10f * tvTitle.context.resources.displayMetrics.scaledDensity
        }

        private val paddingH = 2f * tvTitle.context.resources.displayMetrics.density
        private val cornerRadius = 4f

        /**
         * The width is the tag text width plus padding on both sides; for example, text measuring
         * 40px at density 3 gives paddingH 6 and a width of 52. `fm` is left untouched, so the
         * line height does not change.
         */
        override fun getSize(
            paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
        ): Int {
            return (tagTextPaint.measureText(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_web_model_detail_collection_add_page"
                )
            ) + paddingH * 2).toInt()
        }

        /**
         * The box runs from the tag's ascent to its descent around the title's baseline, so the
         * tag sits on the same baseline as the name.
         */
        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            baseline: Int,
            bottom: Int,
            paint: Paint
        ) {
            val textWidth = tagTextPaint.measureText(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_web_model_detail_collection_add_page"
                )
            )
            val fontMetrics = tagTextPaint.fontMetrics

            // 绘制圆角背景
            val rect = RectF(
                x,
                baseline + fontMetrics.ascent,
                x + textWidth + paddingH * 2,
                baseline + fontMetrics.descent
            )
            // The fill is drawn before the outline so the 2px outline stays visible on top.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

            // 绘制文字
            canvas.drawText(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "all_web_model_detail_collection_add_page"
                ), x + paddingH, baseline.toFloat(), tagTextPaint
            )
        }
    }

    /**
     * Replaces every row and redraws the whole list, which also covers a switch to or from the
     * placeholder.
     */
    fun setList(data: List<Collection>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<Collection>){
        // This must be read before addAll, since afterwards the list can no longer tell that the
        // placeholder was showing.
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        // The placeholder row shown for an empty list goes once rows come in.
        if (wasEmpty && data.isNotEmpty()) notifyItemRemoved(0)
        // The new rows start where the old data ended; with 3 rows and 2 added, the size is 5 and
        // the insert covers positions 3 and 4.
        notifyItemRangeInserted(list.size - data.size , data.size)
    }
    
}
