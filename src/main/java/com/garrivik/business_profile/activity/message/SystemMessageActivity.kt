package com.garrivik.business_profile.activity.message

import android.content.Intent
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrivik.business_profile.adapter.message.SystemMessageAdapter
import com.garrivik.business_profile.databinding.ActivitySystemMessageBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.event.MessageArrivedEvent
import com.garrivik.lib_service.http.req.UnreadSweepParam
import com.garrivik.lib_service.http.resp.MessageItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//系统通知
class SystemMessageActivity : BaseActivity<ActivitySystemMessageBinding>() {

    /**
     * Paging cursor for the next request; an empty value asks for the first page, so refresh
     * resets it.
     */
    private var lastId = ""

    /**
     * Set just before each request so the observer knows whether to append the result or replace
     * the list.
     */
    private var loadMore = false

    private val messageAdapter by lazy {
        // Only types 1 and 5 open their link; taps on other types do nothing.
        SystemMessageAdapter { item, _ ->
            if (item.msgType == 1 || item.msgType == 5) {
                SZUtil.routeByUrl(item.linkUrl)
            }
        }
    }

    private val messageVM: MessageVM by viewModel()

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_web_message_system"
            )
        )
        binding.refreshLayout.apply {
            setEnableAutoLoadMore(true)
            setRefreshFooter(SZSmartFooter(this@SystemMessageActivity))
            setOnRefreshListener {
                loadMore = false
                lastId = ""
                messageVM.getSystemMessage(lastId)
            }
            setOnLoadMoreListener {
                loadMore = true
                messageVM.getSystemMessage(lastId)
            }
            autoRefresh()
        }
        binding.recyclerView.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    if (messageAdapter.getItemViewType(childAdapterPosition) == 1) {
                        //系统消息所有卡片
                        outRect.left = 12.getDp().toInt()
                        outRect.right = 12.getDp().toInt()
                        // Only the first card gets a top margin; the rest rely on the previous
                        // card's 12dp bottom, so each gap is 12dp, not 24dp.
                        outRect.top = if (childAdapterPosition == 0) 12.getDp().toInt() else 0
                        outRect.bottom = 12.getDp().toInt()
                    }
                }
            })
            layoutManager = LinearLayoutManager(this@SystemMessageActivity)
            adapter = messageAdapter
        }
    }

    override fun initConfig() {
        messageVM.systemMessageLv.observe(this) {
            if (it != null) {
                // Take the server's cursor before the next scroll can trigger another load.
                lastId = it.nextId
                binding.refreshLayout.apply {
                    finishRefresh()
                    finishLoadMore()
                    // Once the server reports the end, load-more is switched off until a refresh
                    // brings back a page that is not the end.
                    setEnableLoadMore(!it.end)
                }
                if (loadMore) {
                    messageAdapter.addList(it.items)
                } else {
                    messageAdapter.setList(it.items as MutableList<MessageItem>)
                }
            } else {
                // A null result still has to stop both spinners; the cursor and list stay as they
                // were.
                binding.refreshLayout.apply {
                    finishRefresh()
                    finishLoadMore()
                }
            }
        }
        // Marking system messages read changes the unread count, so fetch it again.
        messageVM.unreadSweepLv.observe(this) {
            messageVM.getUnreadNum()
        }
    }

    override fun initData() {
        // 清理系统消息
        messageVM.unreadSweep(UnreadSweepParam(listOf("system"), false))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.refreshLayout.autoRefresh()
        initData()
    }

    /**
     * Runs on the main thread because it touches the refresh view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageArrivedEvent(event: MessageArrivedEvent) {
        if (event.msgType == "system") {
            binding.refreshLayout.autoRefresh()
            initData()
        }
    }

    override fun useEventBus() = true
}
