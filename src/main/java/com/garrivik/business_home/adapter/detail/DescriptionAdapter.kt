/*
 * Renders the single description item of a model detail screen: a horizontal tag list, the publish
 * date, an optional line linking to the source page, and rich-text HTML shown in a WebView with a
 * toggle between translated and original text. onBindViewHolder fills the views and loads the
 * HTML. When the page finishes, injected JavaScript reports the document height to WebHeightBridge
 * under the name AndroidHeight. The bridge either collapses tall content to 260 dp behind a "more"
 * row or sizes the WebView to fit, and records the resulting item height in HeightRegistry. The
 * adapter keeps every WebView it binds so that releaseWebViews can destroy them.
 */
package com.garrivik.business_home.adapter.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.utils.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.databinding.ItemDescriptionModelDetailBinding
import com.garrivik.business_home.view.HeightRegistry
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_common.util.DisplayUtil
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ModelDetail
import com.garrivik.lib_service.http.resp.SourceInfo
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName
import java.lang.ref.WeakReference

/**
 * scroll2Top is called before the original/translated toggle rebinds, so the list is back at the
 * top when the content height changes.
 */
class DescriptionAdapter(val scroll2Top: () -> Unit) : RecyclerView.Adapter<DescriptionAdapter.Vh>()  {

    /**
     * Source of every bound value; when it is null the item shows no tags, a date built from 0, no
     * source line and an empty body.
     */
    var modelDetail: ModelDetail? = null
    /**
     * Chooses between originalContent and content for the body, and decides which label the toggle
     * shows; it flips only through the toggle click.
     */
    var showOrigin = false
    /**
     * Collects each WebView this adapter has bound so releaseWebViews can tear them down.
     */
    private val webViews = mutableListOf<WebView>()
    var modelId = ""
    var fromType = ""
    var shareUrl = ""
    var searchWord = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemDescriptionModelDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    /**
     * Shared across binds: it stops onPageFinished from re-measuring once the first height report
     * has run. The toggle click resets it so the newly loaded text is measured again.
     */
    var hasLoaded = false

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onBindViewHolder(holder: Vh, position: Int) {
        // In a staggered grid this forces the description item to span all columns; other layout
        // managers are left alone.
        if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams: StaggeredGridLayoutManager.LayoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
        // Maps tag objects to their names; a null modelDetail or null tags gives null, which the
        // next line replaces with an empty list.
        val tagList = modelDetail.let { it?.tags?.map { it.name }?.toMutableList()}
        // A tag tap opens the search result page with the tag name as the search word, then logs a
        // click event carrying the model id, or an empty string.
        holder.binding.recyclerViewTag.adapter = TagAdapter(tagList ?: mutableListOf(), onClick = {
            BusinessRoute.routeWithBundle(
                "/home/modelSearchResult",
                bundleOf(BusinessRoute.SearchConst.SEARCH_WORD to it)
            )
            SZTrackManager.instance.trackAction(
                TrackEventName.EVENT_NAME_CLICK_MODEL_TAG,
                "model_detail",
                "model_detail",
                "model_tag",
                it,
                mapOf("model_id" to (modelDetail?.modelId ?: ""))
            )
        })
        // The non-null assertion throws if the application instance is not yet set; every
        // localized string in this bind depends on it.
        val app = BaseApplication.getInstance()!!
        holder.binding.tvMore.text = I18nTextFinder.findText(app, "app_model_detail_describe_more_btn")
        // Runs the height script with expand true, so the bridge sizes the WebView to its full
        // content instead of the 260 dp cap. The "more" row is hidden at once instead of waiting
        // for the bridge.
        holder.binding.tvMore.setOnClickListener {
            holder.binding.webView.evaluateJavascript(
                """
(function() {
    var height = document.body.scrollHeight;
    AndroidHeight.onContentHeight(height,true);
})();
            """.trimIndent(), null)
            holder.binding.llMore.visibility = View.GONE
        }
        // publishTime is multiplied by 1000 before formatting; a missing value formats as 0.
        holder.binding.tvDate.text = SZDateUtils.formatTime2((modelDetail?.publishTime ?: 0L) * 1000)
        holder.binding.tvDescribeTitle.text = I18nTextFinder.findText(app,"app_model_detail_describe_title")

        // The source line is built only when sourceInfo exists. It reads as "<original link
        // label>: <jump text>", with only the jump text acting as a link.
        if (modelDetail?.sourceInfo != null) {
            holder.binding.tvLicTitle0.visibility = View.VISIBLE
            val move = I18nTextFinder.findText(app, "all_model_detail_tansfered_model_original_link")
                .plus(": ")
                .plus(I18nTextFinder.findText(app, "app_device_need_upgrade_click_to_jump"))
            // Locates the jump text inside the combined string to bound the two spans. For
            // example, "Original link: Jump" gives start 15 and end 19.
            val start = move.indexOf(I18nTextFinder.findText(app, "app_device_need_upgrade_click_to_jump"))
            if (start != -1) {
                val stringBuilder = SpannableString(move)
                val end = start + I18nTextFinder.findText(
                    app,
                    "app_device_need_upgrade_click_to_jump"
                ).length

                // 前半部分
                stringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(AppGlobals.getApplication(), R.color.black333)
                        ds.isUnderlineText = false
                    }
                }, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 后半部分
                stringBuilder.setSpan(object : ClickableSpan() {
                    // Reads sourceInfo at click time, not bind time, and opens the URL in the
                    // in-app web route; a null URL is passed as an empty string.
                    override fun onClick(widget: View) {
                        val url = modelDetail?.sourceInfo?.url ?: ""
                        BusinessRoute.routeWeb("", url, "")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(AppGlobals.getApplication(), R.color.black333)
                        ds.isUnderlineText = true
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.binding.tvLicTitle0.text = stringBuilder
            }
            // LinkMovementMethod is required for ClickableSpan taps to reach onClick; the
            // transparent highlight hides the press background.
            holder.binding.tvLicTitle0.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.tvLicTitle0.highlightColor = Color.TRANSPARENT
        }else {
            holder.binding.tvLicTitle0.visibility = View.GONE
        }

        val webView = holder.binding.webView
        // The same holder is rebound on every notifyDataSetChanged, so the contains check keeps
        // each WebView in the list once.
        if (!webViews.contains(webView)) {
            webViews.add(webView)
        }
        // JavaScript must be on for the height script and the AndroidHeight bridge. Wide viewport
        // and overview mode are off, so the page is laid out at the device width given by the meta
        // viewport tag.
        webView.settings.apply {
            loadsImagesAutomatically = true
            domStorageEnabled = true
            loadWithOverviewMode = false
            useWideViewPort = false
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            builtInZoomControls = false
            displayZoomControls = false
        }
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = object : WebViewClient() {

            // Runs after each page load, but only the first load since hasLoaded was last cleared
            // reports a height. Later rebinds keep whatever size the bridge last set.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (hasLoaded) {
                    return
                }
                // Waits 200 ms after load before reading document.body.scrollHeight and sending it
                // to the bridge with expand false. hasLoaded is then set inside the same delayed
                // block.
                webView.postDelayed({
                    holder.binding.webView.evaluateJavascript(
                        """
(function() {
    var height = document.body.scrollHeight;
    AndroidHeight.onContentHeight(height,false);
})();
                    """.trimIndent(), null)
                    hasLoaded = true
                }, 200)
            }

            // Decides where links tapped inside the description go. A request without a URL
            // returns false and stays with the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                if (url == null) return false

                // Only http and https links are sent to the app's web route; returning true keeps
                // the description WebView on its own content. Other schemes return false.
                if (url.startsWith("http://") || url.startsWith("https://")) {

                    BusinessRoute.routeWeb("", url, "")

                    // true = 我们自己处理
                    return true
                }

                // false = 交给系统处理
                return false
            }
        }
        // Chooses the original or translated body; a null field becomes an empty string. The text
        // is inserted as-is inside the sz-rich-text div below.
        var content =  if (showOrigin) (modelDetail?.originalContent ?: "") else (modelDetail?.content ?: "")
        // Loads an inline HTML page with no base URL and no history URL. The embedded stylesheet
        // scopes every rule to .sz-rich-text, capping child widths at 100% and making tables
        // scroll horizontally so content fits the view width.
        webView.loadDataWithBaseURL(null, """
                <!DOCTYPE html>
                <html>
                <head>
                    <meta charset="utf-8">
                    <meta name="viewport" content="width=device-width, initial-scale=1">
                    <style>
                       .sz-rich-text {
                          --rt-color-body: #333333;
                          --rt-color-heading: #222222;
                          --rt-color-muted: #666666;
                          --rt-color-link: #409eff;
                          --rt-color-code-fg: #d84a2b;
                          --rt-color-code-bg: #f5f7fa;
                          --rt-color-pre-bg: #1f2430;
                          --rt-color-pre-fg: #e6e6e6;
                          --rt-color-border: #ebeef5;
                          --rt-color-quote-border: #dcdfe6;
                          --rt-color-quote-bg: #f8f9fb;
                          --rt-color-table-header-bg: #f5f7fa;
                        
                          font-size: 14px;
                          line-height: 26px;
                          color: var(--rt-color-body, #333333);
                          white-space: normal;
                          display: flow-root;
                        }
                        
                        /* 全局盒模型约束 */
                        .sz-rich-text * {
                          box-sizing: border-box;
                          max-width: 100%;
                          word-break: break-word;
                        }
                        
                        /* 段落 */
                        .sz-rich-text p {
                          margin: 0 0 8px;
                          white-space: normal;
                        }
                        
                        /* 标题 */
                        .sz-rich-text h1,
                        .sz-rich-text h2,
                        .sz-rich-text h3,
                        .sz-rich-text h4,
                        .sz-rich-text h5,
                        .sz-rich-text h6 {
                          margin: 18px 0 10px;
                          line-height: 1.5;
                          color: var(--rt-color-heading, #222222);
                          font-family: 'HS_Medium', sans-serif;
                          font-weight: 500;
                        }
                        
                        .sz-rich-text h1 {
                          font-size: 24px;
                        }
                        
                        .sz-rich-text h2 {
                          font-size: 20px;
                        }
                        
                        .sz-rich-text h3 {
                          font-size: 18px;
                        }
                        
                        .sz-rich-text h4 {
                          font-size: 16px;
                        }
                        
                        .sz-rich-text h5,
                        .sz-rich-text h6 {
                          font-size: 14px;
                        }
                        
                        /* 列表 */
                        .sz-rich-text ul,
                        .sz-rich-text ol {
                          margin: 0 0 12px;
                          padding-left: 22px;
                        }
                        
                        .sz-rich-text li {
                          margin: 4px 0;
                          white-space: normal;
                        }
                        
                        /* 链接 */
                        .sz-rich-text a {
                          color: var(--rt-color-link, #409eff);
                          text-decoration: underline;
                          text-underline-offset: 2px;
                          cursor: pointer;
                        }
                        
                        .sz-rich-text a:hover {
                          opacity: 0.9;
                        }
                        
                        /* 强调 */
                        .sz-rich-text strong,
                        .sz-rich-text b {
                          font-weight: 600;
                        }
                        
                        .sz-rich-text em,
                        .sz-rich-text i {
                          font-style: italic;
                        }
                        
                        /* 引用块 */
                        .sz-rich-text blockquote {
                          margin: 0 0 12px;
                          padding: 8px 12px;
                          border-left: 4px solid var(--rt-color-quote-border, #dcdfe6);
                          background: var(--rt-color-quote-bg, #f8f9fb);
                          color: var(--rt-color-muted, #666666);
                        }
                        
                        /* 行内代码 */
                        .sz-rich-text code {
                          padding: 2px 6px;
                          border-radius: 4px;
                          background: var(--rt-color-code-bg, #f5f7fa);
                          color: var(--rt-color-code-fg, #d84a2b);
                          font-family: Consolas, 'Courier New', monospace;
                          font-size: 13px;
                          line-height: 1.6;
                        }
                        
                        /* 代码块 */
                        .sz-rich-text pre {
                          margin: 0 0 12px;
                          padding: 12px;
                          border-radius: 8px;
                          overflow: auto;
                          background: var(--rt-color-pre-bg, #1f2430);
                          color: var(--rt-color-pre-fg, #e6e6e6);
                          line-height: 1.6;
                          white-space: pre;
                        }
                        
                        .sz-rich-text pre code {
                          display: block;
                          padding: 0;
                          background: transparent;
                          color: inherit;
                          font-size: 13px;
                        }
                        
                        /* 分割线 */
                        .sz-rich-text hr {
                          margin: 16px 0;
                          border: 0;
                          border-top: 1px solid var(--rt-color-border, #ebeef5);
                        }
                        
                        /* 表格 */
                        .sz-rich-text table {
                          width: 100%;
                          margin: 0 0 12px;
                          border-collapse: collapse;
                          border: 1px solid var(--rt-color-border, #ebeef5);
                          border-radius: 6px;
                          display: block;
                          overflow-x: auto;
                          background: #fff;
                        }
                        
                        .sz-rich-text th,
                        .sz-rich-text td {
                          padding: 8px 10px;
                          border: 1px solid var(--rt-color-border, #ebeef5);
                          text-align: left;
                          vertical-align: top;
                          min-width: 80px;
                        }
                        
                        .sz-rich-text th {
                          background: var(--rt-color-table-header-bg, #f5f7fa);
                          font-weight: 600;
                        }
                        
                        /* 图片 */
                        .sz-rich-text img {
                          display: block;
                          max-width: 100%;
                          height: auto;
                          margin: 8px 0;
                          border-radius: 8px;
                        }
                    </style>
                </head>
                <body>
                <div class="sz-rich-text">
                ${content}
                </div>
                </body>
                </html>
                """, "text/html", "utf-8", null)
        // The label names the state a tap switches to: while the original is shown it offers the
        // translation, and otherwise it offers the original.
        holder.binding.tvOriginDisplay.text = if (showOrigin) {
            I18nTextFinder.findText(app, "app_web_model_detail_review_translate")
        } else  {
            I18nTextFinder.findText(app, "app_web_model_detail_review_original")
        }
        // The toggle appears only when the stored kModelTranslateSwitch flag is on (default true)
        // and translated content is non-empty.
        holder.binding.tvOriginDisplay.visibility = if (SpUtil.getBoolean(
                "kModelTranslateSwitch", true) ){
            if (TextUtils.isEmpty(modelDetail?.content ?: "")) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
        // Scrolls to top first, then posts the flip so it runs after the current event. Clearing
        // hasLoaded lets the reloaded page report its height again, and notifyDataSetChanged
        // rebinds with the other content.
        holder.binding.tvOriginDisplay.setOnClickListener {
            scroll2Top.invoke()
            it.post {
                showOrigin = !showOrigin
                hasLoaded = false
                notifyDataSetChanged()
            }
        }

        holder.itemView.apply {
            // If the item already has a finished layout with no pending request, its height is
            // read now. Otherwise a listener waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                // 布局已完成，可直接读取高度
                holder.originHeight = holder.itemView.height
                LogUtils.d("originHeight: ${holder.originHeight}")
                val modelId = modelDetail?.modelId ?: ""
                // Records the measured item height in this model's registry under key 1; the
                // bridge later overwrites it with the adjusted height.
                HeightRegistry.getRegistry(modelId).update(1, holder.originHeight)
                // bridgeAdded allows one AndroidHeight registration per holder, so the bridge
                // keeps the originHeight from the first measured layout even though later binds
                // update the registry.
                if (!holder.bridgeAdded) {
                    webView.addJavascriptInterface(WebHeightBridge(webView, holder.binding.llMore, holder.binding.rlWebContainer, holder.originHeight, modelId, modelDetail?.sourceInfo), "AndroidHeight")
                    holder.bridgeAdded = true
                }

            } else {
                // 布局未初始化，监听腾出空间的位置和大小变化
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself on the first callback, so the height is captured once per
                        // bind that lacked a finished layout.
                        v?.removeOnLayoutChangeListener(this)
                        holder.originHeight = holder.itemView.height
                        LogUtils.d("originHeight: ${holder.originHeight}")
                        val modelId = modelDetail?.modelId ?: ""
                        HeightRegistry.getRegistry(modelId).update(1, holder.originHeight)
                        if (!holder.bridgeAdded) {
                            webView.addJavascriptInterface(WebHeightBridge(holder.binding.webView, holder.binding.llMore, holder.binding.rlWebContainer, holder.originHeight, modelId, modelDetail?.sourceInfo), "AndroidHeight")
                            holder.bridgeAdded = true
                        }
                    }

                })
            }
        }
    }

    /**
     * Always one item: the whole description is a single row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Holds one description row's bindings plus per-holder state that survives rebinds.
     */
    class Vh(val binding: ItemDescriptionModelDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        // 原始高度
        var originHeight: Int = 0
        /**
         * Set once the AndroidHeight object is registered on this holder's WebView; it is never
         * cleared.
         */
        var bridgeAdded = false

        /**
         * The tag list's horizontal layout manager is set once per holder here instead of on every
         * bind.
         */
        init {
            binding.recyclerViewTag.layoutManager = LinearLayoutManager(binding.recyclerViewTag.context, RecyclerView.HORIZONTAL, false)
        }

    }

    /**
     * Receives height reports from page JavaScript and resizes the WebView and its container.
     * originHeight, modelId and sourceInfo are fixed when the bridge is created.
     */
    class WebHeightBridge(
        webView: WebView,
        llMore: LinearLayout,
        rlWebContainer: RelativeLayout,
        private val originHeight: Int,
        private val modelId: String,
        private val sourceInfo: SourceInfo?
    ) {
        // 只持有弱引用
        private val webViewRef = WeakReference(webView)
        /**
         * Each reference is checked on every call; if any view has been collected, the report is
         * dropped.
         */
        private val llMoreRef = WeakReference(llMore)
        private val rlWebContainerRef = WeakReference(rlWebContainer)

        /**
         * JavaScript interface methods are called on a WebView background thread, so all view
         * changes are posted to the UI thread through webView.post.
         */
        @JavascriptInterface
        fun onContentHeight(height: Float, expand: Boolean) {
            val llMoreView = llMoreRef.get() ?: return
            val rlWebContainerView = rlWebContainerRef.get() ?: return
            val webView = webViewRef.get() ?: return
            webView.post {
                val wvLp = webView.layoutParams
                var moreLp = rlWebContainerView.layoutParams
                // Converts CSS pixels to device pixels with the display density. For example, a
                // height of 400 at density 2.75 gives 1100 px.
                var webViewHeight = (height * webView.resources.displayMetrics.density).toInt()
                // Content taller than 260 dp is either collapsed or expanded depending on expand;
                // shorter content is always shown in full.
                if (webViewHeight > DisplayUtil.dp2px(260F)) {
                    // 折叠
                    if (!expand) {
                        // Collapsed: the WebView is capped at 260 dp and the container at 284 dp,
                        // the "more" row is shown, and the registry gets originHeight unchanged.
                        wvLp.height = DisplayUtil.dp2px(260F)
                        moreLp.height = DisplayUtil.dp2px(260F + 24F)
                        rlWebContainerView.layoutParams = moreLp
                        llMoreView.visibility = View.VISIBLE
                        HeightRegistry.getRegistry(modelId).update(1, originHeight)
                        return@post
                    }
                    // Expanded: the WebView gets the content height plus 10 dp. The container adds
                    // 30 dp more only when sourceInfo is present.
                    wvLp.height = webViewHeight + DisplayUtil.dp2px(10F)
                    moreLp.height = webViewHeight + DisplayUtil.dp2px(10F) + (sourceInfo?.let {
                        DisplayUtil.dp2px(30F)
                    } ?: 0)
                    rlWebContainerView.layoutParams = moreLp
                    llMoreView.visibility = View.GONE
                    // The registry value removes the 260 dp plus 24 dp collapsed block from
                    // originHeight and adds the real height. For example, if originHeight is 1000
                    // px, 284 dp equals 852 px and the WebView is 600 px plus 30 px padding, the
                    // result is 778 px before any sourceInfo allowance.
                    HeightRegistry.getRegistry(modelId).update(1, originHeight + webViewHeight + DisplayUtil.dp2px(10F) - DisplayUtil.dp2px(24F + 260F) + (sourceInfo?.let {
                        DisplayUtil.dp2px(30F)
                    } ?: 0))
                } else {
                    // Short content takes exactly its measured height with no 10 dp padding. The
                    // registry uses the same subtraction of the 284 dp collapsed block.
                    wvLp.height = webViewHeight
                    moreLp.height = webViewHeight + (sourceInfo?.let {
                        DisplayUtil.dp2px(30F)
                    } ?: 0)
                    rlWebContainerView.layoutParams = moreLp
                    llMoreView.visibility = View.GONE
                    HeightRegistry.getRegistry(modelId).update(1, originHeight + webViewHeight - DisplayUtil.dp2px(24F + 260F) + (sourceInfo?.let {
                        DisplayUtil.dp2px(30F)
                    } ?: 0))
                }
            }
        }

    }

    /**
     * Must be called once the hosting screen is finished, since the destroyed WebViews cannot be
     * used again. Each one loses its bridge, stops loading and is cleared to about:blank before
     * destroy.
     */
    fun releaseWebViews() {
        webViews.forEach { webView ->
            webView.removeJavascriptInterface("AndroidHeight")
            webView.stopLoading()
            webView.loadUrl("about:blank")
            webView.removeAllViews()
            webView.destroy()
        }
    }
}
