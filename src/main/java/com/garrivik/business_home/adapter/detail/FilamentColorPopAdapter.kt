/*
 * Lists colour options, each with a cover image and a name, and marks the selected one with a
 * check icon. A tap rewrites the selected flag on every option so that only the tapped one is
 * true. It then redraws all rows and passes the tapped position to the callback given at
 * construction.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemPopFilamentColorLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp

class FilamentColorPopAdapter(
    var dataList: List<FilamentRecommendListResp.ProductRecommendItem.ColorOption>,
    private val itemCallback:(position:Int)->Unit):RecyclerView.Adapter<FilamentColorPopAdapter.Vh>() {
    class Vh(val binding:ItemPopFilamentColorLayoutBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemPopFilamentColorLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = dataList[position]
        holder.binding.ivBg.load(data.cover_image)
        holder.binding.tvTitle.text = data.color_name
        holder.binding.ivSelect.visibility = if(data.selected == true){  View.VISIBLE}else{View.GONE}
        // The debouncing listener ignores a tap that comes within 300 ms of the previous one.
        holder.itemView.setOnClickListener (object : ClickUtils.OnDebouncingClickListener(300L){
            override fun onDebouncingClick(v: View?) {
                // Selection is exclusive, and a tap never clears it: tapping an option that is
                // already selected leaves it selected.
                dataList.forEachIndexed { index, colorOption ->
                    colorOption.selected = index == position
                }
                notifyDataSetChanged()
                itemCallback.invoke(position)
            }
        })
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


}
