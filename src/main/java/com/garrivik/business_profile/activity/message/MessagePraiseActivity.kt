/*
 * Shows a paged list of "like" messages with pull-to-refresh and load-more, and marks those
 * messages as read. Both refresh and load-more call msgVM.getAddLike with the lastId cursor. The
 * result arrives in the addLikeLv observer, which reads the loadMore flag to decide whether to
 * replace or append the list and how to finish the refresh layout. Once the unread sweep finishes,
 * the unread count is fetched again, and a new intent or an arriving like event repeats both the
 * refresh and the sweep.
 */
package com.garrivik.business_profile.activity.message

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.adapter.MessagePraiseAdapter
import com.garrivik.business_profile.databinding.ActivityMessagePraiseBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.event.MessageArrivedEvent
import com.garrivik.lib_service.http.req.UnreadSweepParam
import com.garrivik.lib_service.http.resp.MsgLikeListEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessagePraiseActivity : BaseActivity<ActivityMessagePraiseBinding>() {

    private val msgVM by viewModel<MessageVM>()

    /**
     * Paging cursor passed to getAddLike: empty asks for the first page, and each result replaces
     * it with its nextId.
     */
    private var lastId = ""

    private var page = 1

    /**
     * Set by the two actions before each request so the observer knows whether the result should
     * be appended (load-more) or should replace the list (refresh).
     */
    private var loadMore = false

    private val adapter by lazy {
        MessagePraiseAdapter(arrayListOf())
    }

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(BaseApplication.instance!!, "app_message_like")
        )
        binding.run {
            refreshLayout.let {
                it.setEnableScrollContentWhenRefreshed(false)
                // Lets the footer start a load-more even when the first page does not fill the
                // screen.
                it.setEnableLoadMoreWhenContentNotFull(true)
                it.setEnableAutoLoadMore(true)
                it.setRefreshFooter(SZSmartFooter(it.context))
                it.setOnRefreshListener {
                    refreshAction()
                }
                it.setOnLoadMoreListener {
                    loadMoreAction()
                }
                // Fires the refresh listener, so the first page is loaded through refreshAction.
                it.autoRefresh()
            }
            recyclerView.let {
                it.layoutManager = LinearLayoutManager(this@MessagePraiseActivity, RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
        }
    }

    override fun initData() {
        // Marks "like" messages as read; the unreadSweepLv observer then re-fetches the unread
        // count.
        msgVM.unreadSweep(UnreadSweepParam(listOf("like"), false))
    }

    override fun initConfig() {
        super.initConfig()
        msgVM.addLikeLv.observe(this) {
            // No result: just end the pending refresh or load-more
            val entity = (it as? MsgLikeListEntity) ?: let {
                // A load-more with no entity stops paging so the footer will not retry, while a
                // refresh simply ends.
                if (loadMore) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    binding.refreshLayout.finishRefresh(true)

                }
                return@observe
            }
            if (entity?.items?.isNotEmpty() == true){
                page += 1
            }
            // the next page starts after the last message of this one
            lastId = entity.nextId
            if (loadMore) {
                if (entity.items.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // For example, a load-more returning 5 items with end true appends them and
                    // shows the no-more-data footer.
                    if (entity.end) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                    adapter.addList(entity.items)
                }

            } else {
                if (entity.items.isEmpty()) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                    // Clears the list by replacing it with the empty result.
                    adapter.setList(entity.items)
                } else {
                    binding.refreshLayout.finishRefresh(true)
                    if (entity.end) {
                        // A first page that is already the last one disables further load-more.
                        binding.refreshLayout.setNoMoreData(true)
                    }
                    adapter.setList(entity.items)
                }
            }
        }

        msgVM.unreadSweepLv.observe(this) {
            msgVM.getUnreadNum()
        }
    }

    private fun refreshAction() {
        page = 1
        loadMore = false
        // Clearing the cursor makes the request start again from the newest page.
        lastId = ""
        msgVM.getAddLike(lastId)
    }

    private fun loadMoreAction() {
        loadMore = true
        page += 1
        msgVM.getAddLike(lastId)
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.refreshLayout.autoRefresh()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageArrivedEvent(e: MessageArrivedEvent) {
        // Only like events affect this list.
        if (e.msgType == "like") {
            binding.refreshLayout.autoRefresh()
            initData()
        }
    }
    override fun useEventBus(): Boolean = true

}
