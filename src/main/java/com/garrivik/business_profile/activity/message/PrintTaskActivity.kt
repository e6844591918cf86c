/*
 * Pages through print task messages from MessageVM. request sets loadMore, resets page to 1 on
 * refresh and calls getPrintMessageList. The printMsgLv observer moves page forward on a non-empty
 * reply, then either appends with a no-more-data check or replaces the list. A row's feedback
 * click passes jobId, and the config id as msgId, to the feedback route.
 */
package com.garrivik.business_profile.activity.message

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.MessagePrintAdapter
import com.garrivik.business_profile.databinding.ActivityPrintTaskBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Print task messages, paged. A row's feedback button opens the print feedback screen for that
 * job.
 */
class PrintTaskActivity : BaseActivity<ActivityPrintTaskBinding>() {

    private val msgVM by viewModel<MessageVM>()
    private var page = 1
    /**
     * Read by the observer to decide whether the arriving page is appended or replaces the list.
     */
    private var loadMore = false

    private val adapter by lazy {
        MessagePrintAdapter(mutableListOf()) { jobId, configId ->
            BusinessRoute.routeWithBundle(
                BusinessRoute.ProfileRoute.PRINT_FEED_BACK,
                bundleOf("jobId" to jobId, "msgId" to configId)
            )
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_message_print_task"))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.apply {
            setEnableLoadMoreWhenContentNotFull(true)
            setRefreshFooter(SZSmartFooter(this.context))
            setOnRefreshListener { request(false) }
            setOnLoadMoreListener { request(true) }
        }
    }

    override fun initConfig() {
        super.initConfig()
        msgVM.printMsgLv.observe(this) { rsp ->
            val items = rsp?.items ?: emptyList()
            // Example: page 1 returns rows and page becomes 2. An empty load-more keeps page as it
            // is and ends paging with no more data.
            if (items.isNotEmpty()) page++
            if (loadMore) {
                adapter.addList(items)
                if (items.isEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
            } else {
                adapter.setList(items)
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun initData() {
        request(false)
    }

    private fun request(more: Boolean) {
        loadMore = more
        if (!more) page = 1
        msgVM.getPrintMessageList(page)
    }
}
