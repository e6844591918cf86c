/*
 * Shows a web page or a caller-supplied HTML string in a WebView, with a title bar, a progress bar
 * and, on model detail pages, like, add-to-collection and report actions. initView reads the
 * launch extras, sets up back handling, the WebView clients and the content, and calls
 * showPageByType to wire the model detail controls. The like and collection state lives in liked,
 * likeCount and isAddPrintList. Each change to that state updates the views, posts a
 * ModelRefreshEvent on EventBus and sends a tracking action. onCreate and onDestroy send enter and
 * leave page events when a model id is set.
 */
package com.garrivik.business_profile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.addCallback
import androidx.core.bundle.bundleOf
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.garrivik.business_profile.databinding.ActivityWebBinding
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.SZModelDetailReportPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.CustomToast
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.router.BusinessRoute
import com.garrivik.router.HomeService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebActivity : BaseActivity<ActivityWebBinding>() {
    companion object {
        /**
         * Only six extras are put into the intent. pageType, modelId, addPrint, liked, likeCount
         * and showOriginTitle are left out, so a screen opened through start reads their defaults
         * in initView: a NORMAL page with an empty model id, which gets no model detail controls.
         */
        fun start(
            context: Context,
            title: String,
            url: String,
            richText: String,
            isLocalUrl: Boolean,
            needJointParams: Boolean,
            updateTitle: Boolean
        ) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("richText", richText)
            intent.putExtra("isLocalUrl", isLocalUrl)
            intent.putExtra("needJointParams", needJointParams)
            intent.putExtra("updateTitle", updateTitle)
            context.startActivity(intent)
        }
    }
    private var _title: String = ""
    private var _url: String = ""
    private var _richText: String = ""
    private var _pageType: Int = BusinessRoute.WebPageType.NORMAL
    private var _isLocalUrl: Boolean = false
    private var needJointParams: Boolean = false
    private var _updateTitle: Boolean = false
    /**
     * An empty id turns off the enter, load and leave events and the browsing report.
     */
    private var _modelId: String = ""
    private val profileVM: ProfileVM by viewModel()
    private val customToast: CustomToast by lazy { CustomToast(this) }
    /**
     * Built on the first report click and reused after that; see showReportPopup.
     */
    private var reportPopup: BasePopupView? = null
    /**
     * These lateinit properties are assigned by WebActivity$$ARouter$$Autowired.inject. Reading
     * one before that throws UninitializedPropertyAccessException, and initView reads browsingVM
     * on model detail pages.
     */
    lateinit var browsingVM: HomeService

    lateinit var loginVMService: LoginVMService

    lateinit var profileService: ProfileService

    /**
     * Set in onCreate. Both the first-progress load time and the leave duration are measured from
     * it.
     */
    private var startTime: Long = 0
    /**
     * Sent as last_page_id in the enter and leave events.
     */
    private var fromType: String = "recommend"
    private var shareUrl: String = ""
    private var searchWord: String = ""
    private var isFirstLoad: Boolean = true
    /**
     * When false, every title the page reports blanks the title bar.
     */
    private var showOriginTitle: Boolean = true
    override fun initView() {
        super.initView()


        // System back and the back button share one rule: step back through the WebView history,
        // and finish only when there is none.
        onBackPressedDispatcher.addCallback {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }else {
                finish()
            }
        }


        // A missing string extra becomes an empty string, so none of these fields is ever null.
        _title = intent.getStringExtra("title")?: ""
        _url = intent.getStringExtra("url")?: ""
        _richText = intent.getStringExtra("richText")?: ""
        _pageType = intent.getIntExtra("pageType", BusinessRoute.WebPageType.NORMAL)
        _isLocalUrl = intent.getBooleanExtra("isLocalUrl", false)
        needJointParams = intent.getBooleanExtra("needJointParams", false)
        _updateTitle = intent.getBooleanExtra("updateTitle", false)
        _modelId = intent.getStringExtra("modelId")?: ""
        // These three extras seed the state that the like and add-to-collection buttons toggle
        // later.
        isAddPrintList = intent.getBooleanExtra("addPrint", false)
        liked = intent.getBooleanExtra("liked", false)
        likeCount = intent.getIntExtra("likeCount", 0)
        showOriginTitle = intent.getBooleanExtra("showOriginTitle", true)


        // This title can be replaced as soon as the page reports its own title; see
        // onReceivedTitle.
        setTitleName(_title)
        showPageByType()

        // Close finishes the activity even when the WebView has history to go back to.
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnBack.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }

        // The browsing report is sent only for a model detail page that has an id and a logged-in
        // user.
        if (_pageType == BusinessRoute.WebPageType.MODEL_DETAIL && _modelId.isNotEmpty() && UserManager.isLogin()) {
            browsingVM.reportBrowsing(this,_modelId)
        }

        binding.webView.settings.javaScriptEnabled = true
        // Compatibility mode lets the WebView load some insecure content inside secure pages, as
        // the platform decides.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                LogUtils.d("进度：$newProgress")
                // load_time is taken at the first progress callback, not at 100. It is measured
                // from startTime, which onCreate sets only when a modelId is present, and is
                // reported once per activity, only when a modelId is present.
                if (isFirstLoad && _modelId.isNotEmpty()) {
                    val loadTime = System.currentTimeMillis() - startTime
                    SZTrackManager.instance.trackPage(
                        TrackEventName.EVENT_NAME_LOAD,
                        "model_detail",
                        "",
                        objectType = "model",
                        objectId = _modelId,
                        extend = mapOf("load_time" to loadTime),
                        null,
                        null,
                        true
                    )
                    isFirstLoad = false
                }
                // A progress of 0 leaves the bar's visibility as it was. Values 1 to 99 show the
                // bar, and 100 hides it.
                binding.pb.progress = newProgress
                if (newProgress != 0) {
                    binding.pb.visibility = View.VISIBLE
                    if (newProgress == 100) {
                        binding.pb.visibility = View.GONE
                    }
                }
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // A non-empty caller title wins over the page's title, and the page's title is
                // used only when the caller gave none.
                if (showOriginTitle) {
                    setTitleName(if (TextUtils.isEmpty(_title)) title ?: "" else _title)
                } else {
                    setTitleName("")
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
           // Always returns true, so the WebView never handles navigation on its own. http and
           // https links are loaded into this same WebView, and any other scheme is dropped.
           override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
               LogUtils.d("url: $url")
               if (url?.startsWith("http") == true) {
                   view?.loadUrl(url)
               }
               return true
           }
        }
       // Rich text is loaded as HTML with a null base URL, so it has no origin that relative links
       // could resolve against.
       if (_isLocalUrl && _richText.isNotEmpty()) {
           binding.webView.loadDataWithBaseURL(
               null,
               _richText,
               "text/html",
               "utf-8",
               null
           )
       } else {
           binding.webView.loadUrl(if (_isLocalUrl) "" else _url)
       }
        //收到kRefreshWeb时更新标题并重新加载页面
        LiveDataBus.with("kRefreshWeb").observerSticky<Pair<String, String>>(this, true) {
            // The pair holds the URL to load first and the new title second.
            setTitleName(it.second)
            binding.webView.loadUrl(it.first)
        }

        // The like views start from the extras; the like click handler later flips them.
        binding.tvLikeCount.setNumText(likeCount.toString())
        binding.tvLikeCount.setTextColor(getColor(if (liked) R.color.color_FF4D4D else R.color.black555))
        binding.ivLike.load(if (liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up)

    }

    var isAddPrintList: Boolean = false
    var likeCount = 0
    var liked = false

    /**
     * Model detail pages show the more, collection and divider views and wire their clicks. Every
     * other page type hides them and sets no listeners.
     */
    private fun showPageByType() {
        if (this._pageType == BusinessRoute.WebPageType.MODEL_DETAIL) {
            binding.ivMore.visibility = View.VISIBLE
            binding.rlPrintList.visibility = View.VISIBLE
            binding.printLine.visibility = View.VISIBLE
            showAddPrintListText()

            binding.ivMore.setOnClickListener {
                showReportPopup()
            }

            // Debounced by 300 ms so that rapid taps do not send overlapping like requests.
            binding.ivLike.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    if (loginVMService.isLogin()) {
                        showLoading()
                        lifecycleScope.launch {
                            // The request asks for the opposite of the current state: a like when
                            // not liked, an unlike when liked.
                            val favorite = ModelLikeParam(!liked, _modelId)
                            profileVM.modelLike(favorite).collect {
                                // The loading indicator is hidden for every emitted result, and a
                                // false result leaves all the like state untouched.
                                hideLoading()
                                if (!it) return@collect
                                // The count and views are updated before liked is flipped, so they
                                // test the old value. For example, with liked=false and
                                // likeCount=5, a true result gives a count of 6, the red color and
                                // the filled icon, and only then sets liked to true.
                                likeCount = if (liked) likeCount - 1 else likeCount + 1
                                binding.tvLikeCount.setNumText(likeCount.toString())
                                binding.tvLikeCount.setTextColor(getColor(if (!liked) R.color.color_FF4D4D else R.color.black555))
                                binding.ivLike.load(if (!liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up)
                                liked = !liked
                                // The collection flag is null here, so receivers get only the new
                                // like state.
                                EventBus.getDefault().post(ModelRefreshEvent(_modelId,null, liked))
                                SZTrackManager.instance.trackAction(
                                    if (liked) TrackEventName.EVENT_NAME_LIKE_MODEL else TrackEventName.EVENT_NAME_CANCEL_LIKE_MODEL,
                                    "model_detail",
                                    "model_interaction",
                                    objectType = "model",
                                    objectId = _modelId,
                                    reqId = SZUtil.getCurReqId()
                                )
                            }
                        }
                    } else {
                        loginVMService.toLogin()
                    }
                }
            })

            binding.tvAddList.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    if (loginVMService.isLogin()) {
                        // The callback receives the collections that now hold this model. An empty
                        // list means the model is in none of them, which turns isAddPrintList off.
                        profileService.addCollection(this@WebActivity,
                            listOf(_modelId), null, { bean ->
                                isAddPrintList = bean.isNotEmpty()
                                if (isAddPrintList) {
                                    // The collection_name placeholder is removed and %s is
                                    // appended, so the names always come at the end. For example,
                                    // collections A and B give the template text followed by
                                    // “A”,“B”.
                                    val contentStr = I18nTextFinder.findText(
                                            BaseApplication.instance!!,
                                            "app_model_detail_collected_to_tips"
                                        ).replace("{collection_name}","")+"%s"
                                    val content = String.format(
                                        contentStr,
                                        bean.joinToString(",") { "“${it.name}”" })
                                    // toastView is a single lazily built view, so each successful
                                    // add overwrites its text and its button listener.
                                    val contentTv = toastView.findViewById<TextView>(R.id.tvContent)
                                    val addTv = toastView.findViewById<TextView>(R.id.tv)
                                    // This listener replaces the printManifest route set when
                                    // toastView was built. With more than one collection, the
                                    // click does nothing.
                                    addTv.setOnClickListener {
                                        if (bean.size == 1) {
                                            // A collection the current user created opens the
                                            // manage screen with the whole bean. Any other
                                            // collection opens the other-user detail screen by id.
                                            if (bean.first().creator?.id == UserManager.getUid()) {
                                                //我创建的
                                                BusinessRoute.routeWithBundle(
                                                    "/home/collectionManage",
                                                    bundleOf("collection" to bean.first())
                                                )
                                            }else {
                                                //其他
                                                BusinessRoute.routeWithString(
                                                    "/profile/collection/detailOthers", bean.first().id
                                                )
                                            }
                                        }

                                    }
                                    contentTv.text = content
                                    //先测量，再判断按钮是否放得下
                                    SizeUtils.getMeasuredWidth(contentTv)
                                    SizeUtils.getMeasuredWidth(addTv)
                                    val contentWidth = contentTv.measuredWidth
                                    val addWidth = addTv.measuredWidth
                                    // The toast spans the screen width minus 16dp, less another
                                    // 26dp. For example, at a width of 1080px and a density of 3,
                                    // 1080 - 48 - 78 = 954px, so content of 700px plus a button of
                                    // 200px fits.
                                    val availableWidth =DisplayUtil.getScreenWidthPx() - getDp(
                                        16
                                    ).toInt() - getDp(26).toInt()
                                    // The jump button is shown only for a single collection whose
                                    // text and button fit on one line.
                                    addTv.visibility =
                                        if (bean.size == 1 && contentWidth + addWidth <= availableWidth) View.VISIBLE else View.GONE
                                    customToast.showToast(toastView)
                                }
                                // Posted and tracked on every callback, including an empty list,
                                // which counts as a removal.
                                val event =
                                    ModelRefreshEvent(_modelId, isAddPrintList, null)
                                EventBus.getDefault()
                                    .post(event)
                                showAddPrintListText()
                                SZTrackManager.instance.trackAction(
                                    if (isAddPrintList) TrackEventName.EVENT_NAME_ADD_PRINT else TrackEventName.EVENT_NAME_DEL_PRINT,
                                    "model_detail",
                                    "model_interaction",
                                    objectType = "model",
                                    objectId = _modelId
                                )
                            }, 1
                        )
                    } else {
                        loginVMService.toLogin()
                    }
                }
            })
        } else {
            binding.ivMore.visibility = View.GONE
            binding.rlPrintList.visibility = View.GONE
            binding.printLine.visibility = View.GONE
        }
    }
    /**
     * Inflated without a parent, so explicit layout params are set: the screen width minus 16dp,
     * by 36dp high.
     */
    private val toastView: View by lazy {
        val inflateView = LayoutInflater.from(this).inflate(R.layout.custom_toast_layout, null)
        val contentTv: TextView = inflateView.findViewById(R.id.tvContent)
        contentTv.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_model_printlist_add_success_tips"
        )
        val mineTv: TextView = inflateView.findViewById(R.id.tv)
        mineTv.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "all_model_printlist_add_success_btn"
        )
        inflateView.findViewById<View>(R.id.tv).setOnClickListener {
            BusinessRoute.route("/home/printManifest")
        }
        val lp = ViewGroup.MarginLayoutParams(
            DisplayUtil.getScreenWidthPx() - getDp(16).toInt(),
            getDp(36).toInt()
        )
        inflateView.layoutParams = lp
        inflateView
    }
    /**
     * The button is redrawn from isAddPrintList alone, so call it after every change to that flag.
     */
    internal fun showAddPrintListText() {
        binding.tvAddList.setBackgroundResource(
            if (isAddPrintList) R.drawable.shape_rectangle_solid_white_stroke_328_corner36
            else R.drawable.shape_rectangle_solid_328d_corner36
        )
        binding.tvAddList.setTextColor(getColor(if (isAddPrintList)R.color.colorPrimary else  R.color.white))
        binding.tvAddList.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            if (isAddPrintList) "app_model_detail_collected_btn" else "app_web_model_detail_collection_add_page_title"
        )
        // The list icon is shown only while the model is not yet in a collection.
        binding.tvAddList.mLeftDrawable =
            if (isAddPrintList) 0 else R.mipmap.icon_model_list_white
    }

    private fun showReportPopup(){
        // A popup that is already showing is left alone.
        if (reportPopup?.isShow == true) return
        // Once built, the popup is shown again and this returns; a new popup is built only on the
        // first call.
        if (reportPopup?.show() != null) return
        val builder = XPopup.Builder(this)
            .hasShadowBg(true)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
        // The report route is followed only for a logged-in user; otherwise login is opened. The
        // popup is dismissed in both cases.
        val popView = SZModelDetailReportPopup(this) {
            if (loginVMService.isLogin()) {
                SZTrackManager.instance.trackAction(
                    TrackEventName.EVENT_NAME_REPORT,
                    "model_detail",
                    "model_interaction",
                    objectType = "model",
                    objectId = _modelId
                )
                BusinessRoute.routeWithString("/home/modelReport", _modelId)
            }else {
                loginVMService.toLogin()
            }
            reportPopup?.dismiss()
        }
        reportPopup = builder.asCustom(popView)
        reportPopup?.show()
    }

    /**
     * Hides the custom toast so that it does not stay on screen while the activity is paused.
     */
    override fun onPause() {
        customToast.hideToast()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter event is sent only if _modelId is already non-empty at this point, that is,
        // once super.onCreate has returned.
        if (_modelId.isNotEmpty()) {
            SZTrackManager.instance.trackPage(
                TrackEventName.EVENT_NAME_ENTER,
                "model_detail",
                "",
                objectType = "model",
                objectId = _modelId,
                extend = mapOf("last_page_id" to fromType).apply {
                    if (fromType == "share") {
                        "url" to shareUrl
                    } else if (fromType == "search") {
                        "keyword" to searchWord
                    }
                },
                null,
                null,
                true
            )
            startTime = System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        if (_modelId.isNotEmpty()) {
            // Duration is the time from startTime, which onCreate set under the same non-empty
            // check, to destruction.
            val enterTime = System.currentTimeMillis() - startTime
            SZTrackManager.instance.trackPage(
                TrackEventName.EVENT_NAME_LEAVE,
                "model_detail",
                "",
                objectType = "model",
                objectId = _modelId,
                extend = mapOf("duration" to enterTime).apply {
                    if (fromType == "share") {
                        "url" to shareUrl
                    } else if (fromType == "search") {
                        "keyword" to searchWord
                    }
                },
                null,
                null,
                true
            )
        }
        super.onDestroy()
    }
}
