/*
 * Shows the filaments of a model file as a read-only list, one row per entry of filaments. Each
 * row shows its slot number, material type, nozzle size and a color image from
 * SZUtil.getC5SlotImg2. No click handling is set on the rows.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemMaterialC5ModelFileLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.util.SZUtil

class MaterialC5ModelFileAdapter(
    val filaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf(),
    val device: DeviceEntity,
    val callback: (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit
) : RecyclerView.Adapter<MaterialC5ModelFileAdapter.Vh>() {
    inner class Vh(val binding: ItemMaterialC5ModelFileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return filaments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemMaterialC5ModelFileLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val filament = filaments[position]
        // A missing slot id shows as empty text, since the elvis fallback turns null into ""
        // before toString.
        holder.binding.tvNum.text = (filament.slotId ?: "").toString()
        holder.binding.tvType.text = filament.type
        // Type and nozzle size come straight from the filament, and a null nozzle size shows as
        // empty text.
        holder.binding.tvNozzle.text = (filament.nozzleSize ?: "")
        holder.binding.bl.load(SZUtil.getC5SlotImg2(filament.color))
    }
}
