package com.garrivik.business_profile.activity.message

import android.content.Intent

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.garrivik.business_profile.adapter.MessageFollowAdapter
import com.garrivik.business_profile.databinding.ActivityMessageFollowBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.event.MessageArrivedEvent
import com.garrivik.lib_service.http.req.UnreadSweepParam
import com.garrivik.lib_service.i18n.I18nTextFinder

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageFollowActivity : BaseActivity<ActivityMessageFollowBinding>() {
    private var loadMore: Boolean = false
    private var page = 1
    private var lastId = ""
    private val msgVM by viewModel<MessageVM>()
    val profileVM by viewModel<ProfileVM>()

    private val adapter by lazy {
        MessageFollowAdapter(arrayListOf()) { id, status ->
            lifecycleScope.launch {
                // Statuses 1 and 2 mean the user is already followed, so this unfollows
                profileVM.followUser(id, if (status != 2 && status != 1) 1 else 0).observe(
                    this@MessageFollowActivity
                ) {
                    // A successful toggle reloads the list from the first page, so every row shows
                    // its new follow status.
                    if (it == true) binding.refreshLayout.autoRefresh()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_message_follower"
            )
        )
        binding.refreshLayout.apply {
            setEnableScrollContentWhenRefreshed(false)
            // Load-more still triggers when the first page does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableAutoLoadMore(true)
            setRefreshFooter(SZSmartFooter(this.context))
            setOnRefreshListener {
                refreshAction()
            }
            setOnLoadMoreListener {
                loadMoreAction()
            }
            autoRefresh()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@MessageFollowActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = this@MessageFollowActivity.adapter
        }
    }

    override fun initConfig() {
        super.initConfig()
        // The loadMore flag, set before each request, decides whether a response replaces the list
        // or appends to it.
        msgVM.followListLv.observe(this) {
            it?.let {
                if (it.items.isNotEmpty()) {
                    page++
                }
                // the next page starts after the last message of this one
                lastId = it.nextId
                if (loadMore) {
                    // An empty page during load-more ends paging and leaves the list unchanged.
                    if (it.items.isEmpty()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        if (it.end) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                        }
                        adapter.addList(it.items)
                    }
                } else {
                    if (it.items.isEmpty()) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                        adapter.setList(it.items)
                    } else {
                        binding.refreshLayout.finishRefresh(true)
                        if (it.end) {
                            // When the first page is already the last, load-more is switched off
                            // right away.
                            binding.refreshLayout.setNoMoreData(true)
                        }
                        adapter.setList(it.items)
                    }
                }
                // A non-null response ends here. The lines below handle only a null response.
                return@observe
            }
            // On a null response, a load-more stops with no more data. A refresh just ends and
            // leaves the current rows in place.
            if (loadMore) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishRefresh(true)
            }
        }
        // Once the follow messages are swept, the unread count is fetched again so it matches.
        msgVM.unreadSweepLv.observe(this) {
            msgVM.getUnreadNum()
        }
    }

    override fun initData() {
        // Opening this screen marks all "follow" messages as handled.
        msgVM.unreadSweep(UnreadSweepParam(listOf("follow"), false))
    }

    private fun refreshAction() {
        page = 1
        loadMore = false
        lastId = ""
        msgVM.getFollowList(lastId)
    }

    private fun loadMoreAction() {
        page++
        loadMore = true
        msgVM.getFollowList(lastId)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.refreshLayout.autoRefresh()
        initData()
    }

    /*****************************************  EVENT BUS  START ****************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageArrivedEvent(event: MessageArrivedEvent) {
        if (event.msgType == "follow") {
            // A new "follow" message reloads the list and sweeps it again, the same as a new
            // intent.
            binding.refreshLayout.autoRefresh()
            initData()
        }
    }

    override fun useEventBus() = true
    /*****************************************  EVENT BUS  END****************************************/


}
