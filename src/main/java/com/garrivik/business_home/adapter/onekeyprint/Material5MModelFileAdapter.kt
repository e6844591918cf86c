/*
 * Lighter variant of the filament row: each row shows only the filament type and a dish image for
 * the device's independent material slot, with no colour chip, slot number or arrow.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ItemMaterial5mModelFileLayoutBinding
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.util.SZUtil

open class Material5MModelFileAdapter(
    val filaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf(),
    val device: DeviceEntity
) : RecyclerView.Adapter<Material5MModelFileAdapter.Vh>() {
    class Vh(val binding: ItemMaterial5mModelFileLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        // 通过LayoutInflater得到ViewBinding对象
        val binding =
            ItemMaterial5mModelFileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }


    /**
     * Filaments are read by position, so the list must only change together with a matching notify
     * call; any exception during binding is logged rather than rethrown.
     */
    override fun onBindViewHolder(holder: Vh, position: Int) {
        // 使用ViewBinding对象设置数据
        try {
            holder.binding.apply {
                ivArrow.visibility = View.GONE
                tvNum.visibility = View.INVISIBLE
                tvType.text = filaments[position].type
                // An empty name and white are used when the device has no independent material
                // info.
                ivDish.setImageResource(
                    SZUtil.getSlotImg(
                        device.dto?.indepMatlInfo?.materialName ?: "",
                        device.dto?.indepMatlInfo?.materialColor ?: "#FFFFFF"
                    )
                )
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }


    /**
     * 获取项目数量
     */
    override fun getItemCount(): Int = filaments.size


}
