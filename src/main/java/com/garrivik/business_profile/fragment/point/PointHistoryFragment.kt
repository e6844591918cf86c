/*
 * Shows a paged point history list, filtered to all, acquired or spent entries, with data fetched
 * through PointHistoryVM. Refresh and load-more set currentPage and isLoadMore before requesting a
 * page. The observer registered in initConfig reads isLoadMore to decide whether the result
 * replaces the list or is appended to it. The adapter's callback maps a tab index to a type and
 * reloads from page 1 only when that type changes.
 */
package com.garrivik.business_profile.fragment.point

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.adapter.point.PointHistoryAdapter
import com.garrivik.business_profile.databinding.FragmentPointHistoryBinding
import com.garrivik.business_profile.viewModel.PointHistoryVM
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_service.http.resp.SZPointHistoryResultModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class PointHistoryFragment : BaseFragment<FragmentPointHistoryBinding>() {
    private val historyVModel: PointHistoryVM by viewModel()
    private val adapter by lazy {
        PointHistoryAdapter(mutableListOf()) {
            // Indexes other than 0, 1 and 2 leave type unchanged.
            when (it) {
                0 -> type = "all"
                1 -> type = "acquire"
                2 -> type = "spend"
            }
            // Comparing with last_type stops a reload when the selected tab is picked again.
            if (!TextUtils.equals(last_type,type)){
                refreshAction()
            }
            last_type = type
        }
    }

    private var currentPage = 1
    private var isLoadMore = false
    private var type = "all"
    private var last_type = "all"
    private var language = ""
    /**
     * Filled from the history items of a refreshed page and copied into every header row built
     * there.
     */
    var inScore = 0
    var offScore = 0
    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            refreshAction()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreAction()
        }
    }

    override fun initData() {
        super.initData()
        // Read once here and sent with every request.
        language = Locale.getDefault().language
        refreshAction()
    }

    override fun initConfig() {
        super.initConfig()
        historyVModel.historyLiveData.observeKt {
            // Null emissions are ignored, so the refresh or load-more indicator is not finished
            // for them.
            if (it==null) return@observeKt
            if (!isLoadMore){
                // On refresh, the extra rows (item types 1, 2 and, when empty, 0) are put ahead of the history items
                if (it.isEmpty()){
                    // Each insert goes to index 0, so the final order is item types 1, 2, 0.
                    it.add(0, SZPointHistoryResultModel(0,0,0,0,"",0,0,0,0,0,0,0.0,"",0,"","","","",0,inScore,offScore))
                    it.add(0, SZPointHistoryResultModel(0,0,0,0,"",0,0,0,0,0,0,0.0,"",0,"","","","",2,inScore,offScore))
                    it.add(0, SZPointHistoryResultModel(0,0,0,0,"",0,0,0,0,0,0,0.0,"",0,"","","","",1,inScore,offScore))
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                }else{
                    // After the loop, inScore and offScore hold the last item's values, or 0 where
                    // those are null.
                    it.forEach { it.itemType = 3
                    inScore = it.inScore?:0
                    offScore = it.offScore?:0}
                    it.add(0, SZPointHistoryResultModel(0,0,0,0,"",0,0,0,0,0,0,0.0,"",0,"","","","",2,inScore,offScore))
                    it.add(0, SZPointHistoryResultModel(0,0,0,0,"",0,0,0,0,0,0,0.0,"",0,"","","","",1,inScore,offScore))
                    binding.refreshLayout.finishRefresh()
                }
                adapter.setList(it)
            }else{
                if(it.isEmpty()){
                    // currentPage keeps its increment even though this page was empty.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@observeKt
                }
                it.forEach { it.itemType = 3 }
                adapter.addList(it)
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun loadMoreAction(){
        // Incremented before the request, so the first load-more asks for page 2.
        currentPage += 1
        isLoadMore = true
        historyVModel.getPointHistoryList(language,type,currentPage)
    }

    fun refreshAction(){
        isLoadMore = false
        currentPage = 1
        historyVModel.getPointHistoryList(language,type,currentPage)
    }
}
