/*
 * Fetches one page of point history through CommonService and publishes the result on
 * historyLiveData. When the server code is 0, every item receives the page's totals and the list
 * is posted. Any other code gets a message picked from the error payload, which is shown as a
 * toast, and an empty list is posted. A transport error that is not a cancellation shows a generic
 * tip and also posts an empty list. Each call posts at most one list, and a cancelled call posts
 * none.
 */
package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.SZPointHistoryModel
import com.garrivik.lib_service.http.resp.SZPointHistoryResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import java.util.concurrent.CancellationException
import unnamed.serverData

class PointHistoryModel(private val commonService: CommonService) {
    /**
     * Values are sent with postValue, so getPointHistoryList can run off the main thread.
     */
    val historyLiveData:SingleLiveData<MutableList<SZPointHistoryResultModel>> = SingleLiveData();
    suspend fun getPointHistoryList(language:String,type:String,curPage:Int){
        val netResult = commonService.getPointHistoryList( language, type, curPage).serverData()
        if (netResult.succeeded) {
            val response = (netResult as DataResult.Success).data
            response.let {
                 if(it.code == 0){//成功
                    // A null data payload gives an empty list, and that empty list is still
                    // posted.
                    val data =  it.data as  SZPointHistoryModel?
                    val list = data?.result ?: arrayListOf()
                    // Every item gets the same page-level totals. With total_acquire 120 and
                    // total_spend 30, each item has inScore 120 and offScore 30.
                    list.forEach { item ->
                        item.inScore = data?.total_acquire ?: 0
                        item.offScore = data?.total_spend ?: 0
                    }
                    historyLiveData.postValue(list.toMutableList())
                }
                if(it.code != 0){
                    try {
                        // Keys are checked in the order captcha, mobile, username, email, and the
                        // first key present wins. If that key's value is not a list, msg stays as
                        // the server sent it. A map with none of these keys blanks msg, which
                        // triggers the apiTip5 fallback below.
                        val errorMap = (it.errors as? Map<String, Any>)
                        if (errorMap != null) {
                            if(errorMap.containsKey("captcha")){
                                if (errorMap["captcha"] is  List<*>){
                                    val tip =  ((errorMap["captcha"]) as? List<*>)?.firstOrNull() as? String
                                    it.msg = tip?:""
                                }
                            }else if(errorMap.containsKey("mobile")){
                                if (errorMap["mobile"] is  List<*>){
                                    val tip =  ((errorMap["mobile"]) as? List<*>)?.firstOrNull() as? String
                                    it.msg = tip?:""
                                }
                            }else if(errorMap.containsKey("username")){
                                if (errorMap["username"] is  List<*>){
                                    val tip =  ((errorMap["username"]) as? List<*>)?.firstOrNull() as? String
                                    it.msg = tip?:""
                                }
                            }else if(errorMap.containsKey("email")){
                                if (errorMap["email"] is  List<*>){
                                    val tip =  ((errorMap["email"]) as? List<*>)?.firstOrNull() as? String
                                    it.msg = tip?:""
                                }
                            }else{
                                it.msg = ""
                            }
                        } else {
                            // Prefer error_description, then message, else keep the current msg
                            it.msg = it.error_description?.let { description -> it.msg = description; it.msg }
                                ?: it.message?.let { message -> it.msg = message; it.msg }
                                ?: it.msg
                        }
                    }catch (e:Exception){
                        // Any exception while reading the errors replaces msg with the apiTip5
                        // text.
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // An empty msg (blank tip, unknown key or empty server text) becomes apiTip5.
                    // DynamicI18n resolves it, with the bundled resource string as the default.
                    if (it.msg.isEmpty()){
                        it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    ToastUtil.show(it.msg)
                    historyLiveData.postValue(arrayListOf())
                }
            }
        }
        if (netResult is DataResult.Error){
            // A cancelled request is ignored: no toast and no post.
            if (netResult.exception !is CancellationException) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                historyLiveData.postValue(arrayListOf())
            }
        }
    }
}
