/*
 * Loads the data for the home screen: three suspend methods call CommonService, unwrap each reply
 * through serverData(), and post to a SingleLiveData field, while getCategoryListCache reads a
 * stored category reply from DbHelper on the calling thread. The two category paths put the same
 * extra tabs (id -1 and/or -2) at the front of the list, chosen by the stored kRecommendSwitch
 * flag. When the server code is not 0, each method builds a message from the reply's errors in the
 * same way and then posts an empty or fallback list. The category and site methods also post a
 * fallback on network errors, except cancellation.
 */
package com.garrivik.business_home.model

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.net.support.cache.DbHelper
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.ModelCategory
import com.garrivik.lib_service.http.resp.ModelCategoryRsp
import com.garrivik.lib_service.http.resp.SZBottomWordModel
import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.list
import com.garrivik.lib_service.util.envToIndex
import com.garrivik.lib_service.util.SZUtil
import kotlinx.serialization.json.Json
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * The only state is the four LiveData fields, and each method posts to exactly one of them.
 */
class HomeModel(
    private val commonService: CommonService) {

    /**
     * Set by getBottomWord, and set to an empty list when the server code is not 0 or the reply
     * has no items.
     */
    val wordsLiveData = SingleLiveData<List<SZBottomWordModel.Item>>()
    /**
     * Holds the network category list with its extra tabs in front; the tabs-only fallback is
     * posted only while this holds no value yet.
     */
    val categoriesLiveData = SingleLiveData<MutableList<ModelCategory>>()
    /**
     * Set only by getCategoryListCache, so cached categories never overwrite the network list in
     * categoriesLiveData.
     */
    val categoriesCacheLiveData = SingleLiveData<MutableList<ModelCategory>>()
    /**
     * Gets an empty list on a non-zero code, on null data, or on any network error other than
     * cancellation.
     */
    val shopifySiteLv = SingleLiveData<List<ScoreSiteListRspItem>>()

    /**
     * Sends the device id with the request; if the result is not a success, nothing is posted.
     */
    suspend fun getBottomWord(){
        val mResult = commonService.getBottomWord(did = SZUtil.getDeviceId()).serverData()
        if (mResult.succeeded) {
            (mResult as DataResult.Success).data.run {
                if(code == 0){//成功
                    msg
                    // Null data or null items both become an empty list.
                    val items = data?.items ?: ArrayList()
                    wordsLiveData.postValue(items)
                }
                // The message is taken from the first of these keys found in errors: captcha, then
                // mobile, username, email. For example, {"email":["taken"]} gives msg "taken". Any
                // other key leaves msg blank. The posted list is empty whatever msg turns out to
                // be.
                if(code != 0){//失败
                    try {
                        if(errors is Map<*,*>){
                            val errorMap = errors as Map<*,*>
                            if(errorMap.containsKey("captcha")){
                                var errorMsg = ""
                                if(errorMap["captcha"] is List<*>){
                                    // first() throws on an empty list, and the cast throws if the
                                    // first element is not a String; both fall into the catch
                                    // below.
                                    errorMsg = (errorMap["captcha"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("mobile")){
                                var errorMsg = ""
                                if(errorMap["mobile"] is List<*>){
                                    errorMsg = (errorMap["mobile"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("username")){
                                var errorMsg = ""
                                if(errorMap["username"] is List<*>){
                                    errorMsg = (errorMap["username"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("email")){
                                var errorMsg = ""
                                if(errorMap["email"] is List<*>){
                                    errorMsg = (errorMap["email"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else{
                                msg = ""
                            }
                        }else{
                            // Uses error_description if it is not null, else message, else leaves
                            // msg as it was; the inner assignments write the same value that the
                            // outer assignment then stores.
                            msg = error_description?.let { msg = it; msg } ?: run {
                                message?.let { msg = it; msg } ?: run { msg }
                            }
                        }
                    }catch (e:Exception){
                        // Any exception while reading errors replaces msg with the apiTip5 text,
                        // which is resolved with R.string.apiTip5 given as the second argument.
                        msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                    }
                    // A null or empty msg becomes the generic apiTip5 text.
                    if(msg.isNullOrEmpty()){
                        msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                    }
                    msg
                    val items = ArrayList<SZBottomWordModel.Item>()
                    wordsLiveData.postValue(items)
                }
            }
        }
    }

    fun getCategoryListCache() {
        // The environment index stored under kCurrentSetting defaults to the index for
        // "production". The cache lookup key is that environment's baseurl plus the recommend-list
        // path.
        val currentSetId = SpUtil.getInt("kCurrentSetting", envToIndex("production"))
        // An index stored outside the range of list throws here; nothing in this method catches
        // it.
        val currentBaseUrl = list[currentSetId].baseurl
        val url = "${currentBaseUrl}/api/v3/model/category/recommend-list"
        val dbEntity = DbHelper.query(url)
        val cacheData = dbEntity?.data
        // No cache entry, or an entry with null data, means nothing is posted.
        if (cacheData != null) {
            val dataStr = String(cacheData)
            // The stored bytes are read as JSON for a whole DataResult.Success envelope. Bad JSON
            // throws, and this method does not catch it.
            val decodeResult = Json.decodeFromString<DataResult.Success<BaseModel<ModelCategoryRsp>>>(dataStr)
            val records = decodeResult.data.data.items.toMutableList()
            val recommendSwitch = SpUtil.getBoolean("kRecommendSwitch", true)
            // Only a stored false gives just the hot tab (-2) at index 0. A missing or true flag
            // gives the rec tab (-1) at 0 and hot (-2) at 1. For example, items [A, B] become [-1,
            // -2, A, B].
            if (recommendSwitch == false && SpUtil.contains("kRecommendSwitch")) {
                records.add(0, ModelCategory(id = -2, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_hot")))
            } else {
                records.add(0, ModelCategory(id = -1, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_rec_tab")))
                records.add(1, ModelCategory(id = -2, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_hot")))
            }
            categoriesCacheLiveData.postValue(records)
        }
    }

    /**
     * dataList is built before the request and holds only the extra tabs, so it can be posted as
     * the fallback on any failure path below.
     */
    suspend fun getCategoryList(){
        val dataList = ArrayList<ModelCategory>()
        val recommendSwitch = SpUtil.getBoolean("kRecommendSwitch", true)
        if (recommendSwitch == false && SpUtil.contains("kRecommendSwitch")) {
            dataList.add(ModelCategory(id = -2, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_hot")))
        } else {
            dataList.add(ModelCategory(id = -1, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_rec_tab")))
            dataList.add(ModelCategory(id = -2, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_hot")))
        }
        // Only results that succeed or carry a non-cancellation error are handled; any other
        // result posts nothing.
        val mResult = commonService.getModelCategory().serverData(true)
        if (mResult.succeeded) {
            (mResult as DataResult.Success).data.run {
                if(code == 0){//成功
                    msg
                    // This block ends by posting, so the elvis chain below runs only when data is
                    // null. The chain then posts dataList only if categoriesLiveData has no value
                    // yet.
                    data?.let { categoryData ->
                        val records = categoryData.items.toMutableList()
                        // The flag is read again after the request, so a change made while the
                        // request was running decides the tabs here, not the value read above.
                        val recommendSwitch = SpUtil.getBoolean("kRecommendSwitch", true)
                        if (recommendSwitch == false && SpUtil.contains("kRecommendSwitch")) {
                            records.add(0, ModelCategory(id = -2, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_hot")))
                        } else {
                            records.add(0, ModelCategory(id = -1, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_rec_tab")))
                            records.add(1, ModelCategory(id = -2, name = I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_home_category_hot")))
                        }
                        categoriesLiveData.postValue(records)
                    } ?: categoriesLiveData.value ?: categoriesLiveData.postValue(dataList)
                }
                // The message is built as in getBottomWord: captcha, mobile, username, email, then
                // error_description or message, with apiTip5 when nothing is found.
                if(code != 0){//失败
                    try {
                        if(errors is Map<*,*>){
                            val errorMap = errors as Map<*,*>
                            if(errorMap.containsKey("captcha")){
                                var errorMsg = ""
                                if(errorMap["captcha"] is List<*>){
                                    errorMsg = (errorMap["captcha"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("mobile")){
                                var errorMsg = ""
                                if(errorMap["mobile"] is List<*>){
                                    errorMsg = (errorMap["mobile"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("username")){
                                var errorMsg = ""
                                if(errorMap["username"] is List<*>){
                                    errorMsg = (errorMap["username"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("email")){
                                var errorMsg = ""
                                if(errorMap["email"] is List<*>){
                                    errorMsg = (errorMap["email"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else{
                                msg = ""
                            }
                        }else{
                            msg = error_description?.let { msg = it; msg } ?: run {
                                message?.let { msg = it; msg } ?: run { msg }
                            }
                        }
                    }catch (e:Exception){
                        msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                    }
                    if(msg.isNullOrEmpty()){
                        msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                    }
                    msg
                    // A list posted earlier is kept. Only an empty field gets the tabs-only
                    // fallback.
                    categoriesLiveData.value ?: categoriesLiveData.postValue(dataList)
                }
            }
        }
        // The imported java.util.concurrent.CancellationException is the type that coroutine
        // cancellation throws, so a cancelled request posts nothing.
        if (mResult is DataResult.Error && mResult.exception !is CancellationException) {
            mResult.exception.run {
                // Same rule as the non-zero-code path: the fallback goes in only when no list is
                // held.
                categoriesLiveData.value ?: categoriesLiveData.postValue(dataList)
            }
        }
    }

    /**
     * Unlike the category list, the site list always falls back to an empty list, never to earlier
     * data.
     */
    suspend fun getShopifySiteList() {
        val mResult = commonService.getPointSiteList().serverData()
        if (mResult.succeeded) {
            (mResult as DataResult.Success).data.run {
                if(code == 0){//成功
                    msg
                    // A null data field posts an empty list, so observers are told even when no
                    // sites come back.
                    data?.let {  rsp ->
                        shopifySiteLv.postValue(rsp)
                    } ?: run {
                        shopifySiteLv.postValue(ArrayList())
                    }
                }
                // The message is built here in the same order as in the other two methods; the
                // list then posted is empty whatever msg holds.
                if(code != 0){//失败
                    try {
                        if(errors is Map<*,*>){
                            val errorMap = errors as Map<*,*>
                            if(errorMap.containsKey("captcha")){
                                var errorMsg = ""
                                if(errorMap["captcha"] is List<*>){
                                    errorMsg = (errorMap["captcha"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("mobile")){
                                var errorMsg = ""
                                if(errorMap["mobile"] is List<*>){
                                    errorMsg = (errorMap["mobile"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("username")){
                                var errorMsg = ""
                                if(errorMap["username"] is List<*>){
                                    errorMsg = (errorMap["username"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else if(errorMap.containsKey("email")){
                                var errorMsg = ""
                                if(errorMap["email"] is List<*>){
                                    errorMsg = (errorMap["email"] as? List<*>)?.first() as String? ?: ""
                                    msg = errorMsg
                                }
                            }else{
                                msg = ""
                            }
                        }else{
                            msg = error_description?.let { msg = it; msg } ?: run {
                                message?.let { msg = it; msg } ?: run { msg }
                            }
                        }
                    }catch (e:Exception){
                        msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                    }
                    if(msg.isNullOrEmpty()){
                        msg = DynamicI18n.resolve("apiTip5", BaseApplication.getInstance()!!.getString(R.string.apiTip5))
                    }
                    msg
                    shopifySiteLv.postValue(ArrayList())
                }
            }
        }
        // On a non-cancellation network error, observers get an empty list and the exception's
        // localized message is logged through LogUtils.e.
        if (mResult is DataResult.Error && mResult.exception !is CancellationException) {
            mResult.exception.run {
                shopifySiteLv.postValue(ArrayList())
                LogUtils.e(localizedMessage)
            }
        }
    }
}
