/*
 * Runs an image-based model search and its paging, filters, one-click-print toggle and likes,
 * reporting every outcome to the screen through Callback. Each request is built from the uploaded
 * image, or from its model id when one is present, and sent through SearchVM. The SearchVM
 * observer reads the shared isLoadMore and currentPage to decide whether results replace or
 * append. bindObservers should run first so results are delivered, and startSearch must come
 * before applyFilterAndSearch or loadMore, which do nothing until an upload is stored.
 */
package com.garrivik.business_home.helper

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.business_home.viewmodel.SearchVM
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.garrivik.lib_service.http.resp.SearchFeedbackModel
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ImageSearchResultLogic(
    private val viewModel: SearchVM,
    private val recommendVM: RecommendVM,
    private val loginVMService: LoginVMService,
    private val scope: CoroutineScope,
    val callback: Callback
) {

    interface Callback {
        fun setBrowseButtonVisible(visible: Boolean)
        fun setOneClickPrintSupported(supported: Boolean)
        fun setFilterConfig(list: List<SZSearchResultModel.Attribute>)
        fun bindResults(list: List<SZModelEntity>, isLoadMore: Boolean)
        fun loadMoreError()
        fun notifyItemChanged(position: Int)
        fun showLikeFeedback()
        fun updateNewBadge(oneClickPrintSupported: Boolean, isNewSign: Boolean)
        fun updateOneClickPrintUi(selected: Boolean)
        fun showLoading()
    }

    /**
     * Rebuilt by each new search or filter and swapped for a paged copy by loadMore, so later
     * calls build on the most recent request.
     */
    private var searchParam = SearchModelParam(
        requestId = "",
        keyword = "",
        pageNumber = 1,
        pageSize = PAGE_SIZE
    )
    /**
     * Number of the last page requested; a load-more that returns nothing steps it back, so a
     * failed page 3 leaves it at 2 for the next attempt.
     */
    private var currentPage = 1
    /**
     * Set by loadMore and cleared by the observer on the next emission, marking that emission as a
     * page to append rather than a fresh result list.
     */
    private var isLoadMore = false
    private var observing = false
    private var uploadedImage: ImageSearchUploadedImage? = null
    private var isOneClickPrint = false
    private var isNewSign = false
    private var oneClickPrintSupported = false

    /**
     * Falls back to PAGE_SIZE when the current param has no page size.
     */
    val pageSize: Int get() = searchParam.pageSize ?: PAGE_SIZE

    val isOneClickPrintSelected: Boolean get() = isOneClickPrint

    val currentSearchParam: SearchModelParam get() = searchParam

    companion object {
        const val PAGE_SIZE = 20
    }

    fun bindObservers(owner: LifecycleOwner) {
        // Makes repeat calls no-ops, so the LiveData observers are registered only once per
        // instance even with a different owner.
        if (observing) return
        observing = true

        viewModel.modelsByImageLiveData.observe(owner) { list ->
            Log.e("ImageSearchResultLogic", "bindObservers: list: $list")
            if (isLoadMore) {
                isLoadMore = false
                val models = list
                // A null or empty page counts as a failed load-more: the page counter is rolled
                // back instead of appending.
                if (!models.isNullOrEmpty()) {
                    callback.bindResults(models, true)
                } else {
                    if (currentPage > 1) currentPage--
                    callback.loadMoreError()
                }
            } else {
                // A fresh search that yields null still clears the list by binding an empty one.
                callback.bindResults(list ?: emptyList(), false)
            }
        }

        viewModel.feedbackLiveData.observe(owner) { feedback: SearchFeedbackModel ->
            val url = feedback.url
            callback.setBrowseButtonVisible(!url.isNullOrEmpty())
        }

        // Requested after the observer is attached so the answer reaches setBrowseButtonVisible.
        viewModel.getSearchFeedback()
    }

    fun startSearch(uploaded: ImageSearchUploadedImage) {
        uploadedImage = uploaded
        currentPage = 1
        isLoadMore = false
        searchParam = SearchModelParam(
            requestId = SZUtil.getRequestId(),
            did = SZUtil.getDeviceId(),
            pageNumber = 1,
            pageSize = PAGE_SIZE
        )
        // A model id takes precedence; the image key, source and bucket are sent only when there
        // is no model id.
        if (!uploaded.modelId.isNullOrEmpty()) {
            searchParam.modelId = uploaded.modelId
        } else {
            searchParam.imageKey = uploaded.imageKey
            searchParam.imageSource = uploaded.imageSource
            searchParam.imageBucket = uploaded.imageBucket
        }
        callback.showLoading()
        viewModel.modelsByImage(searchParam)
    }

    fun applyFilterAndSearch(filterParam: SearchModelParam) {
        // Filters only apply to an existing image search; before startSearch this returns without
        // a request.
        val uploaded = uploadedImage ?: return
        currentPage = 1
        isLoadMore = false
        // Only publishTime, filterParams and sorts come from filterParam; the keyword is kept from
        // the previous request and paging restarts at 1.
        searchParam = SearchModelParam(
            requestId = SZUtil.getRequestId(),
            did = SZUtil.getDeviceId(),
            keyword = searchParam.keyword,
            publishTime = filterParam.publishTime,
            filterParams = filterParam.filterParams,
            pageNumber = 1,
            pageSize = PAGE_SIZE,
            sorts = filterParam.sorts
        )
        if (!uploaded.modelId.isNullOrEmpty()) {
            searchParam.modelId = uploaded.modelId
        } else {
            searchParam.imageKey = uploaded.imageKey
            searchParam.imageSource = uploaded.imageSource
            searchParam.imageBucket = uploaded.imageBucket
        }
        callback.showLoading()
        viewModel.modelsByImage(searchParam)
    }

    fun loadMore() {
        val uploaded = uploadedImage ?: return
        // Clamps a bad counter so the request is at least page 2.
        if (currentPage < 1) currentPage = 1
        currentPage++
        isLoadMore = true
        // The copy keeps the current filters, sorts and image or model fields, changing only the
        // request and device ids and the page.
        val param = searchParam.copy(
            requestId = SZUtil.getRequestId(),
            did = SZUtil.getDeviceId(),
            pageNumber = currentPage,
            pageSize = PAGE_SIZE
        )
        if (!uploaded.modelId.isNullOrEmpty()) {
            searchParam.modelId = uploaded.modelId
        } else {
            searchParam.imageKey = uploaded.imageKey
            searchParam.imageSource = uploaded.imageSource
            searchParam.imageBucket = uploaded.imageBucket
        }
        searchParam = param
        viewModel.modelsByImage(param)
    }

    fun toggleOneClickPrint() {
        // The stored counter rises on every toggle, whether the option is turned on or off.
        var count = SpUtil.getInt("kOneKeyPrintCount", 0)
        count++
        SpUtil.put("kOneKeyPrintCount", count)

        isOneClickPrint = !isOneClickPrint
        // Writes the flag into existing filter params so other filters survive, or creates filter
        // params holding just this flag.
        searchParam.filterParams?.let {
            it.oneClickPrint = isOneClickPrint
        } ?: run {
            searchParam.filterParams = SearchModelParam.FilterParam(oneClickPrint = isOneClickPrint)
        }
        callback.updateOneClickPrintUi(isOneClickPrint)
        refreshNewBadge()
        // Passing searchParam itself carries its filters and sorts into a new page-1 search.
        applyFilterAndSearch(searchParam)
    }

    fun onLikeClicked(position: Int, entity: SZModelEntity) {
        if (loginVMService.isLogin()) {
            // Asks for the opposite of the entity's current liked state; without login no request
            // is made.
            modelLike(!entity.liked, entity, position)
        } else {
            loginVMService.toLogin()
        }
    }

    fun goQAPage() {
        val feedback = viewModel.feedbackLiveData.value ?: return
        val url = feedback.url ?: return
        // Routes only when feedback has loaded, the url is non-empty and show is exactly false; a
        // null show does nothing.
        if (!url.isEmpty() && feedback.show == false) {
            BusinessRoute.routeWeb("", url, "")
        }
    }

    private fun modelLike(isLike: Boolean, picModel: SZModelEntity, position: Int) {
        scope.launch {
            recommendVM.modelLike(
                ModelLikeParam(isLike, picModel.modelId)
            ).collect { liked ->
                if (!liked) return@collect
                picModel.liked = isLike
                // Unliking never drops below zero: a count of 0 stays 0, while 5 becomes 4.
                picModel.likeCount = if (isLike) picModel.likeCount + 1
                    else maxOf(picModel.likeCount - 1, 0)
                callback.notifyItemChanged(position)
                // Broadcasts the new liked state by model id so other holders of this model can
                // update.
                EventBus.getDefault().post(ModelRefreshEvent(picModel.modelId, null, picModel.liked))
                if (isLike) {
                    callback.showLikeFeedback()
                }
            }
        }
    }

    private fun refreshNewBadge() {
        callback.updateNewBadge(oneClickPrintSupported, isNewSign)
    }
}
