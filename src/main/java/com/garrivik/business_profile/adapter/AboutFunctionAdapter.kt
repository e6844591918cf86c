/*
 * Lists version entries by their verCode label. Tapping an entry opens the function-detail route
 * and passes that version's descIds in a bundle. addList appends with a range insert, and setList
 * replaces everything with a full refresh.
 */
package com.garrivik.business_profile.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemAboutLayoutBinding
import com.garrivik.lib_service.http.resp.VersionModel
import com.garrivik.router.BusinessRoute

class AboutFunctionAdapter(
    private val list: MutableList<VersionModel>,
) : RecyclerView.Adapter<AboutFunctionAdapter.Vh>() {
    inner class Vh(val binding: ItemAboutLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Vh(
        ItemAboutLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: Vh, position: Int) {
        /**
         * verCode is shown as the title text without any change.
         */
        holder.binding.tvTitle.text = list[position].verCode
        /**
         * A new 300 ms debouncing listener replaces the one from the holder's previous row.
         */
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // The descIds of the tapped version are put in the bundle under the key "data".
                BusinessRoute.routeWithBundle(
                    "/profile/aboutFunctionDetail",
                    bundleOf("data" to list[position].descIds))
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addList(it: List<VersionModel>) {
        // The range starts at the old size. With 4 entries and 3 added, this calls
        // notifyItemRangeInserted(4, 3).
        val start = list.size
        list.addAll(it)
        notifyItemRangeInserted(start, it.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(it: List<VersionModel>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }
}
