/*
 * Extends the single-slot row for devices that may have a material station. After the parent binds
 * the row, this adapter shows the slot number, image and type from a separately sorted filament
 * list and makes the row clickable. A click builds the device's slot list and matching candidate
 * filaments, then opens Choose5XMaterialPopup with the row position and callBack. filaments and
 * sortedFilaments are read at the same position, while the row count comes from filaments alone.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.popup.Choose5XMaterialPopup
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.util.SZUtil
import com.lxj.xpopup.XPopup

class Material5XAdapter(
    filaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf(),
    device: DeviceEntity,
    val sortedFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>,
    val callBack: (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit
) : Material5MAdapter(filaments, device) {

    /**
     * Parent binding runs first, so the views changed here override its defaults; the parent has
     * its own try block, so a failure there still lets this part run.
     */
    override fun onBindViewHolder(holder: Vh, position: Int) {
        // 使用ViewBinding对象设置数据
        super.onBindViewHolder(holder, position)
        try {
            holder.binding.apply {
                ivArrow.visibility = View.VISIBLE
                tvNum.visibility = View.VISIBLE
                // Colour list mirrors slot order: every station slot when hasMs is true, otherwise
                // the single independent slot.
                val colors = mutableListOf<String>()
                if (device.dto?.hasMs == true) {
                    device.dto?.matlStationInfo?.slotInfos?.forEach {
                        colors.add(it.materialColor ?: "")
                    }
                } else {
                    colors.add(device.dto?.indepMatlInfo?.materialColor ?: "")
                }
                // The shown number is the 1-based index of the first slot with exactly the same
                // colour string; e.g. slot colours [#FF0000, #00FF00] and filament colour #00FF00
                // give index 1, shown as 2, while a colour with no match gives -1 and shows 0.
                tvNum.text = (colors.indexOf(sortedFilaments[position].color) + 1).toString()
                ivDish.setImageResource(
                    SZUtil.getSlotImg(
                        sortedFilaments[position].type, sortedFilaments[position].color
                    )
                )
                ivError.visibility = View.GONE
                tvDeviceSlotType.setTextColor(holder.itemView.context.getColor(R.color.black333))
                tvDeviceSlotType.text = sortedFilaments[position].type
                // The listener is replaced on every bind and reads device state when tapped, not
                // when bound; position is the value captured at bind time.
                holder.itemView.setOnClickListener {
                    val slotInfos = if (device.dto?.hasMs == true) {
                        device.dto?.matlStationInfo?.slotInfos ?: mutableListOf()
                    } else {
                        // Without a station, the independent material is wrapped as one unselected
                        // SZMaterial so the popup still receives a list.
                        mutableListOf(SZMaterial().apply {
                            materialName = device.dto?.indepMatlInfo?.materialName
                            materialColor = device.dto?.indepMatlInfo?.materialColor
                            hasFilament = device.dto?.indepMatlInfo?.filament
                            select = false
                        })
                    }
                    // Each station slot becomes a candidate filament carrying this row's filament
                    // id and that slot's slotId, with zero in the two numeric fields; the
                    // no-station case uses id 0 and slotId 0.
                    val selectedDtos = if (device.dto?.hasMs == true) {
                        device.dto?.matlStationInfo?.slotInfos?.map {
                            PrintCfgDetailEntity.PlateInfo.Filament(
                                it.materialColor ?: "", it.materialName ?: "", 0f, 0,
                                id = filaments[position].id, slotId = it.slotId
                            )
                        }?.toMutableList() ?: mutableListOf()
                    } else {
                        mutableListOf(
                            PrintCfgDetailEntity.PlateInfo.Filament(
                                device.dto?.indepMatlInfo?.materialColor ?: "",
                                device.dto?.indepMatlInfo?.materialName ?: "",
                                0f,
                                0,
                                id = 0,
                                slotId = 0
                            )
                        )
                    }
                    XPopup.Builder(holder.itemView.context).hasNavigationBar(false)
                        .asCustom(
                            Choose5XMaterialPopup(
                                holder.itemView.context,
                                sortedFilaments[position],
                                slotInfos,
                                sortedFilaments[position].slotId ?: 0,
                                filaments[position].type,
                                selectedDtos,
                                position,
                                callBack
                            )
                        )
                        .show()
                }
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

}
