/*
 * Wraps one lazily created WeChat API client for login, text sharing and callback routing. Login
 * and share each check that WeChat is installed and, if not, show a localized toast and return.
 * Both send requests through the same client, and the results arrive through handleIntent.
 */
package com.garrivik.lib_service.util

import android.content.Intent

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object SZWeChatUtils {

    /**
     * The client registers the app id inside the lazy block, so no request can go out through a
     * client that has not been registered.
     */
    private val wxApi: IWXAPI by lazy {

        WXAPIFactory.createWXAPI(AppGlobals.getApplication(), "YOUR_WECHAT_APP_ID", true).apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }

    }

    /**
     * 微信登录
     */
    fun wxLogin() {

        if (!wxApi.isWXAppInstalled) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "phoneLoginTip1"
                )
            )
            return
        }

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat sends this state value back in the auth response, where a handler can compare it
        // with the one sent.
        req.state = "wechat_sdk"

        wxApi.sendReq(req)

    }

    /**
     * 分享文本到微信
     */
    fun wxShareText(shareUrl: String, content: String) {

        if (!wxApi.isWXAppInstalled) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "phoneLoginTip1"
                )
            )
            return
        }

        val textObj = WXTextObject().apply {
            // The URL itself becomes the shared text, and content goes only into the message
            // description.
            text = shareUrl
        }

        val msg = WXMediaMessage().apply {
            mediaObject = textObj
            description = content
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "text"
            message = msg
            // WXSceneSession targets a single chat chosen by the user.
            scene = SendMessageToWX.Req.WXSceneSession
        }

        wxApi.sendReq(req)

    }

    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler) {
        wxApi.handleIntent(intent, handler)
    }

}
