/*
 * Lists point benefits for exchange, or a single full-size empty-state row when list is empty.
 * setList refills the adapter's own list and redraws all rows, while row count and view type
 * follow list emptiness to pick between the two holders. Each item row styles its title, status
 * text, image and arrow from the item's invalid flag, and only valid rows pass their model to
 * callback, on a debounced tap.
 */
package com.garrivik.business_profile.adapter.point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemPointBenefitBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.SZBenefitModel
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * 福利点数兑换列表adapter
 */
class PointBenefitAdapter(
    val list: MutableList<SZBenefitModel>,
    private val callback: (SZBenefitModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = if (list.isEmpty()) 1 else list.size

    /**
     * Copies the given items into the existing list instead of replacing the reference, then
     * redraws every row because no finer change is reported.
     */
    fun setList(list:MutableList<SZBenefitModel>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The result ignores position: 0 is the single empty row and 1 is any item row.
     */
    override fun getItemViewType(position: Int): Int {
        if (list.isEmpty()) {
            return 0
        }
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return EmptyViewHolder(
                SzDeviceEmptyViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
        return Vh(
            ItemPointBenefitBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val context = holder.itemView.context
            val benefitModel = list[position]
            val desc = benefitModel.description ?: ""
            // A null invalid flag counts as valid.
            val invalid = benefitModel.invalid ?: false
            val status = if (!invalid) I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle12")
            else
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "scoreTitle13")
            // Chooses valid_url or invalid_url by the flag; a null data or a null URL yields an
            // empty string.
            val validUrl =
                if (!invalid) benefitModel.data?.valid_url ?: ""
                else
                    benefitModel.data?.invalid_url ?: ""
            holder.binding.tvTitle.text = desc
            //dark333 gray
            holder.binding.tvTitle.setTextColor(
                context.getColor(
                    if (!invalid) R.color.black333 else R.color.color_999999
                )
            )
            holder.binding.tvContent.text = status
            //primary gray
            holder.binding.tvContent.setTextColor(
                context.getColor(
                    if (!invalid) R.color.colorPrimary else R.color.color_999999
                )
            )
            holder.binding.siv.load(validUrl, R.drawable.shape_rectangle_white_corner8)
            // The arrow shows only on valid rows, matching the click rule below.
            holder.binding.iv.visibility = if (invalid) View.GONE else View.VISIBLE
            // Clicks within 300 ms of the previous one are dropped; invalid rows still receive
            // clicks but do nothing with them.
            holder.itemView.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    if (!invalid)
                        callback.invoke(benefitModel)
                }
            })
        } else if (holder is EmptyViewHolder) {
            // -1 is MATCH_PARENT for both width and height, so the empty view fills the list area.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")
        }
    }

    inner class Vh(val binding: ItemPointBenefitBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
