/*
 * Searches either a user's models or their print configurations by keyword and shows the results
 * in a pull-to-refresh, paged list. The activity reads the user, mode and ownership from the
 * launching intent; then each text edit, refresh or load-more request sets the shared page,
 * isLoadMore and keywords fields and calls getData. getData chooses one of four ProfileVM flows,
 * appends or replaces rows in the adapter for the current mode, and moves the page counter
 * forward. Long-press-style action popups on a row change its privacy, delete or report it, or add
 * it to a collection, and update that row in place.
 */
package com.garrivik.business_profile.activity

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.profile.ProfileModelAdapter
import com.garrivik.business_profile.adapter.profile.ProfilePrintConfigAdapter
import com.garrivik.business_profile.databinding.ActivityProfileModelSearchBinding
import com.garrivik.business_profile.view.MyGridSpaceItemDecoration
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.ProfileModelActionPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_service.http.req.ConfigVisibilityParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.ModelVisibilityParam
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.garrivik.router.HomeService
import com.garrivik.router.ProfileService
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileModelsSearchActivity : BaseActivity<ActivityProfileModelSearchBinding>() {
    /**
     * Resolved lazily through Koin, so it is not created until first accessed.
     */
    internal val profileVM by viewModel<ProfileVM>()
    private var userId = ""
    /**
     * A value of 0 selects the two-column model grid; any other value selects the single-column
     * print-configuration list.
     */
    private var type = 0
    internal var isSelf = false
    /**
     * The next page to request; getData moves it forward only when a page comes back non-empty.
     */
    internal var page = 1
    private var keywords = ""
    /**
     * When true, getData appends the next page; when false, it replaces the list and ends a
     * refresh instead of a load-more.
     */
    internal var isLoadMore = false
    /**
     * The running load; getData cancels it before starting another, so results from an older
     * keyword cannot land after newer ones.
     */
    private var job: Job? = null

    // Injected by ProfileModelsSearchActivity$$ARouter$$Autowired
    lateinit var homeService: HomeService

    /**
     * Used by addPrint, so it must be injected before any popup's add action runs, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var profileService: ProfileService

    /**
     * The popup callback passes this adapter as the model adapter, so deletes from the popup
     * remove rows here; the trailing lambda routes like taps to modelLike.
     */
    internal val profileHomeAdapter by lazy {
        ProfileModelAdapter(
            actionCallback = { adapter, data, position ->
                showMoreActionPopup(data, adapter, null, position)
            }) { _, data, position ->
            modelLike(position, data)
        }.apply {
            isLogin = true
            isFirstNoEmpty = true
        }
    }

    /**
     * Passes itself as the config adapter, so config deletes from the popup remove rows from this
     * list.
     */
    internal val profilePrintAdapter by lazy {
        ProfilePrintConfigAdapter { adapter, data, position ->
            showMoreActionPopup(data, null, adapter, position)
        }.apply {
            isLogin = true
            isFirstNoEmpty = true
        }
    }

    /**
     * Sends the single model id to addCollection; a non-empty result list counts as added, so a
     * collectCount of 5 becomes 6, and an empty list makes it 4.
     */
    fun addPrint(pos: Int, item: ModelEntity) {
        profileService.addCollection(this, listOf(item.modelId), null, {
            item.printAdded = it.isNotEmpty()
            if (it.isNotEmpty()) {
                item.collectCount += 1
            } else {
                item.collectCount -= 1
            }
            profileHomeAdapter.notifyItemChanged(pos)
        })
    }

    /**
     * The old liked value is captured before the request, so the request and the count change both
     * follow the state the user saw. For example, liked=false with likeCount 3 sends true and, on
     * success, becomes liked with 4.
     */
    fun modelLike(pos: Int, item: ModelEntity) {
        showLoading()
        lifecycleScope.launch {
            val liked = item.liked
            profileVM.modelLike(ModelLikeParam(!liked, item.modelId)).collect {
                // Loading is hidden on every emission, including a false result, which leaves the
                // item unchanged.
                hideLoading()
                if (!it) return@collect
                item.liked = !item.liked
                if (!liked) {
                    item.likeCount += 1
                } else {
                    item.likeCount -= 1
                }
                profileHomeAdapter.notifyItemChanged(pos)
            }
        }
    }

    private val girdItemDeclaration = MyGridSpaceItemDecoration(2, getDp(10).toInt(), true)

    /**
     * Callers pass either a model adapter or a config adapter, never both, and the delete branch
     * uses whichever matches the item's id.
     */
    internal fun showMoreActionPopup(
        modelEntity: ModelEntity,
        adapter: ProfileModelAdapter?,
        configAdapter: ProfilePrintConfigAdapter?,
        position: Int
    ) {
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(ProfileModelActionPopup(this, modelEntity, isSelf, {
                lifecycleScope.launch {
                    // Only an id that is exactly empty takes the model path. A null id fails this
                    // check and goes to the config path with an empty string.
                    if (modelEntity.id?.isEmpty() == true) {
                        profileVM.modelPrivate(
                            ModelVisibilityParam(
                                modelEntity.modelId,
                                !modelEntity.privateFlag
                            )
                        )
                            .collect {
                                // The local flag flips only after the server confirms, so a failed
                                // call leaves the row as it was.
                                if (it) {
                                    modelEntity.privateFlag = !modelEntity.privateFlag
                                    profileHomeAdapter.notifyItemChanged(position)
                                }
                            }
                    } else {
                        profileVM.configPrivate(
                            ConfigVisibilityParam(
                                modelEntity.id
                                    ?: "", !modelEntity.privateFlag
                            )
                        ).collect {
                            if (it) {
                                modelEntity.privateFlag = !modelEntity.privateFlag
                                profilePrintAdapter.notifyItemChanged(position)
                            }
                        }
                    }

                }
            }, {
                lifecycleScope.launch {
                    // Other users' items can only be reported, by model id; only one's own items
                    // can be deleted.
                    if (!isSelf) {
                        BusinessRoute.routeWithString(
                            "/home/modelReport",
                            modelEntity.modelId
                        )
                    } else {
                        if (modelEntity.id?.isEmpty() == true) {
                            profileVM.modelDelete(modelEntity.modelId).collect {
                                if (it) {
                                    // Removes by the position captured when the popup opened, and
                                    // the list is changed before notifyItemRemoved so the adapter
                                    // sees the new size.
                                    adapter?.list?.removeAt(position)
                                    adapter?.notifyItemRemoved(position)
                                }
                            }
                        } else {
                            profileVM.configDelete(modelEntity.id ?: "").collect {
                                if (it) {
                                    configAdapter?.list?.removeAt(position)
                                    configAdapter?.notifyItemRemoved(position)
                                }
                            }
                        }
                    }
                }
            }, {
                addPrint(position, modelEntity)
            })).show()
    }

    override fun initView() {
        super.initView()
        // Missing extras fall back to an empty userId, model mode (0) and not-self.
        userId = intent.getStringExtra("userId") ?: ""
        type = intent.getIntExtra("type", 0)
        isSelf = intent.getBooleanExtra("isSelf", false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        (binding.cl.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DisplayUtil.getStatusBarHeight() + getDp(6).toInt()
        binding.etSearch.hint =
            if (type == 0) I18nTextFinder.findText(BaseApplication.instance!!, "app_web_homepage_model_list_model_search_tips") else I18nTextFinder.findText(
                BaseApplication.instance!!,
                "app_web_homepage_model_list_printprofile_search_tips"
            )
        binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
        binding.etSearch.isFocusable = true
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit starts a fresh page-1 search; because getData cancels the previous job,
            // fast typing keeps only the latest query running.
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    if (isNotEmpty()) {
                        binding.ivClear.visibility = View.VISIBLE
                    } else {
                        binding.ivClear.visibility = View.GONE
                    }
                    // The keywords are trimmed, so "  abc " searches "abc", while the clear icon
                    // still shows for text made only of spaces.
                    keywords = toString().trim()
                    page = 1
                    isLoadMore = false
                    getData()
                }
            }
        })
        binding.ivClear.setOnClickListener {
            // Clearing the text fires afterTextChanged with empty text, which reloads the list
            // with no keyword.
            binding.etSearch.text.clear()
        }
        binding.recyclerView.layoutManager = if (type == 0) {
            GridLayoutManager(
                this,
                2
            ).apply {
                // Items of view type 1 take one of the two columns; every other type, such as a
                // header or footer, spans the full width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (profileHomeAdapter.getItemViewType(position) == 1) 1 else 2
                    }
                }
            }
        } else {
            LinearLayoutManager(this)
        }
        if (type == 0) {
            // The spacing decoration only suits the grid, so it is added in model mode only.
            binding.recyclerView.addItemDecoration(girdItemDeclaration)
            binding.recyclerView.adapter = profileHomeAdapter
        } else {
            binding.recyclerView.adapter = profilePrintAdapter
        }
        binding.refreshLayout.setRefreshFooter(SZSmartFooter(this))
        binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh starts from page 1, while load-more keeps the page that the last
                // non-empty result already moved forward.
                page = 1
                isLoadMore = false
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                getData()
            }
        })
    }

    /**
     * The flow is picked by type and isSelf. After each emission it moves the page forward, then
     * either adds or replaces rows, and ends the matching refresh indicator. For example, page 1
     * returning 20 items sets page to 2; a load-more that returns nothing keeps page at 2 and only
     * ends the load-more.
     */
    fun getData() {
        job?.cancel()
        job = lifecycleScope.launch {
            if (type == 0) {
                if (isSelf) {
                    profileVM.getSelfCreatorModelList(page, keywords).collect {
                        if (it.isNotEmpty()) {
                            page++
                        }
                        // Cleared once any result, even an empty one, has been delivered, so the
                        // adapter knows a search has finished.
                        profileHomeAdapter.isFirstNoEmpty = false
                        if (isLoadMore) {
                            profileHomeAdapter.addList(it)
                            binding.refreshLayout.finishLoadMore()
                        } else {
                            profileHomeAdapter.setList(it)
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                } else {
                    profileVM.getOtherCreatorModelList(userId, page, keywords).collect {
                        if (it.isNotEmpty()) {
                            page++
                        }
                        profileHomeAdapter.isFirstNoEmpty = false
                        if (isLoadMore) {
                            profileHomeAdapter.addList(it)
                            binding.refreshLayout.finishLoadMore()
                        } else {
                            profileHomeAdapter.setList(it)
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                }
            } else {
                if (isSelf) {
                    // Own print configurations also pass "published"; another user's list uses
                    // their userId, and both use "new".
                    profileVM.getPrintCfgList("published", "new", page, keywords).collect {
                        if (it.isNotEmpty()) {
                            page++
                        }
                        profilePrintAdapter.isFirstNoEmpty = false
                        if (isLoadMore) {
                            profilePrintAdapter.addList(it)
                            binding.refreshLayout.finishLoadMore()
                        } else {
                            profilePrintAdapter.setList(it)
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                } else {
                    profileVM.getOtherPrintCfgList(userId, "new", page, keywords).collect {
                        if (it.isNotEmpty()) {
                            page++
                        }
                        profilePrintAdapter.isFirstNoEmpty = false
                        if (isLoadMore) {
                            profilePrintAdapter.addList(it)
                            binding.refreshLayout.finishLoadMore()
                        } else {
                            profilePrintAdapter.setList(it)
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                }
            }
        }

    }
}
