/*
 * Shows a list of Collection rows in a RecyclerView, or a single empty-state row when the list is
 * empty. Each row shows up to three cover images, the name, item and collect counts, a private
 * marker, and either a select checkbox or drag and delete handles. The adapter changes the
 * caller's mutable list in place when data is set, appended or reordered, and flips each row's
 * selected flag on tap. The three optional callbacks report the reordered list, a delete tap, and
 * whether any row is now selected.
 */
package com.garrivik.business_profile.adapter.collection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.DragTopAction
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemCollectionTopLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.loadNoAnimate
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlin.math.max
import kotlin.math.min

/**
 * The list is held by reference and changed in place, so the caller's list always matches what the
 * adapter shows. Each callback is optional and is skipped when null.
 */
class CollectionTopAdapter constructor(
    val list: MutableList<Collection>,
    val callback: ((List<Collection>) -> Unit)? = null,
    val deleteCallback: ((Collection) -> Unit)? = null,
    val selectCallback: ((Boolean) -> Unit)? = null,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragTopAction {


    /**
     * View type 0 comes from getItemViewType only when the list is empty, so at most one
     * empty-state holder is in use.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = EmptyProfileLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                EmptyViewHolder(binding)
            }
            else -> {
                val binding = ItemCollectionTopLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                ViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // Indexing is safe here because real rows are only created when the list has
                // items.
                val item = list[position]
                val binding = holder.binding

                var collectionName: String? = item.name
                // For status 2 the row is drawn at half opacity and the name gets the localized
                // removed prefix. The contains check keeps a name that already has the prefix from
                // getting it twice.
                if (item.status == 2) {
                    //删除收藏夹处理
                    holder.binding.clTop.alpha = 0.5f
                    collectionName = if (item.name?.contains(
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "all_printlist_page_removed_tips"
                            )
                        ) == true
                    ) {
                        item.name.toString()

                    } else {
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "all_printlist_page_removed_tips"
                        ) + item.name
                    }

                } else {
                    // Opacity is set back explicitly because a recycled view may still be dimmed
                    // from an earlier status 2 row.
                    holder.binding.clTop.alpha = 1f
                }

                // Only indexes 0 to 2 are used, so extra covers are ignored. A null cover or url
                // loads an empty string, which falls back to the placeholder image.
                item.coverUrls?.forEachIndexed { index, covers ->
                    when (index) {
                        0 -> {
                            binding.sivOne.load(
                                covers?.url ?: "",
                                R.mipmap.icon_placeholder_collection
                            )
                        }
                        1 -> {
                            binding.sivTwo.load(
                                covers?.url ?: "",
                                R.mipmap.icon_placeholder_collection
                            )
                        }
                        2 -> {
                            binding.sivThree.load(
                                covers?.url ?: "",
                                R.mipmap.icon_placeholder_collection
                            )
                        }
                    }
                }
                // Slots past the last cover get the placeholder, so a recycled row keeps none of
                // the previous collection's covers.
                listOf(binding.sivOne, binding.sivTwo, binding.sivThree).drop(item.coverUrls?.size ?: 0)
                    .forEach { it.load("", R.mipmap.icon_placeholder_collection) }
                // For example, with itemCount 5 and collectCount 12 the text reads "<models
                // text>·5 <fans text>·12".
                var desc: String = ""
                desc += I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_web_homepage_fans_followed_list_models"
                )
                desc += "·" + item.itemCount.toString() + " "
                desc += I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_web_homepage_fans_title"
                )
                desc += "·" + item.collectCount
                binding.tvDesc.text = desc
                binding.tvName.text = collectionName
                // In select mode only the checkbox is shown. Outside it, the drag and delete icons
                // are shown instead.
                binding.cbSelect.isVisible = item.showSelect
                binding.ivDrag.isVisible = !item.showSelect
                binding.ivDelete.isVisible = !item.showSelect
                binding.ivPrivate.isVisible = item.privateFlag
                binding.ivDelete.apply {
                    // The 300 ms debounce turns a burst of taps into a single delete callback for
                    // this row's item.
                    setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                        override fun onDebouncingClick(v: View) {
                            deleteCallback?.invoke(item)
                        }

                    })
                }

                // The checkbox is an image that shows the selected flag, loaded without animation
                // so that rebinding after a toggle does not flicker.
                binding.cbSelect.loadNoAnimate(
                    if (item.selected) R.mipmap.icon_collection_radio_select else R.mipmap.icon_collection_radio_normal,
                    R.mipmap.icon_collection_radio_normal
                )
                binding.clTop.apply {
                    setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                        override fun onDebouncingClick(v: View) {
                            // A status 2 row shows the removed toast and stops. A private row
                            // ignores the tap without any message. Neither one changes its
                            // selection.
                            if (item.status == 2) {
                                ToastUtil.show(
                                    I18nTextFinder.findText(
                                        BaseApplication.instance!!,
                                        "all_printlist_page_removed_toast"
                                    )
                                )
                                return
                            }
                            if (item.privateFlag) {
                                return
                            }
                            // The flag is flipped on the shared item and the row is rebound. The
                            // whole list is then scanned, so the callback reports false only when
                            // no row is selected.
                            item.selected = !item.selected
                            notifyItemChanged(position)
                            val selectItem = list.filterIndexed { index, collection -> collection.selected }
                            selectCallback?.invoke(selectItem.isNotEmpty())
                        }

                    })

                }

            }
            is EmptyViewHolder -> {
                holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_pinned_edit_empty_tips")
            }
        }
    }

    /**
     * An empty list still reports one item, so the empty-state row is shown.
     */
    override fun getItemCount(): Int {
        if (list.isEmpty()) {
            return 1
        }
        return list.size
    }

    /**
     * The view type depends only on whether the list is empty, not on the position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list.isEmpty()) 0 else 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(data: List<Collection>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<Collection>) {
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        // The placeholder row shown for an empty list goes once rows come in.
        if (wasEmpty && data.isNotEmpty()) notifyItemRemoved(0)
        // The inserted range starts at the old size. For example, 3 rows plus 2 new ones inserts 2
        // rows at index 3.
        notifyItemRangeInserted(list.size - data.size, data.size)
    }

    class ViewHolder(val binding: ItemCollectionTopLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        /**
         * Positions outside the list are ignored, so a stale drag event cannot throw.
         */
        if (fromPosition < 0 || fromPosition >= list.size || toPosition < 0 || toPosition >= list.size) return
        /**
         * Removing and then inserting shifts the rows in between. For example, moving index 1 to 3
         * in [A,B,C,D] gives [A,C,D,B].
         */
        val item = list.removeAt(fromPosition)
        list.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
        /**
         * Every row from the lower to the higher position is rebound, because each one changed
         * index and its click listener captured the old position.
         */
        notifyItemRangeChanged(min(fromPosition, toPosition), max(fromPosition, toPosition)-min(fromPosition, toPosition)+1)
        /**
         * The callback receives the adapter's own list after every valid move.
         */
        callback?.invoke(list)

    }
}
