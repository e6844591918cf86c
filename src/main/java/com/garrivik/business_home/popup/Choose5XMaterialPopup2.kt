/*
 * Shows a bottom sheet grid of slot tiles, four per row, where the user picks one filament and
 * confirms it through callback. The popup holds the caller's slots and list by reference. The tile
 * count comes from slots, and each tile's filament comes from list at the same index. Selection is
 * kept both in each filament's isSelect flag and in currentFilament. Every path that changes one
 * re-derives the other, then refreshes the confirm button's enabled state and background.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_home.R
import com.garrivik.business_home.databinding.ItemChooseMatchedMaterialBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.core.BottomPopupView

class Choose5XMaterialPopup2(
    context: Context,
    val slots: MutableList<SZMaterial>,
    val list: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>,
    val selectFilamentId: Int,
    val callback: (PrintCfgDetailEntity.PlateInfo.Filament) -> Unit
) : BottomPopupView(context) {

    private var materialAdapter: MaterialAdapter?=null
    private var tvSure: TextView?=null
    /**
     * The filament handed to callback on confirm; while null, the confirm button stays disabled.
     */
    private var currentFilament: PrintCfgDetailEntity.PlateInfo.Filament?=null

    override fun getImplLayoutId()=R.layout.popup_choose_matched_material

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv).text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!,"app_ready_print_material_choose_popup_title")
        findViewById<TextView>(R.id.tvSure).text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"sure")
        // tvSure must be assigned before updateSureButton runs below, or that call returns early
        // and leaves the button unstyled.
        tvSure = findViewById<TextView>(R.id.tvSure)
        tvSure?.setOnClickListener {
            // A disabled view does not dispatch clicks, and the button is disabled while
            // currentFilament is null, so this runs only with a selection.
            callback(currentFilament!!)
            dismiss()
        }
        // If no entry matches selectFilamentId, nothing is flagged and confirm starts disabled.
        currentFilament = list.firstOrNull { it.id == selectFilamentId }
        list.forEach { it.isSelect = it.id==selectFilamentId }
        updateSureButton()
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                8.getDp().toInt(),
                false
            )
        )
        // The argument is ignored; the selection is reread from the isSelect flags the tile click
        // has just set.
        materialAdapter = MaterialAdapter{
            currentFilament = list.firstOrNull { it.isSelect==true }
            updateSureButton()
        }
        rv.adapter = materialAdapter
    }

    fun updateMaterials(
        newSlots: List<SZMaterial>,
        newList: List<PrintCfgDetailEntity.PlateInfo.Filament>
    ) {
        // keep the current selection across the refresh, falling back to the initial id
        val selectId = currentFilament?.id
            ?: list.firstOrNull { it.isSelect == true }?.id
            ?: selectFilamentId
        // The lists are cleared and refilled in place rather than reassigned, because the adapter
        // reads these same properties.
        slots.clear()
        slots.addAll(newSlots)
        list.clear()
        list.addAll(newList)
        // Only the entry matching selectId is flagged, and an entry with id -1 is never flagged,
        // so with selectId -1 nothing is selected and confirm is disabled.
        list.forEach { it.isSelect = it.id == selectId && it.id != -1 }
        currentFilament = list.firstOrNull { it.isSelect == true }
        updateSureButton()
        materialAdapter?.notifyDataSetChanged()
    }

    fun notifyMaterialsChanged() {
        // Unlike updateMaterials, this has no fallback to selectFilamentId.
        val selectId = currentFilament?.id
            ?: list.firstOrNull { it.isSelect == true }?.id
        list.forEach { it.isSelect = it.id == selectId && it.id != -1 }
        currentFilament = list.firstOrNull { it.isSelect == true }
        updateSureButton()
        materialAdapter?.notifyDataSetChanged()
    }

    private fun updateSureButton() {
        // Returns early if called before onCreate has found the button.
        val btn = tvSure ?: return
        btn.isEnabled = currentFilament != null
        btn.setBackgroundResource(
            if (btn.isEnabled) com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_328d_corner25
            else com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_ddd_corner25
        )
    }

    inner class MaterialAdapter(val callback: (PrintCfgDetailEntity.PlateInfo.Filament) -> Unit) :
        RecyclerView.Adapter<MaterialAdapter.Vh>() {

        inner class Vh(val binding: ItemChooseMatchedMaterialBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Vh(
                ItemChooseMatchedMaterialBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        /**
         * The count follows slots while binding indexes list, so list must hold at least
         * slots.size entries or binding throws.
         */
        override fun getItemCount() = slots.size

        override fun onBindViewHolder(holder: Vh, position: Int) {
            val filament = list[position]
            holder.binding.tvNum.text = (position + 1).toString()
            holder.binding.ivSlot.setImageResource(SZUtil.getSlotImg(filament.type, filament.color))
            // An empty slot gets the grey border whatever its isSelect flag, shows "?" as its
            // name, is drawn at half alpha and ignores clicks.
            if (slots[position].hasFilament == false) {
                holder.binding.rl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_corner4_stroke_ddd_06)
            } else {
                if (filament.isSelect == true) {
                    holder.binding.rl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_corner4_stroke_main_06)
                } else {
                    holder.binding.rl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_corner4_stroke_999)
                }
            }
            holder.binding.tvName.text = if (slots[position].hasFilament == false) "?" else filament.type
            if (slots[position].hasFilament == false) {
                holder.itemView.alpha = 0.5f
            }else{
                holder.itemView.alpha = 1f
            }
            // The captured position stays current because every change calls notifyDataSetChanged,
            // which rebinds all tiles.
            holder.itemView.setOnClickListener {
                if (slots[position].hasFilament == false){
                    return@setOnClickListener
                }
                // Clearing every flag before setting this one keeps at most one filament selected.
                list.forEach { it.isSelect = false }
                filament.isSelect = true
                notifyDataSetChanged()
                callback(filament)
            }
        }
    }
}
