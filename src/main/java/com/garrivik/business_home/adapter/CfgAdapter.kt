/*
 * Shows print configuration entries as selectable cards with an image, name, nozzle sizes,
 * duration and filament weight. The adapter works directly on the list passed in, so submitList
 * and taps change the same list the caller holds. Selection lives in each entity's select flag: a
 * tap clears every flag, sets the tapped one, redraws all rows, then passes the position, entity
 * and adapter to callback.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemCfgLayoutBinding
import com.garrivik.business_home.popup.ImagePreviewPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.toWeight
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.textDuration
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

class CfgAdapter(
    val list: MutableList<PrintCfgDetailEntity> = mutableListOf(),
    val callback: (Int, PrintCfgDetailEntity, CfgAdapter) -> Unit
) : RecyclerView.Adapter<CfgAdapter.Vh>() {

    /**
     * Replaces the contents in place and redraws all rows, which also rebinds the click handlers
     * to the new positions.
     */
    fun submitList(data: List<PrintCfgDetailEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemCfgLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: Vh, position: Int) {
        val entity = list[position]
        holder.binding.apply {

            // Rows with status "2" are half transparent, and their name is prefixed with the
            // localized text for the given key.
            if (entity.status == "2") {
                cl.alpha = 0.5f
                tvName.text = I18nTextFinder.findText(BaseApplication.instance!!, "all_printlist_page_removed_tips") + entity.name
            }
            else {
                cl.alpha = 1.0f
                tvName.text = entity.name
            }
            cl.setBackgroundResource(if (entity.select) R.drawable.shape_rectangle_solid_f8_corners4_stroke_main else R.drawable.shape_rectangle_solid_f8_corners4)
            // Selected cards inset the image by 1.4dp on every side so the stroked border stays
            // visible; unselected cards use no padding.
            siv.setPadding(if (entity.select) 1.4f.getDp().toInt() else 0, if (entity.select) 1.4f.getDp().toInt() else 0, if (entity.select) 1.4f.getDp().toInt() else 0, if (entity.select) 1.4f.getDp().toInt() else 0)
            siv.shapeAppearanceModel = siv.shapeAppearanceModel.toBuilder().setTopLeftCornerSize(4.getDp()).setTopRightCornerSize(4.getDp()).build()

            // Uses the first plate image when plates exist, otherwise the main image URL; when
            // both are missing it passes an empty string, leaving the placeholder.
            siv.load(if (entity.plateInfos.isNotEmpty()) entity.plateInfos.first().image else entity.mainImage?.url ?: "", R.drawable.pic_placeholder)
            //喷嘴
            tvNozzle.text = entity.nozzle?.joinToString(" ") { "${it.size}mm" } ?: ""
            // Read on every bind with a default of true, so the info row shows until the stored
            // switch is set to false.
            var show = SpUtil.getBoolean("kPrintConfigInfoSwitch", true)
            llInfo.visibility = if (!show) View.GONE else View.VISIBLE
            tvHour.text = textDuration(entity.printDuration)
            // Sums the filament weights as doubles, for example 12.5 and 3 give 15.5; a null
            // filament list gives 0.0.
            tvType.text = toWeight(entity.filaments?.sumOf { it.weight.toDouble() } ?: 0.toDouble())

            ibScale.setOnClickListener {
                // Previews a single image, picked with the same plate-then-main fallback as the
                // thumbnail, opening from siv.
                XPopup.Builder(holder.itemView.context).asCustom(
                    ImagePreviewPopup(holder.itemView.context)
                        .setSrcView(siv, 0)
                        .setImageUrls(mutableListOf<Any>(entity.plateInfos.firstOrNull()?.image ?: entity.mainImage?.url ?: ""))
                        .setXPopupImageLoader(SmartGlideImageLoader())
                        .isShowSaveButton(false)
                        .isShowIndicator(false)
                ).show()
            }

            holder.itemView.setOnClickListener {
                SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "model_print_set", "", "", "printset", null, null, null, true)
                list.forEach {
                    it.select = false
                }
                // The position used here is the one captured at bind time; the full refresh
                // rebinds every row, so later taps get current positions.
                entity.select = true
                notifyDataSetChanged()
                callback(position, entity, this@CfgAdapter)
            }
        }


    }

    class Vh(val binding: ItemCfgLayoutBinding) : RecyclerView.ViewHolder(binding.root)

}
