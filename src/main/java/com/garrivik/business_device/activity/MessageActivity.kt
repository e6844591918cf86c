/*
 * Shows a paged list of messages from MessageVM inside a refresh layout that supports pull to
 * refresh and load more. Both actions request a page through getMessageList, and the shared
 * isLoadMore flag tells the single msgLiveData observer whether the result replaces the adapter's
 * list or is appended to it. Separate loading and next-page LiveData drive the progress indicator
 * and whether load more stays enabled.
 */
package com.garrivik.business_device.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_device.adapter.DeviceMessageAdapter
import com.garrivik.business_device.databinding.ActivityMessageBinding
import com.garrivik.business_device.viewmodel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_resource.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageActivity : BaseActivity<ActivityMessageBinding>() {

    companion object {

        const val TAG = "MessageActivity"

        fun start(context: Context) {
            val intent = Intent(context, MessageActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * Must be set before each request, because the msgLiveData observer reads it to choose between
     * replacing and appending.
     */
    private var isLoadMore = false

    private val msgViewModel by viewModel<MessageVM>()

    private val adapter by lazy { DeviceMessageAdapter(arrayListOf()) }

    /**
     * Page numbers start at 1; refresh resets to 1 and each load more moves one page forward.
     */
    private var currentPage = 1

    override fun initView() {
        super.initView()
        setTitleName(R.string.message)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@MessageActivity, LinearLayoutManager.VERTICAL, false)

            adapter = this@MessageActivity.adapter
        }

        binding.refreshLayout.run {
            setOnRefreshListener { refreshAction() }
            setOnLoadMoreListener { loadMoreAction() }
        }
    }

    override fun initConfig() {
        super.initConfig()
        msgViewModel.isLoading.observe(this, {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        })

        msgViewModel.hasNextPageLiveData.observe(this, {
            // A null value disables load more.
            binding.refreshLayout.setEnableLoadMore(it ?: false)
        })

        msgViewModel.msgLiveData.observe(this, {
            if (!isLoadMore) {
                adapter.setList(it)
                // An empty first page ends the refresh in its no-more-data state.
                if (it.isEmpty()) {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    binding.refreshLayout.finishRefresh()
                }
            } else {
                adapter.addList(it)
                if (it.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        refreshAction()
        // Issued right after the first page request has been started.
        msgViewModel.readAllMessage()

    }

    private fun loadMoreAction() {
        // The page advances before the request, so after a refresh at page 1 the first load more
        // asks for page 2.
        currentPage += 1
        isLoadMore = true

        msgViewModel.getMessageList(currentPage)
    }

    private fun refreshAction() {
        // Clearing the flag before requesting makes the reply replace the list rather than append
        // to it.
        isLoadMore = false
        currentPage = 1

        msgViewModel.getMessageList(currentPage)
    }

}
