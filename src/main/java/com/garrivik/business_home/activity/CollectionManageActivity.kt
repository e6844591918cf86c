/*
 * Shows one collection's models in a two-column paged grid, with a header built from the
 * Collection passed in the launch intent, and switches that grid between a browsing state and a
 * multi-select state. getData builds a list request from page, pageSize, keyWord and the
 * collection id and feeds the response flow to CollectionRspCollector inside lifecycleScope.
 * Pull-to-refresh and search reset page to 1, load-more increments it, and loadMore records which
 * of the two started the request. The manage popup, adapter listeners and collectors are all given
 * this activity, and getData, showEdit, showMoreActionPopup and modelLike are internal so module
 * code holding it can reach them. Collection edits or deletion made elsewhere arrive as a
 * CollectionEvent on the main thread.
 */
package com.garrivik.business_home.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.AdapterType
import com.garrivik.business_home.adapter.PrintModelAdapter
import com.garrivik.business_home.databinding.ActivityCollectionManageBinding
import com.garrivik.business_home.popup.ManageCollectionPopup
import com.garrivik.business_home.popup.ModelRemoveActionPopup
import com.garrivik.business_home.view.PrintManifestGridDecoration
import com.garrivik.business_home.viewmodel.PrintManifestVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.CollectionEvent
import com.garrivik.lib_service.http.req.CollectionModelListParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.share.ShareHelper
import com.garrivik.share.data.ShareData
import com.garrivik.share.data.ShareSource
import com.garrivik.share.data.ShareTrackInfo
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionManageActivity : BaseActivity<ActivityCollectionManageBinding>() {
    /**
     * Exposed as a plain Java field with no getter or setter; filled in initView from the intent,
     * and left null when the extra is missing, so header texts fall back to empty strings and
     * requests send an empty collection id.
     */
    @JvmField
    var entity: Collection? = null

    lateinit var profileService: ProfileService

    lateinit var loginVMService: LoginVMService

    /**
     * Copied from entity.privateFlag in initView and handed to ManageCollectionPopup when the
     * manage button is tapped.
     */
    var isPrivate:Boolean = false
    val collectionVM : PrintManifestVM by viewModel()
    private val recommendVM: RecommendVM by viewModel()
    val printManifestVM : PrintManifestVM by viewModel()
    /**
     * One-based page counter: refresh and search set it to 1 and load-more increments it before
     * requesting, so the first load-more sends pageNumber 2.
     */
    var page = 1
    private var pageSize = 20
    var keyWord = ""

    /**
     * True only while the current request came from load-more; each trigger sets it before calling
     * getData.
     */
    var loadMore: Boolean = false

    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        binding.viewTitle.tvRight.setText(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "cancel"
            )
        )

        // The safe cast yields null instead of throwing when the extra is absent or is another
        // type.
        entity = intent.extras?.getSerializable("collection") as? Collection
        isPrivate = entity?.privateFlag ?: false
        // Zero acts as the "no icon" marker: a collection without a non-empty url gets its right
        // title icon hidden instead of a share button.
        val shareRes = if (entity?.url?.isNotEmpty() == true) {
            com.garrivik.lib_resource.R.mipmap.icon_collection_share
        } else {
            0
        }
        with(findViewById<ImageView>(com.garrivik.lib_common.R.id.iv_right)) {
            if (shareRes == 0) {
                visibility = View.GONE
            } else {
                setImageResource(shareRes)
                visibility = View.VISIBLE
                // Enlarges the touch target by 15dp around the icon, and the 300 ms debounce drops
                // repeat taps inside that window.
                ClickUtils.expandClickArea(this, getDp(15).toInt())
                setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View?) {
                        // Each share field falls back to an empty string or empty list when the
                        // matching part of entity is null.
                        ShareHelper.show(
                            this@CollectionManageActivity,
                            ShareData(
                                shareUrl = entity?.url ?: "",
                                title = entity?.name ?: "",
                                author = entity?.creator?.nickname ?: "",
                                authorUrl = entity?.creator?.avatar ?: "",
                                coverUrls = entity?.coverUrls?.map { it.url } ?: listOf(),
                                shareSource = ShareSource.COLLECTION,
                                trackInfo = ShareTrackInfo()
                            )
                        )
                    }
                })
            }
        }
        binding.tvDefault.visibility =  if(entity?.defaultFlag == true) View.VISIBLE else View.GONE
        // The description sits 5dp from its left neighbour when the default tag is hidden and
        // directly against it when the tag is shown.
        if (entity?.defaultFlag != true) {
            val layoutParams = binding.tvDesc.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = getDp(5).toInt()
        } else {
            val layoutParams = binding.tvDesc.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 0
        }
        binding.tvName.text = entity?.name ?: ""
        binding.ivPrivate.visibility = if (isPrivate) View.VISIBLE else View.GONE
        // Builds text like "<models label>·12\t\t<fans label>·3" from the item and follower
        // counts.
        binding.tvDesc.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_model_list_model_tab"
        ) + "·" + entity?.itemCount + "\t\t" + I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_homepage_fans_title"
        ) + "·" + entity?.collectCount
        // Pull-to-refresh restarts from the first page.
        binding.refreshLayout.setOnRefreshListener {
            loadMore = false
            page = 1
            getData()
        }
        // Load-more asks for the next page, for example page 3 becomes 4 before getData runs.
        binding.refreshLayout.setOnLoadMoreListener() {
            loadMore = true
            page = page.inc()
            getData()
        }
        with(binding.recyclerView) {
            this.layoutManager =
                GridLayoutManager(this@CollectionManageActivity, 2).apply {
                    this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Items of view type 1 take one of the two columns; every other view
                            // type spans the full row.
                            return if (this@CollectionManageActivity.adapter.getItemViewType(position) == 1) {
                                1
                            } else {
                                2
                            }
                        }

                    }
                }
            // Reading the lazy adapter here creates it, with an empty list.
            adapter = this@CollectionManageActivity.adapter
            // Item changes are applied without animation.
            itemAnimator = null
            addItemDecoration(
                PrintManifestGridDecoration(
                    spanCount = 2,
                    spacingValue = resources.getDimension(com.garrivik.lib_resource.R.dimen.normal_button_radius).toInt(),
                    includeEdge = true
                )
            )

        }
        binding.tvManage.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                XPopup.Builder(this@CollectionManageActivity)
                    .hasNavigationBar(false)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .asCustom(
                        ManageCollectionPopup(
                            this@CollectionManageActivity,
                            isPrivate,
                            CreateEditRouteAction(this@CollectionManageActivity),
                            BatchModeAction(this@CollectionManageActivity),
                            PrivateToggleClick(this@CollectionManageActivity),
                            SearchShowAction(this@CollectionManageActivity)
                        )
                    ).show()
                // The search views are hidden as soon as the manage popup opens; showEdit(false)
                // is what shows them again.
                binding.etSearch.visibility = View.GONE
                binding.ivSearch.visibility = View.GONE
            }
        })
        binding.viewTitle.tvRight.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                showEdit(false)
            }
        })
        binding.tvCollect.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // Gathers the model ids of the selected items; the tap does nothing when none are
                // selected.
                val list =
                    adapter.list.filter { it.isSelect }.map {
                        it.modelId
                    }
                if (list.isEmpty()) {
                    return
                }
                // Sends the selected ids with this collection's id, passing a ShowEditOnChange
                // bound to this activity.
                profileService.addCollection(
                    this@CollectionManageActivity,
                    list,
                    entity?.id ?: "",
                    ShowEditOnChange(this@CollectionManageActivity)
                )
            }
        })
        binding.tvDel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // Deletion waits for a confirmation dialog; BatchDeleteAction is passed as the
                // dialog's confirm action.
                AlertViewUtil.createAlertView(
                    context = this@CollectionManageActivity,
                    title = "",
                    content = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_collection_delete_comfire_yn"
                    ),
                    sureAction = BatchDeleteAction(this@CollectionManageActivity)
                ).show()
            }
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only stores the trimmed text; typing does not reload, the keyboard search action
                // does.
                keyWord = s.toString().trim()
            }

        })

        binding.etSearch.setOnEditorActionListener{ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Refresh runs for a key-down event or for a soft keyboard action with no event. A
                // key-up returns false, so the editor's default handling goes ahead.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    loadMore = false
                    page = 1
                    // autoRefresh fires the refresh listener, which resets paging again and calls
                    // getData with the stored keyWord.
                    binding.refreshLayout.autoRefresh()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

    }

    override fun initConfig() {
        super.initConfig()
    }

    override fun initData() {
        super.initData()
        // Loads the first page with an empty keyword once setup is done.
        getData()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it updates views; a delete event closes the screen and skips
     * the rest, and a null event.collection resets the name to empty and the private flag to
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: CollectionEvent) {
        if (event.delete) {
            finish()
            return
        }
        entity?.name = event.collection?.name ?: ""
        entity?.privateFlag = event.collection?.privateFlag ?: false
        binding.ivPrivate.visibility =
            if (event.collection?.privateFlag == true) View.VISIBLE else View.GONE
        binding.tvName.text = event.collection?.name ?: ""
    }

    internal fun getData() {
        // Each request gets a new request id and the current page, keyword and collection id, so
        // the values must be set before calling.
        val param = CollectionModelListParam(
            requestId = SZUtil.getRequestId(),
            did = SZUtil.getDeviceId(),
            pageNumber = page,
            pageSize = pageSize,
            keyword = keyWord,
            userId = UserManager.getUid(),
            collectionId = entity?.id ?: "",
        )
        // The collect runs in lifecycleScope and stops when the activity is destroyed; every call
        // launches its own coroutine, so overlapping calls each deliver to their own collector.
        lifecycleScope.launch {
            collectionVM.getCMList(param).collect(
                CollectionRspCollector(
                    this,
                    this@CollectionManageActivity
                )
            )
        }
    }

    /**
     * Opens the per-model action popup with a no-op for the first action and a
     * DeleteCollectionAction bound to the given model and this activity.
     */
    internal fun showMoreActionPopup(szEntity: SZModelEntity, i: Int) {
        XPopup.Builder(this)
            .hasNavigationBar(false)
            .asCustom(
                ModelRemoveActionPopup(
                    this,
                    szEntity,
                    NoOpPopupAction,
                    DeleteCollectionAction(szEntity, this)
                )
            ).show()
    }

    internal fun modelLike(
        isLike: Boolean,
        picModel: SZModelEntity,
        adapter: PrintModelAdapter,
        p: Int
    ) {
        // The like flag and model id go to RecommendVM, and ModelLikeCollector gets the model,
        // flag, adapter and position p for the result.
        val param = ModelLikeParam(like = isLike, modelId = picModel.modelId)
        lifecycleScope.launch {
            recommendVM.modelLike(param).collect(
                ModelLikeCollector(
                    picModel,
                    isLike,
                    adapter,
                    p
                )
            )
        }
    }

    internal fun showEdit(show: Boolean) {
        // Entering selection mode shows the bottom bar and a checkbox on every item, hides the
        // share icon and manage button and shows the cancel text.
        if (show) {
            binding.clBottom.visibility = View.VISIBLE
            adapter.list.forEach {
                it.showSelect = true
            }
            adapter.notifyDataSetChanged()
            binding.viewTitle.ivRight.visibility = View.GONE
            binding.viewTitle.tvRight.visibility = View.VISIBLE
            binding.tvManage.visibility = View.GONE
        } else {
            binding.tvManage.visibility = View.VISIBLE
            binding.viewTitle.tvRight.visibility = View.GONE
            binding.etSearch.visibility = View.VISIBLE
            binding.ivSearch.visibility = View.VISIBLE
            binding.clBottom.visibility = View.GONE

            // Leaving clears both the checkbox and the selection on every item, so the next entry
            // starts with nothing selected.
            adapter.list.forEach {
                it.showSelect = false
                it.isSelect = false
            }
            adapter.notifyDataSetChanged()
            // The share icon comes back only if the list has items.
            if (adapter.list.isNotEmpty()) {
                binding.viewTitle.ivRight.visibility = View.VISIBLE
            }
            // The delete button gets its plain label back and stops taking clicks until selection
            // changes it again.
            binding.tvDel.setText(
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "delete"
                )
            )
            binding.tvDel.isClickable = false
        }
    }

    /**
     * Created on first access, starting from an empty mutable list; every listener receives this
     * activity, and the list is shown in the model search layout type.
     */
    internal val adapter by lazy {
        PrintModelAdapter(
            this, mutableListOf(),
            SelectionCountListener(this),
            ItemLikeClickListener(this),
            ItemMoreClickListener(this),
            LoginGuardListener(this),
            AdapterType.MODEL_SEARCH_LIST
        )
    }


}
