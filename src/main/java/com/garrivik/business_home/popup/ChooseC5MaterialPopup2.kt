/*
 * Shows the filaments as a horizontal bottom-sheet list and returns the one the user confirms
 * through callback. The selection is kept in two places that must agree: the isSelect flag on each
 * list entry and currentFilament. Row taps, updateMaterials and notifyMaterialsChanged all rewrite
 * the flags first, then derive currentFilament from them and call updateSureButton. The confirm
 * button is enabled only while currentFilament is non-null. onCreate must run before the adapter
 * and button exist, so the update methods called earlier only change the list.
 */
package com.garrivik.business_home.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.databinding.ItemChooseC5MaterialBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_common.ext.loadNoAni
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.library.flowlayout.SpaceItemDecoration
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class ChooseC5MaterialPopup2(
    context: Context,
    val list: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>,
    val selectFilamentId: Int,
    val callback: (PrintCfgDetailEntity.PlateInfo.Filament) -> Unit
) : BottomPopupView(context) {
    
    /**
     * Stays null until onCreate, so the notify calls in updateMaterials and notifyMaterialsChanged
     * do nothing before the popup is built.
     */
    private var materialAdapter: MaterialAdapter? = null
    
    private var tvSure: View? = null
    
    /**
     * Mirrors the entry whose isSelect is true, and null means nothing is chosen.
     */
    private var currentFilament: PrintCfgDetailEntity.PlateInfo.Filament? = null
    
    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_matched_material
    }
    
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_ready_print_material_choose_popup_title"
        )
        findViewById<TextView>(R.id.tvSure).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "sure"
        )
        tvSure = findViewById(R.id.tvSure)
        // The callback fires only when something is chosen, but the popup is dismissed either way.
        tvSure?.setOnClickListener {
            currentFilament?.let {
                callback(it)
            }
            dismiss()
        }
        // If no entry has selectFilamentId, nothing starts selected and confirm stays disabled.
        currentFilament = list.firstOrNull { it.id == selectFilamentId }
        list.forEach {
            it.isSelect = it.id == selectFilamentId
        }
        
        updateSureButton()
        
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        recyclerView.itemAnimator = null
        
        // Reads the choice back from the flags rather than from the tapped item, because the
        // adapter sets the flags before it invokes this.
        materialAdapter = MaterialAdapter {
            currentFilament = list.firstOrNull { it.isSelect==true }
            updateSureButton()
        }
        recyclerView.adapter = materialAdapter
        recyclerView.addItemDecoration(SpaceItemDecoration(4.getDp().toInt()))
       
    }
    
    fun updateMaterials(newList: MutableList<PrintCfgDetailEntity.PlateInfo.Filament>) {
        // Falls back from the live selection, to any flagged entry, to the constructor's id. For
        // example, with no current selection and no flags, selectFilamentId is kept.
        val previousSelected = currentFilament?.id ?: list.firstOrNull { it.isSelect == true }?.id ?: selectFilamentId
        // Refills the same list instance in place, because the adapter reads this list directly.
        list.clear()
        list.addAll(newList)
        list.forEach {
            // An id of -1 never becomes selected. If previousSelected is -1, every flag is
            // cleared, currentFilament becomes null and confirm is disabled.
            it.isSelect = (it.id == previousSelected && it.id != -1)
        }
        currentFilament = list.firstOrNull { it.isSelect == true }
        updateSureButton()
        materialAdapter?.notifyDataSetChanged()
    }
    
    /**
     * Reapplies the existing selection to entries that were changed in place, without replacing
     * the list.
     */
    fun notifyMaterialsChanged() {
        val previousSelected = currentFilament?.id ?: list.firstOrNull { it.isSelect == true }?.id
        list.forEach {
            it.isSelect = (it.id == previousSelected && it.id != -1)
        }
        currentFilament = list.firstOrNull { it.isSelect == true }
        updateSureButton()
        materialAdapter?.notifyDataSetChanged()
    }
    
    private fun updateSureButton() {
        // Before onCreate tvSure is null, so the call returns without doing anything.
        val button = tvSure ?: return
        button.isEnabled = currentFilament != null
        button.setBackgroundResource(
            if (button.isEnabled) com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_328d_corner24 else com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_ddd_corner25
        )
    }
    
    /**
     * Binds directly from the outer list and keeps the selection only in each entry's isSelect
     * flag.
     */
    inner class MaterialAdapter(
        val callback: (PrintCfgDetailEntity.PlateInfo.Filament) -> Unit
    ) : RecyclerView.Adapter<MaterialAdapter.Vh>() {
        
        inner class Vh(val binding: ItemChooseC5MaterialBinding) :
            RecyclerView.ViewHolder(binding.root)
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            val binding = ItemChooseC5MaterialBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return Vh(binding)
        }
        
        override fun onBindViewHolder(holder: Vh, position: Int) {
            val material = list[position]
            holder.binding.tvNum.text = (position + 1).toString()
            // For example, "0.4mm" shows as "0.4", and a null size shows as "/".
            holder.binding.tvNozzle.text = material.nozzleSize?.replace("mm", "") ?: "/"
            // An empty color gives white, and a "0x" form such as "0xFF0000" becomes "#FF0000".
            // Anything else is passed to parseColor as given, with null treated as white.
            val color: Int = when {
                material.color?.isEmpty() == true -> Color.parseColor("#FFFFFF")
                material.color?.contains("0x") == true -> Color.parseColor("#" + material.color?.replace("0x", ""))
                else -> Color.parseColor(material.color ?: "#FFFFFF")
            }
            // getTextColorWithDeep picks a color resource that contrasts with the fill, and
            // getColor resolves it.
            holder.binding.tvNozzle.setTextColor(
                holder.itemView.context.getColor(
                    getTextColorWithDeep(
                        color
                    )
                )
            )
            LogUtils.d("color: ${material.color}")
            val imgUrl = SZUtil.getC5SlotImg(material.type, material.color)
            holder.binding.bl.loadNoAni(imgUrl,imgUrl)
            if ("" == material.type) {
                holder.binding.tvMaterial.text = "?"
            } else {
                holder.binding.tvMaterial.text = material.type
            }
            holder.itemView.setOnClickListener {
                // Slots with id -1 cannot be selected
                if (material.slotId != -1) {
                    // Selection is exclusive by position. The full rebind redraws the previously
                    // selected border too, and setting itemAnimator to null keeps that rebind from
                    // animating.
                    list.forEachIndexed { i, it ->
                        it.isSelect = (i == position)
                    }
                    notifyDataSetChanged()
                    callback(material)
                }
            }
            holder.binding.clContainer.setBackgroundResource(if (material.isSelect == true) com.garrivik.lib_resource.R.drawable.shape_rectangle_corners4_stroke_main else com.garrivik.lib_resource.R.drawable.shape_rectangle_corner4_stroke_f6)
        }
        
        override fun getItemCount(): Int {
            return list.size
        }
    }
}
