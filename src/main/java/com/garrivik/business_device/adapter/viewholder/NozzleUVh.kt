/*
 * Shows a titled row of material slots as a one-row grid, one cell per material, and reports taps
 * on the arrow through a callback. bind sizes a GridLayoutManager to the list length, swaps the
 * spacing decoration and installs a new NozzleUAdapter over the same list. The adapter colours
 * each cell from its material and labels it T1, T2 and so on.
 */
package com.garrivik.business_device.adapter.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailMaterialSeriesULayoutBinding
import com.garrivik.business_device.databinding.ItemDetailNozzleMaterialSeriesULayoutBinding
import com.garrivik.business_device.view.TemperatureSpaceItemDecoration
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder

class NozzleUVh(val binding: ItemDetailMaterialSeriesULayoutBinding) : RecyclerView.ViewHolder(binding.root){
    /**
     * Kept so the next bind can remove the decoration this one added.
     */
    private var itemDecoration:TemperatureSpaceItemDecoration? = null

    fun bind(list: MutableList<SZMaterial>, callback:() -> Unit){
        binding.tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!,"deviceSettingTitle11")
        // GridLayoutManager rejects a span count of 0. With an empty list the previous grid is
        // kept and only the adapter is replaced.
        if (list.isNotEmpty()){
            // The span count equals the item count in a vertical grid, so all items sit in one
            // row: 4 materials give 4 columns.
            val spanCount = list.size
            binding.recyclerview.layoutManager = GridLayoutManager(itemView.context,spanCount,RecyclerView.VERTICAL,false)
            // The decoration is recreated on each bind so it uses the current span count.
            // Removing before adding stops repeated binds from stacking the 6dp spacing.
            itemDecoration?.let { binding.recyclerview.removeItemDecoration(it) }
            itemDecoration = com.garrivik.business_device.view.TemperatureSpaceItemDecoration(spanCount,getDp(6).toInt())
            binding.recyclerview.addItemDecoration(itemDecoration!!)
            binding.recyclerview.adapter = NozzleUAdapter(list)
        } else {
            binding.recyclerview.adapter = NozzleUAdapter(list)
        }

        binding.ivArrow.setOnClickListener {
            callback.invoke()
        }
    }

    /**
     * Holds the caller's list rather than a copy, and getItemCount and onBindViewHolder read it
     * directly.
     */
    class NozzleUAdapter(private val list: MutableList<SZMaterial>): RecyclerView.Adapter<NozzleUAdapter.Vh>(){
        inner class Vh(val binding: ItemDetailNozzleMaterialSeriesULayoutBinding): RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            val binding = ItemDetailNozzleMaterialSeriesULayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return Vh(binding)
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: Vh, position: Int) {
            // Every cell is forced to full column width and 70dp height, overriding the inflated
            // size.
            holder.binding.bl.apply {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = getDp(70).toInt()
                }
            }
            val material = list[position]
            // A missing or empty name marks an unused slot, which gets a grey bubble and a slash
            // instead of a name.
            val isNone = material.materialName.isNullOrEmpty()
            val colour = if (isNone){
                "#D8D8D8"
            }else {
                // colours may come as "0xRRGGBB"
                if (material.materialColor?.contains("0x") == true){
                    "#${material.materialColor?.replace("0x","")}"
                }else{
                    // After the 0x strip, "0xFF8800" becomes "#FF8800", and a null colour falls
                    // back to white. Color.parseColor throws on a string it cannot parse, so any
                    // other value must already be a valid # colour.
                    material.materialColor ?: "#FFFFFF"
                }
            }
            val colorInt = Color.parseColor(colour)

            holder.binding.bl.setBubbleColor(colorInt)
            // Labels are one-based, so position 0 shows T1.
            holder.binding.tvIndex.text = "T${position + 1}"
            holder.binding.tvMaterial.text = if (isNone) "/" else "${material.materialName}"

            // getTextColorWithDeep maps the parsed bubble colour to a colour resource id, which
            // both labels use.
            holder.binding.tvIndex.setTextColor(holder.itemView.context.getColor(getTextColorWithDeep(colorInt)))
            holder.binding.tvMaterial.setTextColor(holder.itemView.context.getColor(getTextColorWithDeep(colorInt)))
        }
    }

}
