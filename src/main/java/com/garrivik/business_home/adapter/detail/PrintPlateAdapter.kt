/*
 * Binds one row per plate of a print configuration, showing the plate's image, a numbered
 * localized title, a nested three-column grid of its filaments, the nozzle sizes and the print
 * duration. Each plate's filaments are converted into SZMaterial objects and handed to a fresh
 * MatItemAdapter. The same nozzle list is shown in every row, and a stored preference decides on
 * each bind whether the duration is visible.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPrintPlateLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.textDuration
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

/**
 * The list sets the row count and order, while nozzles is shared by all rows.
 */
class PrintPlateAdapter(val list: List<PrintCfgDetailEntity.PlateInfo>, val nozzles: List<PrintCfgDetailEntity.Nozzle>) :
    RecyclerView.Adapter<PrintPlateAdapter.Vh>() {

    inner class Vh(val binding: ItemPrintPlateLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemPrintPlateLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = list[position]
        holder.binding.apply {
            ivModel.load(data.image)
            // The 1-based position is appended to the title, so the first row reads as the
            // localized label followed by 1.
            tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "all_model_detail_printprofile_detail_plates") + (position + 1)

            // A new adapter is built on every bind, so a recycled row never keeps the previous
            // plate's filaments.
            matRecyclerView.adapter = MatItemAdapter(data.filaments.map {
                SZMaterial().apply {
                    materialName = it.type
                    materialColor = it.color
                    weight = it.weight.toString()
                }
            }.toMutableList())

            matRecyclerView.layoutManager = GridLayoutManager(matRecyclerView.context, 3)
            // Recycled holders already carry the spacing decoration
            if (matRecyclerView.itemDecorationCount == 0) {
                matRecyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        3, 5.getDp().toInt(), false
                    )
                )
            }

            // For nozzles of sizes 0.4 and 0.6 this gives "0.4mm 0.6mm", and an empty list gives
            // empty text.
            tvNozzle.text = nozzles.joinToString(prefix = "", separator = " ", postfix = "") { "${it.size}mm" }

            // Print duration is shown unless the user switched it off
            val enableIntro = SpUtil.getBoolean("kPrintConfigInfoSwitch", true)
            tvDate.text = data.printDuration.textDuration()
            // The preference defaults to true, so the duration stays visible until the switch is
            // stored as false.
            tvDate.isVisible = enableIntro
        }
    }

}
