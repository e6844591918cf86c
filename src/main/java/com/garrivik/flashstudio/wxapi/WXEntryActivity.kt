/*
 * Receives WeChat SDK callbacks. Each intent, at creation or redelivery, goes to handleIntent,
 * which calls back onReq or onResp on this activity. onResp turns the result into an EventBus post
 * or a toast, then closes the activity.
 */
package com.garrivik.flashstudio.wxapi

import android.app.Activity
import android.app.ComponentCaller
import android.content.Intent
import android.os.Bundle

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {


    /**
     * Created on first use in onCreate, so registerApp runs once per activity instance.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).apply {
            registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        // Replaces the stored intent, so later getIntent calls return this one.
        setIntent(intent)
        wxApi.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq?) {

    }

    /**
     * On success the response is cast to SendAuth.Resp and posted on the default EventBus. Cancel
     * and denial show localized text, and other codes only finish. A successful response that is
     * not an auth response fails the cast, and the catch absorbs it.
     */
    override fun onResp(resp: BaseResp) {
        try {
            when(resp.errCode){
                BaseResp.ErrCode.ERR_OK->{
                    EventBus.getDefault().post(resp as SendAuth.Resp)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL->{
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"phoneLoginTip3"))
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED->{
                    ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!,"phoneLoginTip2"))
                }
            }
        }catch (_:Exception){

        }
        // Runs after every branch and after any caught exception.
        finish()
    }
}
