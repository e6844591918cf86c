/*
 * Shows earn-points entries in a RecyclerView, with one placeholder row when the list is empty.
 * getItemCount and getItemViewType agree on that case: an empty list gives one row of type 0,
 * otherwise there is one type-1 row per model. onBindViewHolder works out each row's finished
 * state from the model's name and points. It then builds a localized points label with the number
 * colored, styles the status text and arrow from the finished flag, and forwards row taps to the
 * callback.
 */
package com.garrivik.business_profile.adapter

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemGetPointBinding
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZBenefitModel

class GetPointAdapter(listParam: List<SZBenefitModel>, private val callback: (SZBenefitModel) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not refresh the view by itself; the caller must notify the adapter
     * after replacing it.
     */
    var list = listParam

    override fun getItemViewType(position: Int): Int {
        return if (list.isEmpty()) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return if (list.isEmpty()) {
            1
        } else {
            list.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            EmptyViewHolder(
                SzDeviceEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            Vh(
                ItemGetPointBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class Vh(val binding: ItemGetPointBinding) : RecyclerView.ViewHolder(binding.root)
    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val model = list[position]
            val context = holder.itemView.context
            // A null name becomes an empty string, so it falls through the when below and leaves
            // finished false.
            val content = model.description ?: ""
            val name = model.name ?: ""
            val count = model.points

            var finished = false
            // Only the eight listed names can be finished, and only when points is above zero.
            // Points 0 keeps such a row unfinished, and any other name stays unfinished whatever
            // its points.
            when (name) {
                "flashmaker_mypoints_earn_birthday",
                "orca_list_mypoints_earn_birthday",
                "orca_list_mypoints_earn_profile",
                "orca_list_mypoints_earn_signup_officialshop",
                "orca_list_mypoints_earn_subscribe",
                "flashmaker_list_mypoints_earn_subscribe",
                "flashmaker_list_mypoints_earn_profile",
                "flashmaker_mypoints_earn_signup_officialshop" -> {
                    if (count > 0) {
                        finished = true
                    }
                }
            }

            // Word order follows the current language. For count 50, ja gives scoreTitle43 then
            // 50, ko gives 50 then scoreTitle43, and other languages put 50 between scoreTitle43
            // and scoreTitle44.
            val tvContent = when (LocaleHelper.getCurrentLanguage()) {
                "ja" -> context.getString(R.string.scoreTitle43) + "" + count
                "ko" -> "" + count + context.getString(R.string.scoreTitle43)
                else -> {
                    context.getString(R.string.scoreTitle43) + "" + count + context.getString(R.string.scoreTitle44)
                }
            }

            holder.binding.tvTitle.text = content
            val spannableString = SpannableString(tvContent)
            // The span covers the first occurrence of the count's digits in the label; for count
            // 50 it is two characters long, starting at indexOf("50").
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.colorPrimary)),
                tvContent.indexOf("$count"),
                tvContent.indexOf("$count") + "$count".length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.tvContent.text = spannableString

            // Text, color and arrow icon are set in both branches, so a recycled row does not keep
            // the previous item's styling.
            holder.binding.tvStatus.text =
                context.getString(if (!finished) R.string.scoreTitle21 else R.string.scoreTitle39)
            holder.binding.tvStatus.setTextColor(
                context.getColor(
                    if (!finished) R.color.colorPrimary else R.color.black333
                )
            )
            holder.binding.ivStatus.setImageResource(
                if (!finished) R.mipmap.icon_arrow_light else R.mipmap.icon_arrow_dark
            )
            // The listener is reattached on every bind, so a tap reports the model now shown in
            // that row.
            holder.itemView.setOnClickListener { callback(model) }

        } else if (holder is EmptyViewHolder) {
            holder.binding.tvEmpty.text = ContextCompat.getString(holder.itemView.context, R.string.workOrderTitle22)
            holder.binding.ivEmpty.setImageResource(R.mipmap.icon_device_empty)
        }
    }
}
