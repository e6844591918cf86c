/*
 * Shows one 3D model's detail page as a single two-column staggered list, built from a
 * ConcatAdapter of banner, description, configs or source files, comments and filament blocks,
 * with related models appended once their first page arrives. The view models are asked for
 * detail, filament recommendations, comments, related models and config files, and LiveData
 * observers and collectors write the answers into the adapters, the bottom action bar and the tab
 * titles. A scroll listener keeps totalY as the running scroll offset and compares it with block
 * heights kept in HeightRegistry under modelId, to slide the tab strip in or out and to pick the
 * active tab; tab clicks scroll back to those same offsets. Like and collect changes travel as
 * ModelRefreshEvent on EventBus so that open pages of the same model can update their counts. Most
 * actions check login first and send the user to login otherwise, and most send a tracking event
 * that adds the share URL or the search keyword depending on fromType.
 */
package com.garrivik.business_home.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.animation.addListener
import androidx.core.bundle.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.garrivik.business_home.adapter.AdapterType
import com.garrivik.business_home.adapter.HomeModelAdapter
import com.garrivik.business_home.adapter.detail.BannerInfoAdapter
import com.garrivik.business_home.adapter.detail.CommentAdapter
import com.garrivik.business_home.adapter.detail.DescriptionAdapter
import com.garrivik.business_home.adapter.detail.FilamentAdapter
import com.garrivik.business_home.adapter.detail.ModelAdapter
import com.garrivik.business_home.adapter.detail.ModelCfgsFilesAdapter
import com.garrivik.business_home.adapter.detail.ModelConfigFileType
import com.garrivik.business_home.databinding.ActivityModelDetailBinding
import com.garrivik.business_home.databinding.ModelDetailContentLayoutBinding
import com.garrivik.business_home.popup.CommentActionPopup
import com.garrivik.business_home.popup.ModelSharePopup
import com.garrivik.business_home.popup.ReplyInputPopup
import com.garrivik.business_home.stl.ModelViewerObjImportCoordinator
import com.garrivik.business_home.util.StaggeredExploreUtil
import com.garrivik.business_home.view.HeightRegistry
import com.garrivik.business_home.view.ModelDetailStaggeredDecoration
import com.garrivik.business_home.view.SZStaggeredLayoutManager
import com.garrivik.business_home.view.scrollToPixel
import com.garrivik.business_home.viewmodel.CommentVM
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.ktx.context
import com.garrivik.lib_common.util.CustomToast
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_resource.R
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.CommentRefreshEvent
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.req.ModelRelatedParam
import com.garrivik.lib_service.http.req.RecommendFeedbackParam
import com.garrivik.lib_service.http.resp.CfgFileRsp
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.http.resp.ModelDetail
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.garrivik.lib_service.http.resp.SourceFile
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute
import com.garrivik.router.DeviceVMService
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.share.ShareHelper
import com.garrivik.share.data.ShareData
import com.garrivik.share.data.ShareSource
import com.garrivik.share.data.ShareTrackInfo
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * initView, initData and initConfig override BaseActivity hooks; the state they share
 * (concatAdapter, containerHelper, titles, totalY) is created in initView and then read and
 * extended by the observers set up in initConfig and by the adapters' callbacks.
 */
class ModelDetailActivity : BaseActivity<ActivityModelDetailBinding>() {

    /**
     * Like the other lateinit services below, reading it before it has been assigned throws
     * UninitializedPropertyAccessException. Here it only reports a browsing record in initView,
     * and only for a logged-in user.
     */
    lateinit var browsingVM: HomeService

    lateinit var deviceVM: DeviceVMService

    /**
     * Supplies the feedback prompts shown after commenting, liking, collecting and paging related
     * models, and the add-to-collection flow behind addPrintList.
     */
    lateinit var profileService: ProfileService

    //当前选中tab
    private var lastTab = 0

    //整个页面的滚动高度
    private var totalY: Int = 0

    // tab是否包含配件信息
    internal var filamentAdd: Boolean = false

    /**
     * Id of the first saved shop site, set in initData. It is sent as website_id in both the
     * add-to-cart and the checkout requests, and stays 0 when no site list is saved.
     */
    internal var currentSiteId: Int = 0

    /**
     * Name of that same first site, or an empty string when the entry has no name.
     */
    internal var currentSite = ""

    /**
     * Set to true by the filament adapter's site-change callback; nothing in this class sets it
     * back.
     */
    internal var stationChanged = false

    /**
     * Local copy of whether the user likes this model. It is filled from the detail response and
     * from each like response, and negated to build the next like request in the praise button
     * handler.
     */
    private var liked = false

    /**
     * Key for HeightRegistry, object id of the tracking calls, and id for the detail, comment,
     * related and filament requests. It must hold the model's id before initView and initData read
     * it.
     */
    var modelId = ""

    //是否显示magicindicator
    internal var magicIndicatorShow: Boolean = false

    /**
     * Where the page was opened from, read from the intent in initView, with "recommend" as the
     * default. The values "share" and "search" make tracking calls add the share URL or the search
     * keyword.
     */
    internal var fromType = "recommend"

    /**
     * Share link taken from the model detail. It is used by the share dialogs and by tracking when
     * fromType is "share", and stays empty until the detail arrives.
     */
    internal var shareUrl = ""

    /**
     * Experiment ids from the detail response; they are sent only with the pre-print tracking
     * event.
     */
    private var expIds = ""

    /**
     * Search keyword from the intent, added to tracking when fromType is "search".
     */
    internal var searchWord = ""

    /**
     * Makes the load-time tracking event fire only for the first detail emission, including an
     * emission of null.
     */
    private var isFirstLoad = true

    //magicIndicator动画
    private val inAnim: ObjectAnimator by lazy {
        // Slides the tab strip from one full height above its place down to 0 in 300 ms. Because
        // it is lazy, the strip height is read the first time the animation is used, so the strip
        // must already be laid out by then.
        ObjectAnimator.ofFloat(
            contentBinding.magicIndicator,
            View.TRANSLATION_Y,
            -contentBinding.magicIndicator.height.toFloat(),
            0f
        )
            .apply {
                duration = 300
                // The strip starts INVISIBLE in initView, so it is made visible at the start, not
                // the end, to be seen while it slides in. Setting magicIndicatorShow here stops
                // the scroll listener from starting inAnim again, both while it runs and after it
                // ends.
                addListener(onStart = {
                    contentBinding.magicIndicator.isVisible = true
                    magicIndicatorShow = true
                })
            }
    }

    /**
     * Reverse slide, from 0 up to minus the height. magicIndicatorShow stays true until this ends,
     * so during the slide the scroll listener neither restarts it nor starts inAnim. Afterwards
     * the strip stays visible but sits above its place.
     */
    private val outAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            contentBinding.magicIndicator,
            View.TRANSLATION_Y,
            0f,
            -contentBinding.magicIndicator.height.toFloat()
        )
            .apply {
                duration = 300
                addListener(onEnd = {
                    magicIndicatorShow = false
                })
            }
    }

    //magicIndicator点击定位
    private lateinit var containerHelper: FragmentContainerHelper

    /**
     * Activity-scoped view models from Koin. recommendVM serves likes and feedback on the
     * related-model cards.
     */
    private val recommendVM: RecommendVM by viewModel()

    /**
     * Holds the comment list, its paging cursor in nextIdLivedata, and the results of likes,
     * deletes and replies, all observed in initConfig.
     */
    internal val commentVm: CommentVM by viewModel()

    /**
     * Holds the detail, the related-model paging (page, pageSize) and the filament
     * recommendations, and serves the cart, follow and print-list requests.
     */
    internal val modelDetailVm: ModelDetailVM by viewModel()

    /**
     * Maps each comment id to the comma-joined ids of the replies the comment had when more
     * replies were first requested; see getReplyList.
     */
    private val excludesIdsMap: MutableMap<String, String> = mutableMapOf()

    /**
     * Checks login before most actions and sends the user to login otherwise. It also provides the
     * remote config consulted for the print button and the filament block.
     */
    lateinit var loginVMService: LoginVMService

    /**
     * Page number passed to the filament recommendation request in initData.
     */
    internal var pageNumber: Int = 1

    /**
     * Appended to concatAdapter together with homeModelAdapter when the first non-empty related
     * page arrives, right before the related cards.
     */
    private val modelAdapter = ModelAdapter()

    /**
     * Related-model cards. Feedback, report and like on a card each require login; without it the
     * user is sent to login and nothing else happens.
     */
    internal val homeModelAdapter = HomeModelAdapter(
        context = this,
        adapterType = AdapterType.MODEL_DETAIL_RELATED_LIST,
        feedbackCallback = { p, like ->
            if (loginVMService.isLogin()) {
                // p is the card's adapter position; it is used later to read the entity and to
                // redraw that item.
                feedback(p, like)
            } else loginVMService.toLogin()
        },
        reportCallback = { _, entity ->
            if (loginVMService.isLogin()) {
                BusinessRoute.routeWithString("/home/modelReport", entity.modelId)
            } else loginVMService.toLogin()
        },
        likeCallback = { p, picModel, adapter ->
            if (loginVMService.isLogin()) {
                // Sends the opposite of the card's current liked flag.
                modelLike(!picModel.liked, picModel, adapter, p)
            } else loginVMService.toLogin()
        }
    )

    /**
     * The banner and description blocks receive the ModelDetail in the detail observer.
     */
    private val bannerAdapter = BannerInfoAdapter()

    /**
     * Jumps to the offset where the tab strip starts to show: 357dp less the strip height, plus
     * one pixel so the scroll listener's >= test counts it as reached. If 357dp is 1071 px and the
     * strip is 132 px, the target is 940. totalY is overwritten with the target before scrolling.
     */
    private val descriptionAdapter = DescriptionAdapter {
        totalY = (getDp(357) - contentBinding.magicIndicator.measuredHeight).toInt() + 1
        contentBinding.recyclerView.scrollToPixel(totalY, modelId)
    }

    /**
     * Shows print configs or source files. Its type is set to MODEL_CONFIGS in initView and
     * changed later by showConfigs and showSourceFiles.
     */
    internal val modelCfgsFilesAdapter = ModelCfgsFilesAdapter()

    /**
     * Created on first use; it shows toastView after a successful add to a collection.
     */
    private val customToast by lazy {
        CustomToast(this)
    }

    /**
     * Inflated once and reused for every collect toast. Its button first opens the print manifest,
     * but addPrintList replaces that listener before each show. The width is the screen less 16dp
     * and the height is 36dp.
     */
    private val toastView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.custom_toast_layout, null).apply {
            findViewById<TextView>(R.id.tvContent).text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "all_model_printlist_add_success_tips"
            )
            findViewById<TextView>(R.id.tv).text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "all_model_printlist_add_success_btn"
            )
            findViewById<View>(R.id.tv).setOnClickListener {
                BusinessRoute.route("/home/printManifest")
            }
            layoutParams = ViewGroup.MarginLayoutParams(
                DisplayUtil.getScreenWidthPx() - getDp(16).toInt(),
                getDp(36).toInt()
            )
        }
    }

    /**
     * Comment block callbacks, in order: write a comment, load more replies, like a comment,
     * comment menu, reply to a comment, reply menu, like a reply, and reply to a reply.
     */
    internal val commentAdapter = CommentAdapter(
        {
            // Opens the comment editor, which checks login inside, then asks the profile service
            // for a comment feedback prompt and tracks the attempt.
            showAddCommentPopup()
            profileService.showFeedbackPop(this, type = "comment")
            SZTrackManager.instance.trackAction(
                eventName = TrackEventName.EVENT_NAME_TRY_COMMENT,
                pageId = "model_detail",
                moduleId = "model_comment",
                objectType = "model",
                objectId = modelId,
                extend = mapOf<String, String>().toMutableMap().apply {
                    // The same extend rule is used across this class: "share" adds the share URL,
                    // "search" adds the keyword, and any other source adds nothing.
                    if (fromType == "share") {
                        put("url", shareUrl)
                    } else if (fromType == "search") {
                        put("keyword", searchWord)
                    }
                }
            )
        },
        { position ->
            getReplyList(position)
        },
        { p, item ->
            commentVm.commentLike(p, item)
            SZTrackManager.instance.trackAction(
                eventName = if (!item.like) TrackEventName.EVENT_NAME_LIKE_COMMENT else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL,
                pageId = "model_detail",
                moduleId = "model_comment",
                objectType = "comment",
                objectId = item.id,
                extend = mapOf("model_id" to modelId).toMutableMap().apply {
                    if (fromType == "share") {
                        put("url", shareUrl)
                    } else if (fromType == "search") {
                        put("keyword", searchWord)
                    }
                }
            )
        },
        { p, item, type ->
            showCommentMoreActionPopup(p, item, type)
        },
        { p, item ->
            showAddReplyPopup(p, item)
        },
        { p, item, type ->
            showReplyMoreActionPopup(p, item, type)
        },
        { p, item ->
            commentVm.replyLike(p, item)
            SZTrackManager.instance.trackAction(
                eventName = if (!item.like) TrackEventName.EVENT_NAME_LIKE_COMMENT else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL,
                pageId = "model_detail",
                moduleId = "model_comment",
                objectType = "comment_reply",
                objectId = item.id,
                extend = mapOf("model_id" to modelId).toMutableMap().apply {
                    if (fromType == "share") {
                        put("url", shareUrl)
                    } else if (fromType == "search") {
                        put("keyword", searchWord)
                    }
                }
            )
        },
        { commentId, p, item ->
            showAddReplyReplyPopup(commentId, p, item)
        }
    )

    /**
     * Casts the multi-status view's content binding, so it throws ClassCastException if that
     * content is not a ModelDetailContentLayoutBinding. Being lazy, it resolves on first access,
     * after the binding exists.
     */
    internal val contentBinding by lazy {
        binding.multiStatusView.contentBinding as ModelDetailContentLayoutBinding
    }

    /**
     * Tab strip adapter. Its count follows titles, so every change to titles in this class is
     * followed by notifyDataSetChanged to rebuild the tabs.
     */
    internal val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SimplePagerTitleView(context).apply {
                    text = titles[index]
                    setOnClickListener {
                        // Highlights the tab at once, before the scroll listener would reselect it
                        // from totalY.
                        containerHelper.handlePageSelected(index)
                        // tab index 对应的区块起始位置 = 前面各区块高度之和
                        val heights = HeightRegistry.getRegistry(modelId).heights
                        // Sums heights[0] through heights[index], subtracts the strip height and
                        // adds one pixel. With heights 900, 600, 400 and a 120 px strip, tab 1
                        // gives 900+600-120+1 = 1381, just past the 1380 boundary where the scroll
                        // listener switches to tab 1.
                        totalY = (0..index).sumOf { heights[it] as Int } -
                                contentBinding.magicIndicator.measuredHeight + 1
                        contentBinding.recyclerView.scrollToPixel(totalY, modelId)
                    }
                }
            }

            /**
             * Returning null leaves the strip without an indicator drawing under the selected
             * title.
             */
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
    }

    /**
     * Built lazily with an empty FilamentRecommendListResp; its data is replaced in the
     * filamentsLv observer. The callbacks are add to cart, buy now, site change and two other
     * changes, and every one of them ends in refreshButton.
     */
    internal val filamentAdapter by lazy {
        FilamentAdapter(
            this,
            FilamentRecommendListResp(),
            { addFilamentCart() },
            { buyFilamentCart() },
            { _ ->
                stationChanged = true
                refreshButton()
            },
            { _, _ -> refreshButton() },
            { _ -> refreshButton() }
        )
    }

    /**
     * Redraws the whole filament block. It runs after selection, count and site changes and before
     * the cart requests.
     */
    internal fun refreshButton() {
        filamentAdapter.notifyDataSetChanged()
    }

    /**
     * Builds one cart line for each chosen colour of each selected product, all with that
     * product's curCount. A product with no selected colour falls back to the colour options whose
     * sku_id equals the product's, and adds nothing if none matches. Example: product A with count
     * 2 and red and blue selected gives (2, red sku) and (2, blue sku).
     */
    internal fun addFilamentCart() {
        val params = AddToCartParam()
        var colorList = listOf<FilamentRecommendListResp.ProductRecommendItem.ColorOption>()
        // When dataList.items is null no lines are built, but the request is still sent.
        filamentAdapter.dataList.items?.filter {
            it.selected
        }?.forEach {
            colorList = it.color_options.filter {
                it.selected
            }
            if (colorList.isEmpty()) {
                colorList = it.color_options.filter { option ->
                    it.sku_id == option.sku_id
                }
            }
            if (colorList.isNotEmpty()) {
                colorList.forEach { item ->
                    params.items?.add(
                        AddToCartParam.AddCartItem(
                            it.curCount, item.sku_id
                        )
                    )
                }
            }
        }

        // website_id comes from currentSiteId, which is 0 when no site was saved.
        params.website_id = currentSiteId.toLong()
        lifecycleScope.launch {
            // colorList is declared outside the loop. Here it holds the choices of the last
            // product the loop handled, or an empty list when no product was selected, and only
            // that value decides whether the block is redrawn.
            if (colorList.isNotEmpty()) refreshButton()
            showLoading()
            // showLoading runs before the request; AddFilamentCartCollector receives the activity
            // to handle the result.
            modelDetailVm.addFilamentToCart(params).collect(AddFilamentCartCollector(this@ModelDetailActivity))
        }
    }

    /**
     * Uses the same line-building rules as addFilamentCart, but each line also carries the colour
     * option's price, the request is a checkout with buy_type 1, and the block is always redrawn
     * before sending.
     */
    internal fun buyFilamentCart() {
        val params = CheckoutCartParam()
        filamentAdapter.dataList.items?.filter {
            it.selected
        }?.forEach {
            var colorList = it.color_options.filter {
                it.selected
            }
            if (colorList.isEmpty()) {
                colorList = it.color_options.filter { option ->
                    it.sku_id == option.sku_id
                }
            }

            if (colorList.isNotEmpty()) {
                colorList.forEach { item ->
                    params.items?.add(
                        CheckoutCartParam.Item(
                            item.price, it.curCount, item.sku_id
                        )
                    )
                }
            }
        }

        params.website_id = currentSiteId.toLong()
        params.buy_type = 1

        lifecycleScope.launch {
            refreshButton()
            showLoading()
            modelDetailVm.checkoutFilamentCart(params).collect(BuyFilamentCartCollector(this@ModelDetailActivity))
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initData() {
        // Requests start in this order: detail, filament recommendations (only with a saved site
        // list), the first comment page, the first related page, then configs and source files.
        // Their answers arrive through the observers in initConfig and through the collectors.
        modelDetailVm.getModelDetail(modelId)
        // The saved site list is a JSON array of ScoreSiteListRspItem. An empty string, an empty
        // array or JSON null skips filament loading, so the filament tab does not appear.
        SpUtil.getString("kShopifySiteInfo", "")?.let {
            if (it.length > 0) {
                val mutableList = Gson().fromJson<List<ScoreSiteListRspItem>>(
                    it,
                    object : TypeToken<List<ScoreSiteListRspItem>>() {}.type
                )
                if (mutableList?.isNotEmpty() == true) {
                    // The first site is marked selected and becomes the current site, and the
                    // first filament request uses it.
                    val first = mutableList.first()
                    first.selected = true
                    filamentAdapter.setShopSiteList(mutableList)
                    currentSite = first.name ?: ""
                    currentSiteId = first.id
                    modelDetailVm.getRecommendFilament(
                        modelId,
                        first.id,
                        "FILAMENT",
                        pageNumber
                    )
                }
            }
        }
        getCommentList()
        getRelatedModels()

        getModelCfgsFiles()
    }

    /**
     * Runs in a lifecycle-bound coroutine, so the request is cancelled when the activity is
     * destroyed.
     */
    private fun getModelCfgsFiles() {
        lifecycleScope.launch {
            val fileCfgs = modelDetailVm.getFileCfgs(modelId)
            // CfgFilesCollector shows the configs, the source files or both (retitling tab 1) and
            // sets tvAdd's mode; with neither it shows nothing.
            fileCfgs.collect(CfgFilesCollector(this@ModelDetailActivity))
        }
    }

    /**
     * Renames tab 1 and the block title to the config title and keeps at most the first two
     * configs.
     */
    internal fun showConfigs(rsp: CfgFileRsp) {
        val configText = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "orca_web_model_detail_printprofile_list_title"
        )
        titles[1] = configText
        navigatorAdapter.notifyDataSetChanged()
        modelCfgsFilesAdapter.title = configText
        modelCfgsFilesAdapter.type = ModelConfigFileType.MODEL_CONFIGS
        // take(2) keeps at most two items; a response with no configs gives an empty list.
        modelCfgsFilesAdapter.configs = rsp.cfgRsp.items.take(2) as MutableList<PrintCfgDetailEntity>
        //如果只有一条数据 且数据的creator不等于自己 并且status为2 显示空布局
        if (modelCfgsFilesAdapter.configs.size == 1) {
            val cfgItem = modelCfgsFilesAdapter.configs.first()
            if (cfgItem.creator?.id != UserManager.getUid() && cfgItem.status == "2") {
                modelCfgsFilesAdapter.type = ModelConfigFileType.EMPTY
            }
        }

    }

    /**
     * Flattens one level: an entry with children contributes its children instead of itself, any
     * other entry contributes itself, and at most ten files are kept. Example: [folder(a, b), c]
     * becomes [a, b, c]. Tab 1 and the block title switch to the model-file title.
     */
    internal fun showSourceFiles(rsp: CfgFileRsp) {
        modelCfgsFilesAdapter.type = ModelConfigFileType.MODEL_FILES
        val mutableList = mutableListOf<SourceFile>()
        rsp.sourceFileRsp.items.forEach {
            if (it.children != null) {
                mutableList.addAll(it.children!!)
            } else
                mutableList.add(it)
        }

        modelCfgsFilesAdapter.sourceFiles = mutableList.take(10).toMutableList()

        val modelFileText = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "orca_web_model_detail_modelprofile_list_title"
        )
        titles[1] = modelFileText
        modelCfgsFilesAdapter.title = modelFileText
        navigatorAdapter.notifyDataSetChanged()
    }

    /**
     * Requests comments for this model sorted by likeCount, continuing from the cursor in
     * nextIdLivedata. An empty cursor, as set by the refresh paths, asks for the first page. The
     * language from SZUtil.getTranslateLanguage is passed along.
     */
    private fun getCommentList() {
        commentVm.getCommentList(
            0,
            "likeCount",
            false,
            false,
            modelId,
            "",
            "2",
            commentVm.nextIdLivedata.value ?: "",
            SZUtil.getTranslateLanguage()
        )
    }

    /**
     * Time the activity was created. The load-time and stay-duration tracking events are measured
     * from it.
     */
    private var startTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // track:enter
        SZTrackManager.instance.trackPage(
            eventName = TrackEventName.EVENT_NAME_ENTER,
            pageId = "model_detail",
            moduleId = "",
            objectType = "model",
            objectId = modelId,
            extend = mapOf("last_page_id" to fromType).toMutableMap().apply {
                if (fromType == "share") {
                    put("url", shareUrl)
                } else if (fromType == "search") {
                    put("keyword", searchWord)
                }
            }
        )
        startTime = System.currentTimeMillis()
    }

    /**
     * Clears this model's block heights from HeightRegistry and releases the description's web
     * views, then tracks the stay duration; super.onDestroy runs last.
     */
    override fun onDestroy() {
        HeightRegistry.clearRegistry(modelId)
        descriptionAdapter.releaseWebViews()
        val duration = System.currentTimeMillis() - startTime
        // track:leave
        SZTrackManager.instance.trackPage(
            eventName = TrackEventName.EVENT_NAME_LEAVE,
            pageId = "model_detail",
            moduleId = "",
            objectType = "model",
            objectId = modelId,
            extend = mapOf<String, Any>("duration" to duration).toMutableMap().apply {
                if (fromType == "share") {
                    put("url", shareUrl)
                } else if (fromType == "search") {
                    put("keyword", searchWord)
                }
            }
        )
        super.onDestroy()
    }

    /**
     * Sets up the title bar and its buttons, the list and its scroll tracking, the tab strip and
     * the bottom action bar. concatAdapter and containerHelper are assigned here and used later by
     * initConfig observers and tab clicks.
     */
    override fun initView() {
        super.initView()
        // INVISIBLE rather than GONE keeps the strip laid out, so its height is known for the
        // slide animations and the offset formulas.
        contentBinding.magicIndicator.isInvisible = true
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "all_thirdparty_model_page_title"
            )
        )
        // A missing extra keeps "recommend" for fromType and an empty keyword for searchWord.
        fromType = intent.getStringExtra("fromType") ?: "recommend"
        searchWord = intent.getStringExtra("searchWord") ?: ""
        binding.viewTitle.flTitle.apply {
            paddingTopStatusBarHeight()
        }
        // The more-menu popup gets the creator id, or an empty string while the detail has not
        // loaded.
        binding.viewTitle.ivMore.setOnClickListener {
            XPopup.Builder(this).hasNavigationBar(false)
                .asCustom(
                    ModelSharePopup(
                        this@ModelDetailActivity,
                        modelId,
                        modelDetailVm.modelDetailLiveData.value?.creator?.id ?: "",
                        fromType,
                        shareUrl,
                        searchWord,
                        loginVMService
                    )
                )
                .show()
        }
        // Avatar and name share the same 300 ms debounce, profile route and tracking; missing
        // creator fields are passed as empty strings.
        binding.viewTitle.tvAuthor.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                val creator = modelDetailVm.modelDetailLiveData.value?.creator
                BusinessRoute.routeWithCreator(
                    path = "/profile/otherProfile",
                    id = creator?.id ?: "",
                    name = creator?.nickname ?: "",
                    avatar = creator?.avatar ?: ""
                )
                SZTrackManager.instance.trackAction(
                    eventName = TrackEventName.EVENT_NAME_CLICK_CREATOR,
                    pageId = "model_detail",
                    moduleId = "creator_info",
                    objectType = "creator",
                    objectId = modelDetailVm.modelDetailLiveData.value?.creator?.id ?: "",
                    extend = mapOf("model_id" to modelId).toMutableMap().apply {
                        if (fromType == "share") {
                            put("url", shareUrl)
                        } else if (fromType == "search") {
                            put("keyword", searchWord)
                        }
                    }
                )
            }
        })
        binding.viewTitle.ivAvatar.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                val creator = modelDetailVm.modelDetailLiveData.value?.creator
                BusinessRoute.routeWithCreator(
                    path = "/profile/otherProfile",
                    id = creator?.id ?: "",
                    name = creator?.nickname ?: "",
                    avatar = creator?.avatar ?: ""
                )
                SZTrackManager.instance.trackAction(
                    eventName = TrackEventName.EVENT_NAME_CLICK_CREATOR,
                    pageId = "model_detail",
                    moduleId = "creator_info",
                    objectType = "creator",
                    objectId = modelDetailVm.modelDetailLiveData.value?.creator?.id ?: "",
                    extend = mapOf("model_id" to modelId).toMutableMap().apply {
                        if (fromType == "share") {
                            put("url", shareUrl)
                        } else if (fromType == "search") {
                            put("keyword", searchWord)
                        }
                    }
                )
            }
        })
        // Sends 0 when the creator is already followed and 1 otherwise. Each emission of the
        // follow request re-fetches the detail, so the observer redraws the button from the
        // server's state. Nothing happens while the detail has not loaded.
        binding.viewTitle.tvFollow.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    lifecycleScope.launch {
                        val creator = modelDetailVm.modelDetailLiveData.value?.creator ?: return@launch
                        modelDetailVm.follow(creator.id.orEmpty(), if (creator.followed) 0 else 1).collect {
                            modelDetailVm.getModelDetail(modelId)
                        }
                    }
                } else
                    loginVMService.toLogin()
            }
        })
        // Posted so it runs after layout, when the height is known. The strip then starts fully
        // above its place, which matches inAnim's start value.
        binding.viewTitle.flTitle.post {
            contentBinding.magicIndicator.translationY = -contentBinding.magicIndicator.height.toFloat()
        }

        binding.viewTitle.ivShare.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // With no detail yet, an empty ModelDetail turns every shared field into an empty
                // string.
                val modelDetail = modelDetailVm.modelDetailLiveData.value ?: ModelDetail()
                ShareHelper.show(
                    context = this@ModelDetailActivity.context,
                    data = ShareData(
                        shareUrl = shareUrl,
                        title = modelDetail.modelName.orEmpty(),
                        author = modelDetail.creator?.nickname.orEmpty(),
                        authorUrl = modelDetail.creator?.avatar.orEmpty(),
                        coverUrls = listOf(modelDetail.mainImage?.url.orEmpty()),
                        shareSource = ShareSource.MODEL_DETAIL,
                        trackInfo = ShareTrackInfo()
                    )
                )
            }
        })

        // The offset formulas and the tab indices sum heights in block order, so this adapter
        // order and the tab order must stay aligned. The related adapters are appended after these
        // five in initConfig, and the filament tab is inserted at index 3.
        concatAdapter = ConcatAdapter(
            bannerAdapter,
            descriptionAdapter,
            modelCfgsFilesAdapter.apply { type = ModelConfigFileType.MODEL_CONFIGS },
            commentAdapter.apply {
                this.modelId = this@ModelDetailActivity.modelId
            },
            filamentAdapter
        )
        contentBinding.apply {
            refreshLayout.setRefreshFooter(SZSmartFooter(this@ModelDetailActivity))
            refreshLayout.setOnLoadMoreListener {
                getRelatedModels()
            }
            contentBinding.recyclerView.apply {
                // Two staggered columns. GAP_HANDLING_NONE stops the manager from moving items
                // between columns to fill gaps.
                layoutManager = SZStaggeredLayoutManager(2, OrientationHelper.VERTICAL).apply {
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }
                addItemDecoration(
                    ModelDetailStaggeredDecoration(
                        2,
                        resources.getDimension(R.dimen.home_page_item_margin).toInt(),
                        resources.getDimension(R.dimen.home_page_margin).toInt(),
                        resources.getDimension(R.dimen.home_page_item_margin).toInt()
                    )
                )
                // Without an item animator, notifyDataSetChanged and item changes redraw without
                // animation.
                itemAnimator = null
            }
            contentBinding.recyclerView.adapter = concatAdapter

            contentBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // totalY is the sum of every dy since it was last overwritten, compared with
                    // 357dp less the strip height. If 357dp is 1071 px and the strip is 132 px,
                    // the strip slides in once totalY reaches 939 and slides out below it.
                    totalY += dy
                    if (totalY >= getDp(357) - contentBinding.magicIndicator.measuredHeight) {
                        if (!inAnim.isRunning && !magicIndicatorShow) {
                            inAnim.start()
                        }
                    } else {
                        if (magicIndicatorShow) {
                            if (!outAnim.isRunning) {
                                outAnim.start()
                            }
                        }
                    }
                    // Tab 0 is active below heights 0..1 less the strip height; tab k above 0 is
                    // active from the sum of heights 0..k up to the sum of heights 0..k+1, each
                    // less the strip height. With heights 900, 600, 400, 500 and a 120 px strip:
                    // below 1380 tab 0, 1380 to 1779 tab 1, 1780 to 2279 tab 2. runCatching drops
                    // any exception, such as a height not yet registered, and leaves the tab
                    // unchanged.
                    runCatching {
                        if (totalY < (HeightRegistry.getRegistry(modelId).heights[0] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[1] as Int) - contentBinding.magicIndicator.measuredHeight
                        ) {
                            containerHelper.handlePageSelected(0)
                            lastTab = 0
                        } else if (totalY >= (HeightRegistry.getRegistry(modelId).heights[0] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[1] as Int) - contentBinding.magicIndicator.measuredHeight &&
                            totalY < (HeightRegistry.getRegistry(modelId).heights[0] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[1] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[2] as Int) - contentBinding.magicIndicator.measuredHeight
                        ) {
                            containerHelper.handlePageSelected(1)
                            // The comment exposure event fires only when entering tab 1, not on
                            // every scroll within it.
                            if (lastTab != 1) {
                                SZTrackManager.instance.trackAction(
                                    eventName = TrackEventName.EVENT_NAME_EXPOSURE_COMMENT,
                                    pageId = "model_detail",
                                    moduleId = "model_comment",
                                    objectType = "model",
                                    objectId = modelId,
                                    extend = mapOf("model_id" to modelId).toMutableMap()
                                        .apply {
                                            if (fromType == "share") {
                                                put("url", shareUrl)
                                            } else if (fromType == "search") {
                                                put("keyword", searchWord)
                                            }
                                        }
                                )
                            }
                            lastTab = 1
                        } else if (totalY >= (HeightRegistry.getRegistry(modelId).heights[0] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[1] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[2] as Int) - contentBinding.magicIndicator.measuredHeight &&
                            totalY < (HeightRegistry.getRegistry(modelId).heights[0] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[1] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[2] as Int) + (HeightRegistry.getRegistry(
                                modelId
                            ).heights[3] as Int) - contentBinding.magicIndicator.measuredHeight
                        ) {
                            containerHelper.handlePageSelected(2)
                            lastTab = 2
                        } else if (filamentAdd) {
                            if (totalY >= (HeightRegistry.getRegistry(modelId).heights[0] as Int) + (HeightRegistry.getRegistry(
                                    modelId
                                ).heights[1] as Int) + (HeightRegistry.getRegistry(
                                    modelId
                                ).heights[2] as Int) + (HeightRegistry.getRegistry(
                                    modelId
                                ).heights[3] as Int) - contentBinding.magicIndicator.measuredHeight &&
                                totalY < (HeightRegistry.getRegistry(modelId).heights[0] as Int) + (HeightRegistry.getRegistry(
                                    modelId
                                ).heights[1] as Int) + (HeightRegistry.getRegistry(
                                    modelId
                                ).heights[2] as Int) + (HeightRegistry.getRegistry(
                                    modelId
                                ).heights[3] as Int) + (HeightRegistry.getRegistry(
                                    modelId
                                ).heights[4] as Int) - contentBinding.magicIndicator.measuredHeight
                            ) {
                                containerHelper.handlePageSelected(3)
                                lastTab = 3
                            } else {
                                containerHelper.handlePageSelected(4)
                                // The related-list view event fires once per entry into the
                                // related tab.
                                if (lastTab != 4) {
                                    SZTrackManager.instance.trackAction(
                                        eventName = TrackEventName.EVENT_NAME_VIEW_RECOMMEND,
                                        pageId = "model_detail",
                                        moduleId = "model_relate_model",
                                        objectType = "model",
                                        objectId = modelId
                                    )
                                }
                                lastTab = 4
                            }
                        } else {
                            containerHelper.handlePageSelected(3)
                            if (lastTab != 3) {
                                SZTrackManager.instance.trackAction(
                                    eventName = TrackEventName.EVENT_NAME_VIEW_RECOMMEND,
                                    pageId = "model_detail",
                                    moduleId = "model_relate_model",
                                    objectType = "model",
                                    objectId = modelId
                                )
                            }
                            lastTab = 3
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Each drag start calls clearAction on the related adapter.
                        homeModelAdapter.clearAction()
                    }
                }
            })


            // Starts exposure tracking for the related cards, with the visible ratio and interval
            // given here.
            StaggeredExploreUtil.startExplore(
                owner = this@ModelDetailActivity,
                adapter = homeModelAdapter,
                recyclerView = contentBinding.recyclerView,
                percent = 2 / 3f,
                interval = 500,
                pageId = "model_detail",
                modelId = "model_relate_recommand"
            )
            // containerHelper is created before the navigator is attached; tab clicks and the
            // scroll listener both select tabs through it.
            containerHelper = FragmentContainerHelper(magicIndicator)
            // With adjustMode false the tabs keep their own widths and scroll, instead of being
            // spread evenly across the screen.
            magicIndicator.navigator = CommonNavigator(this@ModelDetailActivity).apply {
                adjustMode = false
                adapter = navigatorAdapter
            }

            tvAdd.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_web_model_detail_collection_add_page_title"
            )
            tvAdd.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    LogUtils.dTag("ModelDetailActivity", "initView tvCollect.isVisible: ${tvCollect.isVisible}")
                    // tvCollect's visibility works as the mode flag set by showAddPrintListText.
                    // When it is shown, this button is the print action and opens the config file
                    // page; when it is hidden, it adds the model to the print list after login.
                    if (tvCollect.isVisible) {
                        SZTrackManager.instance.trackAction(
                            eventName = TrackEventName.EVENT_NAME_PRE_PRINT,
                            pageId = "model_detail",
                            moduleId = "model_interaction",
                            objectType = "model",
                            objectId = modelId,
                            expIds = expIds
                        )
                        BusinessRoute.routeWithStringBoolean("/home/modelCfgFiles", "", true)
                    } else if (loginVMService.isLogin()) {
                        addPrintList()
                    } else
                        loginVMService.toLogin()
                }
            })
            //评论
            tvComment.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                // The attempt is tracked before showAddCommentPopup checks login, so it is sent
                // for logged-out users too.
                override fun onDebouncingClick(v: View) {
                    SZTrackManager.instance.trackAction(
                        eventName = TrackEventName.EVENT_NAME_TRY_COMMENT,
                        pageId = "model_detail",
                        moduleId = "model_interaction",
                        objectType = "model",
                        objectId = modelId,
                        extend = mapOf(Pair("", "")).toMutableMap().apply {
                            if (fromType == "share") {
                                put("url", shareUrl)
                            } else if (fromType == "search") {
                                put("keyword", searchWord)
                            }
                        }
                    )
                    showAddCommentPopup()
                }
            })
            //点赞
            tvPraise.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    // The like request sends !liked, and liked itself is updated from
                    // modelLikeLiveData, not here. The feedback prompt is asked for only when
                    // liked was false, that is, when liking.
                    if (loginVMService.isLogin()) {
                        modelDetailVm.modelLike(
                            ModelLikeParam(
                                !liked,
                                modelId
                            )
                        )
                        SZTrackManager.instance.trackAction(
                            eventName = if (!liked) TrackEventName.EVENT_NAME_LIKE_MODEL else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL,
                            pageId = "model_detail",
                            moduleId = "model_interaction",
                            objectType = "model",
                            objectId = modelId,
                            expId = SZUtil.getCurReqId(),
                            extend = mapOf(Pair("", "")).toMutableMap().apply {
                                if (fromType == "share") {
                                    put("url", shareUrl)
                                } else if (fromType == "search") {
                                    put("keyword", searchWord)
                                }
                            }
                        )
                        if (!liked) {
                            profileService.showFeedbackPop(this@ModelDetailActivity, type = "like_model")
                        }
                    } else loginVMService.toLogin()
                }
            })
            // Always takes the add-to-print-list path, whatever mode tvAdd is in.
            tvCollect.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    if (loginVMService.isLogin()) {
                        addPrintList()
                    } else loginVMService.toLogin()
                }
            })
            // Browsing is reported only for logged-in users, once per initView.
            if (UserManager.isLogin())
                browsingVM.reportBrowsing(this@ModelDetailActivity, modelId)

        }
    }

    /**
     * Loads page modelDetailVm.page of related models. The observer treats page 1 as the first
     * page and raises page after each non-empty page, so page == 2 means the second page is being
     * requested, and that triggers the recommendation feedback prompt.
     */
    private fun getRelatedModels() {
        if (modelDetailVm.page == 2) {
            lifecycleScope.launch {
                profileService.showFeedbackPop(this@ModelDetailActivity, type = "recommend_model")
            }
        }
        val userBehaviourParams = ModelRelatedParam(
            requestId = SZUtil.getRequestId(),
            pageNumber = modelDetailVm.page,
            pageSize = modelDetailVm.pageSize,
            modelId = modelId,
            did = SZUtil.getDeviceId(),
            type = "model"
        )
        modelDetailVm.modelRelated(userBehaviourParams)
    }

    /**
     * Lower-cases the name with Locale.ROOT and checks it against each extension in
     * MULTI_COLOR_MODEL_EXTS with a leading dot, so the device locale plays no part. Upper-case
     * names match as long as the listed extensions are lower case.
     */
    private fun isMultiColorModelSourceFile(file: SourceFile): Boolean {
        val name = file.name.lowercase(Locale.ROOT)
        return ModelViewerObjImportCoordinator.MULTI_COLOR_MODEL_EXTS.any { ext ->
            name.endsWith(".$ext")
        }
    }

    /**
     * Entries of type "1" contribute their children, or nothing when children is null; entries of
     * type "2" contribute themselves; every other type is dropped. Unlike showSourceFiles, this
     * decides by type, not by whether children exist.
     */
    private fun flattenModelSourceFiles(items: List<SourceFile>): List<SourceFile> {
        val result = mutableListOf<SourceFile>()
        items.forEach {
            when (it.type) {
                "1" -> {
                    it.children?.forEach(result::add)
                }

                "2" -> {
                    result.add(it)
                }
            }
        }
        return result
    }

    /**
     * True only when, after flattening and dropping each file whose name contains ".zip" in any
     * case, exactly one file remains and it has a multi-colour extension. Example: a type "1"
     * folder holding a.zip and b, where b has such an extension, leaves [b] and gives true.
     */
    private fun isSingleMultiColorSourceFile(items: List<SourceFile>): Boolean {
        val files = flattenModelSourceFiles(items).filterNot {
            it.name.contains(".zip", true)
        }
        return files.size == 1 && isMultiColorModelSourceFile(files.first())
    }

    @SuppressLint("SetTextI18n")
    private fun addPrintList() {
        profileService.addCollection(
            this@ModelDetailActivity,
            listOf(modelDetailVm.modelDetailLiveData.value?.modelId ?: ""),
            "",
            {
                // A non-empty list means the model is now in those collections, and the toast
                // names them: collections A and B give the tip text followed by “A”,“B”.
                if (it.isNotEmpty()) {
                    // The {collection_name} placeholder is blanked and %s is appended, so the
                    // quoted names always land at the end of the tip.
                    val addSuccessText = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_model_detail_collected_to_tips"
                    ).replace(
                        "{collection_name}", ""
                    ) + "%s"
                    val content = String.format(addSuccessText, it.map {
                        "“${it.name}”"
                    }.joinToString(","))
                    val textView = toastView.findViewById<TextView>(R.id.tvContent)
                    val tvBut = toastView.findViewById<TextView>(R.id.tv)
                    // The button acts only when there is exactly one collection: its creator goes
                    // to the manage page, and anyone else to the other-user collection page.
                    tvBut.setOnClickListener { _ ->
                        if (it.size == 1) {
                            val collection = it[0]
                            if (collection.creator?.id == UserManager.getUid())
                                BusinessRoute.routeWithBundle(
                                    "/home/collectionManage", bundleOf(
                                        "collection" to collection
                                    )
                                )
                            else
                                BusinessRoute.routeWithString(
                                    "/profile/collection/detailOthers", collection.id
                                )
                        }
                    }
                    textView.text = content
                    // These calls measure the two views, so measuredWidth holds their widths for
                    // the fit check below.
                    SizeUtils.getMeasuredWidth(textView)
                    SizeUtils.getMeasuredWidth(tvBut)
                    // The room is the screen width less 16dp, as in the toast's width, less a
                    // further 26dp. The button shows only for a single collection whose text and
                    // button together fit in that room.
                    val maxWidth = DisplayUtil.getScreenWidthPx() - getDp(16).toInt() - getDp(26).toInt()
                    tvBut.apply {
                        isVisible = it.size == 1 && (textView.measuredWidth + tvBut.measuredWidth) <= maxWidth
                    }
                    customToast.showToast(toastView)
                }
                val modelDetail = modelDetailVm.modelDetailLiveData.value
                // printAdded and collectCount change only when the state flips; adding when
                // already added, or removing when not added, leaves them as they are. Example:
                // collectCount "5" with printAdded false becomes "6" and true after a non-empty
                // result.
                if (it.isNotEmpty()) {
                    if (modelDetail?.printAdded != true) {
                        modelDetail?.printAdded = true
                        modelDetail?.collectCount =
                            ((modelDetail?.collectCount?.toInt() ?: 0) + 1).toString()
                        modelDetailVm.modelDetailLiveData.postValue(modelDetail)
                        // Broadcast for other pages showing this model. onModelRefresh in this
                        // activity receives it too and sets the same printAdded value again.
                        EventBus.getDefault().post(ModelRefreshEvent(modelId, modelDetail?.printAdded == true, null))
                    }
                } else if (modelDetail?.printAdded == true) {
                    modelDetail.printAdded = false
                    modelDetail.collectCount =
                        ((modelDetail.collectCount?.toInt() ?: 0) - 1).toString()
                    modelDetailVm.modelDetailLiveData.postValue(modelDetail)
                    EventBus.getDefault().post(ModelRefreshEvent(modelId, modelDetail.printAdded == true, null))
                }
                if (it.isNotEmpty()) {
                    lifecycleScope.launch {
                        profileService.showFeedbackPop(this@ModelDetailActivity, type = "collect_model")
                    }
                }
                // The add event is sent for a non-empty result and the delete event for an empty
                // one.
                SZTrackManager.instance.trackAction(
                    eventName = if (it.isNotEmpty()) TrackEventName.EVENT_NAME_ADD_PRINT else TrackEventName.EVENT_NAME_DEL_PRINT,
                    pageId = "model_detail",
                    moduleId = "model_interaction",
                    objectType = "model",
                    objectId = modelId,
                    extend = mapOf(Pair("", "")).toMutableMap().apply {
                        if (fromType == "share") {
                            put("url", shareUrl)
                        } else if (fromType == "search") {
                            put("keyword", searchWord)
                        }
                    }
                )
            },
            1
        )
    }

    // 是否显示"想要常印列表"按钮
    internal fun shouldShowCollectionButton(sourceFiles: List<SourceFile>): Boolean {
        LogUtils.dTag("ModelDetailActivity", "shouldShowCollectionButton sourceFiles: ${sourceFiles.size}")
        // A single top-level entry whose name contains ".zip" in any case is enough; otherwise
        // isSingleMultiColorSourceFile decides. The result reaches showAddPrintListText as
        // enablePrint.
        if (sourceFiles.size == 1) {
            if (sourceFiles[0].name.contains(".zip", true)) {
                return true
            }
        }
        return isSingleMultiColorSourceFile(sourceFiles)
    }

    @SuppressLint("SetTextI18n")
    internal fun showAddPrintListText(enablePrint: Boolean) {
        // With enablePrint false, tvAdd reflects printAdded: outlined with primary text and the
        // collected label when added, solid with white text and the add label otherwise, and
        // tvCollect is hidden. With true, tvAdd becomes the solid print button and tvCollect is
        // shown, which switches tvAdd's click handler to the print route.
        if (!enablePrint) {
            contentBinding.tvAdd.setBackgroundResource(
                if (modelDetailVm.modelDetailLiveData.value?.printAdded == true) R.drawable.shape_rectangle_solid_white_stroke_328_corner36
                else R.drawable.shape_rectangle_solid_328d_corner36
            )
            contentBinding.tvAdd.setTextColor(
                getColor(
                    if (modelDetailVm.modelDetailLiveData.value?.printAdded == true) R.color.colorPrimary
                    else R.color.white
                )
            )
            contentBinding.tvAdd.text = if (modelDetailVm.modelDetailLiveData.value?.printAdded == true) I18nTextFinder.findText(
                BaseApplication.getInstance()!!, "app_model_detail_collected_btn"
            )
            else I18nTextFinder.findText(
                BaseApplication.getInstance()!!, "app_web_model_detail_collection_add_page_title"
            )
            contentBinding.tvCollect.isVisible = false
        } else {
            contentBinding.tvAdd.setBackgroundResource(R.drawable.shape_rectangle_solid_328d_corner36)
            contentBinding.tvAdd.setTextColor(getColor(R.color.white))
            contentBinding.tvAdd.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!, "app_model_detail_ready_print_btn"
            )
            contentBinding.tvCollect.isVisible = true
        }
    }

    /**
     * Removes the model from the print list. On success it broadcasts printAdded false for that
     * model and redraws card p of the given adapter.
     */
    private fun deletePrint(picModel: SZModelEntity, adapter: HomeModelAdapter, p: Int) {
        lifecycleScope.launch {
            modelDetailVm.deletePrint(picModel.modelId).collect { success ->
                if (success) {
                    EventBus.getDefault().post(ModelRefreshEvent(picModel.modelId, false, null))
                    adapter.notifyItemChanged(p)
                }
            }
        }
    }

    @Subscribe
    fun onModelRefresh(event: ModelRefreshEvent) {
        // Only events for this page's model apply. A non-null liked wins: it sets liked and moves
        // likeCount by one ("10" becomes "11" on like), and printAdded in the same event is then
        // ignored; otherwise printAdded is copied. The detail is posted back even when both are
        // null.
        if (event.modelId == modelId) {
            val modelDetail = modelDetailVm.modelDetailLiveData.value
            //点赞状态改变
            event.liked?.let {
                modelDetail?.liked = it
                modelDetail?.likeCount =
                    if (it)
                        "${(modelDetail?.likeCount ?: "0").toInt() + 1}"
                    else
                        "${(modelDetail?.likeCount ?: "0").toInt() - 1}"
            } ?: event.printAdded?.let {
                modelDetail?.printAdded = it
            }
            // postValue works from any thread; EventBus's default mode calls this handler on the
            // thread that posted the event.
            modelDetailVm.modelDetailLiveData.postValue(modelDetail)
        }
    }

    @Subscribe
    fun onCommentRefresh(event: CommentRefreshEvent) {
        // Clears the cursor so the reload starts from the first page.
        commentVm.nextIdLivedata.value = ""
        getCommentList()
    }

    /**
     * On success it broadcasts the new liked state for that model, so an open detail page of it
     * updates, and redraws card p.
     */
    private fun modelLike(isLike: Boolean, picModel: SZModelEntity, adapter: HomeModelAdapter, p: Int) {
        lifecycleScope.launch {
            recommendVM.modelLike(ModelLikeParam(isLike, picModel.modelId)).collect { success ->
                if (success) {
                    EventBus.getDefault().post(ModelRefreshEvent(picModel.modelId, null, isLike))
                    adapter.notifyItemChanged(p)
                }
            }
        }
    }

    /**
     * Sends the feedback string for the card at p and redraws that card on success. p is read when
     * the coroutine runs.
     */
    private fun feedback(p: Int, like: String) {
        lifecycleScope.launch {
            val entity = homeModelAdapter.list[p]
            recommendVM.recommendFeedback(RecommendFeedbackParam(entity.modelId, like)).collect { success ->
                if (success) {
                    homeModelAdapter.notifyItemChanged(p)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initConfig() {
        // On the first non-empty page (page 1) the related tab title is added, the two related
        // adapters are appended and the list is filled. An empty page ends paging, even at page 1,
        // in which case the related tab and adapters are not added. null turns load-more off.
        // Later non-empty pages append cards.
        modelDetailVm.modelRelatedLiveData.observe(this) {
            if (it != null) {
                if (modelDetailVm.page == 1 && it.isNotEmpty()) {
                    titles.add(
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!, "all_home_category_rec_tab"
                        )
                    )
                    navigatorAdapter.notifyDataSetChanged()
                    concatAdapter.addAdapter(modelAdapter)
                    concatAdapter.addAdapter(homeModelAdapter)
                    homeModelAdapter.setList(it.toMutableList())
                    // Raising page here makes the next getRelatedModels call request the following
                    // page.
                    modelDetailVm.page++
                } else if (it.isEmpty()) {
                    contentBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    modelDetailVm.page++
                    contentBinding.refreshLayout.finishLoadMore()
                    homeModelAdapter.addList(it.toMutableList())
                }
            } else {
                contentBinding.refreshLayout.setEnableLoadMore(false)
            }
        }
        // liked follows operation == "like", the count is shown as sent, and the new state is
        // broadcast to other pages and to onModelRefresh here.
        modelDetailVm.modelLikeLiveData.observe(this) {
            it?.let {
                liked = it.operation == "like"
                contentBinding.tvPraise.text = it.likesCount
                contentBinding.tvPraise.mTopDrawable = if (it.operation == "like") R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up
                contentBinding.tvPraise.setTextColor(getColor(if (it.operation == "like") R.color.color_FF4D4D else R.color.black333))
                EventBus.getDefault().post(ModelRefreshEvent(it.modelId, null, liked))
            }
        }
        modelDetailVm.modelDetailLiveData.observe(this) {
            // Accepts null, a detail with an empty modelId, or this page's model; a detail for any
            // other model leaves the page as it is. null shows the error state.
            if (it == null || it.modelId.isEmpty() || it.modelId == modelId) {
                it?.let {
                    binding.viewTitle.ivShare.isVisible = true
                    binding.multiStatusView.showContent()
                    shareUrl = it.shareUrl.orEmpty()
                    expIds = it.expIds.orEmpty()

                    binding.viewTitle.ivAvatar.load(it.creator?.avatar, R.drawable.avatar_placeholder)
                    binding.viewTitle.tvAuthor.text = it.creator?.nickname

                    binding.viewTitle.tvFollow.setTextColor(getColor(if (it.creator?.followed == true) R.color.black333 else R.color.colorPrimary))
                    binding.viewTitle.tvFollow.setBackgroundResource(if (it.creator?.followed == true) R.drawable.shape_rectangle_solid_white_stoke_888_corner24 else R.drawable.shape_rectangle_solid_white_stoke_328d_corner24)
                    binding.viewTitle.tvFollow.text =
                        if (it.creator?.followed == true) I18nTextFinder.findText(
                            BaseApplication.getInstance()!!, "all_model_detail_following_btn"
                        )
                        else I18nTextFinder.findText(
                            BaseApplication.getInstance()!!, "all_model_detail_follow_btn"
                        )
                    // When logged in, the follow button is hidden on one's own model; when logged
                    // out, it is always shown.
                    if (loginVMService.isLogin()) {
                        binding.viewTitle.tvFollow.isVisible = (UserManager.getUid() != it.creator?.id)
                    } else
                        binding.viewTitle.tvFollow.isVisible = true

                    commentAdapter.creatorId = it.creator?.id ?: ""
                    commentAdapter.modelName = it.modelName.orEmpty()
                    // creator is true when the current user created this model.
                    commentAdapter.creator = (UserManager.getUid() == it.creator?.id)
                    commentAdapter.modelId = it.modelId
                    commentAdapter.fromType = fromType
                    commentAdapter.searchWord = searchWord
                    bannerAdapter.modelDetail = it
                    filamentAdapter.modelId = it.modelId
                    descriptionAdapter.modelDetail = it
                    modelCfgsFilesAdapter.modelDetailVM = modelDetailVm
                    contentBinding.tvPraise.text = it.likeCount ?: "0"
                    contentBinding.tvComment.text = it.commentCount ?: "0"
                    contentBinding.tvCollect.text = it.collectCount ?: "0"
                    contentBinding.tvCollect.mTopDrawable = if (it.printAdded == true) R.drawable.icon_shoucang2 else R.mipmap.icon_shoucang
                    contentBinding.tvCollect.setTextColor(getColor(if (it.printAdded == true) R.color.color_FF4D4D else R.color.black333))
                    updateMagicIndicator(it.commentCount ?: "0")
                    liked = it.liked
                    contentBinding.tvPraise.setTextColor(getColor(if (liked) R.color.color_FF4D4D else R.color.black333))
                    contentBinding.tvPraise.mTopDrawable = if (liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up
                    // The print button mode is set only when the remote config lists
                    // model_detail_print_config_button under model_detail; otherwise tvAdd keeps
                    // the label from initView. Inside, it still refers to the model detail,
                    // because the inner lambdas name their own parameters.
                    loginVMService.getConfig(this) { data ->
                        data?.modelConfigCfgs?.forEach { cfg ->
                            if (cfg.moduleName == "model_detail") {
                                cfg.buttons?.forEach { button ->
                                    if (button.onlyKey == "model_detail_print_config_button") {
                                        showAddPrintListText(shouldShowCollectionButton(it.sourceFiles.orEmpty()))
                                    }
                                }
                            }
                        }
                    }
                } ?: binding.multiStatusView.showError()
                // Load time is tracked once, on the first accepted emission, whether it showed
                // content or the error state.
                if (isFirstLoad) {
                    val duration = System.currentTimeMillis() - startTime
                    SZTrackManager.instance.trackPage(
                        eventName = TrackEventName.EVENT_NAME_LOAD,
                        pageId = "model_detail",
                        moduleId = "",
                        objectType = "model",
                        objectId = modelId,
                        extend = mapOf("load_time" to duration)
                    )
                    isFirstLoad = false
                }
            }
        }

        commentVm.commentLiveData.observe(this) {
            // Each emission replaces the whole comment list; null gives an empty one.
            commentAdapter.items = it?.toMutableList() ?: mutableListOf()
        }
        commentVm.commentLikeLv.observe(this) {
            it?.let {
                if (it == true) commentAdapter.notifyDataSetChanged()
            }
        }
        commentVm.commentDeleteLv.observe(this) {
            try {
                it?.let {
                    // -1 means there is nothing to remove. The count drops by one and is floored
                    // at 0, so "0" gives 0, not -1. A non-numeric count or a bad index ends in the
                    // catch and is only logged.
                    if (it != -1) {
                        commentAdapter.items.removeAt(it)
                        commentAdapter.notifyDataSetChanged()
                        val comment = modelDetailVm.modelDetailLiveData.value?.commentCount ?: "0"
                        val commentTotal = Integer.parseInt(comment) - 1
                        modelDetailVm.modelDetailLiveData.value?.commentCount = "${if (commentTotal < 0) 0 else commentTotal}"
                        contentBinding.tvComment.text = "${if (commentTotal < 0) 0 else commentTotal}"
                        updateMagicIndicator("${if (commentTotal < 0) 0 else commentTotal}")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        commentVm.addCommentLv.observe(this) {
            try {
                it?.let {
                    // New comments go on top and raise the count by one.
                    commentAdapter.items.add(0, it)
                    commentAdapter.notifyDataSetChanged()
                    val comment = modelDetailVm.modelDetailLiveData.value?.commentCount ?: "0"
                    val commentTotal = "${Integer.parseInt(comment) + 1}"
                    modelDetailVm.modelDetailLiveData.value?.commentCount = commentTotal
                    contentBinding.tvComment.text = commentTotal
                    updateMagicIndicator(commentTotal)
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        commentVm.addReplyLv.observe(this) {
            // Any reply added or deleted resets the cursor and reloads the comment list from the
            // first page.
            commentVm.nextIdLivedata.value = ""
            getCommentList()
        }
        commentVm.deleteReplyLv.observe(this) {
            commentVm.nextIdLivedata.value = ""
            getCommentList()
        }
        commentVm.replyLikeLv.observe(this) {
            it?.let {
                if (it == true) commentAdapter.notifyDataSetChanged()
            }
        }
        // Both null and false hide the loading dialog.
        commentVm.isLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // The filament answer is applied only from inside the remote config callback, whose data
        // is not used. An empty or null item list leaves the block and the tabs as they are.
        modelDetailVm.filamentsLv.observe(this) { resp ->
            loginVMService.getConfig(this) { _ ->
                if (resp != null && !resp.items.isNullOrEmpty()) {
                    filamentAdapter.dataList = resp
                    // The filament tab goes in once at index 3, after comments and before the
                    // related tab, as its block sits in the list.
                    if (!filamentAdd) {
                        titles.add(3, I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_model_detail_filament_recommend_title"))
                        navigatorAdapter.notifyDataSetChanged()
                    }
                    // filamentAdd also switches the scroll listener to its ranges for the tab
                    // after the filament block.
                    filamentAdd = true
                    refreshButton()
                }
            }
        }
    }

    /**
     * Assigned in initView and extended in initConfig with the related adapters; any access before
     * initView throws.
     */
    internal lateinit var concatAdapter: ConcatAdapter

    /**
     * Index 1 is replaced by the config or source-file title and index 2 carries the comment
     * count. The filament tab goes in at index 3 when recommendations arrive, ahead of the related
     * tab, which is appended on the first non-empty related page.
     */
    internal val titles: MutableList<String> by lazy {
        mutableListOf(
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_thirdparty_model_page_title"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "orca_web_model_detail_printprofile_list_title"),
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_model_detail_comment_title")
        )
    }

    /**
     * Sets the comment title at index 2 with the count: 0 shows the plain title, 42 shows
     * title(42), and 150 shows title(99+). The raw string goes to the comment adapter, and a null
     * count is treated as "0".
     */
    private fun updateMagicIndicator(comment: String?) {
        commentAdapter.commentCount = comment ?: "0"
        val commentCount = Integer.parseInt(comment ?: "0")
        if (commentCount > 99) titles[2] = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_model_detail_comment_title"
        ) + "(" + "99+" + ")"
        else if (commentCount == 0) titles[2] = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_model_detail_comment_title"
        )
        else titles[2] = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_model_detail_comment_title"
        ) + String.format("(%s)", commentCount)
        navigatorAdapter.notifyDataSetChanged()
    }

    /**
     * When logged in, it shows loading and collects the comment config;
     * ModelDetailCommentCollector gets both the activity and this coroutine scope. When logged
     * out, it goes to login.
     */
    private fun showAddCommentPopup() {
        if (loginVMService.isLogin()) {
            lifecycleScope.launch {
                showLoading()
                commentVm.getCommentConfig(modelId).collect(ModelDetailCommentCollector(this@ModelDetailActivity, this))
            }
        } else {
            loginVMService.toLogin()
        }
    }

    private fun showCommentMoreActionPopup(
        p: Int,
        item: CommentItem,
        type: CommentActionPopup.Type
    ) {
        if (loginVMService.isLogin()) {
            // REPORT opens the report page for this comment and tracks it. Any other action type
            // asks for confirmation and deletes, with the result arriving in commentDeleteLv.
            if (type == CommentActionPopup.Type.REPORT) {
                BusinessRoute.routeWithBundle(
                    "/home/modelReport", bundleOf(
                        "param" to item.id, "type" to "comment"
                    )
                )
                SZTrackManager.instance.trackAction(
                    eventName = TrackEventName.EVENT_NAME_REPORT_COMMENT,
                    pageId = "model_detail",
                    moduleId = "model_comment",
                    objectType = "comment",
                    objectId = item.id,
                    extend = mapOf("model_id" to modelId).toMutableMap().apply {
                        if (fromType == "share") {
                            put("url", shareUrl)
                        } else if (fromType == "search") {
                            put("keyword", searchWord)
                        }
                    }
                )
            } else {
                AlertViewUtil.createAlertView(
                    context = this,
                    title = "",
                    content = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_model_detail_comment_delete_toast"
                    ),
                    sureText = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "delete"
                    ),
                    cancelText = I18nTextFinder.findText(BaseApplication.getInstance()!!, "cancel"),
                    sureAction = {
                        commentVm.commentDelete(p, item)
                    },
                    cancelAction = {}
                ).show()
            }
        } else {
            loginVMService.toLogin()
        }
    }

    private fun showAddReplyPopup(p: Int, item: CommentItem) {
        if (loginVMService.isLogin()) {
            XPopup.Builder(this).isViewMode(true).hasNavigationBar(false).autoOpenSoftInput(true)
                .autoFocusEditText(true).asCustom(
                    ReplyInputPopup(this, 0, commentVm, item, null, item.id, null) {
                        commentVm.addModelRely(it)
                    }).show()
            SZTrackManager.instance.trackAction(
                eventName = TrackEventName.EVENT_NAME_REPLY_COMMENT,
                pageId = "model_detail",
                moduleId = "model_comment",
                objectType = "comment",
                objectId = item.id,
                extend = mapOf("model_id" to modelId).toMutableMap().apply {
                    if (fromType == "share") {
                        put("url", shareUrl)
                    } else if (fromType == "search") {
                        put("keyword", searchWord)
                    }
                }
            )
        } else {
            loginVMService.toLogin()
        }
    }

    private fun showAddReplyReplyPopup(commentId: String, p: Int, item: CommentItem) {
        if (loginVMService.isLogin()) {
            XPopup.Builder(this).isViewMode(true).hasNavigationBar(false).autoOpenSoftInput(true)
                .autoFocusEditText(true).asCustom(
                    ReplyInputPopup(this, 0, commentVm, item, null, commentId, item.id) {
                        commentVm.addModelRely(it)
                    }).show()
        } else {
            loginVMService.toLogin()
        }
    }

    private fun showReplyMoreActionPopup(
        p: Int,
        item: CommentItem,
        type: CommentActionPopup.Type
    ) {
        if (loginVMService.isLogin()) {
            // Replies are reported with type "comment_reply" and without tracking. Delete goes by
            // reply id, and the list reloads through deleteReplyLv.
            if (type == CommentActionPopup.Type.REPORT) {
                BusinessRoute.routeWithBundle(
                    "/home/modelReport", bundleOf(
                        "param" to item.id, "type" to "comment_reply"
                    )
                )
            } else {
                AlertViewUtil.createAlertView(
                    context = this,
                    title = "",
                    content = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_model_detail_comment_delete_toast"
                    ),
                    sureText = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "delete"
                    ),
                    cancelText = I18nTextFinder.findText(BaseApplication.getInstance()!!, "cancel"),
                    sureAction = {
                        commentVm.replyDelete(item.id)
                    },
                    cancelAction = {}
                ).show()
            }
        } else {
            loginVMService.toLogin()
        }
    }

    /**
     * Loads more replies for the comment at position, using that comment's own nextId. The exclude
     * list is fixed the first time: replies r1 and r2 give "r1,r2", which is kept in
     * excludesIdsMap and reused later even after more replies appear; an empty string is cached
     * the same way. Any exception, such as a stale position, is logged and nothing is requested.
     */
    private fun getReplyList(position: Int) {
        try {
            commentAdapter.notifyDataSetChanged()
            val nextId: String = commentAdapter.items[position].nextId.orEmpty()
            val id = commentAdapter.items[position].id
            val excludesId = excludesIdsMap[id] ?: run {
                excludesIdsMap[id] =
                    commentAdapter.items[position].reply?.items?.joinToString(",") {
                        it.id
                    }.orEmpty()
                excludesIdsMap[id]
            }
            val translateLang = SZUtil.getTranslateLanguage()
            lifecycleScope.launch {
                commentVm.getMoreReply(2, nextId, id, excludesId as String, translateLang)
                    .collect(ReplyListCollector(this@ModelDetailActivity, position))
            }

        } catch (e: Exception) {
            LogUtils.e(e)
        }

    }

    /**
     * On return to the page while logged in, the follow button is hidden if the loaded model
     * belongs to the current user; nothing here shows it again.
     */
    override fun onRestart() {
        super.onRestart()
        if (loginVMService.isLogin()) {
            if (UserManager.getUid() == modelDetailVm.modelDetailLiveData.value?.creator?.id) {
                binding.viewTitle.tvFollow.isVisible = false
            }
        }
    }

    /**
     * Opts into EventBus, which onModelRefresh and onCommentRefresh need in order to receive
     * events.
     */
    override fun useEventBus() = true
}
