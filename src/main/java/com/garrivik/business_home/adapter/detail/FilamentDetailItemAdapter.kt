/*
 * Shows detail parameter rows, each with an icon loaded from the entity's icon field, a name and a
 * content text. The rows have no click handling. The list is only read while binding and is
 * replaced through setList.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemPopFilamentDetailParamLayoutBinding
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.resp.FilamentDetailPopEntity

class FilamentDetailItemAdapter(
    var dataList: MutableList<FilamentDetailPopEntity>
):RecyclerView.Adapter<FilamentDetailItemAdapter.Vh>() {
    class Vh(val binding: ItemPopFilamentDetailParamLayoutBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(ItemPopFilamentDetailParamLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val data = dataList[position]
        holder.binding.ivIcon.load(data.icon)
        holder.binding.tvTitle.text = data.name
        holder.binding.tvContent.text = data.content
    }
    /**
     * Empties and refills the adapter's own list instead of swapping the reference. It then
     * redraws every row because no per-item change is worked out.
     */
    fun setList(data:MutableList<FilamentDetailPopEntity>){
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return dataList.size
    }


}
