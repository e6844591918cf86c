/*
 * Feeds a RecyclerView with model cards and shows a single placeholder row when the list is empty.
 * Drag reordering arrives through onItemMove, which reorders the caller's list in place and passes
 * it to callback. Tapping a card toggles its selection and reports through selectCallback whether
 * any card is still selected. setList and addList replace or append data in that same list object,
 * so the caller sees every change.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemModelTopLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadNoAnimate
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue

/**
 * All three callbacks are optional. When one is null, its event is silently dropped.
 */
class ModelTopAdapter(val list: MutableList<ModelEntity>,
                      val callback: ((MutableList<ModelEntity>) -> Unit)? = null,
                      val deleteCallback: ((ModelEntity) -> Unit)? = null,
                      val selectCallback: ((Boolean) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragTopAction {


    /**
     * The item is removed and then reinserted at toPosition. The rows between the two positions
     * are then rebound, because every click listener holds the position and item it was bound
     * with. For example, a move from 1 to 4 rebinds 4 rows starting at position 1, which covers
     * positions 1 through 4. Out-of-range indexes change nothing.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // 确保索引有效
        if (fromPosition >= 0 && fromPosition < list.size && toPosition >= 0 && toPosition < list.size) {
            // 获取要移动的项
            val item = list.removeAt(fromPosition)
            // 将项插入到新位置
            list.add(toPosition, item)
            // 通知适配器更新
            notifyItemMoved(fromPosition, toPosition)
            // 通知范围内的项
            notifyItemRangeChanged(
                fromPosition.coerceAtMost(toPosition),
                (toPosition - fromPosition).absoluteValue + 1
            )
            // The callback receives the same list object the adapter holds, already in its new
            // order.
            callback?.invoke(list)
        }
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 selects the placeholder layout. Any other value selects the card layout.
        return if (viewType == 0) {
            EmptyViewHolder(
                EmptyProfileLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            ViewHolder(
                ItemModelTopLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val item = list[position]
            holder.binding.apply {
                // Status "2" dims the card and prefixes the localized removed-tip text to the
                // name.
                if (item.status == "2") {
                    holder.binding.clTop.alpha = 0.5f
                    // This assignment changes the entity itself. The contains check stops the
                    // prefix from being added again each time the row is rebound.
                    item.modelName =
                        if(item.modelName?.contains(I18nTextFinder.findText(BaseApplication.instance!!,"all_printlist_page_removed_tips")) == true) item.modelName.toString()
                        else I18nTextFinder.findText(BaseApplication.instance!!,"all_printlist_page_removed_tips") + (item.modelName ?: "")
                } else {
                    holder.binding.clTop.alpha = 1f
                }
                siv.load(item.mainImage?.url ?: "")
                tvName.text = item.modelName
                tvPrint.text = item.printCount.toString()
                tvDownload.text = item.downloadCount.toString()
                tvAdd.text = item.likeCount.toString()
                tvManifest.text = item.collectCount.toString()
                // In select mode the checkbox is shown and the drag and delete icons are hidden.
                // Outside select mode it is the other way round.
                cbSelect.visibility = if (item.showSelect) View.VISIBLE else View.GONE
                ivDrag.visibility = if (item.showSelect) View.GONE else View.VISIBLE
                ivDelete.visibility = if (item.showSelect) View.GONE else View.VISIBLE
                ivPrivate.visibility = if (item.privateFlag) View.VISIBLE else View.GONE
                ivDelete.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View) {
                        deleteCallback?.invoke(item)
                    }
                })
                cbSelect.loadNoAnimate(
                    if (item.isSelect) R.mipmap.icon_login_radio_select else R.mipmap.icon_login_radio_normal,
                    R.mipmap.icon_login_radio_normal
                )
                // Taps are debounced by 300 ms. Removed items only show a toast. Private items
                // ignore the tap.
                clTop.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View) {
                        if (item.status == "2") {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"all_printlist_page_removed_toast"))
                        } else if (!item.privateFlag){
                            item.isSelect = !item.isSelect
                            // This is the position captured at bind time. It stays correct only
                            // because moves rebind the affected rows.
                            notifyItemChanged(position)
                            // The callback reports true while at least one item in the whole list
                            // is selected.
                            selectCallback?.invoke(list.filter {
                                it.isSelect
                            }.isNotEmpty())
                        }
                    }
                })
            }
        } else if (holder is EmptyViewHolder) {
            holder.binding.apply {
                tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_pinned_edit_empty_tips")
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still shows one row, the placeholder, at position 0.
        if (list.isEmpty()) {
            return 1
        }
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // This keeps the placeholder row's type consistent with getItemCount, which reports one
        // row for an empty list.
        if (list.isEmpty()) {
            return 0
        }
        return list[position].type
    }

    /**
     * Everything is rebound here, so the placeholder row switches cleanly to cards or back.
     */
    fun setList(data: List<ModelEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<ModelEntity>) {
        // The insert range starts at the old size. For example, 3 items plus 2 new ones are
        // reported as 2 rows inserted at position 3.
        val currentSize = list.size
        list.addAll(data)
        notifyItemRangeInserted(currentSize, data.size)
    }

    class ViewHolder(val binding: ItemModelTopLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
