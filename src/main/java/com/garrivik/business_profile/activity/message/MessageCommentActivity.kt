/*
 * Shows a paged list of comment messages and lets the user like, unlike or reply to each one. The
 * refresh and load-more listeners both call messageVM.getCommentList with lastId as the cursor.
 * The msgCommentLv observer then stores the next cursor and, depending on which listener set
 * loadMore, either replaces or appends the rows. initData marks comment messages as read, and the
 * sweep result triggers an unread-count fetch. A new intent or an arriving "comment" event reloads
 * the list and sweeps again.
 */
package com.garrivik.business_profile.activity.message

import android.content.Intent

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.garrivik.business_profile.adapter.message.MessageCommentAdapter
import com.garrivik.business_profile.adapter.message.RelatedType
import com.garrivik.business_profile.databinding.ActivityMessageCommentBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.event.MessageArrivedEvent
import com.garrivik.lib_service.http.req.CommentLikeParam
import com.garrivik.lib_service.http.req.ReplyLikeParam
import com.garrivik.lib_service.http.req.UnreadSweepParam
import com.garrivik.lib_service.http.resp.MsgCommentItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.HomeService

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageCommentActivity : BaseActivity<ActivityMessageCommentBinding>() {
    private val messageVM by viewModel<MessageVM>()

    /**
     * Set from outside by the ARouter injector; if replyAction runs before it is assigned, the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var homeService: HomeService

    // The adapter's first constructor argument keeps its default value
    private val commentAdapter: MessageCommentAdapter by lazy {
        MessageCommentAdapter(
            likeCallback = { item, i, adapter -> likeAction(item, i, adapter) },
            replyCallback = { item, i, adapter -> replyAction(item, i, adapter) }
        )
    }
    /**
     * Records which listener fired last, so the observer knows whether a response is a next page
     * (append) or a first page (replace).
     */
    private var loadMore = false
    /**
     * Paging cursor: reset to empty on refresh, and replaced by nextId after every response.
     */
    private var lastId = ""

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_web_message_comments"))
        binding.refreshLayout.apply {
            setEnableAutoLoadMore(true)
            setRefreshFooter(SZSmartFooter(this@MessageCommentActivity))
            setOnRefreshListener {
                // Both are reset before the fetch, so the request starts over and the observer
                // replaces the list instead of appending to it.
                lastId = ""
                loadMore = false
                messageVM.getCommentList(lastId)
            }
            setOnLoadMoreListener {
                loadMore = true
                messageVM.getCommentList(lastId)
            }
            // Fires the refresh listener, so the first page loads as soon as the screen opens.
            autoRefresh()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = commentAdapter
    }

    override fun initConfig() {
        messageVM.msgCommentLv.observeKt { rsp ->
            rsp?.let {
                lastId = it.nextId ?: ""
                binding.refreshLayout.run {
                    // When the server reports end, load-more is switched off, so no further page
                    // requests follow.
                    setEnableLoadMore(!it.end)
                    if (loadMore) {
                        commentAdapter.addList(it.items ?: arrayListOf())
                        finishLoadMore()
                    } else {
                        commentAdapter.setList(it.items ?: arrayListOf())
                        finishRefresh()
                    }
                }
            } ?: binding.refreshLayout.apply {
                finishRefresh()
                finishLoadMore()
            }
        }
        // The result itself is ignored; any completed sweep re-fetches the unread count.
        messageVM.unreadSweepLv.observeKt { rsp ->
            messageVM.getUnreadNum()
        }
    }

    override fun initData() {
        messageVM.unreadSweep(UnreadSweepParam(listOf("comment"), false))
    }

    fun likeAction(item: MsgCommentItem, position: Int, adapter: MessageCommentAdapter) {
        lifecycleScope.launch {
            // relatedType picks the comment-like endpoint or the reply-like endpoint.
            if (item.relatedType == RelatedType.COMMENT.value) {
                // The action is the opposite of the current state. For example, liked=false sends
                // "like", and on a true result liked flips to true and the row redraws. A false
                // result leaves the row unchanged.
                messageVM.commentLike(CommentLikeParam(if (!item.extra.liked) "like" else "unlike", item.extra.currentId)).collect {
                    if (it) {
                        item.extra.liked = !item.extra.liked
                        adapter.notifyItemChanged(position)
                    }
                }
            } else {
                messageVM.replyLike(ReplyLikeParam(if (!item.extra.liked) "like" else "unlike", item.extra.currentId)).collect {
                    if (it) {
                        item.extra.liked = !item.extra.liked
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    fun replyAction(item: MsgCommentItem, position: Int, adapter: MessageCommentAdapter) {
        // A comment is answered by its currentId alone, while a reply needs its parent commentId
        // plus currentId.
        if (item.relatedType == RelatedType.COMMENT.value) {
            homeService.addCommentReply(this@MessageCommentActivity, item.extra.currentId) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "operate_success"))
            }
        } else {
            homeService.addReplyReply(this@MessageCommentActivity, item.extra.commentId, item.extra.currentId) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "operate_success"))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reloads the list and marks comments read again when the activity receives a new intent.
        binding.refreshLayout.autoRefresh()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageArrivedEvent(event: MessageArrivedEvent) {
        // Only comment-type arrivals reload this screen; other message types are ignored.
        if (event.msgType == "comment") {
            binding.refreshLayout.autoRefresh()
            initData()
        }
    }

    /**
     * Opts into the base class's EventBus hook, which onMessageArrivedEvent relies on.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
