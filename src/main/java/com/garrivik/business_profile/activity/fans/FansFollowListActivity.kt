/*
 * Shows the signed-in user's followers or followed users page by page and lets each row toggle
 * following. request chooses the list call from type and sends the current page. Both LiveData
 * feeds end in onPage, which moves page forward on a non-empty result and then appends or replaces
 * rows according to loadMore. A row tap calls ProfileVM.followUser and flips the row only on a
 * true reply.
 */
package com.garrivik.business_profile.activity.fans

import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.FansAdapter
import com.garrivik.business_profile.adapter.FansType
import com.garrivik.business_profile.databinding.ActivityFansAndFollowBinding
import com.garrivik.business_profile.viewModel.FansFollowVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.http.resp.FollowItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.UserManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The signed-in user's fans (param 1) or followed users (param 0), paged, with a follow toggle
 * on each row.
 */
class FansFollowListActivity : BaseActivity<ActivityFansAndFollowBinding>() {

    // Route extra "param": 1 fans, 0 followed users.
    private val type by lazy { intent.getIntExtra("param", 0) }

    private val fansFollowVM by viewModel<FansFollowVM>()
    private val profileVM by viewModel<ProfileVM>()
    /**
     * Next page to ask for. It is reset to 1 on refresh and moves forward only after a non-empty
     * page arrives, so after an empty page the next load-more asks for the same page again.
     */
    private var page = 1
    /**
     * Set by request and read by onPage to decide whether the arriving page is appended or
     * replaces the list.
     */
    private var loadMore = false

    private val adapter by lazy {
        FansAdapter(if (type == 1) FansType.FANS else FansType.FOLLOW) { adapter, item, position ->
            lifecycleScope.launch {
                // 1 follows, 0 unfollows; the row flips once the server accepts it.
                profileVM.followUser(item.userId, if (item.followStatus == 1) 0 else 1).observe(this@FansFollowListActivity) {
                    if (it == true) {
                        // Example: a row with status 1 sends 0 to the server. On a true reply the
                        // row becomes 0 and only that position is rebound.
                        item.followStatus = if (item.followStatus == 1) 0 else 1
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                if (type == 1) "app_web_homepage_fans_title" else "app_web_homepage_fans_list_follow_btn"
            )
        )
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
        // Both feeds end in onPage, so a page from either list call is handled the same way.
        fansFollowVM.followerItemsLv.observe(this) { onPage(it) }
        fansFollowVM.followeeItemsLv.observe(this) { onPage(it) }
    }

    override fun initData() {
        request(false)
    }

    private fun request(more: Boolean) {
        loadMore = more
        // A refresh restarts at page 1. A load-more keeps the page that onPage last moved forward
        // to.
        if (!more) page = 1
        if (type == 1) {
            fansFollowVM.getFollowerList(UserManager.getUid(), page)
        } else {
            fansFollowVM.getFolloweeList(UserManager.getUid(), page)
        }
    }

    private fun onPage(items: List<FollowItem>?) {
        val list = items ?: emptyList()
        // Example: a refresh gets 20 rows and page goes from 1 to 2. A later empty load-more
        // leaves page at 2 and marks no more data.
        if (list.isNotEmpty()) page++
        if (loadMore) {
            adapter.addList(list)
            if (list.isEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.finishLoadMore()
        } else {
            adapter.setList(list)
            binding.refreshLayout.finishRefresh()
        }
    }
}
