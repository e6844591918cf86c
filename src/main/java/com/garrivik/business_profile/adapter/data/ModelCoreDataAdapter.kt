/*
 * Renders one row with a date-range label, a localized title and a nested three-column grid of
 * core-data tiles. The outer adapter owns the item list, the startDay and endDay strings, and two
 * callbacks. Each bind builds a fresh CoreDataItemAdapter over that same list object. A tile tap
 * hands the item, its position, the list and the nested adapter to onItemClick, so the caller can
 * change items and refresh the grid. A tile's look follows its select flag, which nothing in this
 * file changes. Tapping a tile's name opens a popup with the item's description.
 */
package com.garrivik.business_profile.adapter.data

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemCoreDataItemLayoutBinding
import com.garrivik.business_profile.databinding.ItemModelCoreDataLayoutBinding
import com.garrivik.business_profile.view.MyGridSpaceItemDecoration
import com.garrivik.business_profile.xpopup.CoreDataPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.CoreDataItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.XPopup

class ModelCoreDataAdapter(
    val list: MutableList<CoreDataItem> = arrayListOf(),
    val onItemClick: (
        item: CoreDataItem,
        position: Int,
        list: List<CoreDataItem>,
        adapter: CoreDataItemAdapter
    ) -> Unit,
    val onDateClick: () -> Unit
) : RecyclerView.Adapter<ModelCoreDataAdapter.ModelCoreDataVh>() {

    /**
     * startDay and endDay have no notifying setter, so new values only appear after the next bind,
     * for example after setData or notifyDataSetChanged.
     */
    var startDay = ""
    var endDay = ""
    /**
     * A single decoration instance is shared by every bind: three columns with 8dp spacing.
     */
    private val decoration = MyGridSpaceItemDecoration(
        3,
        8.dp.toInt(),
        false
    )

    fun setData(data: List<CoreDataItem>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelCoreDataVh {
        return ModelCoreDataVh(
            ItemModelCoreDataLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ModelCoreDataVh, position: Int) {
        holder.binding.recyclerView.layoutManager =
            GridLayoutManager(holder.itemView.context, 3)
        // Removing before adding means repeated binds keep exactly one copy of the spacing
        // decoration, instead of adding more spacing on each bind.
        holder.binding.recyclerView.removeItemDecoration(decoration)
        holder.binding.recyclerView.addItemDecoration(decoration)

        // The nested adapter receives the same list object, not a copy. Items changed in place by
        // onItemClick are therefore read by both adapters.
        holder.binding.recyclerView.adapter =
            CoreDataItemAdapter(list, onItemClick)
        // When both days are equal, only one date is shown; otherwise the label reads "start -
        // end". Both labels end with a trailing space, and before any dates are set the text is a
        // single space.
        holder.binding.tvDate.text = if (TextUtils.equals(startDay, endDay)) {
            "$startDay "
        } else {
            "$startDay - $endDay "
        }
        holder.binding.tvDate.setOnClickListener {
            onDateClick.invoke()
        }
        holder.binding.tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_index")
    }

    override fun getItemCount() = 1

    class CoreDataItemAdapter(
        val list: List<CoreDataItem> = arrayListOf(),
        val onItemClick: (
            item: CoreDataItem,
            position: Int,
            list: List<CoreDataItem>,
            adapter: CoreDataItemAdapter
        ) -> Unit
    ) : RecyclerView.Adapter<CoreDataItemVh>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CoreDataItemVh {
            return CoreDataItemVh(
                ItemCoreDataItemLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        /**
         * The select flag drives both the text colour and the tile background, so a selected tile
         * gets black text and the main-colour frame.
         */
        override fun onBindViewHolder(holder: CoreDataItemVh, position: Int) {
            val item = list[position]
            val context = holder.itemView.context
            holder.binding.iv.setImageResource(item.resId)
            holder.binding.tvExplore.text = item.name
            holder.binding.tvExplore.setTextColor(
                if (item.select) context.getColor(R.color.black) else context.getColor(
                    R.color.color_666666
                )
            )
            holder.binding.tvExploreCount.text = item.count
            holder.binding.rl.setBackgroundResource(
                if (item.select)
                    R.drawable.shape_rectangle_solid_main_alpha5_stroke_main_corner8
                else R.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8
            )
            // The position is captured at bind time. Passing this adapter lets the callback notify
            // the exact grid it came from.
            holder.itemView.setOnClickListener {
                onItemClick.invoke(item, position, list, this)
            }
            // A tap on the name is handled by this listener rather than the tile's click listener,
            // so it opens the description popup instead of firing onItemClick.
            holder.binding.tvExplore.setOnClickListener {
                XPopup.Builder(holder.itemView.context)
                    .asCustom(CoreDataPopup(holder.itemView.context, item.desc))
                    .show()

            }
        }

        override fun getItemCount() = list.size

    }

    class ModelCoreDataVh(val binding: ItemModelCoreDataLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)


    class CoreDataItemVh(val binding: ItemCoreDataItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
