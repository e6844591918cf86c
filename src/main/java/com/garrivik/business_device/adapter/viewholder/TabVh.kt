/*
 * Draws a two-tab header for history print and four-colour. It marks the active tab with an
 * indicator view and reports tab choices as 0 or 1.
 */
package com.garrivik.business_device.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailTabLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

class TabVh(val binding: ItemDetailTabLayoutBinding):RecyclerView.ViewHolder(binding.root) {
    fun bind(currentIndex: Int,callback: (Int) -> Unit){
        binding.tvHistoryPrint.text = I18nTextFinder.findText(BaseApplication.instance!!,"historyPrintTitle11")
        binding.tvFourColor.text = I18nTextFinder.findText(BaseApplication.instance!!,"fourColorTitle1")

        // Any index other than 0 selects the four-colour tab.
        if (currentIndex == 0){
            binding.viewTabPrinter.visibility = View.VISIBLE
            binding.viewTabFourColor.visibility = View.INVISIBLE
        }else{
            binding.viewTabPrinter.visibility = View.INVISIBLE
            binding.viewTabFourColor.visibility = View.VISIBLE
        }
        // Clicks switch the indicators at once instead of waiting for a rebind, then report the
        // chosen index.
        binding.rlPrinter.setOnClickListener {
            binding.viewTabPrinter.visibility = View.VISIBLE
            binding.viewTabFourColor.visibility = View.INVISIBLE
            callback.invoke(0)
        }

        binding.rlFourColor.setOnClickListener {
            binding.viewTabPrinter.visibility = View.INVISIBLE
            binding.viewTabFourColor.visibility = View.VISIBLE
            callback.invoke(1)
        }
    }
}
