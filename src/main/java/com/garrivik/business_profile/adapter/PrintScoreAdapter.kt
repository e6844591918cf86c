/*
 * Shows a list of print profiles with their scores as swipeable cards, or a single placeholder row
 * when the list is empty. The adapter's only data is the mutable list passed to the constructor.
 * setList, addList, clearList and deleteItem change that list in place, and each sends the
 * matching RecyclerView notification. Row taps, taps on the comment label and taps on the swipe
 * menu's delete button are debounced and routed to the three callbacks, each with the entry and
 * its current adapter position. Whether an entry has a comment decides both how its card looks and
 * which callback a row tap reaches.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.daimajia.swipe.SwipeLayout
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemPrintScoreLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.toWeight
import com.garrivik.lib_service.http.resp.PrintCfgScoreEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

class PrintScoreAdapter(
        val list: MutableList<PrintCfgScoreEntity>,
        val callback: (PrintCfgScoreEntity,Int) -> Unit,
        val editCallback: (PrintCfgScoreEntity,Int) -> Unit,
        val deleteCallback: (PrintCfgScoreEntity,Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class Vh(val binding: ItemPrintScoreLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    inner class EmptyVh(val binding: EmptyProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * View type 0 inflates the empty placeholder, and any other type inflates a score card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) EmptyVh(EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)) else Vh(ItemPrintScoreLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Every text, visibility and listener is set again on each bind, because holders are recycled
     * and would otherwise keep values from an earlier entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val item = list[position]
            holder.binding.tvComment.text = I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle12")
            holder.binding.tvDeleteC.text=I18nTextFinder.findText(BaseApplication.instance!!,"delete")
            holder.binding.tvTitle.text = item.printConfigName
            holder.binding.tvName.text = item.modelName
            holder.binding.ivBg.load(item.mainImage)
            holder.binding.tvWeight.text = item.consumablesCount.toWeight()
            holder.binding.tvDate.text = "${item.printDuration / 60} min"
            holder.binding.tvPlate.text=" ${item.plateCount} "+I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_ratings_rate_page_history_plate")
            // Unrated items show the comment entry, rated ones show their rating
            holder.binding.tvComment.visibility = if (item.comment == null) View.VISIBLE else View.GONE
            holder.binding.ratingBar.visibility = if (item.comment == null) View.GONE else View.VISIBLE
            // Each nozzle size gets an "mm" suffix and the parts are joined with spaces, so sizes
            // 0.4 and 0.6 give "0.4mm 0.6mm". A null or empty list gives an empty string, and the
            // isNotEmpty check also keeps reduce from throwing on an empty collection.
            holder.binding.tvNozzle.text= item.nozzle?.takeIf { it.isNotEmpty() }?.map { "${it.size}mm" }?.reduce { acc, i -> "$acc $i" } ?: ""
            holder.binding.tvDevice.text = item.deviceModel
            item.comment?.let {
                holder.binding.ratingBar.rating = it.rate
            }
            holder.binding.tvComment.setOnClickListener(object :ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    // The position is read at click time from bindingAdapterPosition rather than
                    // the bind-time position, so it stays correct after earlier rows were inserted
                    // or removed.
                    editCallback.invoke(item,holder.bindingAdapterPosition)
                }

            })
            holder.itemView.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    // An open swipe menu is closed first instead of opening the item
                    if (holder.binding.swipe.openStatus == SwipeLayout.Status.Open){
                        holder.binding.swipe.close()
                        return
                    }
                    // Clicks during any other swipe state, such as mid-drag, do nothing.
                    if (holder.binding.swipe.openStatus == SwipeLayout.Status.Close){
                        // Unrated entries open the editor, and rated ones go to the main callback.
                        if (item.comment == null){
                            editCallback.invoke(item,holder.bindingAdapterPosition)
                            return
                        }
                        callback.invoke(item,holder.bindingAdapterPosition)
                    }
                }
            })
            holder.binding.tvDelete.setOnClickListener(object :ClickUtils.OnDebouncingClickListener(300){
                override fun onDebouncingClick(v: View?) {
                    // Deletion itself is left to the callback; the list only shrinks once
                    // deleteItem is called with that position.
                    deleteCallback.invoke(item,holder.bindingAdapterPosition)
                }

            })
        }
        else if (holder is EmptyVh){
            holder.binding.tvEmpty.text=I18nTextFinder.findText(BaseApplication.instance!!,"workOrderTitle22")
        }
    }


    /**
     * Replaces all rows and redraws everything; an empty input brings back the placeholder.
     */
    fun setList(data: List<PrintCfgScoreEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<PrintCfgScoreEntity>) {
        val start = list.size
        list.addAll(data)
        // A start of 0 means the placeholder row was shown; it goes once rows come in.
        if (start == 0 && data.isNotEmpty()) notifyItemRemoved(0)
        notifyItemRangeInserted(start, data.size)
    }

    fun clearList(){
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * The position must index the list, or removeAt throws.
     */
    fun deleteItem(position: Int) {
        list.removeAt(position)
        // Deleting the last row brings the placeholder into its place, so the count stays 1.
        if (list.isEmpty()) notifyItemChanged(0) else notifyItemRemoved(position)
    }

    /**
     * An empty list still reports one row so that the placeholder can be shown.
     */
    override fun getItemCount(): Int {
        return if (list.isEmpty()) 1 else list.size
    }

    // 0 is the empty placeholder, 1 a score item
    override fun getItemViewType(position: Int): Int {
        return if (list.isNotEmpty()) 1 else 0
    }
}
