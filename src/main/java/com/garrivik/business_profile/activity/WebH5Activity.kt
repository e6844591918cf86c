/*
 * Shows one system message's HTML content in a WebView, with a loading progress bar and
 * full-screen video support. initData reads the message id and title from the intent and marks the
 * message read. It then collects the message detail, wraps its content in a small responsive HTML
 * page and loads it. initView wires the back gesture, back button and close button, then
 * configures the WebView. Full-screen state lives in videoView, customViewCallback and
 * originalOrientation; onShowCustomView sets it, and onHideCustomView clears it and is also called
 * from onDestroy.
 */
package com.garrivik.business_profile.activity

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.databinding.ActivityWebH5Binding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebH5Activity : BaseActivity<ActivityWebH5Binding>() {

    /**
     * Non-null only while a full-screen custom view is attached to the decor view; back and close
     * handling branch on it.
     */
    var videoView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var originalOrientation: Int = 0

    var id = ""

    // Activity already has getTitle(), so the accessors get distinct JVM names
    @get:JvmName("getTitle_2")
    @set:JvmName("setTitle")
    var pageTitle = ""

    private val client by lazy {
        object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                LogUtils.d("进度：$newProgress")
                binding.pb.progress = newProgress
                // A progress of 0 leaves the bar as it was, 1 to 99 shows it, and 100 hides it.
                // For example, 45 gives a visible bar and 100 a gone one.
                if (newProgress != 0) {
                    binding.pb.visibility = View.VISIBLE
                    if (newProgress == 100) {
                        binding.pb.visibility = View.GONE
                    }
                }
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // Only one custom view is kept at a time: a second request is refused at once
                // through its own callback.
                if (videoView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                videoView = view
                customViewCallback = callback
                // Saved before switching to landscape so that onHideCustomView can put back the
                // orientation the page had.
                originalOrientation = requestedOrientation
                //window.decorView大布局
                //将自定义view添加到大布局中
                window.decorView.run {
                    //自定义view铺满全屏
                    var param = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,//对应xml的 layout_width
                        ViewGroup.LayoutParams.MATCH_PARENT//对应xml的 layout_height
                    )
                    (this as FrameLayout).addView(view, param)
                    // The decor view has no orientation of its own, so this sets the activity's
                    // requested orientation.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            override fun onHideCustomView() {
                // The early return lets back, close and onDestroy all call this, even when no
                // video is shown.
                if (videoView == null) return
                window.decorView.run {
                    //将自定义view从大布局中移除
                    (this as FrameLayout).removeView(videoView)
                    videoView = null
                    // Tells the WebView the custom view is gone; clearing the callback means a
                    // repeated call notifies nothing.
                    customViewCallback?.onCustomViewHidden()
                    customViewCallback = null
                    //恢复为默认的样式
                    requestedOrientation = originalOrientation
                }
            }
        }
    }

    private val messageVM: MessageVM by viewModel()

    override fun initData() {
        // A missing extra becomes an empty string, which is still passed to sysMsgRead and the
        // detail request.
        id = intent.getStringExtra("id") ?: ""
        pageTitle = intent.getStringExtra("title") ?: ""
        setTitleName(pageTitle)
        messageVM.sysMsgRead(listOf(id))
        lifecycleScope.launch {
            messageVM.getSystemMessageDetail(id).collect {
                // The message content goes into the body unescaped; the viewport meta and img rule
                // scale images down to the screen width.
                val data = """
                                <html>
                                <head>
                                <meta name="viewport" content="width=device-width, initial-scale=1.0">
                                <style>
                                img{max-width:100%; height:auto;}
                                body{margin:0;padding:0;}
                                </style>
                                </head>
                                <body>
                                 ${it.content}
                                </body>
                                </html>
                                """.trimIndent()
                setTitleName(it.title)
                // Each emission replaces both the page and the title; no base URL is given, so
                // relative links have no origin to resolve against.
                binding.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Checks run in order: WebView history first, then leaving full-screen video, and
        // finishing the activity only when neither applies.
        onBackPressedDispatcher.addCallback {
            when {
                binding.webView.canGoBack() -> {
                    binding.webView.goBack()
                }

                videoView != null -> {
                    client.onHideCustomView()
                }

                else -> {
                    finish()
                }
            }
        }
        // Unlike back, close ignores page history: it only leaves full-screen video if one is
        // shown, otherwise it finishes.
        binding.btnClose.setOnClickListener {
            if (videoView != null) {
                client.onHideCustomView()
                return@setOnClickListener
            }
            finish()
        }
        binding.btnBack.setOnClickListener {
            when {
                binding.webView.canGoBack() -> {
                    binding.webView.goBack()
                }

                videoView != null -> {
                    client.onHideCustomView()
                }

                else -> {
                    finish()
                }
            }
        }
        binding.webView.settings.apply {
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            displayZoomControls = false
            setSupportZoom(false)
            domStorageEnabled = true
        }
        binding.webView.webChromeClient = client
        binding.webView.webViewClient = object : WebViewClient() {

            // Returning true consumes every navigation: URLs starting with "http" are loaded in
            // this same WebView, and any other scheme is dropped.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                LogUtils.d("url: $url")
                if (url?.startsWith("http") == true) {
                    view?.loadUrl(url)
                }
                return true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the full-screen view and restores the orientation before the WebView is
        // destroyed.
        if (videoView != null) {
            client.onHideCustomView()
        }
        binding.webView.destroy()
    }
}
