/*
 * Shows download records in a pull-to-refresh list, fetched page by page from DownRecordVM with a
 * cursor. The first resume starts a refresh. A refresh resets the cursor and replaces the list,
 * while load-more appends the next page. An item's action popup can delete its record, send a
 * tracking event and refresh the list. The host can toggle edit mode, select all rows or force a
 * refresh.
 */
package com.garrivik.business_profile.fragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.download.DownloadConfigsAdapter
import com.garrivik.business_profile.databinding.FragmentDownloadModelsRecordBinding
import com.garrivik.business_profile.viewModel.DownRecordVM
import com.garrivik.business_profile.xpopup.DownloadRecordActionPopup
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadConfigsRecordFragment : BaseFragment<FragmentDownloadModelsRecordBinding>() {

    /**
     * Makes sure only the first onResume starts a load, so coming back to this screen keeps the
     * list already loaded.
     */
    private var hasLoad = false

    /**
     * Read only when modelsRecordAdapter is first built in initView, so a value assigned
     * afterwards never reaches the adapter.
     */
    var onSelect: ((Int, ModelEntity) -> Unit)? = null

    /**
     * Does nothing unless the fragment is attached. It blocks refresh and load-more while editing,
     * so paging cannot change the rows being edited.
     */
    fun showEdit(isEdit: Boolean) {
        if (isDetached || !isAdded) return
        binding.refreshLayout.setEnableLoadMore(!isEdit)
        binding.refreshLayout.setEnableRefresh(!isEdit)
        modelsRecordAdapter.isEdit = isEdit
        modelsRecordAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Tells getData to append the page and to finish a load-more instead of a refresh.
                loadMore = true
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMore = false
                // Clearing the cursor makes the request start from the first page.
                lastId = ""
                getData()
            }
        })
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = modelsRecordAdapter
    }

    /**
     * loadMore and lastId are shared between the listener and getData and must be set before each
     * call.
     */
    private var loadMore = false
    private var lastId = ""
    override fun onResume() {
        super.onResume()
        if (!hasLoad) {
            binding.refreshLayout.autoRefresh()
            hasLoad = true
        }
    }

    //下载记录 vm
    private val downloadVM: DownRecordVM by viewModel()


    private fun getData() {
        lifecycleScope.launch {
            downloadVM.getRecordConfig(lastId).collect {
                // A failed load-more keeps the old cursor, so the next pull asks for the same page
                // again.
                if (it == null && loadMore) {
                    binding.refreshLayout.finishLoadMore(false)
                    return@collect
                }
                // The cursor for the next page comes from this response. A missing nextId, or a
                // missing response on refresh, stores an empty cursor.
                lastId = it?.nextId ?: ""
                // a missing list counts as non-empty, only an empty list ends paging
                val isEmpty = it?.items?.isEmpty() == true
                // For example, a load-more that returns two items appends them, while one that
                // returns an empty list stops further loading.
                if (loadMore) {
                    if (isEmpty) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        modelsRecordAdapter.addList(it?.items ?: emptyList())
                        binding.refreshLayout.finishLoadMore()
                    }
                } else {
                    if (isEmpty) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishRefresh()
                        modelsRecordAdapter.setList(it?.items ?: emptyList())
                    }
                }
            }
        }
    }


    val modelsRecordAdapter by lazy {
        // The lambda handles an item's action: its popup callback deletes that record.
        DownloadConfigsAdapter(arrayListOf(), onSelect = onSelect) { _, item ->
            XPopup.Builder(requireContext()).hasNavigationBar(false)
                .asCustom(
                    DownloadRecordActionPopup(requireContext()
                    ) {
                        lifecycleScope.launch {
                            downloadVM.deleteRecord(item.id ?: "")
                                .collect {
                                    // Each emission from the delete starts a full refresh, which
                                    // reloads the list from the first page.
                                    binding.refreshLayout.autoRefresh()
                                }
                        }

                        //埋点
                        SZTrackManager.instance.trackWidget(
                            TrackEventName.EVENT_NAME_WIDGET_CLICK,
                            "download_history",
                            null,
                            null,
                            "del_dwonload_printset",
                            null,
                            null,
                            null,
                            true
                        )
                    }
                )
                .show()
        }
    }

    /**
     * Changes only the isSelect flags and redraws the rows. It does not call onSelect.
     */
    fun selectAll(isSelect: Boolean) {
        modelsRecordAdapter.currentList.forEach { it.isSelect = isSelect }
        modelsRecordAdapter.notifyItemRangeChanged(0, modelsRecordAdapter.currentList.size)
    }

    fun refresh() {
        // Runs the refresh listener, which clears the cursor and reloads from the first page.
        binding.refreshLayout.autoRefresh()

    }

}
