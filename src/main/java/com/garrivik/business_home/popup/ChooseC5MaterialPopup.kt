/*
 * Shows a bottom sheet that lists filaments in a horizontal row and lets the user pick one, then
 * returns the pick through the callback together with the constructor's position. onCreate sets
 * the title and confirm texts, wires the confirm button and installs MaterialAdapter on the
 * recycler view. Tapping a row stores that entry in currentFilament and rewrites the isSelect
 * flags on list so only that row is marked. The adapter then rebinds every row to redraw the
 * borders. Confirming before any tap just dismisses without calling back.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

/*
    Bottom popup for choosing a filament from the list
 */
class ChooseC5MaterialPopup(
    context: Context,
    val list: List<PrintCfgDetailEntity.PlateInfo.Filament>,
    val filaments: List<PrintCfgDetailEntity.PlateInfo.Filament>,
    val position: Int,
    val callback: (PrintCfgDetailEntity.PlateInfo.Filament, Int) -> Unit
) : BottomPopupView(context) {
    /**
     * Null until a row is tapped; the row click listener sets it and the confirm button reads it.
     */
    private var currentFilament: PrintCfgDetailEntity.PlateInfo.Filament? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_matched_material
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv).text = I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_material_choose_popup_title")
        findViewById<TextView>(R.id.tvSure).text = I18nTextFinder.findText(BaseApplication.instance!!, "sure")
        findViewById<View>(R.id.tvSure).setOnClickListener {
            // The position passed here is the popup's constructor property, not an adapter row
            // index.
            currentFilament?.let { callback(it, position) }
            dismiss()
        }
        findViewById<View>(R.id.tvSure).isEnabled = true
        findViewById<View>(R.id.tvSure)
            .setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_328d_corner24)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ChooseC5MaterialPopup.context, LinearLayoutManager.HORIZONTAL, false)
            // With no animator, the full rebind on each tap redraws the rows without change
            // animations.
            itemAnimator = null
            adapter = MaterialAdapter()
            addItemDecoration(SpaceItemDecoration(4.getDp().toInt()))
        }
    }

    /**
     * Binds straight from list, so any isSelect flags already set on the entries decide the first
     * highlight.
     */
    inner class MaterialAdapter : RecyclerView.Adapter<MaterialAdapter.Vh>() {
        inner class Vh(val binding: ItemChooseC5MaterialBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            return Vh(ItemChooseC5MaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            val filament = list[position]
            // Shows a 1-based index, so row 0 reads "1".
            holder.binding.tvNum.text = "${position.plus(1)}"
            holder.binding.tvNozzle.apply {
                // A missing nozzle size shows "/", and "0.4mm" shows as "0.4".
                text = (filament.nozzleSize ?: "/").replace("mm", "")
            }
            // Normalizes the color for Color.parseColor: null or empty becomes white, and
            // "0xFF0000" becomes "#FF0000". A string parseColor cannot read throws
            // IllegalArgumentException.
            var c = filament.color ?: "#FFFFFF"
            if (c.isEmpty()) {
                c = "#FFFFFF"
            } else if (c.contains("0x")) {
                c = "#${c.replace("0x", "")}"
            }
            val parsedColor = Color.parseColor(c)
            holder.binding.tvNozzle.apply {
                // The nozzle text color is derived from the parsed fill color through
                // getTextColorWithDeep.
                val textColor = holder.itemView.context.getColor(getTextColorWithDeep(parsedColor))
                setTextColor(textColor)
            }
            val photoUrl = SZUtil.getC5SlotImg(filament.type, filament.color)
            holder.binding.bl.apply {
                loadNoAni(photoUrl, photoUrl)
            }
            // A null type shows "?", and any other value, including empty, is shown as it is.
            holder.binding.tvMaterial.text =
                if (filament.type != null) {
                    if (filament.type.equals(""))
                        filament.type ?: ""
                    else
                        filament.type ?:""
                } else "?"

            holder.itemView.setOnClickListener {
                currentFilament = filament
                // Sets the flag on the tapped index and clears it on every other entry. These are
                // the entry objects the caller passed in, so the flags remain after the popup
                // closes.
                list.forEachIndexed { index, filament ->  filament.isSelect = index == position}
                // A full rebind is needed because the previously selected row's border changes
                // too.
                notifyDataSetChanged()
            }

            // The border follows isSelect, and a null flag counts as not selected.
            holder.binding.clContainer.setBackgroundResource(
                if (filament.isSelect == true) {
                    com.garrivik.lib_resource.R.drawable.shape_rectangle_corners4_stroke_main
                }else {
                    com.garrivik.lib_resource.R.drawable.shape_rectangle_corner4_stroke_f6
                }
            )
        }
    }
}
