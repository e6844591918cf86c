/*
 * Shows "like" notifications in a RecyclerView, with one placeholder row standing in for an empty
 * list. getItemCount and getItemViewType both depend only on whether the shared list is empty, and
 * onCreateViewHolder and onBindViewHolder pick the placeholder or praise row from that. setList
 * and addList change the list in place and then send the matching notify call, so any direct
 * change to the public list needs its own notify call to keep the counts consistent. In a praise
 * row, a tap on the avatar or name opens the actor's profile, and a tap on the row may open the
 * liked model.
 */
package com.garrivik.business_profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemMessagePraiseLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_resource.databinding.SzDeviceEmptyViewBinding
import com.garrivik.lib_service.http.resp.MsgLikeListEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute

/**
 * The list passed in is kept and changed in place by setList and addList, so the caller's
 * MutableList sees the same changes.
 */
class MessagePraiseAdapter(val list: MutableList<MsgLikeListEntity.Item>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 comes from getItemViewType only when the list is empty, and any other value
        // inflates a praise row.
        if (viewType == 0) {
            return EmptyViewHolder(
                SzDeviceEmptyViewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
        return Vh(
            ItemMessagePraiseLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            // Vh rows exist only when the list is non-empty, and then each position maps directly
            // to a list index.
            val item = list[position]
            holder.itemView.context
            holder.binding.apply {
                ivAvatar.load(item.actorUserInfo?.avatar ?: "")
                tvName.text = item.actorUserInfo?.nickname ?: ""
                tvAuthor.isVisible = item.actorUserInfo?.id == UserManager.getUid()
                tvAuthor.text = I18nTextFinder.findText(
                    BaseApplication.getInstance()!!, "orca_web_model_detail_creator"
                )
                ivBg.load(item.extra?.mainImage ?: "")
                // The label depends on relatedType: "model" gets the model text, the three comment
                // kinds share the comment text, and any other value, including null, leaves it
                // blank.
                tvDesc.text = when (item.relatedType) {
                    "model" -> I18nTextFinder.findText(
                        BaseApplication.getInstance()!!, "app_message_like_model"
                    )

                    "comment",
                    "comment_reply",
                    "reply_reply" -> I18nTextFinder.findText(
                        BaseApplication.getInstance()!!, "app_message_like_comment"
                    )

                    else -> ""
                }
                tvContent.text = item.extra?.content ?: ""
                tvContent.mLeftDrawable = R.drawable.shape_rectangle_solid_c4_corner30
                // The content line is hidden when extra is null or its content is null or empty.
                tvContent.isVisible = !item.extra?.content.isNullOrEmpty()
                tvDesc.isVisible = true
                tvDate.isVisible = true
                // triggerAt is multiplied by 1000 before formatting, so a stored 1,700,000 reaches
                // formatRelativeTime as 1,700,000,000.
                tvDate.text =
                    SZUtil.formatRelativeTime(item.triggerAt.times(1000))

                // The 300 ms debounce drops repeat taps inside that window. If actorUserInfo is
                // null, empty strings are passed to the route.
                ivAvatar.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View) {
                        BusinessRoute.routeWithCreator(
                            "/profile/otherProfile", item.actorUserInfo?.id ?: "",
                            item.actorUserInfo?.nickname ?: "", item.actorUserInfo?.avatar ?: ""
                        )
                    }
                })
                // The name opens the same profile as the avatar, with the same arguments.
                tvName.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View) {
                        BusinessRoute.routeWithCreator(
                            "/profile/otherProfile", item.actorUserInfo?.id ?: "",
                            item.actorUserInfo?.nickname ?: "", item.actorUserInfo?.avatar ?: ""
                        )
                    }
                })

                // A row tap does something only when the lowercased source equals "voxelshare".
                // Rows from any other source ignore the tap.
                holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View) {
                        if (item.extra.source?.lowercase() ==
                            "voxelshare"
                        ) {
                            // A "normal" model always opens. A "privacy" model opens only when the
                            // current uid is its creator and otherwise shows the not-found toast.
                            if (item.extra.modelState == "normal") {
                                BusinessRoute.routeWithString(
                                    "/home/modelDetail", item.extra.modelId
                                )
                            } else if (item.extra.modelState == "privacy") {
                                // private models open only for their creator
                                if (item.extra.modelCreatorId == UserManager.getUid()) {
                                    BusinessRoute.routeWithString(
                                        "/home/modelDetail", item.extra.modelId
                                    )
                                } else {
                                    ToastUtil.show(
                                        I18nTextFinder.findText(
                                            BaseApplication.getInstance()!!,
                                            "app_message_model_notfound_toast"
                                        )
                                    )
                                }
                            } else {
                                // Any state other than "normal" or "privacy", including null,
                                // shows the not-found toast.
                                ToastUtil.show(
                                    I18nTextFinder.findText(
                                        BaseApplication.getInstance()!!,
                                        "app_message_model_notfound_toast"
                                    )
                                )
                            }
                        }
                    }
                })
            }
        } else if (holder is EmptyViewHolder) {
            // The placeholder only needs its localized text, and it is set again on every bind.
            holder.binding.tvEmpty.text =
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_web_homepage_model_empty_tips"
                )
        }

    }

    /**
     * An empty list still counts as one row so the placeholder can show: 0 items give 1, and 5
     * items give 5.
     */
    override fun getItemCount() = if (list.isEmpty()) 1 else list.size

    // 0 = empty placeholder, 1 = praise item
    override fun getItemViewType(position: Int) = if (list.isNotEmpty()) 1 else 0

    /**
     * Replaces all items. The full refresh covers switching between the placeholder and real rows
     * in either direction.
     */
    fun setList(data: List<MsgLikeListEntity.Item>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<MsgLikeListEntity.Item>) {
        // Emptiness is read before addAll, since afterwards the list is non-empty whenever data
        // has items.
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        if (wasEmpty) {
            // The placeholder row is replaced by real items, so refresh fully.
            notifyDataSetChanged()
            return
        }
        // The insert starts at the old size. With 10 existing items and 5 new ones, list.size is
        // 15, so the range is 10 to 14.
        notifyItemRangeInserted(list.size - data.size, data.size)
    }

    /**
     * Holds the praise row binding that onBindViewHolder fills.
     */
    inner class Vh(val binding: ItemMessagePraiseLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the placeholder binding, whose tvEmpty gets the empty-state text.
     */
    inner class EmptyViewHolder(val binding: SzDeviceEmptyViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
