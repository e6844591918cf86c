/*
 * Adds slot details to each row of the parent model-file material list. After the superclass binds
 * a row, the slot number and dish image are taken from the filament at the same position in
 * filaments.
 */
package com.garrivik.business_home.adapter.onekeyprint

import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ItemMaterial5mModelFileLayoutBinding
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.util.SZUtil

class Material5XModelFileAdapter(
    val slots: List<SZMaterial>,
    filaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>,
    device: DeviceEntity,
    val callBack: (PrintCfgDetailEntity.PlateInfo.Filament) -> Unit
) : Material5MModelFileAdapter(filaments, device) {
    override fun onBindViewHolder(holder: Material5MModelFileAdapter.Vh, position: Int) {
        super.onBindViewHolder(holder, position)
        // Any exception in these steps is logged and the row keeps what the superclass bound, for
        // example when slots or filaments is shorter than the row count.
        try {
            val binding: ItemMaterial5mModelFileLayoutBinding = holder.binding
            val slot = slots[position]
            binding.tvNum.isVisible = true
            val filament = filaments[position]
            binding.tvNum.text = filament.slotId.toString()
            binding.ivDish.setImageResource(SZUtil.getSlotImg2(filament.color))
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }
}
