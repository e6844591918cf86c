/*
 * Shows U-series temperature readings as a grid nested inside one outer row, labelling each cell
 * T1, T2 and so on by its position. bind picks the column count from the list size and keeps one
 * spacing decoration per column count. It then attaches a fresh TemperatureUAdapter holding the
 * list. A tap on a cell reports its position together with the isU2Pro and isU2 flags through
 * changeTemperaturesAction.
 */
package com.garrivik.business_device.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.databinding.ItemDetailNozzleTemperatureSeriesULayoutBinding
import com.garrivik.business_device.databinding.ItemDetailTemperatureSeriesULayoutBinding
import com.garrivik.business_device.view.TemperatureSpaceItemDecoration
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_service.http.resp.TemperatureItem

/**
 * U系列的温度列表
 */
class TemperatureUVh(
    val binding: ItemDetailTemperatureSeriesULayoutBinding,
    private val changeTemperaturesAction: (Int, Boolean, Boolean) -> Unit,
    val isU2Pro: Boolean,
    val isU2: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, then created there; it is rebuilt only when the column count
     * changes.
     */
    private var itemDecoration: TemperatureSpaceItemDecoration? = null

    /**
     * Span count the current [itemDecoration] was built for.
     */
    private var decorationSpanCount: Int = 0

    fun bind(list: MutableList<TemperatureItem>) {
        // More than four items use three columns, otherwise four: 5 items give rows of 3 and 2,
        // while 4 items fit in one row.
        val spanCount: Int = if (list.size > 4){
            3
        }else{
            4
        }
        binding.recyclerview.layoutManager = GridLayoutManager(itemView.context, spanCount, RecyclerView.VERTICAL, false)
        if (itemDecoration == null || decorationSpanCount != spanCount) {
            itemDecoration?.let { binding.recyclerview.removeItemDecoration(it) }
            itemDecoration = TemperatureSpaceItemDecoration(spanCount, 12.getDp().toInt())
            decorationSpanCount = spanCount
        }
        // Removing before adding keeps exactly one copy attached; without this, addItemDecoration
        // would stack another spacing on each rebind. Removing a decoration that is not attached
        // is allowed.
        binding.recyclerview.removeItemDecoration(itemDecoration!!)
        binding.recyclerview.addItemDecoration(itemDecoration!!)
        binding.recyclerview.adapter = TemperatureUAdapter(
            list,
            changeTemperaturesAction,
            isU2Pro,
            isU2
        )
    }


    /**
     * A nested class rather than an inner one, so the callback and the flags are passed in
     * explicitly instead of being read from the holder.
     */
    class TemperatureUAdapter(
        private val list: MutableList<TemperatureItem>,
        private val changeTemperaturesAction: (Int, Boolean, Boolean) -> Unit,
        val isU2Pro: Boolean,
        val isU2: Boolean
    ) : RecyclerView.Adapter<TemperatureUAdapter.Vh>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
            val b = ItemDetailNozzleTemperatureSeriesULayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Vh(b)
        }

        override fun onBindViewHolder(holder: Vh, position: Int) {
            val item = list[position]
            val itemView =  holder.itemView
            // Each cell is forced to the full column width and a fixed 89dp height, overriding the
            // inflated layout params.
            val vhLp = itemView.layoutParams
            vhLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            vhLp.height = 89.getDp().toInt()
            itemView.layoutParams = vhLp
            holder.binding.tvIndex.text = "T"+(position+1)
            // The reading and the target are always shown here; a disabled item shows "--℃" and
            // "/--℃" in place of its values.
            holder.binding.tvTemp.text = if (item.disable){"--℃"} else "${item.content}℃"
            holder.binding.tvTargetTemp.text = if (item.disable){"/--℃"} else "/${item.subContent}℃"
            holder.itemView.setOnClickListener {
                // position is captured when the cell is bound and passed on as the item's index in
                // the list.
                changeTemperaturesAction(position,isU2Pro,isU2)
            }
        }

        override fun getItemCount() = list.size

        inner class Vh(val binding: ItemDetailNozzleTemperatureSeriesULayoutBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
