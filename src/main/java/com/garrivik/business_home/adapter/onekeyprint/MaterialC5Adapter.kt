/*
 * Lists each filament the model needs, paired with the station slot at the same position, and lets
 * the user pick a slot by tapping a row. Binding reads filaments and slots by the same index, so
 * the two lists are expected to line up. When slots is empty, every row shows placeholders
 * instead. A tap builds a choice list from the device's station slots and opens
 * ChooseC5MaterialPopup, passing it filaments, the row position and callback.
 */
package com.garrivik.business_home.adapter.onekeyprint

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemMaterialC5LayoutBinding
import com.garrivik.business_home.popup.ChooseC5MaterialPopup
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.util.SZUtil
import com.lxj.xpopup.XPopup

class MaterialC5Adapter(
    val filaments: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf(),
    val device: DeviceEntity,
    val slots: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>,
    val callback: (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit
) : RecyclerView.Adapter<MaterialC5Adapter.Vh>() {
    inner class Vh(val binding: ItemMaterialC5LayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return filaments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemMaterialC5LayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val filament = filaments[position]
        // An empty slots list leaves slot null, so the slot number, type and nozzle fields fall
        // back to empty text or a dash.
        val slot = if (slots.isEmpty()) {
            null
        } else {
            slots[position]
        }
        holder.binding.tvNum.text = (slot?.slotId ?: "").toString()
        // Rows are recycled, so the error icon and text colors are reset on every bind rather than
        // left over from a row bound earlier.
        holder.binding.ivError.isVisible = false
        holder.binding.tvPlateType.setTextColor(
            holder.itemView.context.getColor(
                R.color.black333
            )
        )
        holder.binding.tvPlateType.text = if (!slot?.type.isNullOrEmpty()) {
            (slot?.type ?: "")
        } else {
            "-"
        }
        // Normalises the filament color before parsing. An empty or null value gives white, and
        // "0xFF8800" becomes "#FF8800". Anything else goes to Color.parseColor unchanged.
        val color = when {
            filament.color?.isEmpty() ?: false -> {
                Color.parseColor("#FFFFFF")
            }

            filament.color?.contains("0x") ?: false -> {
                Color.parseColor("#${filament.color?.replace("0x", "")}")
            }

            else -> {
                Color.parseColor(filament.color ?: "#FFFFFF")
            }
        }
        // The label color is derived from the swatch color by getTextColorWithDeep. The fill is
        // then set on a mutated background, so rows sharing the same drawable state do not change
        // together.
        holder.binding.tvType.setTextColor(
            holder.itemView.context.getColor(
                getTextColorWithDeep(
                    color
                )
            )
        )
        (holder.binding.tvType.background.mutate() as GradientDrawable).setColor(color)
        holder.binding.tvNozzle.setTextColor(
            holder.itemView.context.getColor(
                R.color.black333
            )
        )
        holder.binding.tvNozzle.text = slot?.nozzleSize ?: ""
        // The image depends on the assigned slot's type and color, not the filament's. With no
        // slot, both arguments are null.
        holder.binding.bl.load(
            SZUtil.getC5SlotImg(slot?.type, slot?.color ?: null)
        )
        // A tap within 300 ms of the previous one is ignored, so a double tap opens only one
        // popup.
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // Offer the station's slots, marking those that match a filament of the model
                val materialInfos =
                    if (
                        device.dto != null &&
                        device.dto?.matlStationInfo != null &&
                        device.dto?.matlStationInfo?.slotInfos != null
                    ) {
                        // Each station slot becomes a Filament with its color, name, nozzle size
                        // and slot id, plus the tapped row's filament id. The last argument is
                        // true when any model filament has the same type and nozzle size, so a
                        // "PLA" slot with nozzle "0.4" matches a PLA 0.4 filament but not a PLA
                        // 0.6 one.
                        device.dto?.matlStationInfo?.slotInfos!!.map {
                            PrintCfgDetailEntity.PlateInfo.Filament(
                                it.materialColor ?: "",
                                it.materialName ?: "",
                                0f,
                                0,
                                it.nozzleSize, false,
                                filament.id,
                                it.slotId, filaments.filter { f ->
                                    f.type == it.materialName &&
                                            f.nozzleSize == it.nozzleSize
                                }
                                    .isNotEmpty()
                            )
                        }.toMutableList()
                    } else {
                        // Without station info, the popup still gets four white, unnamed entries
                        // with no slot id.
                        mutableListOf(
                            PrintCfgDetailEntity.PlateInfo.Filament("#FFFFFF", "", 0f, 0, "", null, null, null, false),
                            PrintCfgDetailEntity.PlateInfo.Filament("#FFFFFF", "", 0f, 0, "", null, null, null, false),
                            PrintCfgDetailEntity.PlateInfo.Filament("#FFFFFF", "", 0f, 0, "", null, null, null, false),
                            PrintCfgDetailEntity.PlateInfo.Filament("#FFFFFF", "", 0f, 0, "", null, null, null, false),
                        )
                    }
                XPopup.Builder(holder.itemView.context)
                    .hasNavigationBar(false)
                    .asCustom(
                        ChooseC5MaterialPopup(
                            holder.itemView.context,
                            materialInfos,
                            filaments,
                            position,
                            callback
                        )
                    )
                    .show()
            }
        })
    }
}
