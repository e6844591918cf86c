/*
 * Renders a report section that collects a free-text location and a set of checkbox options, and
 * reports their combined state through one callback. RepMultiBoxVh.bind wires the text field and
 * builds a nested RepMultiBoxItemAdapter over the same ReportMultiBoxParam list. The adapter
 * writes each row's choice into that list's isSelect flags, so every callback receives the trimmed
 * input text together with the shared list holding the current selections. Editing the text and
 * toggling an option both lead to the same callback.
 */
package com.garrivik.business_home.adapter.report

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemReportMultiBoxItemLayoutBinding
import com.garrivik.business_home.databinding.ItemReportMultiBoxLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

class RepMultiBoxVh(val binding: ItemReportMultiBoxLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept so the watcher added by an earlier bind can be removed when this holder is rebound.
     */
    private var locationWatcher: TextWatcher? = null

    fun bind(list: List<ReportMultiBoxParam>, callback: (String, List<ReportMultiBoxParam>) -> Unit) {
        // Detaches the previous watcher first; otherwise a recycled holder would keep firing the
        // earlier callback with the earlier list on each keystroke.
        locationWatcher?.let { binding.etInput.removeTextChangedListener(it) }
        locationWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                callback.invoke(binding.etInput.text.trim().toString(), list)
            }
        }
        binding.etInput.addTextChangedListener(locationWatcher)
        binding.titleLayout.tvTitle.text = SpannableString(
            I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_location_title") + "*"
        ).apply {
            // The span covers only the appended asterisk: for an 8-character title the string has
            // length 9, and the red span runs from 8 to 9.
            setSpan(
                ForegroundColorSpan(Color.RED),
                length - 1,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvDesc.text = I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_location_description")
        binding.etInput.hint = I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_location_tips")
        binding.tvLawTitle.text = SpannableString(
            I18nTextFinder.findText(BaseApplication.instance!!, "all_report_ip_specific_reason_law_title") + "*"
        ).apply {
            setSpan(
                ForegroundColorSpan(Color.RED),
                length - 1,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A new adapter is built on every bind. A row toggle ignores its index and checked
            // state and reports the current text and the whole list instead.
            adapter = RepMultiBoxItemAdapter(list) { _, _ ->
                callback.invoke(binding.etInput.text.trim().toString(), list)
            }
        }
    }

    class RepMultiBoxItemAdapter(val list: List<ReportMultiBoxParam>, val callback: (Int, Boolean) -> Unit) :
        RecyclerView.Adapter<RepMultiBoxItemAdapter.Vh>() {
        inner class Vh(val binding: ItemReportMultiBoxItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            return Vh(
                ItemReportMultiBoxItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            val item = list[position]
            holder.binding.tvContent.text = item.text
            // The listener is cleared before setting isChecked so that restoring a recycled row's
            // state does not fire the callback.
            holder.binding.cb.setOnCheckedChangeListener(null)
            holder.binding.cb.isChecked = item.isSelect ?: false
            holder.binding.cb.setOnCheckedChangeListener { _, isChecked ->
                item.isSelect = isChecked
                callback(position, isChecked)
            }
            holder.binding.tvContent.setOnClickListener(object :ClickUtils.OnDebouncingClickListener(300L){
                override fun onDebouncingClick(v: View?) {
                    // Flips the stored choice, then syncs the checkbox. If the checkbox differs,
                    // setting it fires the checked listener above, which reports. If it already
                    // matches, the callback is called here, so either path reports once.
                    item.isSelect = !(item.isSelect ?: false)
                    if (holder.binding.cb.isChecked != (item.isSelect ?: false)) {
                        holder.binding.cb.isChecked = item.isSelect ?: false
                    } else {
                        callback(position, item.isSelect ?: false)
                    }
                }
            })
        }

        override fun getItemCount() = list.size
    }

    /**
     * isSelect is nullable, and every reader here treats null as unselected.
     */
    data class ReportMultiBoxParam(val key: String, val text: String, var isSelect: Boolean? = false)
}
