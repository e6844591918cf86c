/*
 * Lists users with follow buttons, or one placeholder row when list is empty. getItemCount and
 * getItemViewType both switch on list emptiness: type 0 inflates the placeholder and 1 a user row.
 * Each user row shows avatar, name, counts and handle, opens that user's profile on an avatar tap,
 * and passes follow-button taps to callback with this adapter, the item and its position. addList
 * and setList change the shared list and choose the matching notify call.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemFansLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.FollowItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute

class FansAdapter(
    var type: FansType,
    val list: MutableList<FollowItem> = mutableListOf(),
    val callback: (FansAdapter, FollowItem, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Button and count labels are looked up once at construction; a null BaseApplication instance
     * makes the !! throw.
     */
    val followStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_fans_list_follow_btn")
    val followedStr =
        I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_fans_followed_list_followed_btn"
        )
    val fansStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_fans_title")
    val praiseStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_fans_followed_list_likes")
    val modelStr =
        I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_homepage_fans_followed_list_models")

    class EmptyVh(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    class Vh(val binding: ItemFansLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding =
                EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyVh(binding)
        }
        val binding =
            ItemFansLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyVh) {
            holder.binding.apply {
                tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")
            }
        } else {
            (holder as Vh).binding.apply {
                siv.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View) {
                        // A missing id, nickname or avatar URL is passed as an empty string
                        // instead of null.
                        BusinessRoute.routeWithCreator(
                            "/profile/otherProfile",
                            list[position].userId ?: "",
                            list[position].nickname ?: "",
                            list[position].avatar?.url ?: ""
                        )
                    }
                })
                siv.load(list[position].avatar?.url ?: "", R.drawable.avatar_placeholder)
                tvName.text = list[position].nickname
                // Each labelled count is separated by two non-breaking spaces, so wrapping does
                // not break the gap between them; the follower, like and publish counts fill the
                // three %s in that order, e.g. 12, 40 and 3.
                tvDes.text = String.format(
                    fansStr + "：%s\u00a0\u00a0" + praiseStr + "：%s\u00a0\u00a0" + modelStr + "：%s",
                    list[position].followerCount,
                    list[position].likeCount,
                    list[position].publishCount
                )
                tvID.text = "@${list[position].customUid}"

                // followStatus 1 means already followed and selects the followed label, dark text
                // and grey-bordered background; any other value gives the follow label in the
                // primary color with the main-colored border.
                val status = list[position].followStatus

                if (type == FansType.FANS) {
                    tvAction.text = if (status == 1) followedStr else followStr
                } else {
                    tvAction.text = if (status == 1) followedStr else followStr
                }

                tvAction.setTextColor(
                    holder.itemView.context.getColor(
                        if (list[position].followStatus == 1) R.color.black333 else R.color.colorPrimary
                    )
                )

                tvAction.setBackgroundResource(
                    if (list[position].followStatus == 1)
                        R.drawable.shape_rectangle_solid_white_stoke_888_corner24
                    else R.drawable.shape_rectangle_corners16_stroke_main
                )

                // Passing the adapter along with the item and position lets the receiver reach
                // this adapter from inside the callback.
                tvAction.setOnClickListener {
                    callback.invoke(this@FansAdapter, list[position], position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (list.isEmpty()) 1 else list.size
    }

    /**
     * If the list was empty, the placeholder row is being replaced, so everything is refreshed;
     * otherwise the rows are appended at the old size, e.g. 20 entries plus 10 inserts 10 rows
     * from index 20.
     */
    fun addList(it: List<FollowItem>) {
        val wasEmpty = list.isEmpty()
        list.addAll(it)
        if (wasEmpty) {
            notifyDataSetChanged()
            return
        }
        notifyItemRangeInserted(list.size - it.size, it.size)
    }

    fun setList(it: List<FollowItem>) {
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (list.size == 0) 0 else 1
    }
}
