/*
 * Shows hot-ranking items as cards about half the screen wide. Each card holds a vertical
 * RecyclerView with its own ModelSearchHotPrintAdapter, filled with the ranking name followed by
 * that item's words. A tap on any word goes through the nested adapter's click listener to the
 * constructor callback, along with the card's position.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.garrivik.business_home.databinding.ItemModelSearchHotRankLayoutBinding
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZHotRankingModel

class ModelSearchRankAdapter(val list: MutableList<SZHotRankingModel.Item>, val callback: (String, pos: Int) -> Unit) :
    RecyclerView.Adapter<ModelSearchRankAdapter.Vh>() {

    inner class Vh(val binding: ItemModelSearchHotRankLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemModelSearchHotRankLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list.get(position)

        val lp = holder.binding.cl.layoutParams
        // The card width is half the screen width minus DisplayUtil.dp2px(23f). For example, with
        // a 1080 px wide screen and a result of 69 px, the width is 540 - 69 = 471 px.
        lp.width = ScreenUtils.getScreenWidth() / 2 - DisplayUtil.dp2px(23f)
        holder.binding.cl.layoutParams = lp

        // Every bind creates a fresh nested adapter, so a recycled card never keeps the previous
        // item's words.
        val adapter = ModelSearchHotPrintAdapter(mutableListOf())

        // Even positions use shape_top_history and odd positions use shape_top_print, so
        // neighbouring cards alternate backgrounds.
        holder.binding.topHisRecyclerView.setBackgroundResource(
            if (position % 2 == 0) R.drawable.shape_top_history else R.drawable.shape_top_print
        )

        holder.binding.topHisRecyclerView.adapter = adapter
        holder.binding.topHisRecyclerView.layoutManager =
            LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)

        // The ranking name is placed first as the list's header row. When words is null or empty,
        // the list stays empty and the header is left out too.
        val words = if (item?.words?.isNotEmpty() == true) (listOf(item.rankingName) + item.words).toMutableList() else mutableListOf()

        adapter.setList(words)
        adapter.notifyItemRangeChanged(0, words.size)

        adapter.setOnItemClickListener {
            // The position is captured at bind time.
            callback(it, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setList(data: MutableList<SZHotRankingModel.Item>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
}
