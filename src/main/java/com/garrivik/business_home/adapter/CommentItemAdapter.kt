/*
 * Shows a model's comments as RecyclerView rows, with one empty-state row in place of an empty
 * list. Each comment row shows the author, rating, text or translation, date, likes, pictures and
 * replies. Owners fill the list through setList or addList and register callbacks before binding.
 * Taps resolve the row's current position and hand it with its CommentItem to those callbacks.
 * Replies are drawn by a per-holder ReplyAdapter that gets this adapter's creator flags and reply
 * callbacks on every bind.
 */
package com.garrivik.business_home.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.detail.CommentAdapter
import com.garrivik.business_home.adapter.detail.CommentPicAdapter
import com.garrivik.business_home.adapter.detail.ReplyAdapter
import com.garrivik.business_home.databinding.EmptyCommentListBinding
import com.garrivik.business_home.databinding.FooterReplyMoreLayoutBinding
import com.garrivik.business_home.databinding.ItemCommentLayoutBinding
import com.garrivik.business_home.popup.CommentActionPopup
import com.garrivik.lib_common.adapter.AdapterWrapper
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.ReplyLoadStatus
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup

/**
 * adapterType decides the row background and whether replies are listed inline; the default
 * MODEL_DETAIL never shows the reply list.
 */
class CommentItemAdapter(val adapterType: CommentAdapterType = CommentAdapterType.MODEL_DETAIL) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing data for all rows; callbacks index into it by adapter position, so it must be
     * changed only through setList or addList or with a matching notify call.
     */
    val list: MutableList<CommentItem> = ArrayList()
    /**
     * When non-empty, the print-config link under each comment is hidden even if the comment has a
     * print item.
     */
    var printConfigId = ""
    fun setList(data: List<CommentItem>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
    /**
     * Appends a page of comments, and from an empty list redraws everything instead of inserting a
     * range. In that case the count jumps from the single empty row to data.size. For example,
     * adding 3 items would wrongly be reported as 1 + 3 = 4 rows.
     */
    fun addList(data: List<CommentItem>) {
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        if (wasEmpty) {
            notifyDataSetChanged()
            return
        }
        // Inserted range starts at the old size. For example, 5 rows plus 3 new ones gives
        // notifyItemRangeInserted(5, 3).
        notifyItemRangeInserted(list.size - data.size,data.size)
    }

    private var replyCallback: ((Int, CommentItem) -> Unit)? = null
    private var commentMoreActionCallback: ((Int, CommentItem, CommentActionPopup.Type) -> Unit)? = null
    /**
     * Reply callbacks are only stored here and passed into each row's ReplyAdapter during bind, so
     * changing them affects rows only after they are rebound.
     */
    private var replyMoreActionCallback: ((Int, CommentItem, CommentActionPopup.Type) -> Unit)? = null
    private var replyReplyCallback: ((String, Int, CommentItem) -> Unit)? = null
    private var moreReplyCallback: ((Int) -> Unit)? = null
    private var commentLikeCallback: ((Int, CommentItem) -> Unit)? = null
    private var replyLikeCallback: ((Int, CommentItem) -> Unit)? = null
    private var showOriginCallback: ((Int) -> Unit)? = null
    /**
     * Optional outer adapter; it is refreshed when a comment toggles between original and
     * translated text, and skipped if never assigned.
     */
    lateinit var parentAdapter: CommentAdapter

    /**
     * Passed to every row's ReplyAdapter on bind; not read anywhere else here.
     */
    var isCreator = false

    fun getReplyCallback(): ((Int, CommentItem) -> Unit)? = replyCallback

    fun setReplyCallback(callback: ((Int, CommentItem) -> Unit)?) {
        this.replyCallback = callback
    }

    fun getCommentMoreActionCallback(): ((Int, CommentItem, CommentActionPopup.Type) -> Unit)? = commentMoreActionCallback

    fun setCommentMoreActionCallback(callback: ((Int, CommentItem, CommentActionPopup.Type) -> Unit)?) {
        this.commentMoreActionCallback = callback
    }

    fun getReplyMoreActionCallback(): ((Int, CommentItem, CommentActionPopup.Type) -> Unit)? = replyMoreActionCallback

    fun setReplyMoreActionCallback(callback: ((Int, CommentItem, CommentActionPopup.Type) -> Unit)?) {
        this.replyMoreActionCallback = callback
    }

    fun getReplyReplyCallback(): ((String, Int, CommentItem) -> Unit)? = replyReplyCallback

    fun setReplyReplyCallback(callback: ((String, Int, CommentItem) -> Unit)?) {
        this.replyReplyCallback = callback
    }

    fun getShowOriginCallback(): ((Int) -> Unit)? = showOriginCallback

    fun setShowOriginCallback(callback: ((Int) -> Unit)?) {
        this.showOriginCallback = callback
    }

    fun getMoreReplyCallback(): ((Int) -> Unit)? = moreReplyCallback

    fun setMoreReplyCallback(callback: ((Int) -> Unit)?) {
        this.moreReplyCallback = callback
    }

    fun getCommentLikeCallback(): ((Int, CommentItem) -> Unit)? = commentLikeCallback

    fun setCommentLikeCallback(callback: ((Int, CommentItem) -> Unit)?) {
        this.commentLikeCallback = callback
    }

    fun getReplyLikeCallback(): ((Int, CommentItem) -> Unit)? = replyLikeCallback

    fun setReplyLikeCallback(callback: ((Int, CommentItem) -> Unit)?) {
        this.replyLikeCallback = callback
    }

    var modelId = ""
    var fromType = ""
    var shareUrl = ""
    var searchWord = ""
    /**
     * Compared with each comment's userId to show the author badge, and passed on to the reply
     * adapter.
     */
    var creatorId = ""
    /**
     * Stores the values that the avatar and name click handlers add to the creator-click tracking
     * event.
     */
    fun setTrackParam(modelId: String, fromType: String, shareUrl: String, searchWord: String) {
        this.modelId = modelId
        this.fromType = fromType
        this.shareUrl = shareUrl
        this.searchWord = searchWord
    }

    /**
     * Holds one comment row; its picture grid, reply list and "more replies" footer are built once
     * per holder and reused across every comment it is bound to.
     */
    class Vh(val binding: ItemCommentLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflated against rvReply only for layout params (attach is false); it is added to the
         * reply list as a footer only when replies remain unloaded.
         */
        val moreBinding by lazy { FooterReplyMoreLayoutBinding.inflate(LayoutInflater.from(binding.root.context),binding.rvReply,false) }
        val replyAdapter by lazy { ReplyAdapter() }
        val picAdapter by lazy { CommentPicAdapter() }

        init {
            // Enlarges the tap targets of the like and action icons by 10dp.
            binding.tvLike.expandClickArea(10.getDp().toInt())
            binding.ivAction.expandClickArea(10.getDp().toInt())
            binding.flPicContainer.apply {
                // Nested scrolling is off so the inner grid and reply list do not scroll on their
                // own inside the outer comment list.
                isNestedScrollingEnabled = false
                // Pictures form a 4-column grid, spaced 4dp by the decoration.
                layoutManager = GridLayoutManager(binding.root.context,4)
                addItemDecoration(MyGridSpaceItemDecoration(4,4.getDp().toInt() ,false))
                adapter = picAdapter
            }
            binding.rvReply.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(binding.root.context)
                adapter = replyAdapter
            }
            moreBinding.tvReplyMore.expandClickArea(10.getDp().toInt())
        }
    }

    class EmptyVh(val binding: EmptyCommentListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every comment row shares view type 0; the empty type appears only while the list is empty,
     * which matches the single row getItemCount reports.
     */
    override fun getItemViewType(position: Int): Int {
        if (list.isEmpty()) {
            return AdapterWrapper.EMPTY_TYPE
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == AdapterWrapper.EMPTY_TYPE) {
            val binding =
                EmptyCommentListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyVh(binding)
        }
        val binding =
            ItemCommentLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vh = Vh(binding)
        when(adapterType) {
            // Only COMMENT_LIST rows get the white rounded card background; other types keep the
            // layout's own background.
            CommentAdapterType.COMMENT_LIST -> vh.binding.cl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_white_solid_corner12)
            else -> {}
        }
        return vh
    }

    /**
     * Rebinds every view and click listener each time, because a recycled holder may have shown
     * another comment before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyVh) {
            holder.binding.tvEmpty.text = I18nTextFinder.findText(
                BaseApplication.instance!!, "all_model_detail_comments_empty"
            )
            return
        }
        if (holder is Vh) {
            holder.binding.tvReply.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_model_detail_comments_reply"
            )
            holder.binding.tvReply.setOnClickListener {
                val position = holder.bindingAdapterPosition // the row's place at tap time; rows shift when a comment is added above
                replyCallback?.invoke(position, list[position])
            }
            holder.binding.ivAction.setOnClickListener {
                val position = holder.bindingAdapterPosition
                // The popup offers DELETE when the comment belongs to the logged-in user and
                // REPORT otherwise. The chosen type goes back with the position captured at tap
                // time.
                XPopup.Builder(holder.itemView.context).hasNavigationBar(false).asCustom(
                    CommentActionPopup(
                        holder.itemView.context,
                        false,
                        if (list[position].userInfo.userId == UserManager.getUid()) CommentActionPopup.Type.DELETE else CommentActionPopup.Type.REPORT
                    ) { type ->
                        commentMoreActionCallback?.invoke(position, list[position], type)
                    }
                ).show()
            }
            holder.binding.tvDes.setOnClickListener {
                val position = holder.bindingAdapterPosition
                // Opens the comment's print configuration by its print item id, or an empty id
                // when there is none.
                BusinessRoute.routeWithStringBoolean("/home/modelCfgFiles",list[position].printItem?.id?:"",true)
            }
            // Debounced at 300 ms. Marking the comment LOADING before the callback makes later
            // taps do nothing until the status is changed away from LOADING.
            holder.moreBinding.flReplyMore.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    val position = holder.bindingAdapterPosition
                    if (list[position].status != ReplyLoadStatus.LOADING) {
                        list[position].status = ReplyLoadStatus.LOADING
                        moreReplyCallback?.invoke(position)
                    }
                }
            })
            holder.binding.tvLike.setOnClickListener {
                val position = holder.bindingAdapterPosition
                commentLikeCallback?.invoke(position, list[position])
            }
            // Avatar and name taps do the same work: open the commenter's profile and send a
            // creator-click event. That event carries model_id plus url for "share" entries or
            // keyword for "search" entries.
            holder.binding.siv.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    val position = holder.bindingAdapterPosition
                    list[position].userInfo.apply {
                        BusinessRoute.routeWithCreator("/profile/otherProfile", userId ?: "", name ?: "",avatar?:"")
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_CLICK_CREATOR,
                            "model_detail",
                            "model_comment",
                            "creator",
                            userId ?: "",
                            mutableMapOf("model_id" to modelId).apply {
                                if (fromType == "share") {
                                    put("url", shareUrl)
                                } else if (fromType == "search") {
                                    put("keyword", searchWord)
                                }
                            },
                            null,
                            null,
                            true
                        )
                    }
                }
            })
            holder.binding.tvName.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    val position = holder.bindingAdapterPosition
                    list[position].userInfo.apply {
                        BusinessRoute.routeWithCreator("/profile/otherProfile", userId ?: "", name ?: "",avatar?:"")
                        SZTrackManager.getInstance().trackAction(
                            TrackEventName.EVENT_NAME_CLICK_CREATOR,
                            "model_detail",
                            "model_comment",
                            "creator",
                            userId ?: "",
                            mutableMapOf("model_id" to modelId).apply {
                                if (fromType == "share") {
                                    put("url", shareUrl)
                                } else if (fromType == "search") {
                                    put("keyword", searchWord)
                                }
                            },
                            null,
                            null,
                            true
                        )
                    }
                }
            })
            holder.binding.siv.load(list[position].userInfo.avatar ?: "", com.garrivik.lib_resource.R.drawable.avatar_placeholder)
            holder.binding.tvName.text = list[position].userInfo.name
            // apply returns the non-null print item, so the run block runs only when printItem is
            // null and hides both the link and the rating.
            list[position].printItem?.apply {
                holder.binding.tvDes.isVisible = printConfigId.isEmpty() && this != null && id?.isNotEmpty() == true
                holder.binding.ratingBar.isVisible = true
                holder.binding.ratingBar.rating = list[position].rate
            }?:kotlin.run {
                holder.binding.tvDes.isVisible = false
                holder.binding.ratingBar.isVisible = false
            }

            holder.binding.tvAuthor.text = I18nTextFinder.findText(BaseApplication.instance!!,"orca_web_model_detail_creator")
            // The author badge appears only when the commenter is the model's creator.
            holder.binding.tvAuthor.isVisible = creatorId == list[position].userInfo.userId
            // Shows originContent when the user asked for the original. Otherwise it shows the
            // translated content when the translate switch is on (default true) and a translation
            // exists, and falls back to originContent.
            holder.binding.tvContent.text = if (list[position].isShowOriginalContent) list[position].originContent else if (SpUtil.getBoolean("kModelTranslateSwitch", true) && !list[position].content.isNullOrEmpty()) list[position].content else list[position].originContent
            // createdAt is taken as seconds and multiplied by 1000 into milliseconds for
            // formatting.
            holder.binding.tvDate.text = SZDateUtils.formatTime3(list[position].createdAt * 1000)
            holder.binding.tvLike.setNumText(list[position].likeCounts)
            // Liked comments get the filled thumb icon and red text; the rest get the outline icon
            // and grey text.
            holder.binding.tvLike.setMLeftDrawable(if (list[position].like) com.garrivik.lib_resource.R.mipmap.icon_hands_thumb_up2 else com.garrivik.lib_resource.R.mipmap.icon_hands_thumb_up)
            holder.binding.tvLike.setTextColor(if (list[position].like) holder.itemView.context.getColor(com.garrivik.lib_resource.R.color.color_FF4D4D) else holder.itemView.context.getColor(com.garrivik.lib_resource.R.color.color_555555))
            // The original/translation toggle uses the same condition as the translated text
            // above, so it appears only when a translation could be shown.
            holder.binding.tvOriginDisplay.isVisible =
                SpUtil.getBoolean("kModelTranslateSwitch", true) && !list[position].content.isNullOrEmpty()
            // The label names the other mode: "translate" while the original is shown, "original"
            // while the translation is shown.
            holder.binding.tvOriginDisplay.text = if (list[position].isShowOriginalContent) I18nTextFinder.findText(BaseApplication.instance!!,"app_web_model_detail_review_translate") else
                I18nTextFinder.findText(BaseApplication.instance!!,"app_web_model_detail_review_original")
            holder.binding.tvOriginDisplay.expandClickArea(10.getDp().toInt())
            holder.binding.tvOriginDisplay.setOnClickListener {
                val position = holder.bindingAdapterPosition
                // Flips the flag and redraws this row. The lateinit check avoids touching
                // parentAdapter before it has been set.
                list[position].isShowOriginalContent = !list[position].isShowOriginalContent
                notifyItemChanged(position)
                if (this::parentAdapter.isInitialized) {
                    parentAdapter.notifyDataSetChanged()
                }
                showOriginCallback?.invoke(position)
            }
            holder.binding.flPicContainer.isVisible = !list[position].imgs.isNullOrEmpty()
            // A null image list is bound as empty so the picture adapter never holds a previous
            // comment's images.
            holder.picAdapter.setList(list[position].imgs ?: arrayListOf())
            holder.binding.tvDes.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            // The reply adapter is reconfigured on every bind because the holder may now show a
            // different comment and its replies.
            holder.replyAdapter.setParentAdapter(this)
            holder.replyAdapter.setCommentId(list[position].id)
            holder.replyAdapter.setCreator(isCreator)
            holder.replyAdapter.setCreatorId(creatorId)
            holder.replyAdapter.setList(list[position].reply?.items?: arrayListOf())
            holder.replyAdapter.setMoreActionCallback(replyMoreActionCallback)
            holder.replyAdapter.setReplyLikeCallback(replyLikeCallback)
            holder.replyAdapter.setReplyReplyCallback(replyReplyCallback)
            // Inline replies are shown only outside MODEL_DETAIL and only when at least one reply
            // is loaded.
            holder.binding.rvReply.isVisible = adapterType != CommentAdapterType.MODEL_DETAIL && list[position].reply?.items?.isNotEmpty() == true
            // Show the "more replies" footer only while some replies are not loaded yet
            if ((list[position].reply?.total?:0) > (list[position].reply?.items?.size?:0)) {
                // The footer is removed before being added so that repeated binds of the same
                // holder do not stack it.
                holder.binding.rvReply.removeFooterView(holder.moreBinding.root)
                holder.binding.rvReply.addFooterView(holder.moreBinding.root)
                // The count is replies not yet loaded. For example, total 10 with 3 loaded shows
                // 7.
                holder.moreBinding.tvReplyMore.text = I18nTextFinder.findText(
                    BaseApplication.instance!!,"all_model_detail_comments_reply_more_btn"
                ).replace("{number}",((list[position].reply?.total?:0) - (list[position].reply?.items?.size?:0)).toString());
                // isInvisible keeps the footer's size. While LOADING the text hides, and the
                // progress bar hides once loading has completed.
                holder.moreBinding.tvReplyMore.isInvisible = list[position].status == ReplyLoadStatus.LOADING
                holder.moreBinding.pb.isInvisible = list[position].status == ReplyLoadStatus.LOAD_COMPLETED
            } else {
                // With every reply loaded, the footer is dropped from this holder.
                holder.binding.rvReply.removeFooterView(holder.moreBinding.root)
            }
            // Refreshes the reply list after its footer may have been added or removed.
            holder.binding.rvReply.adapter?.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // An empty list still shows one row for the empty view
        return if (list.isEmpty()) 1 else list.size
    }
}
