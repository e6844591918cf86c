/*
 * Presents a Shopify checkout sheet for a URL. On a completed order it closes the sheet, runs an
 * optional callback and, after a delay, routes to the store's order detail or order list. The
 * completion handler chains parseOrderId into navigateToOrderDetail. Cancel, link and pixel events
 * are only logged, and failures are logged and shown as a toast. Geolocation and WebView
 * permission requests are denied, and file chooser requests are reported as unhandled. The sheet
 * reference and a main-looper Handler are captured per presentCheckout call.
 */
package com.garrivik.lib_common.util

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.shopify.checkoutsheetkit.CheckoutException
import com.shopify.checkoutsheetkit.CheckoutSheetKitDialog
import com.shopify.checkoutsheetkit.ColorScheme
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent

object ShopifyCheckoutManager {

    private const val TAG = "ShopifyCheckoutManager"

    // 关闭 Sheet 后延迟跳转的时间
    private const val NAVIGATE_DELAY_MS = 350L

    /**
     * These are ARouter paths. The detail route is chosen only when parseOrderId yields a value
     * above zero.
     */
    private const val ROUTE_MALL_ORDER = "/profile/mallOrder"
    private const val ROUTE_MALL_ORDER_DETAIL =  "/profile/mallOrderDetail"

    /**
     * 调用 SDK 以模态 Sheet 形式呈现 Shopify Checkout
     * @param activity 用于挂载 Sheet 的 Activity
     * @param checkoutUrl Shopify Checkout 地址
     * @param websiteId 门店 ID
     * @param onCheckoutCompleted 可选，支付成功并关闭 Sheet 后的回调
     */
    fun presentCheckout(
        activity: ComponentActivity,
        checkoutUrl: String,
        websiteId: Int,
        onCheckoutCompleted: (() -> Unit)? = null
    ) {
        // An empty URL returns before configure and present, so no sheet opens and
        // onCheckoutCompleted never runs.
        if (checkoutUrl.isEmpty()) {
            LogUtils.d(TAG, "presentCheckout: checkout url is empty")
            return
        }

        // The SDK's global colour scheme is reset to follow the system theme on each call.
        ShopifyCheckoutSheetKit.configure { config ->
            config.colorScheme = ColorScheme.Automatic()
        }

        // 先占位，再在 present 返回后赋值，回调执行时变量已非 null
        var sheetDialog: CheckoutSheetKitDialog? = null

        // Dismissing, the caller's callback and navigation are posted here so they run on the main
        // thread whatever thread delivers the event.
        val mainHandler = Handler(Looper.getMainLooper())

        sheetDialog = ShopifyCheckoutSheetKit.present(
            checkoutUrl = checkoutUrl,
            context = activity,
            checkoutEventProcessor = object : DefaultCheckoutEventProcessor(activity) {

                override fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent) {
                    LogUtils.d(TAG, "onCheckoutCompleted: ${checkoutCompletedEvent.orderDetails}")
                    // 0 means no usable id and later selects the order list route.
                    val orderId = parseOrderId(checkoutCompletedEvent)
                    mainHandler.post {
                        sheetDialog?.dismiss()
                        onCheckoutCompleted?.invoke()
                        // The steps run in a fixed order: dismiss, then the callback, then
                        // navigation after NAVIGATE_DELAY_MS. The check inside skips navigation if
                        // the activity finished during the delay.
                        mainHandler.postDelayed({
                            if (activity.isFinishing || activity.isDestroyed) return@postDelayed
                            navigateToOrderDetail(activity, websiteId, orderId)
                        }, NAVIGATE_DELAY_MS)
                    }
                }

                override fun onCheckoutCanceled() {
                    LogUtils.d(TAG, "onCheckoutCanceled")
                }

                override fun onCheckoutFailed(error: CheckoutException) {
                    LogUtils.e(TAG, "onCheckoutFailed: ${error.message}")
                    // A fixed English text is shown when the exception carries no message.
                    ToastUtil.show(error.message ?: "Checkout failed")
                }

                override fun onCheckoutLinkClicked(uri: Uri) {
                    LogUtils.d(TAG, "onCheckoutLinkClicked: $uri")
                }

                override fun onWebPixelEvent(event: PixelEvent) {
                    LogUtils.d(TAG, "onWebPixelEvent: $event")
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissions.Callback
                ) {
                    // 默认拒绝地理位置权限
                    callback.invoke(origin, false, false)
                }

                override fun onGeolocationPermissionsHidePrompt() {
                    // 无额外资源需释放
                }

                override fun onPermissionRequest(permissionRequest: PermissionRequest) {
                    // 默认拒绝 WebView 权限请求
                    permissionRequest.deny()
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams
                ): Boolean {
                    // 直接返回 false 表示当前未处理
                    return false
                }
            }
        )
    }

    /**
     * 从支付完成事件中解析订单 ID
     * SDK 当前通过回调传入 CheckoutCompletedEvent，需从字符串解析
     */
    internal fun parseOrderId(event: CheckoutCompletedEvent): Long {
        // 优先取 orderDetails.id 最后一个 '/' 之后的部分，否则取整个 id
        val orderIdStr = event.orderDetails.id
        // For example, "a/b/123" gives 123. "456" gives 456, because substringAfterLast returns
        // the whole string when there is no slash. "abc" gives 0.
        if (orderIdStr.isBlank()) return 0L
        return orderIdStr.substringAfterLast('/').trim().toLongOrNull()
            ?: orderIdStr.trim().toLongOrNull()
            ?: 0L
    }

    /**
     * 支付完成后统一跳转
     * - 有订单 ID：跳转订单详情
     * - 无订单 ID：仅跳转订单列表
     */
    internal fun navigateToOrderDetail(activity: ComponentActivity, websiteId: Int, orderId: Long) {
        // A positive id passes websiteId and shopifyOrderId. Otherwise the list route receives
        // websiteId under the key "param", so the two destinations read different extras.
        val bundle = if (orderId > 0L) {
            bundleOf(
                "websiteId" to websiteId,
                "shopifyOrderId" to orderId
            )
        } else {
            bundleOf("param" to websiteId)
        }
        val route = if (orderId > 0L) ROUTE_MALL_ORDER_DETAIL else ROUTE_MALL_ORDER
        ARouter.getInstance().build(route).with(bundle).navigation(activity)
    }
}
