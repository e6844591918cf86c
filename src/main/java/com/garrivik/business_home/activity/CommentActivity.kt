/*
 * Shows a model's comments in a paged list, with sorting, picture and rating filters, device
 * filter chips, likes, replies, reporting and deletion. Taps and pull gestures change the shared
 * listParam, then trigger the refresh layout, whose listener calls getList on CommentListVM.
 * Results return through the view model's LiveData and flows, and the observers here update the
 * adapter, the refresh state and the loading indicator. isLoadMore is set before each fetch and
 * tells the comment observer whether to append a page or replace the list. Every change that
 * succeeds also posts a CommentRefreshEvent on the default EventBus.
 */
package com.garrivik.business_home.activity

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.bundle.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.adapter.CommentAdapterType
import com.garrivik.business_home.adapter.CommentDeviceSelectAdapter
import com.garrivik.business_home.adapter.CommentItemAdapter
import com.garrivik.business_home.databinding.ActivityCommentBinding
import com.garrivik.business_home.databinding.CommentContentLayoutBinding
import com.garrivik.business_home.model.CommentModel
import com.garrivik.business_home.popup.CommentActionPopup
import com.garrivik.business_home.popup.CommentOrderPopup
import com.garrivik.business_home.popup.CommentInputPopup
import com.garrivik.business_home.popup.ReplyInputPopup
import com.garrivik.business_home.viewmodel.CommentListVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ktx.context
import com.garrivik.lib_service.event.CommentRefreshEvent
import com.garrivik.lib_service.http.req.CommentListParam
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.resp.ReplyLoadStatus
import com.garrivik.lib_service.http.resp.OrderModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.business_home.R

@Route(path = "/home/modelComment")
class CommentActivity : BaseActivity<ActivityCommentBinding>() {

    /**
     * Filled from the intent in initView. listParam is lazy, so it must not be read before these
     * values are set, or it would capture empty ids.
     */
    private var modelId: String = ""
    private var printConfigId: String = ""
    private var modelName: String = ""

    /**
     * Passed to itemAdapter together with isCreator in initConfig, so both must be read from the
     * intent before initConfig runs.
     */
    private var creatorId: String = ""
    private var isCreator: Boolean = false

    /**
     * Supplied by Koin's viewModel delegate, so the instance lasts across configuration changes of
     * this activity.
     */
    private val commentListVm: CommentListVM by viewModel()

    /**
     * Built on first access, which is the tracking call at the end of initView, after modelId and
     * printConfigId are set. It starts sorted by likeCount with both filters off and a page size
     * of "10". Later its fields are changed in place by the filter handlers.
     */
    private val listParam by lazy {
        CommentListParam(
            0,
            "likeCount",
            false,
            false,
            modelId,
            printConfigId,
            "10",
            commentListVm.nextIdLivedata.value ?: ""
        )
    }

    /**
     * This is a lateinit property, so any login check that runs before it is assigned would throw.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService

    private val smoothScroller by lazy {
        CenterSmoothScroller(context)
    }
    /**
     * When a device chip is picked, the filter is stored, the chip is scrolled to the centre and a
     * refresh reloads from the first page.
     */
    private val commentDeviceAdapter by lazy {
        CommentDeviceSelectAdapter { deviceModel, position, _ ->
            listParam.deviceModel = deviceModel.id
            scrollToCenter(position)
            contentBinding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Becomes true after the first device-model list is applied, so later emissions do not rebuild
     * the chips or the header layout.
     */
    private var showDeviceSelect = false

    /**
     * Adds a 12dp gap under every comment row.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = 12.dp.toInt()
        }
    }

    private val itemAdapter = CommentItemAdapter(CommentAdapterType.COMMENT_LIST)

    /**
     * Maps a comment id to a comma-joined list of reply ids that were already shown when "more
     * replies" was first requested. It is cleared on every refresh.
     */
    private val excludesIdsMap = mutableMapOf<String, String>()

    /**
     * Cast again on each access, so a content binding of another type would throw a
     * ClassCastException.
     */
    private inline val contentBinding: CommentContentLayoutBinding
        get() = binding.multiStatusView.contentBinding as CommentContentLayoutBinding

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_model_detail_comment_title"
            )
        )
        // A missing extra becomes an empty string. A non-empty printConfigId later hides the
        // rating filter.
        modelId = intent.getStringExtra("modelId") ?: ""
        printConfigId = intent.getStringExtra("printConfigId") ?: ""
        modelName = intent.getStringExtra("modelName") ?: ""
        creatorId = intent.getStringExtra("creatorId") ?: ""
        isCreator = intent.getBooleanExtra("isCreator", false)
        contentBinding.tvAll.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "orca_web_model_detail_comments_filter_like")
        contentBinding.cbPic.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_model_detail_comment_image_btn")
        contentBinding.tvAddComment.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "app_model_detail_comments_add_btn")

        // The empty-state text lives in an included layout, so it is looked up by id instead of
        // through the binding.
        val tvEmpty: TextView =
            contentBinding.emptyLayout.root.findViewById(R.id.tvEmpty)
        val text =
            I18nTextFinder.findText(BaseApplication.instance!!, "all_error_model_nodata_tips")
        tvEmpty.text = text
        // This is the first read of listParam, which fixes the modelId and printConfigId it holds.
        // Both filter flags are false at this point.
        SZTrackManager.getInstance().trackAction(
            TrackEventName.EVENT_NAME_VIEW_COMMENT, "model_detail", "model_comment", "comment", "",
            mapOf(
                "is_include_score" to listParam.onlyRate,
                "is_include_image" to listParam.onlyPicture,
                "machine_type" to ""
            ), null, null, true
        )
    }

    override fun initData() {
        getList()
    }

    /**
     * Sends the current filters and the latest nextId cursor. An empty cursor asks for the first
     * page. The cursor is read fresh here and not taken from listParam, whose copy was fixed when
     * it was first built.
     */
    private fun getList() {
        commentListVm.getCommentList(
            listParam.deviceModel,
            listParam.orderBy,
            listParam.onlyPicture,
            listParam.onlyRate,
            listParam.modelId,
            listParam.printConfigId,
            listParam.pageSize,
            commentListVm.nextIdLivedata.value ?: "",
            SZUtil.getTranslateLanguage()
        )
    }

    /**
     * Wires the lists, filters, adapter callbacks and refresh listeners, and observes every
     * LiveData that drives the UI.
     */
    override fun initConfig() {
        contentBinding.rvDeviceModel.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        contentBinding.rvDeviceModel.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds 8dp of space to the right of each horizontal device chip.
                    outRect.right = 8.dp.toInt()
                }
            }
        )
        contentBinding.rvDeviceModel.adapter = commentDeviceAdapter
        contentBinding.tvAll.setOnClickListener {
            // Rows are marked selected by comparing with the current orderBy, so the popup opens
            // with the active sort checked.
            XPopup.Builder(this@CommentActivity)
                .hasNavigationBar(false)
                .asCustom(
                    CommentOrderPopup(
                        this@CommentActivity,
                        listOf(
                            OrderModel(
                                "likeCount" == listParam.orderBy,
                                I18nTextFinder.findText(BaseApplication.instance!!, "orca_web_model_detail_comments_filter_like")
                            ),
                            OrderModel(
                                "lastComment" == listParam.orderBy,
                                I18nTextFinder.findText(BaseApplication.instance!!, "orca_web_model_detail_comments_filter_new")
                            ),
                            OrderModel(
                                "commentCount" == listParam.orderBy, I18nTextFinder.findText(
                                    BaseApplication.instance!!,
                                    "orca_web_model_detail_comments_filter_reply"
                                )
                            )
                        )
                    ) { position, orderModel ->
                        val orderBy = when (position) {
                            // The position maps to the popup's row order. For example, tapping row
                            // 1 while sorted by likeCount sets "lastComment", relabels the button
                            // and refreshes.
                            0 -> "likeCount"
                            1 -> "lastComment"
                            else -> "commentCount"
                        }
                        // Choosing the sort that is already active does nothing, which avoids a
                        // needless reload.
                        if (listParam.orderBy != orderBy) {
                            listParam.orderBy = orderBy
                            contentBinding.tvAll.text = orderModel.name
                            contentBinding.refreshLayout.autoRefresh()
                        }

                    }).show()
        }
        contentBinding.cbPic.setOnClickListener {
            // The click arrives after the checkbox has toggled, so isChecked already holds the new
            // filter value.
            listParam.onlyPicture = contentBinding.cbPic.isChecked
            contentBinding.refreshLayout.autoRefresh()
        }
        contentBinding.cbRate.setOnClickListener {
            listParam.onlyRate = contentBinding.cbRate.isChecked
            contentBinding.refreshLayout.autoRefresh()
        }
        contentBinding.recyclerView.layoutManager =
            LinearLayoutManager(this@CommentActivity)
        // Animations are off, so the many notifyDataSetChanged and range updates redraw without
        // flicker.
        contentBinding.recyclerView.itemAnimator = null
        contentBinding.recyclerView.addItemDecoration(
            itemDecoration
        )
        itemAdapter.setMoreReplyCallback {
            getReplyList(it)
        }
        itemAdapter.setCommentLikeCallback { i, item ->
            commentListVm.commentLike(i, item)
        }
        itemAdapter.setCommentMoreActionCallback { i, item, type ->
            showCommentMoreActionPopup(i, item, type)
        }
        itemAdapter.setReplyCallback { i, item ->
            showAddReplyPopup(i, item)
        }
        itemAdapter.setReplyMoreActionCallback { i, item, type ->
            showReplyMoreActionPopup(i, item, type)
        }
        itemAdapter.setReplyLikeCallback { i, item ->
            commentListVm.replyLike(i, item)
        }
        itemAdapter.setReplyReplyCallback { commentId, i, item ->
            showAddReplyReplyPopup(commentId, i, item)
        }
        // These values are given to the adapter, presumably so rows can mark the creator and the
        // print profile.
        itemAdapter.printConfigId = printConfigId
        itemAdapter.isCreator = isCreator
        itemAdapter.creatorId = creatorId
        // Reverting a translated comment redraws every row.
        itemAdapter.setShowOriginCallback {
            contentBinding.recyclerView.adapter?.notifyDataSetChanged()
        }
        contentBinding.recyclerView.adapter = itemAdapter
        contentBinding.refreshLayout.setRefreshFooter(
            SZSmartFooter(
                this@CommentActivity
            )
        )
        contentBinding.refreshLayout.setOnMultiListener(object :
            SimpleMultiListener() {
            // A refresh clears the cursor and the cached reply exclusions, so the next request
            // starts at page one and reply lists are rebuilt from new data.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isLoadMore = false
                commentListVm.nextIdLivedata.value = null
                excludesIdsMap.clear()
                getList()
            }

            // A load-more keeps the cursor that the view model stored after the last page.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                getList()
            }

        })
        contentBinding.llBottom.setOnClickListener {
            if (loginVMService.isLogin()) {
                // openCommentInput suspends while it collects the config flow, so it runs in the
                // lifecycle scope and stops when the activity is destroyed.
                lifecycleScope.launch { openCommentInput(this@CommentActivity) }
            } else {
                loginVMService.toLogin()
            }
        }

        // Closes the footer: if the server reports the end, further load-more is disabled,
        // otherwise the footer is ready for the next page.
        commentListVm.isEndLivedata.observe(this) {
            if (it == true) {
                contentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                contentBinding.refreshLayout.finishLoadMore()
            }
        }

        commentListVm.deviceModelLv.observe(this) {
            // Runs only for the first list. With no devices, the top padding returns to 12dp and
            // both the chips and the rating filter are hidden. The rating filter is also hidden
            // when a print profile is fixed.
            if (!showDeviceSelect) {
                contentBinding.llTop.setPadding(
                    12.dp.toInt(),
                    if (it.isNullOrEmpty()) 12.dp.toInt() else 0,
                    12.dp.toInt(),
                    12.dp.toInt()
                )
                contentBinding.cbRate.visibility =
                    if (it.isNullOrEmpty() || printConfigId.isNotEmpty()) View.GONE else View.VISIBLE
                contentBinding.rvDeviceModel.visibility =
                    if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                commentDeviceAdapter.setData(it ?: arrayListOf())
                showDeviceSelect = true
            }
        }

        // isLoadMore decides whether a page is appended or replaces the list. An empty or null
        // page ends paging in either mode.
        commentListVm.commentLiveData.observe(this) {
            binding.multiStatusView.showContent()
            if (isLoadMore) {
                itemAdapter.addList(it ?: arrayListOf())
                if (it.isNullOrEmpty()) {
                    contentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    contentBinding.refreshLayout.finishLoadMore()
                }
            } else {
                itemAdapter.setList(it ?: arrayListOf())
                if (it.isNullOrEmpty()) {
                    contentBinding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    contentBinding.refreshLayout.finishRefresh()
                }
            }
        }

        // A new reply changes reply lists inside comments, so the whole list is reloaded instead
        // of patched.
        commentListVm.addReplyLv.observe(this) {
            EventBus.getDefault().post(CommentRefreshEvent())
            contentBinding.refreshLayout.autoRefresh()
        }

        commentListVm.addCommentLv.observe(this) {
            EventBus.getDefault().post(CommentRefreshEvent())
            // A new comment is placed at the top without a reload, so the paging cursor stays as
            // it was.
            it?.let {
                itemAdapter.list.add(0, it)
                itemAdapter.notifyItemInserted(0)
            }
        }

        // The liked item is changed inside the view model, so every row is rebound instead of only
        // the one that changed.
        commentListVm.commentLikeLv.observe(this) {
            if (it == true) {
                EventBus.getDefault().post(CommentRefreshEvent())
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.list.size)
            }
        }

        commentListVm.commentDeleteLv.observe(this) {
            it?.let {
                // The value is the row index to remove, and -1 means nothing is removed. The index
                // is the position the delete was started from, so it must still match the adapter
                // list.
                if (it != -1) {
                    EventBus.getDefault().post(CommentRefreshEvent())
                    itemAdapter.list.removeAt(it)
                    itemAdapter.notifyItemRemoved(it)
                }
            }
        }

        // A deleted reply sits inside a comment, so the list is reloaded.
        commentListVm.deleteReplyLv.observe(this) {
            if (it == true) {
                EventBus.getDefault().post(CommentRefreshEvent())
                contentBinding.refreshLayout.autoRefresh()
            }
        }

        commentListVm.replyLikeLv.observe(this) {
            if (it == true) {
                EventBus.getDefault().post(CommentRefreshEvent())
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.list.size)
            }
        }

        // The loading overlay follows the view model's flag, and null counts as not loading.
        commentListVm.isLoading.observe(this) { isLoading ->
            if (isLoading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * For a logged-in user, reporting opens the report screen and is tracked. Any other action
     * asks for confirmation, then deletes the comment at position p. The result arrives through
     * commentDeleteLv.
     */
    private fun showCommentMoreActionPopup(
        p: Int,
        item: CommentItem,
        type: CommentActionPopup.Type
    ) {
        // Every action needs a login. Logged-out users are sent to the login flow and the action
        // is dropped.
        if (loginVMService.isLogin()) {
            if (type == CommentActionPopup.Type.REPORT) {
                BusinessRoute.routeWithBundle(
                    "/home/modelReport", bundleOf(
                        "param" to item.id,
                        "type" to "comment"
                    )
                )
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_REPORT_COMMENT, "model_detail", "model_comment",
                    "comment", item.id,
                    mapOf(
                        "model_id" to modelId,
                        "comment_id" to item.id
                    )
                )
            } else {
                AlertViewUtil.createAlertView(
                    this,
                    "",
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_model_detail_comment_delete_toast"
                    ),
                    I18nTextFinder.findText(BaseApplication.instance!!, "delete"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "cancel"),
                    false,
                    {
                        commentListVm.commentDelete(p, item)
                    },
                    {}
                ).show()
            }
        } else {
            loginVMService.toLogin()
        }

    }

    /**
     * Opens the reply box for a top-level comment. The comment's own id is the reply target and no
     * reply id is given. The result triggers a full reload through addReplyLv.
     */
    private fun showAddReplyPopup(p: Int, item: CommentItem) {
        if (loginVMService.isLogin()) {
            XPopup.Builder(this)
                .hasNavigationBar(false)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .isViewMode(true)
                .asCustom(
                    ReplyInputPopup(
                        this,
                        1,
                        null,
                        item,
                        commentListVm,
                        item.id,
                        null,
                        { replyParam ->
                            commentListVm.addModelRely(replyParam)
                        },
                    )
                )
                .show()
            SZTrackManager.getInstance().trackAction(
                TrackEventName.EVENT_NAME_REPLY_COMMENT, "model_detail", "model_comment", "comment",
                item.id,
                mapOf(
                    "model_id" to modelId,
                    "comment_id" to item.id
                )
            )
        } else {
            loginVMService.toLogin()
        }
    }

    /**
     * Loads the next page of replies for one comment and appends it in place. The list of reply
     * ids to exclude is computed the first time a comment is expanded, for example "r1,r2", and
     * the cached string is reused until the next refresh. Errors are logged and otherwise ignored.
     */
    private fun getReplyList(position: Int) {
        try {
            // Redraws rows before the request, so the loading state set by the adapter becomes
            // visible.
            itemAdapter.notifyDataSetChanged()
            val nextId = itemAdapter.list[position].nextId ?: ""
            val id = itemAdapter.list[position].id
            val excludeId = excludesIdsMap[id] ?: run {
                val excludeIds =
                    itemAdapter.list[position].reply?.items
                        ?.joinToString(",") { it.id }
                excludesIdsMap[id] = excludeIds ?: ""
                excludeIds ?: ""
            }
            val language = SZUtil.getTranslateLanguage()
            // The item is held directly, so the result updates the same object even if positions
            // shift before it arrives.
            val comment = itemAdapter.list[position]
            lifecycleScope.launch {
                commentListVm.getMoreReply(
                    2, nextId,
                    id, excludeId, language
                )
                    .collect { r ->
                        comment.status = ReplyLoadStatus.LOAD_COMPLETED
                        // Marking the load complete comes first, so a failed request also leaves
                        // the loading state. On success, the end flag and cursor are updated and
                        // the new replies are added after the existing ones.
                        if (r.isSuccess) {
                            comment.end = r.end
                            comment.nextId = r.nextId ?: ""
                            comment.reply?.let { it.items = it.items.orEmpty() + r.list.orEmpty() }
                        } else {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                        }
                        itemAdapter.notifyDataSetChanged()
                    }

            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Same flow as the comment version, but reports use the "comment_reply" type. Deletion uses
     * only the reply id, and the list reloads through deleteReplyLv.
     */
    private fun showReplyMoreActionPopup(
        p: Int,
        item: CommentItem,
        type: CommentActionPopup.Type
    ) {
        if (loginVMService.isLogin()) {
            if (type == CommentActionPopup.Type.REPORT) {
                BusinessRoute.routeWithBundle(
                    "/home/modelReport", bundleOf(
                        "param" to item.id,
                        "type" to "comment_reply"
                    )
                )
                SZTrackManager.getInstance().trackAction(
                    TrackEventName.EVENT_NAME_REPORT_COMMENT, "model_detail", "model_comment",
                    "comment_reply", item.id,
                    mapOf(
                        "model_id" to modelId,
                        "comment_id" to item.id
                    )
                )
            } else {
                AlertViewUtil.createAlertView(
                    this,
                    "",
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_model_detail_comment_delete_toast"
                    ),
                    I18nTextFinder.findText(BaseApplication.instance!!, "delete"),
                    I18nTextFinder.findText(BaseApplication.instance!!, "cancel"),
                    false,
                    {
                        commentListVm.replyDelete(item.id)
                    },
                    {}
                ).show()
            }
        } else {
            loginVMService.toLogin()
        }
    }

    /**
     * Opens the comment input once the model's comment config is loaded; rating is offered only
     * when the config allows it, and then the comment carries the config's print profile id.
     */
    private suspend fun openCommentInput(activity: CommentActivity) {
        commentListVm.getCommentConfig(modelId).collect { rsp ->
            XPopup.Builder(activity).hasNavigationBar(false).isViewMode(true)
                .asCustom(
                    CommentInputPopup(activity, 0, null, commentListVm, modelId, {
                        it.printConfigId = if (rsp?.canRate == true) rsp.printConfigId else ""
                        commentListVm.addModelComment(it)
                    }, rsp?.canRate ?: false, modelName)
                ).show()
        }
    }

    /**
     * Replies to a reply. The parent commentId is the thread, and the tapped reply's id is the
     * target. Tracking records the parent comment's id as comment_id.
     */
    private fun showAddReplyReplyPopup(commentId: String, p: Int, item: CommentItem) {
        if (loginVMService.isLogin()) {
            XPopup.Builder(this)
                .hasNavigationBar(false)
                .autoFocusEditText(true)
                .autoOpenSoftInput(true)
                .isViewMode(true)
                .asCustom(
                    ReplyInputPopup(
                        this,
                        1,
                        null,
                        item,
                        commentListVm,
                        commentId,
                        item.id,
                        { replyParam ->
                            commentListVm.addModelRely(replyParam)
                        },
                    )
                )
                .show()

            SZTrackManager.getInstance().trackAction(
                TrackEventName.EVENT_NAME_REPLY_COMMENT, "model_detail", "model_comment",
                "comment_reply", item.id,
                mapOf(
                    "model_id" to modelId,
                    "comment_id" to commentId
                )
            )
        } else {
            loginVMService.toLogin()
        }
    }

    /**
     * Set by the refresh listener just before each request, and read when the result arrives, to
     * choose between append and replace.
     */
    private var isLoadMore = false

    /**
     * Reuses one smooth scroller and changes only its target, so each chip tap starts a new
     * centred scroll.
     */
    internal fun scrollToCenter(position: Int) {
        val layoutManager =
            contentBinding.rvDeviceModel.layoutManager as LinearLayoutManager
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Smooth scroller that brings the target item to the center of the list.
     */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns the distance that lines up the item's midpoint with the list's midpoint. For
         * example, with a box from 0 to 1080 and a view from 900 to 1100, it returns 540 - 1000 =
         * -460, which moves the view's centre to 540.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        }
    }

}
