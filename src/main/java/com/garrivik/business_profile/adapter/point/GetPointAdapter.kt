/*
 * Shows the ways to earn benefit points as a list of rows, or a single empty-state row when list
 * has no items. Row count and view type both depend only on whether list is empty, so
 * onCreateViewHolder builds EmptyViewHolder for type 0 and Vh otherwise, and onBindViewHolder
 * branches on the holder class. Each item row shows its description, a localized amount text with
 * the number tinted, and a status label, color and arrow chosen from the item's name and points.
 * Tapping a row passes its model to callback.
 */
package com.garrivik.business_profile.adapter.point

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemGetPointBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZBenefitModel
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * 获取福利点数adapter
 */
class GetPointAdapter(
    var list: MutableList<SZBenefitModel>,
    private val callback: (SZBenefitModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The result ignores position: 0 marks the single empty row and 1 marks every item row, which
     * onCreateViewHolder relies on.
     */
    override fun getItemViewType(position: Int): Int {
        if (list.isEmpty()) {
            return 0
        }
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return EmptyViewHolder(
                SzDeviceEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
        return Vh(
            ItemGetPointBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            // Vh is only created when list is non-empty, so position is within list here.
            val item = list[position]
            val description = item.description ?: ""
            val id = item.name ?: ""
            val point: Int = item.points
            // True only for the eight names listed below; a null name becomes "" and falls through
            // to false.
            val ptype = when (id) {
                "flashmaker_mypoints_earn_birthday", //生日礼包
                "orca_list_mypoints_earn_birthday", //生日礼包
                "orca_list_mypoints_earn_profile",//完善资料
                "orca_list_mypoints_earn_signup_officialshop",//注册并访问官方商店
                "orca_list_mypoints_earn_subscribe",// 关注公众号
                "flashmaker_list_mypoints_earn_subscribe",//关注公众号
                "flashmaker_list_mypoints_earn_profile",//完善资料
                "flashmaker_mypoints_earn_signup_officialshop" -> true // 注册并访问官方商店
                else -> false
            }
            // Both conditions must hold: a listed name with 0 points gives false, and so does an
            // unlisted name with 50 points.
            val weekShown = ptype && point > 0
            val context = holder.itemView.context
            holder.binding.tvTitle.text = description
            // Orders the looked-up text, the number and scoreTitle44 by language: "ja" puts the
            // number last, "ko" puts it first, and every other language puts it between the
            // looked-up text and scoreTitle44.
            val text = when(LocaleHelper.getCurrentLanguage()) {
                    "ja" -> "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle43")}$point"
                    "ko" -> "$point${I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle43")}"
                    else -> "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle43")}$point${context.getString(R.string.scoreTitle44)}"
            }
            // Only the first occurrence of the digits is tinted; for "ko" and 20 points, index is
            // 0 and the span covers 0 to 2. If the looked-up text itself contains those digits,
            // the tint lands there instead.
            val index = text.indexOf("$point")
            val ss = SpannableString(text)
            ss.setSpan(
                ForegroundColorSpan(context.getColor(R.color.colorPrimary)),
                index,
                index + "$point".length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.tvContent.text = ss
            //dark333 primary
            holder.binding.tvStatus.text =
                if (weekShown) I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle39") else
                    context.getString(R.string.scoreTitle21)
            // The same weekShown flag drives label, color and arrow, so the three stay consistent
            // for each row.
            holder.binding.tvStatus.setTextColor(
                context.getColor(
                    if (weekShown) R.color.black333 else R.color.colorPrimary
                )
            )
            holder.binding.ivStatus.setImageResource(
                if (weekShown) R.mipmap.icon_arrow_dark else R.mipmap.icon_arrow_light
            )
            // The listener captures this row's item, so a recycled view always calls back with the
            // item it was last bound to.
            holder.itemView.setOnClickListener {
                callback.invoke(item)
            }
        } else if (holder is EmptyViewHolder) {
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")
            holder.binding.ivEmpty.setImageResource(R.mipmap.icon_device_empty)
        }
    }

    /**
     * An empty list still reports one row so the empty view has a position to occupy.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 1 else list.size

    inner class Vh(val binding: ItemGetPointBinding) :
        RecyclerView.ViewHolder(binding.root)
    
    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
}
