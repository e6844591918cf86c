/*
 * Wraps a nested comment list in a single full-width row. The holder-wide callbacks are handed to
 * each holder's own CommentItemAdapter once, when the holder is created. Every bind pushes the
 * title count, the creator info, the tracking values and items into that child adapter. Only the
 * items setter notifies, so the plain fields must be set before items, or another refresh is
 * needed, for them to show. Each bind also stores the row height in slot 3 of the model's
 * HeightRegistry.
 */
package com.garrivik.business_home.adapter.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrivik.business_home.adapter.CommentAdapterType
import com.garrivik.business_home.adapter.CommentItemAdapter
import com.garrivik.business_home.databinding.ItemDetailCommentListLayoutBinding
import com.garrivik.business_home.popup.CommentActionPopup
import com.garrivik.business_home.view.HeightRegistry
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute

/**
 * The comment block of the model detail page (block 3 of its list): title with the count, the
 * add-comment entry, the loaded comments and a link to the full comment list.
 */
class CommentAdapter(
    private val addCommentCallback: () -> Unit,
    private val moreReplyCallback: (Int) -> Unit,
    private val commentLikeCallback: (Int, CommentItem) -> Unit,
    private val commentMoreActionCallback: (Int, CommentItem, CommentActionPopup.Type) -> Unit,
    private val replyCallback: (Int, CommentItem) -> Unit,
    private val replyMoreActionCallback: (Int, CommentItem, CommentActionPopup.Type) -> Unit,
    private val replyLikeCallback: (Int, CommentItem) -> Unit,
    private val replyReplyCallback: (String, Int, CommentItem) -> Unit
) : RecyclerView.Adapter<CommentAdapter.Vh>() {

    /**
     * This is the only property that triggers a rebind. The plain fields below are read at the
     * next bind.
     */
    var items: MutableList<CommentItem> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * This is shown verbatim inside parentheses after the localized title. "12" gives title +
     * "(12)".
     */
    var commentCount = "0"
    var creatorId = ""
    var modelName = ""
    /**
     * This is passed to the child list as isCreator and to the full comment screen as "isCreator".
     */
    var creator = false
    var modelId = ""
    var fromType = ""
    var shareUrl = ""
    var searchWord = ""

    class Vh(val binding: ItemDetailCommentListLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder keeps one child adapter, created with the model-detail layout type, and
         * reuses it across binds.
         */
        val itemAdapter = CommentItemAdapter(CommentAdapterType.MODEL_DETAIL)

        init {
            // Nested scrolling is off so that drags scroll the outer detail page, not the inner
            // list.
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerView.adapter = itemAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val vh = Vh(ItemDetailCommentListLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The child gets a back-reference and all seven callbacks here, once per holder, not on
        // every bind.
        vh.itemAdapter.parentAdapter = this
        vh.itemAdapter.setMoreReplyCallback(moreReplyCallback)
        vh.itemAdapter.setCommentLikeCallback(commentLikeCallback)
        vh.itemAdapter.setCommentMoreActionCallback(commentMoreActionCallback)
        vh.itemAdapter.setReplyCallback(replyCallback)
        vh.itemAdapter.setReplyMoreActionCallback(replyMoreActionCallback)
        vh.itemAdapter.setReplyLikeCallback(replyLikeCallback)
        vh.itemAdapter.setReplyReplyCallback(replyReplyCallback)
        return vh
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) lp.isFullSpan = true
        registerHeight(holder.itemView)
        val app = BaseApplication.instance!!
        holder.binding.tvTitle.text = I18nTextFinder.findText(app, "app_model_detail_comment_title") + String.format("(%s)", commentCount)
        holder.binding.tvAddComment.text = I18nTextFinder.findText(app, "app_model_detail_comments_add_btn")
        holder.binding.tvAddComment.setOnClickListener { addCommentCallback() }
        // The creator and tracking values are set before setList, so they are already in place
        // when the list is handed over.
        holder.itemAdapter.creatorId = creatorId
        holder.itemAdapter.isCreator = creator
        holder.itemAdapter.setTrackParam(modelId, fromType, shareUrl, searchWord)
        holder.itemAdapter.setList(items)
        // The full list opens in the comment screen, which reads these extras.
        holder.binding.tvAll.isVisible = items.isNotEmpty()
        holder.binding.tvAll.text = I18nTextFinder.findText(app, "app_model_detail_comments_seeall_btn")
        holder.binding.tvAll.setOnClickListener {
            // The comment screen gets the model's id, name, creator id and the creator flag under
            // these keys.
            BusinessRoute.routeWithBundle(
                BusinessRoute.HomeRoute.MODEL_COMMENT,
                bundleOf("modelId" to modelId, "modelName" to modelName, "creatorId" to creatorId, "isCreator" to creator)
            )
        }
    }

    /** Records the block's height for the tab scroll offsets, once it is laid out. */
    private fun registerHeight(view: View) {
        // The listener reads the adapter's modelId when it fires, not when it was added. A modelId
        // changed in between moves the height to the new id.
        if (view.isLaidOut && !view.isLayoutRequested) {
            HeightRegistry.getRegistry(modelId).update(3, view.height)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    HeightRegistry.getRegistry(modelId).update(3, v.height)
                }
            })
        }
    }

    /**
     * There is one row even with no comments. In that case only the title and the add entry are
     * useful, and the see-all link is hidden.
     */
    override fun getItemCount(): Int = 1
}
