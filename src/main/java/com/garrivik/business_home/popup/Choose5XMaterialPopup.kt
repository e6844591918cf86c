/*
 * Bottom sheet that lets the user pick one filament from list in a four-column grid, then passes
 * it with position to callback when confirm is tapped. onCreate marks the entry whose slotId
 * equals slotId as selected. MaterialAdapter reads list and slots at the same index, updates the
 * shared isSelect flags and currentFilament on each tap, and then calls back so the popup can
 * refresh the confirm button's state.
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
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.core.BottomPopupView

class Choose5XMaterialPopup(
    context: Context,
    var currentFilament: PrintCfgDetailEntity.PlateInfo.Filament,
    val slots: List<SZMaterial>,
    val slotId: Int,
    val type: String,
    val list: List<PrintCfgDetailEntity.PlateInfo.Filament>,
    val position: Int,
    val callback: (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_matched_material
    }

    override fun onCreate() {
        super.onCreate()

        // Only the first entry matching slotId is marked. If no entry matches, none is
        // highlighted, yet confirm still returns the constructor's currentFilament.
        list.forEach {
            it.isSelect = false
        }
        list.find {
            it.slotId == slotId
        }?.apply {
            isSelect = true
        }

        findViewById<TextView>(R.id.tv).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_ready_print_material_choose_popup_title",
        )

        val tvSure = findViewById<TextView>(R.id.tvSure)
        tvSure.text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
        tvSure.isEnabled = true
        tvSure.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_328d_corner25)
        tvSure.setOnClickListener {
            // Returns the constructor's position argument, not the grid index of the tapped item.
            callback.invoke(currentFilament, position)
            dismiss()
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@Choose5XMaterialPopup.context, 4)
            addItemDecoration(
                GridSpacingItemDecoration(
                    4, 8.dp.toInt(), false
                )
            )
            // Runs after each tap on an occupied slot. It enables confirm with the active
            // background if some entry is selected; otherwise it disables confirm and uses the
            // grey background.
            adapter = MaterialAdapter {
                val filament = list.find {
                    it.isSelect == true
                }
                if (filament != null) {
                    tvSure.isEnabled = true
                    tvSure.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_328d_corner25)
                } else {
                    tvSure.isEnabled = false
                    tvSure.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_ddd_corner25)
                }
            }
        }

    }

    /**
     * Items come from list by index while slot state comes from slots at that same index, so slots
     * needs at least as many entries as list.
     */
    inner class MaterialAdapter(val callback: (PrintCfgDetailEntity.PlateInfo.Filament) -> Unit) :
        RecyclerView.Adapter<MaterialAdapter.Vh>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            return Vh(ItemChooseMatchedMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            val filament = list[position]
            // Slot numbers start at one, so position 0 shows 1.
            holder.binding.tvNum.text = (position + 1).toString()
            holder.binding.ivSlot.setImageResource(SZUtil.getSlotImg(filament.type, filament.color))
            // An empty slot takes priority: it gets the grey border, "?" as its name and 50%
            // alpha, even if its filament is flagged selected.
            if (slots[position].hasFilament == false) {
                holder.binding.rl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_corner4_stroke_ddd_06)
            } else if (filament.isSelect == true) {
                holder.binding.rl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_corner4_stroke_main_06)
            } else {
                holder.binding.rl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_corner4_stroke_999)
            }
            holder.binding.tvName.text = if (slots[position].hasFilament == false) {
                "?"
            } else {
                filament.type
            }
            if (slots[position].hasFilament == false) {
                holder.itemView.alpha = 0.5f
            } else {
                holder.itemView.alpha = 1.0f
            }
            holder.itemView.setOnClickListener {
                // Taps on empty slots are ignored, so an empty slot can never become
                // currentFilament.
                if (slots[position].hasFilament == false) {
                    return@setOnClickListener
                }
                // Every flag is cleared before this one is set, so at most one entry is selected,
                // and notifyDataSetChanged rebinds all rows so the old highlight disappears.
                for (i in 0 until list.size) {
                    list[i].isSelect = false
                }
                filament.isSelect = true
                currentFilament = filament
                notifyDataSetChanged()
                callback.invoke(filament)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class Vh(val binding: ItemChooseMatchedMaterialBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
