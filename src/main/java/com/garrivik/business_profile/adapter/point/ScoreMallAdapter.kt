/*
 * Shows a grid or list of point-mall products and reports a tapped product through the constructor
 * callback. When dataList is empty, it shows a single placeholder row with translated text
 * instead. setList swaps in new data and redraws.
 */
package com.garrivik.business_profile.adapter.point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemScoreMallLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.ScoreMallListRsp
import com.garrivik.lib_service.i18n.I18nTextFinder

class ScoreMallAdapter(
    var dataList: MutableList<ScoreMallListRsp.Item>,
    private val callback: ((ScoreMallListRsp.Item) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is the placeholder, and anything else is a product card.
        return if (viewType == 0) {
            EmptyVh(EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else
            Vh(ItemScoreMallLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val item = dataList[position]
            holder.binding.tvName.text = item.product_title

            // Loads the cover image from its URL through the shared load extension.
            holder.binding.ivBg.load(item.cover_image)

            holder.binding.tvCostScore.text = item.points_price.toString()

            // Taps within 300 ms of each other are ignored. The item captured here is the one
            // bound at this moment, so a recycled card reports its current product.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {

                    callback.invoke(item)
                }
            })

        } else if (holder is EmptyVh) {
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
        }
    }

    /**
     * Clears and refills dataList in place, then redraws the whole list.
     */
    fun setList(data: List<ScoreMallListRsp.Item>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        // An empty list still counts as one row, so the placeholder can be drawn. Three products
        // give a count of 3.
        if(dataList.isEmpty()) return 1

        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {

        // The type depends only on whether the list is empty, so every position shares one type:
        // all cards, or the single placeholder.
        if (dataList.isNotEmpty())
            return 1


        return 0
    }


    inner class Vh(val binding: ItemScoreMallLayoutBinding) : RecyclerView.ViewHolder(binding.root)


    inner class  EmptyVh(val binding: EmptyProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
