/*
 * Shows creator search results with avatar, name, localized counts and a follow button. When there
 * are no results it shows a single empty-state row instead. getItemViewType returns 0 for the
 * empty row and 1 for creator rows, and getItemCount reports 1 while the list is empty so that row
 * appears. Follow taps and whole-row taps go to separate callbacks with the position and the
 * entity. The adapter never changes the followed flag, so the caller must update the entity and
 * refresh. setList replaces the results and addList appends a further page.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.HomeEmptyViewBinding
import com.garrivik.business_home.databinding.ItemCreatorSearchLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.CreatorSearchEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * setList and addList change this list in place.
 */
class CreatorSearchAdapter(val list: MutableList<CreatorSearchEntity>,val followCallback: (Int,CreatorSearchEntity) -> Unit,val callback: (Int,CreatorSearchEntity) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class Vh(val binding: ItemCreatorSearchLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    inner class EmptyVh(val binding: HomeEmptyViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Type 0 comes only from an empty list, so the empty view is never created next to creator
         * rows.
         */
        return if (viewType == 0) {
            EmptyVh(HomeEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            Vh(ItemCreatorSearchLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val item = list[position]
            holder.binding.tvName.text = item.nickname
            // A null followed value counts as not followed, the same as false, here and for the
            // color and background below.
            holder.binding.tvFollow.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                if (item.followed == true) "all_model_detail_following_btn" else "all_model_detail_follow_btn"
            )
            holder.binding.tvFollow.setTextColor(
                holder.itemView.context.getColor(
                    if (item.followed == true) R.color.black333 else R.color.color_00a3ed
                )
            )
            holder.binding.tvFollow.setBackgroundResource(
                if (item.followed == true) R.drawable.shape_rectangle_stroke_f2f2f2_corner11
                else R.drawable.shape_rectangle_solid_white_stoke_328d_corner24
            )
            // When there is no avatar URL, an empty string is passed along with the placeholder
            // drawable.
            holder.binding.ivAvatar.load(item.avatar?.url ?: "", R.drawable.avatar_placeholder)
            // Each count label is a translated title, then ": ", then the number, and missing
            // stats show as 0. A publishCount of 12 appears as the title followed by ": 12".
            holder.binding.tvModels.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_fans_followed_list_models") +
                        ": ${item.stats?.publishCount ?: 0}"
            holder.binding.tvPraise.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_fans_followed_list_likes") +
                        ": ${item.stats?.likeCount ?: 0}"
            holder.binding.tvFans.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_fans_title") +
                        ": ${item.stats?.followerCount ?: 0}"
            // The debouncing listener ignores repeat taps within 300 ms, so a fast double tap does
            // not send two follow requests.
            holder.binding.tvFollow.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    followCallback(position, item)
                }
            })
            // Whole-row taps use the same 300 ms debounce and go to the general callback, not the
            // follow one.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    callback(position, item)
                }
            })
        } else if (holder is EmptyVh) {
            // Empty view has nothing to bind
        }
    }

    /**
     * All creator rows share one type, so the type depends only on whether any data exists.
     */
    override fun getItemViewType(position: Int) = if (list.isNotEmpty()) 1 else 0

    // One item for the empty view when there is no data
    override fun getItemCount() = if (list.isNotEmpty()) list.size else 1

    fun setList(data: List<CreatorSearchEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<CreatorSearchEntity>) {
        // This must be checked before adding, because afterwards the list is no longer empty.
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        if (wasEmpty) {
            // The empty-state row was showing, so the whole row set changes.
            notifyDataSetChanged()
            return
        }
        // With 10 rows and 5 new ones the size becomes 15, so insertion is reported at index 10
        // for 5 items.
        notifyItemRangeInserted(list.size - data.size, data.size)
    }
}
