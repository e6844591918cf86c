/*
 * Renders collapsible filter sections, each a title above a wrapping grid of options shown by a
 * nested ModelSearchItemFilterAdapter. Binding records each grid's pixel height in heightMap,
 * keyed by adapter position. Tapping a title flips the section's expand flag, adds up the heights
 * of the sections still expanded and passes that total plus 80dp to callback. setList clears
 * heightMap because the stored heights belong to the old positions.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPopSearchFilterLayoutBinding
import com.garrivik.business_home.view.FlexSpaceItemDecoration
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.http.resp.SZSearchResultModel.Attribute
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class ModelSearchFilterAdapter(
    list: MutableList<Attribute>,
    val callback: ((height: Int) -> Unit)?
) : RecyclerView.Adapter<ModelSearchFilterAdapter.Vh>() {

    val list: MutableList<Attribute> = list
    private val itemDecoration = FlexSpaceItemDecoration(12.dp.toInt())

    private var onItemClickListener: ((key: String) -> Unit)? = null

    fun setOnItemClickListener(listener: (key: String) -> Unit) {
        this.onItemClickListener = listener
    }

    inner class Vh(val binding: ItemPopSearchFilterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            ItemPopSearchFilterLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        val binding = holder.binding
        binding.tvFilter.text = item.title ?: ""
        val recyclerView = binding.recyclerView
        // The shared decoration is removed first because a recycled holder's RecyclerView may
        // already carry it, and adding it twice would double the spacing.
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.itemAnimator = null
        // Any type other than "single" turns on multi-select, and each bind builds a new nested
        // adapter.
        recyclerView.adapter = ModelSearchItemFilterAdapter(item.options.toMutableList(), item.type != "single")
        recyclerView.layoutManager = FlexboxLayoutManager(
            recyclerView.context,
            FlexDirection.ROW,
            FlexWrap.WRAP
        )
        recyclerView.addItemDecoration(itemDecoration)

        // A null expand is shown as expanded, and only an explicit false hides the options.
        if (item.expand == false) {
            recyclerView.visibility = View.GONE
            binding.ivArrow.rotation = 0f
        } else {
            recyclerView.visibility = View.VISIBLE
            binding.ivArrow.rotation = 180f
        }

        // The height is read at once only when layout has settled; otherwise a one-shot listener
        // stores it after the next layout pass.
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            heightMap[position] = recyclerView.height
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    heightMap[position] = v!!.height
                }

            })
        }

        binding.tvFilter.setOnClickListener {
            // Null becomes false, so the first tap on a section with no flag set collapses it,
            // matching how binding shows null.
            item.expand = item.expand?.let { !it } ?: false
            // Total height of the sections that stay expanded
            var totalHeight = 0
            // Each recorded height is added, then taken out again if the section at that index is
            // collapsed. For example, heights {0: 200, 1: 150} with section 1 collapsed give 200,
            // plus 80dp.
            heightMap.entries.map {
                totalHeight += it.value
                list.forEachIndexed { index, element ->
                    if (it.key == index && element.expand == false) {
                        totalHeight -= it.value
                    }
                }
            }
            // If nothing measured counts yet but this section has just opened, 120dp is used as
            // its height.
            if (totalHeight == 0 && item.expand == true) {
                totalHeight = 120.dp.toInt()
            }
            callback?.invoke(totalHeight + 80.dp.toInt())
            showDeleteView(recyclerView, binding.ivArrow, item.expand == true)
        }
    }

    private fun showDeleteView(view: RecyclerView, arrow: ImageView, isShow: Boolean) {
        view.isVisible = isShow
        arrow.animate().rotation(if (isShow) 180f else 0f)
            .setDuration(160).start()
    }

    fun setList(data: MutableList<Attribute>) {
        list.clear()
        list.addAll(data)
        heightMap.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Holds pixel heights by position; binding writes them and only the title click reads them.
     */
    private val heightMap = mutableMapOf<Int, Int>()
}
