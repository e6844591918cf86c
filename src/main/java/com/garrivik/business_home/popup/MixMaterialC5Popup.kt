/*
 * Shows the model's filaments as a four-column grid in a screen-wide attached popup, reusing the
 * 5X popup layout. Each cell takes its image from the filament color and its name from the type of
 * the list entry whose slotId equals the filament id. Tapping a cell opens a
 * ChooseC5MaterialPopup2 over list and passes the chosen entry, with the cell position, to
 * callback. The device data lives only in list, which updateDeviceMaterials replaces in place
 * while keeping the earlier selection.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.databinding.ItemMixMaterialC5LayoutBinding
import com.garrivik.business_home.stl.Filament
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.util.SZUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView

/**
 * 混合耗材-选择( Hand mix materials to select the material on the board box )
 */
class MixMaterialC5Popup(
    context: Context,
    val filaments: MutableList<Filament>,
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
     * Kept so that a chooser still on screen can be told about new materials; it is cleared
     * otherwise.
     */
    private var chooseMaterialPopup: ChooseC5MaterialPopup2? = null

    override fun onCreate() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        val spaceH = 8.getDp().toInt()
        recyclerView.addItemDecoration(GridSpacingItemDecoration(4, spaceH, true))
        recyclerView.adapter = adapter
    }

    /**
     * 设备材料槽位变化时（和数据）
     * [newList]：模型切片耗材数据。
     */
    fun updateDeviceMaterials(newList: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>) {
        // Read before clearing because the old flags are lost afterwards. For example, a selected
        // id 2 stays selected if the new data has id 2, and entries with id -1 never become
        // selected.
        val selectedSlotId = list.find { it.isSelect == true }?.id
        list.clear()
        list.addAll(newList)
        // 尽量保留原先选中的槽位
        list.forEach { f ->
            f.isSelect = (f.id == selectedSlotId) && f.id != -1
        }
        if (chooseMaterialPopup?.isShow() == true) {
            chooseMaterialPopup?.notifyMaterialsChanged()
        } else {
            chooseMaterialPopup = null
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 根据模型实际耗材 id 同步本地 [filaments] 显示颜色。
     */
    fun syncModelFilamentColors(extruderIdToColor: Map<Int, String?>) {
        var changed = false
        filaments.forEach { f ->
            val color = extruderIdToColor[f.id] ?: return@forEach
            if (f.color != color) {
                f.color = color
                changed = true
            }
        }
        if (changed) adapter.notifyDataSetChanged()
    }


    private val adapter = MaterialAdapter()
    inner class MaterialAdapter : RecyclerView.Adapter<MaterialAdapter.Vh>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            return Vh(ItemMixMaterialC5LayoutBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            holder.binding.ivSlot.setImageResource(SZUtil.getC5SlotImg2(filaments[position].color))

            // Without a matching slotId the label shows PLA.
            holder.binding.tvName.text = list.find { it.slotId != null && it.slotId == filaments[position].id }?.type ?: "PLA"
            holder.itemView.setOnClickListener {
                // A new chooser is made on each tap; its result is forwarded with this cell's
                // position, and only that cell is rebound.
                chooseMaterialPopup = ChooseC5MaterialPopup2(context, list, -1, { f ->
                    callback.invoke(position,f)
                    adapter.notifyItemChanged(position)
                })
                XPopup.Builder(context).hasNavigationBar(false).asCustom(chooseMaterialPopup).show()
            }
        }

        override fun getItemCount(): Int {
            return filaments.size
        }

        inner class Vh(val binding: ItemMixMaterialC5LayoutBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
