package com.garrivik.business_profile.model

import com.garrivik.business_profile.activity.WebActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ActivityStack
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.EditInfoParam
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.ShopifyResp
import com.garrivik.lib_service.http.resp.UserPointRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.serverData

/**
 * Wraps CommonService calls for the profile screens. Results are delivered through events launched
 * on scope or through postValue, never as return values.
 */
class ProfileModel(private val commonService: CommonService, private val scope: CoroutineScope){

    fun bannerStatic(id: String){
        commonService.getBannerStatic(id)
    }
    suspend fun editInfo(
        editInfoParam: EditInfoParam
    ) {
        val response = commonService.updateCreatorProfile(editInfoParam).serverData()
        // A failed request sends no event at all. Only replies that carry a code are reported.
        if (response.succeeded) {
                with((response as DataResult.Success<*>).data as BaseModel<CreatorInfo>){
                    code.also { code ->
                        if (code == 0) {
                            // A success code with null data sends neither a success nor an error
                            // event.
                            data?.also {
                                scope.launch{ sendEditInfoSuccess()}
                            }
                        }
                    }
                    if(code != 0){
                        // Take the first server error message of the first known field
                        try{
                            if(errors is Map<*,*>){
                                // Keys are checked in the fixed order captcha, mobile, username,
                                // email. Only the first key present is used, even when a later one
                                // holds a message.
                                if((errors as Map<*,*>).containsKey("captcha")){
                                    // If that key's value is not a List, msg keeps whatever value
                                    // it already had.
                                    if((errors as Map<*, *>)["captcha"] is List<*>){
                                        // An empty list makes first() throw, and a non-String
                                        // first entry fails the cast; both fall through to the
                                        // catch below and get the generic text.
                                        msg = ((errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("mobile")){
                                    if((errors as Map<*, *>)["mobile"] is List<*>){
                                        msg = ((errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("username")){
                                    if((errors as Map<*, *>)["username"] is List<*>){
                                        msg = ((errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("email")){
                                    if((errors as Map<*, *>)["email"] is List<*>){
                                        msg = ((errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else {
                                    // A map with none of the known keys blanks msg, so the generic
                                    // text below replaces it.
                                    msg = ""
                                }
                            }else{
                                (error_description?.also { msg = it}) ?: (message?.also { msg = it }) ?: msg
                            }
                        }catch (e: Exception){
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }
                        // This covers a blank server message as well as the branches above that
                        // set msg to empty.
                        if(msg.isEmpty()){
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }
                        scope.launch{ sendEditInfoError(msg)}
                    }
                }
        }
    }

    suspend fun cloudJob(param: Map<String, String>) {
        commonService.cloudJob(param).serverData()
    }
    suspend fun shopify(shopifyParam: ShopifyParam){
        // The cloud job is sent before the check and whatever its outcome. Its result is never
        // inspected.
        cloudJob(mutableMapOf("source" to "shopify"))
        val params = mutableMapOf<String, String>().apply {
            put("countryCode", shopifyParam.countryCode)
            put("email", shopifyParam.email)
        }
        val response = commonService.shopifyCheck(params).serverData()
        if (response.succeeded) {
                with((response as DataResult.Success<*>).data as BaseModel<ShopifyResp>){
                    code.also { code ->
                        if (code == 0) {
                          shopifyLv.postValue(data)
                        }
                    }
                    if(code != 0){
                        // Take the first server error message of the first known field
                        try{
                            if(errors is Map<*,*>){
                                if((errors as Map<*,*>).containsKey("captcha")){
                                    if((errors as Map<*, *>)["captcha"] is List<*>){
                                        msg = ((errors as Map<*, *>)["captcha"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("mobile")){
                                    if((errors as Map<*, *>)["mobile"] is List<*>){
                                        msg = ((errors as Map<*, *>)["mobile"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("username")){
                                    if((errors as Map<*, *>)["username"] is List<*>){
                                        msg = ((errors as Map<*, *>)["username"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else if((errors as Map<*,*>).containsKey("email")){
                                    if((errors as Map<*, *>)["email"] is List<*>){
                                        msg = ((errors as Map<*, *>)["email"] as? List<*>)?.first() as String? ?: ""
                                    }
                                }else {
                                    msg = ""
                                }
                            }else{
                                (error_description?.also { msg = it}) ?: (message?.also { msg = it }) ?: msg
                            }
                        }catch (e: Exception){
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }
                        if(msg.isEmpty()){
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                        }

                        // On a non-zero code the shop page is opened on top of the current top
                        // activity.
                        WebActivity.start(ActivityStack.getTopActivity(),
                            "", "https://www.shop.example", "", false, false, true)
                    }
                }
        }
    }
    suspend fun getUserPoints() {
        val response = commonService.getCurrentPoint().serverData()
        if (response.succeeded) {
                with((response as DataResult.Success<*>).data as BaseModel<UserPointRsp>){
                    code.also { code ->
                        if (code == 0) {
                            // A success code with no data posts 0. A non-zero code posts nothing,
                            // so observers keep the last value.
                            data?.also { resp-> userScoreLv.postValue(resp.total) } ?: run {
                                userScoreLv.postValue(0)
                            }
                        }
                    }
                }
        }

    }

}
