/*
 * Shows the replies under one comment. The parent configures it first: the comment id, the creator
 * flag and id, and three optional callbacks. Then setList copies the replies in and rebinds every
 * row. Only setList notifies, so the other setters must come before it to affect visible rows. A
 * callback left unset makes its tap do nothing.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.adapter.CommentItemAdapter
import com.garrivik.business_home.databinding.ItemReplyLayoutBinding
import com.garrivik.business_home.popup.CommentActionPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.XPopup

/**
 * The replies under one comment. Callbacks get the reply's position in this list and the reply;
 * the reply-to-reply callback gets the parent comment's id first.
 */
class ReplyAdapter : RecyclerView.Adapter<ReplyAdapter.Vh>() {
    private val list: MutableList<CommentItem> = ArrayList()
    private var parentAdapter: CommentItemAdapter? = null
    /**
     * This is passed as the first argument of the reply-to-reply callback, so the handler knows
     * which comment thread to answer in.
     */
    private var commentId = ""
    /**
     * This is handed to the action popup on every reply.
     */
    private var creator = false
    /**
     * This is compared with each reply's author to show the creator tag.
     */
    private var creatorId = ""
    private var moreActionCallback: ((Int, CommentItem, CommentActionPopup.Type) -> Unit)? = null
    private var replyLikeCallback: ((Int, CommentItem) -> Unit)? = null
    private var replyReplyCallback: ((String, Int, CommentItem) -> Unit)? = null

    fun setParentAdapter(adapter: CommentItemAdapter) {
        parentAdapter = adapter
    }

    fun setCommentId(id: String) {
        commentId = id
    }

    fun setCreator(isCreator: Boolean) {
        creator = isCreator
    }

    fun setCreatorId(id: String) {
        creatorId = id
    }

    fun setMoreActionCallback(callback: ((Int, CommentItem, CommentActionPopup.Type) -> Unit)?) {
        moreActionCallback = callback
    }

    fun setReplyLikeCallback(callback: ((Int, CommentItem) -> Unit)?) {
        replyLikeCallback = callback
    }

    fun setReplyReplyCallback(callback: ((String, Int, CommentItem) -> Unit)?) {
        replyReplyCallback = callback
    }

    /**
     * The list is copied, so later edits to data aren't seen until the next setList.
     */
    fun setList(data: List<CommentItem>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    class Vh(val binding: ItemReplyLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh =
        Vh(ItemReplyLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val item = list[position]
        val app = BaseApplication.instance!!
        holder.binding.siv.load(item.userInfo.avatar ?: "", com.garrivik.lib_resource.R.drawable.avatar_placeholder)
        holder.binding.siv.setOnClickListener {
            BusinessRoute.routeWithCreator("/profile/otherProfile", item.userInfo.userId, item.userInfo.name, item.userInfo.avatar ?: "")
        }
        // A reply to another reply names the user it answers.
        holder.binding.tvName.text = item.replyUser?.let { "${item.userInfo.name} > ${it.name}" } ?: item.userInfo.name
        holder.binding.tvAuthor.text = I18nTextFinder.findText(app, "orca_web_model_detail_creator")
        /**
         * The tag shows only when the reply's author is the model's creator.
         */
        holder.binding.tvAuthor.isVisible = creatorId == item.userInfo.userId
        /**
         * originContent is shown when the user asked for it or when content is empty. Otherwise
         * content is shown.
         */
        holder.binding.tvContent.text = if (item.isShowOriginalContent || item.content.isEmpty()) item.originContent else item.content
        /**
         * createdAt is multiplied by 1000, so it is taken as seconds and passed on as
         * milliseconds.
         */
        holder.binding.tvDate.text = SZDateUtils.formatTime3(item.createdAt * 1000)
        holder.binding.tvLike.setNumText(item.likeCounts)
        /**
         * A liked reply gets the filled icon and the red text. Otherwise it gets the outline icon
         * and grey text.
         */
        holder.binding.tvLike.mLeftDrawable = if (item.like) com.garrivik.lib_resource.R.mipmap.icon_hands_thumb_up2 else com.garrivik.lib_resource.R.mipmap.icon_hands_thumb_up
        holder.binding.tvLike.setTextColor(holder.itemView.context.getColor(if (item.like) com.garrivik.lib_resource.R.color.color_FF4D4D else com.garrivik.lib_resource.R.color.color_555555))
        /**
         * The position is the one captured at this bind.
         */
        holder.binding.tvLike.setOnClickListener { replyLikeCallback?.invoke(position, item) }
        holder.binding.tvReply.text = I18nTextFinder.findText(app, "all_model_detail_comments_reply")
        holder.binding.tvReply.setOnClickListener { replyReplyCallback?.invoke(commentId, position, item) }
        holder.binding.ivAction.setOnClickListener {
            XPopup.Builder(holder.itemView.context).hasNavigationBar(false).asCustom(
                CommentActionPopup(
                    holder.itemView.context,
                    creator,
                    if (item.userInfo.userId == UserManager.getUid()) CommentActionPopup.Type.DELETE else CommentActionPopup.Type.REPORT
                ) { type -> moreActionCallback?.invoke(position, item, type) }
            ).show()
        }
    }

    /**
     * The count tracks the private copy, so it changes only through setList.
     */
    override fun getItemCount(): Int = list.size
}
