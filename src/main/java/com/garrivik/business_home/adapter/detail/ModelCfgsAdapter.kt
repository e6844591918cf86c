/*
 * Binds print configuration entries into item views. Each row shows a cover image, the name, the
 * device models, the first nozzle size and the first filament type. When a stored switch allows
 * it, the row also shows the total print duration and the filament weight. The adapter reads only
 * the confgs list it is given, and ModelDetailVM is only stored. Tapping a row records a tracking
 * event, then routes to the config files screen with the entry's id and its one-click-print flag.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemModelCfgsLayoutBinding
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.textDuration
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

class ModelCfgsAdapter(
    val modelDetailVM: ModelDetailVM,
    val confgs: MutableList<PrintCfgDetailEntity> = mutableListOf()
) :
    RecyclerView.Adapter<ModelCfgsAdapter.Vh>() {

    /**
     * Holder that keeps the generated binding so that each bind can reach the row's views without
     * lookups.
     */
    class Vh(
        val binding: ItemModelCfgsLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemModelCfgsLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        // Prefer the first plate's image, fall back to the main image
        holder.binding.siv.load(
            confgs[position].plateInfos?.let {

                // A plate list that is null or empty, or a first plate with no image, falls back
                // to mainImage.url, so a cover is always requested.
                if (it.isEmpty()) {
                    confgs[position].mainImage.url
                } else {
                    if (it.first().image == null) {
                        confgs[position].mainImage.url
                    } else {
                        it.first().image
                    }
                }
            } ?: confgs[position].mainImage.url, R.drawable.pic_placeholder
        )

        holder.binding.tvName.text = confgs[position].name
        // The comma-separated model list is shown with slashes, so "A1,B2" displays as "A1/B2".
        holder.binding.tvModelName.text = confgs[position].deviceModels.replace(",","/")
        // A null or empty nozzle list hides the view; this explicit GONE matters because recycled
        // holders may still be VISIBLE from an earlier row.
        confgs[position].nozzle?.let {
            if (it.isEmpty()) {
                holder.binding.tvNozzle.visibility = View.GONE
            } else {
                holder.binding.tvNozzle.visibility = View.VISIBLE
                // Only the first nozzle is shown, so a size of 0.4 reads "0.4mm".
                holder.binding.tvNozzle.text = "${it.first().size}mm"
            }
        } ?: run { holder.binding.tvNozzle.visibility = View.GONE }
        // Same pattern as the nozzle view: only the first filament's type is shown, and the view
        // is hidden when the list is null or empty.
        confgs[position].filaments?.let {
            if (it.isEmpty()) {
                holder.binding.tvMaterial.visibility = View.GONE
            } else {
                holder.binding.tvMaterial.visibility = View.VISIBLE
                holder.binding.tvMaterial.text = it.first().type
            }
        } ?: run { holder.binding.tvMaterial.visibility = View.GONE }
        // The switch defaults to true, so duration and weight stay visible unless the key was
        // saved as false.
        if (SpUtil.getBoolean("kPrintConfigInfoSwitch", true)) {
            holder.binding.tvDuration.visibility = View.VISIBLE
            holder.binding.tvWeight.visibility = View.VISIBLE
            var duration = 0
            // Durations add up across all plates, so plates of 600 and 1200 pass 1800 to
            // textDuration.
            confgs[position].plateInfos.forEach { duration += it.printDuration }
            holder.binding.tvDuration.text = duration.textDuration()
            // Weights add up across all filaments and are formatted to one decimal, so 12.34 and
            // 5.0 show "17.3g", while a null list shows "0.0g".
            holder.binding.tvWeight.text = "${"%.1f".format(confgs[position].filaments?.
            sumOf { it.weight.toDouble()} ?: 0.0)}g"
        } else {
            holder.binding.tvDuration.visibility = View.GONE
            holder.binding.tvWeight.visibility = View.GONE
        }

        // A new listener is set on every bind, and the 300 ms debounce drops repeat taps that
        // arrive inside that window.
        holder.itemView.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_CLICK_PRINT_SET,
                    "model_detail",
                    "model_print_set",
                    "pint_set_id",confgs[position].id
                )
                // The comparison with true turns a null oneClickPrint into false.
                BusinessRoute.routeWithStringBoolean(
                    "/home/modelCfgFiles",
                    confgs[position].id, confgs[position].oneClickPrint == true
                )
            }
        })
    }

    override fun getItemCount(): Int {
        return confgs.size
    }
}
