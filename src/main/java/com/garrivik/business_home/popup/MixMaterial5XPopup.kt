/*
 * Shows the model's filaments as a four-column grid in a screen-wide attached popup. Each cell is
 * drawn with the filament's color and labeled with the material name of the device slot whose
 * slotId equals the filament id. Tapping a cell opens a Choose5XMaterialPopup2 over the shared
 * slots and list, and the chosen entry goes to callback with the cell position.
 * updateDeviceMaterials and syncModelFilamentColors change the held lists in place and redraw the
 * grid; updateDeviceMaterials also forwards changes to a chooser that is still showing.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.databinding.ItemMixMaterial5xLayoutBinding
import com.garrivik.business_home.stl.Filament
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.util.SZUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView

/**
 * 混合耗材-选择( Hand mix materials to select the material on the board box )
 */
class MixMaterial5XPopup(
    context: Context,
    val filaments: MutableList<Filament>,
    val slots: MutableList<SZMaterial>,
    val list: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>,
    val callback: ((Int, PrintCfgDetailEntity.PlateInfo.Filament) -> Unit)
) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_mix_material_5x
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
    /**
     * Holds the last chooser opened from a cell, so updateDeviceMaterials can refresh it while it
     * is visible.
     */
    private var chooseMaterialPopup: Choose5XMaterialPopup2? = null

    override fun onCreate() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        val spaceH = 8.getDp().toInt()
        recyclerView.addItemDecoration(GridSpacingItemDecoration(4, spaceH, true))
        recyclerView.adapter = adapter
    }

    /**
     * 设备材料槽位变化时（和数据）
     * [newSlots]：设备耗材。
     * [newList]：模型切片耗材数据。
     */
    fun updateDeviceMaterials(newSlots: MutableList<SZMaterial>, newList: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>) {
        // Read before the list is cleared, because the old selection flags are lost afterwards.
        // For example, if the entry with id 3 was selected, the new entry with id 3 is selected
        // and all others are cleared; an id of -1 is never selected.
        val selectedSlotId = list.find { it.isSelect == true }?.id
        slots.clear()
        slots.addAll(newSlots)
        list.clear()
        list.addAll(newList)
        // 尽量保留原先选中的槽位
        list.forEach { f ->
            f.isSelect = (f.id == selectedSlotId) && f.id != -1
        }
        // A chooser that has been dismissed is dropped instead of refreshed.
        if (chooseMaterialPopup?.isShow() == true) {
            chooseMaterialPopup?.notifyMaterialsChanged()
        } else {
            chooseMaterialPopup = null
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 根据模型实际耗材 id 同步本地 [filaments] 显示颜色。
     * [extruderIdToColor] 与 [filaments].id 含义一致。
     */
    fun syncModelFilamentColors(extruderIdToColor: Map<Int, String?>) {
        var changed = false
        // Entries whose id is missing from the map, or maps to null, keep their color, and the
        // grid is redrawn only when some color actually changed.
        filaments.forEach { f ->
            val color = extruderIdToColor[f.id] ?: return@forEach
            if (f.color != color) {
                f.color = color
                changed = true
            }
        }
        if (changed) adapter.notifyDataSetChanged()
    }

    /**
     * Created at construction, so it exists before onCreate attaches it and before any update call
     * notifies it.
     */
    private val adapter = MaterialAdapter()
    inner class MaterialAdapter : RecyclerView.Adapter<MaterialAdapter.Vh>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            return Vh(ItemMixMaterial5xLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            // The name falls back to PLA when no slot with a non-null slotId matches this filament
            // id.
            holder.binding.ivSlot.setImageResource(SZUtil.getSlotImg2(filaments[position].color))
            holder.binding.tvName.text = slots.find { it.slotId != null && it.slotId == filaments[position].id }?.materialName ?: "PLA"
            holder.itemView.setOnClickListener {
                // Each tap builds a new chooser over the same slots and list, and after a pick
                // only this cell is redrawn.
                chooseMaterialPopup = Choose5XMaterialPopup2(context, slots, list, -1, { f ->
                    callback.invoke(position,f)
                    adapter.notifyItemChanged(position)
                })
                XPopup.Builder(context).hasNavigationBar(false).asCustom(chooseMaterialPopup).show()
            }
        }

        override fun getItemCount(): Int {
            return filaments.size
        }

        inner class Vh(val binding: ItemMixMaterial5xLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
