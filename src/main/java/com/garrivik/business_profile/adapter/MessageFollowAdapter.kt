/*
 * Shows follow notifications as rows, or a single placeholder row with empty-state text when the
 * list has no items. Each row shows the actor's nickname, avatar, relative time and a
 * follow-status label looked up by key through I18nTextFinder. Tapping the label passes the actor
 * id and followStatus to followCallback, and tapping the avatar or name opens the actor's profile
 * route. setList replaces and addList appends, and both change the list passed to the constructor.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemMessageFollowLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.MsgFollowListEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute

class MessageFollowAdapter(
    val list: MutableList<MsgFollowListEntity.Item>,
    val followCallback: ((String, Int) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = SzDeviceEmptyViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return EmptyViewHolder(binding)
        } else {
            val binding = ItemMessageFollowLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return Vh(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val item = list[position]
            // A null nickname or avatar becomes an empty string rather than a null.
            holder.binding.tvName.text = item.actorUserInfo.nickname ?: ""
            holder.binding.ivAvatar.load(item.actorUserInfo.avatar ?: "")
            holder.binding.tvDesc.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_message_start_follow"
            )
            // triggerAt is multiplied by 1000 before formatting, so 1700000000 is passed as
            // 1700000000000.
            holder.binding.tvDate.text = SZUtil.formatRelativeTime(item.triggerAt * 1000)
            // Statuses 0, 1 and 2 each have their own key. Any other value, negative ones
            // included, falls through to the last key.
            holder.binding.tvStatus.text = when (item.extra.followStatus) {
                0 -> {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_model_detail_follow_btn")
                }
                1 -> {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_model_detail_following_btn")
                }
                2 -> {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_message_yihuguan")
                }
                else -> {
                    I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_message_huiguan")
                }
            }
            holder.binding.tvStatus.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    // The item is captured at bind time, so the callback gets the status that is
                    // on screen. The adapter never changes it, so the caller must update the item
                    // and rebind it.
                    followCallback?.invoke(item.actorUserInfo.id?:"", item.extra.followStatus)
                }
            })

            holder.binding.ivAvatar.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    // The avatar and the name open the same route with the same actor fields, and
                    // any null field is sent as an empty string.
                    BusinessRoute.routeWithCreator(
                        "/profile/otherProfile",
                        item.actorUserInfo.id ?: "",
                        item.actorUserInfo.nickname ?: "",
                        item.actorUserInfo.avatar ?: ""
                    )
                }
            })

            holder.binding.tvName.setOnClickListener(object :
                ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    BusinessRoute.routeWithCreator(
                        "/profile/otherProfile",
                        item.actorUserInfo.id ?: "",
                        item.actorUserInfo.nickname ?: "",
                        item.actorUserInfo.avatar ?: ""
                    )
                }
            })
        } else if (holder is EmptyViewHolder) {
            holder.binding.tvEmpty.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_web_homepage_model_empty_tips"
            )
        }
    }

    /**
     * A full refresh also covers switching to or from the placeholder row.
     */
    fun setList(data: List<MsgFollowListEntity.Item>) {
        list.clear()
        list.addAll(data)
        this.notifyDataSetChanged()
    }

    fun addList(data: List<MsgFollowListEntity.Item>) {
        // Emptiness is checked before addAll, because afterwards it would always read as non-empty
        // unless data was empty.
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        if (wasEmpty) {
            // The placeholder row is replaced by real items, so refresh fully.
            this.notifyDataSetChanged()
            return
        }
        // With 10 rows and 5 new items, this reports an insert at position 10 with count 5.
        this.notifyItemRangeInserted(list.size - data.size, data.size)
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row, for the placeholder.
        if (list.isEmpty()) {
            return 1
        } else {
            return list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on emptiness, so position is ignored and every row is type 1 while
        // items exist.
        return if (list.isEmpty()) 0 else 1
    }

    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class Vh(val binding: ItemMessageFollowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
