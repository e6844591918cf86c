/*
 * Loads the data behind the points and benefits screens and hands it to the UI. Most methods are
 * suspend functions that call one CommonService endpoint, wrap the reply with serverData() into a
 * DataResult, and post the payload (or null or an empty list on failure) to one of the LiveData
 * fields that screens observe. getPointMallDetail instead returns a Flow that emits that single
 * result. shopify awaits cloudJob, then the account check, then uses mainScope to open a web page
 * through ARouter. getBanner makes no request: it parses banner JSON stored in SharedPreferences.
 * A non-zero server code goes through the same message-picking steps in several methods.
 */
package com.garrivik.business_profile.model

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ScoreMallListParam
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.BannerListItems
import com.garrivik.lib_service.http.resp.SZBenefitModel
import com.garrivik.lib_service.http.resp.ScoreMallDetailRsp
import com.garrivik.lib_service.http.resp.ScoreMallListRsp
import com.garrivik.lib_service.http.resp.ScoreSignRsp
import com.garrivik.lib_service.http.resp.ScoreSiteListRsp
import com.garrivik.lib_service.http.resp.ScoreTaskListRsp
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * Its only dependency is the CommonService passed to the constructor, and all network calls below
 * go through it. The observable fields are public, so screens read results from them rather than
 * from return values; only getPointMallDetail returns its data directly.
 */
class PointBenefitModel(private val commonService: CommonService) {

    /**
     * 积分福利静态列表界面
     */
    val pointBenefitLiveData = MutableLiveData<List<SZBenefitModel>>()

    /**
     * 积分获取界面
     */
    val pointTaskLv = SingleLiveData<ScoreTaskListRsp?>()

    /**
     * 获取站点列表
     */
    val pointSiteLv = SingleLiveData<ScoreSiteListRsp?>()

    /**
     * 积分商城列表
     */
    val pointMallLv = SingleLiveData<ScoreMallListRsp?>()

    /**
     * 积分商城商品详情
     */
    val pointMallDetailLv = SingleLiveData<ScoreMallDetailRsp>()

    /**
     * 签到
     */
    val pointSignLv = SingleLiveData<ScoreSignRsp?>()

    /**
     * 积分商城顶部广告列表
     */
    val bannerList = SingleLiveData<List<BannerItem>>()

    /**
     * 积分规则页内容
     */
    val pointRuleLv = SingleLiveData<Any>()

    /**
     * Scope on the main dispatcher. Within this class only shopify uses it, so that ARouter
     * navigation runs on the main thread whichever dispatcher the suspend caller is on.
     */
    val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Fetches the benefit list for the given language code. Outcomes: code 0 posts the list, or an
     * empty list if data is null; an Error that is not a cancellation logs, shows the apiTip1
     * toast and posts an empty list; a non-zero code posts nothing, so observers keep their last
     * value.
     */
    suspend fun getPointBenefit(language: String) {
        // postValue can be called from any thread; LiveData delivers on the main thread, and when
        // several posts land before delivery, observers see only the last one.
        val result = commonService.getPointBenefit(language).serverData()
        if (result.succeeded) {
            // succeeded is an extension property, so the compiler cannot narrow the type from it;
            // this cast narrows result so that result.data can be read in the rest of the block.
            result as DataResult.Success
            if (result.data.code == 0) {
                val rsp = result.data.data
                pointBenefitLiveData.postValue(rsp ?: mutableListOf())
            }
        }
        if (result is DataResult.Error) {
            // On the JVM this is the same class that coroutine cancellation uses. When the
            // caller's scope is cancelled, the failure is ignored here, with no log, no toast and
            // no post.
            if (result.exception !is CancellationException) {
                LogUtils.e(result.exception.localizedMessage)
                // The !! throws if BaseApplication.instance has not been set when this error path
                // runs.
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "apiTip1"))
                pointBenefitLiveData.postValue(mutableListOf())
            }
        }
    }

    /**
     * Runs three steps in order: it awaits cloudJob tagged with source "shopify", it calls the
     * check endpoint with the user's country code and email, and on code 0 with a payload it opens
     * the store's multipass login URL in the in-app web page titled with title. A non-zero code
     * shows a toast instead. Code 0 with null data does nothing visible.
     */
    suspend fun shopify(shopifyParam: ShopifyParam, shopUrl: String, title: String) {
        // This call finishes before the check request starts. Its DataResult is discarded, so its
        // outcome does not change the branch taken below.
        cloudJob(mutableMapOf("source" to "shopify"))
        // Only countryCode and email from the ShopifyParam are sent, as a plain map.
        val result = commonService.shopifyCheck(
            mutableMapOf("countryCode" to shopifyParam.countryCode, "email" to shopifyParam.email)
        ).serverData()
        if (result.succeeded) {
            result as DataResult.Success
            if (result.data.code == 0) {
                val rsp = result.data.data
                // A null payload with code 0 skips navigation and shows no message.
                rsp?.let {
                    // With shopUrl "S" and token "T" this gives
                    // "S/account/login/multipass/T?utm_source=APP&…". shopUrl must not end in "/",
                    // or the path gets a double slash.
                    val myShopUrl =
                        "${shopUrl}/account/login/multipass/${it.multipass_token}?" +
                                "utm_source=APP&utm_medium=Refferal&utm_campaign=FFapp&utm_id=FlashMaker"
                    // Navigation is launched rather than awaited, so shopify returns without
                    // waiting for the page to open.
                    mainScope.launch {
                        // The route and its extras are keys read by whatever page is registered
                        // for "/profile/web". They must match the names that page expects, or it
                        // gets the defaults.
                        ARouter.getInstance().build("/profile/web")
                            .withString("title", title)
                            .withString("url", myShopUrl)
                            .withString("richText", "")
                            .withBoolean("isLocalUrl", false)
                            .withBoolean("needJointParams", false)//不添加默认参数
                            .withBoolean("updateTitle", true)
                            .navigation()
                    }
                }
            }
            // Picks a message for a failed call. If errors is a map, it checks the keys captcha,
            // mobile, username and email in that order; the first key present decides. If that key
            // holds a list, its first element is used; otherwise msg is kept. A map with none of
            // these keys gives "". If errors is not a map, the text is error_description, then
            // message, then msg.
            if (result.data.code != 0) {
                result.data.msg = try {
                    val any: Any? = result.data.errors
                    if (any is Map<*, *> && result.data.errors != null) {
                        // Order matters: with errors {"email":["taken"], "mobile":["bad"]}, mobile
                        // is tested before email, so the result is "bad".
                        if (any.containsKey("captcha")) {
                            // An empty list makes first() throw, and a non-String element fails
                            // the cast. Both land in the catch below. A null first element becomes
                            // "".
                            if (any["captcha"] is List<*>) {
                                (any["captcha"] as List<*>).first() as String?
                                    ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("mobile")) {
                            if (any["mobile"] is List<*>) {
                                (any["mobile"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("username")) {
                            if (any["username"] is List<*>) {
                                (any["username"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("email")) {
                            if (any["email"] is List<*>) {
                                (any["email"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else {
                            ""
                        }
                    } else {
                        // Reached when errors is null or is some other type, such as a string or a
                        // list.
                        result.data.error_description
                            ?: result.data.message ?: result.data.msg
                    }
                } catch (e: Exception) {
                    // Any exception while picking the message gives the apiTip5 text, resolved
                    // through DynamicI18n with the bundled resource string passed alongside.
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // Catches the empty cases, such as a map with none of the four keys or a null
                // first element, and replaces them with the same apiTip5 text.
                if (result.data.msg.length == 0) result.data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                // Among the non-zero-code branches in this class, only this one shows the message
                // to the user.
                result.data.run { ToastUtil.show(msg) }
            }
        }
    }

    /**
     * Claims the sign-in points. pointSignLv receives the payload on code 0, and null on a
     * non-cancellation Error or a non-zero code. So a null value covers both failure and an empty
     * payload.
     */
    suspend fun signPoint() {
        val result = commonService.getPointSign().serverData()
        // Errors are handled before the success check here. The two branches exclude each other,
        // so the order does not change the result.
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                pointSignLv.postValue(null)
                LogUtils.e(result.exception.localizedMessage)
            }
        }
        if (result.succeeded) {
            result as DataResult.Success
            if (result.data.code == 0) {
                val rsp = result.data.data
                pointSignLv.postValue(rsp)
            }
            if (result.data.code != 0) {
                // Same message picking as in shopify. The result is stored back on result.data,
                // and observers receive only the null posted below.
                result.data.msg = try {
                    val any: Any? = result.data.errors
                    if (any is Map<*, *> && result.data.errors != null) {
                        if (any.containsKey("captcha")) {
                            if (any["captcha"] is List<*>) {
                                (any["captcha"] as List<*>).first() as String?
                                    ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("mobile")) {
                            if (any["mobile"] is List<*>) {
                                (any["mobile"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("username")) {
                            if (any["username"] is List<*>) {
                                (any["username"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("email")) {
                            if (any["email"] is List<*>) {
                                (any["email"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else {
                            ""
                        }
                    } else {
                        result.data.error_description
                            ?: result.data.message ?: result.data.msg
                    }
                } catch (e: Exception) {
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (result.data.msg.length == 0) result.data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                pointSignLv.postValue(null)
            }
        }
    }

    /**
     * Loads the tasks that earn points into pointTaskLv. It follows the same null-on-failure rule
     * as signPoint, but does not log Error results.
     */
    suspend fun getPointTaskList() {
        val result = commonService.getPointTaskList().serverData()
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                pointTaskLv.postValue(null)
            }
        }
        if (result.succeeded) {
            result as DataResult.Success
            // The non-zero branch is checked before code 0 here, but the two conditions exclude
            // each other, so exactly one post happens for a successful response.
            if (result.data.code != 0) {
                // Same message picking as in shopify. The text is kept on result.data, and only
                // null is posted.
                result.data.msg = try {
                    val any: Any? = result.data.errors
                    if (any is Map<*, *> && result.data.errors != null) {
                        if (any.containsKey("captcha")) {
                            if (any["captcha"] is List<*>) {
                                (any["captcha"] as List<*>).first() as String?
                                    ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("mobile")) {
                            if (any["mobile"] is List<*>) {
                                (any["mobile"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("username")) {
                            if (any["username"] is List<*>) {
                                (any["username"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("email")) {
                            if (any["email"] is List<*>) {
                                (any["email"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else {
                            ""
                        }
                    } else {
                        result.data.error_description
                            ?: result.data.message ?: result.data.msg
                    }
                } catch (e: Exception) {
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (result.data.msg.length == 0) result.data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                pointTaskLv.postValue(null)
            }
            if (result.data.code == 0) {
                val rsp = result.data.data
                pointTaskLv.postValue(rsp)
            }
        }
    }

    /**
     * Loads the site list into pointSiteLv. It posts the payload on code 0, and null with a log on
     * Error or null on a non-zero code.
     */
    suspend fun getPointSiteList() {
        val result = commonService.getPointSiteList().serverData()
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                pointSiteLv.postValue(null)
                LogUtils.e(result.exception.localizedMessage)
            }
        }
        if (result.succeeded) {
            result as DataResult.Success
            if (result.data.code == 0) {
                val rsp = result.data.data
                pointSiteLv.postValue(rsp)
            }
            if (result.data.code != 0) {
                // Same message picking as in shopify. Observers receive null, not the text.
                result.data.msg = try {
                    val any: Any? = result.data.errors
                    if (any is Map<*, *> && result.data.errors != null) {
                        if (any.containsKey("captcha")) {
                            if (any["captcha"] is List<*>) {
                                (any["captcha"] as List<*>).first() as String?
                                    ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("mobile")) {
                            if (any["mobile"] is List<*>) {
                                (any["mobile"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("username")) {
                            if (any["username"] is List<*>) {
                                (any["username"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("email")) {
                            if (any["email"] is List<*>) {
                                (any["email"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else {
                            ""
                        }
                    } else {
                        result.data.error_description
                            ?: result.data.message ?: result.data.msg
                    }
                } catch (e: Exception) {
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (result.data.msg.length == 0) result.data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                pointSiteLv.postValue(null)
            }
        }
    }

    /**
     * Loads one page of mall items into pointMallLv, with the same null-on-failure rule as the
     * other list loaders.
     */
    suspend fun getPointMallList(param: ScoreMallListParam) {
        // The ScoreMallListParam fields are passed by position as product_type, sort, page_number,
        // page_size and website_id. This order must match the service method's parameter order.
        val result = commonService.getPointMallList(
            param.product_type, param.sort, param.page_number, param.page_size, param.website_id
        ).serverData()
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                pointMallLv.postValue(null)
                LogUtils.e(result.exception.localizedMessage)
            }
        }
        if (result.succeeded) {
            result as DataResult.Success
            if (result.data.code == 0) {
                val rsp = result.data.data
                pointMallLv.postValue(rsp)
            }
            if (result.data.code != 0) {
                // Same message picking as in shopify. The text stays on result.data, and null is
                // posted.
                result.data.msg = try {
                    val any: Any? = result.data.errors
                    if (any is Map<*, *> && result.data.errors != null) {
                        if (any.containsKey("captcha")) {
                            if (any["captcha"] is List<*>) {
                                (any["captcha"] as List<*>).first() as String?
                                    ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("mobile")) {
                            if (any["mobile"] is List<*>) {
                                (any["mobile"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("username")) {
                            if (any["username"] is List<*>) {
                                (any["username"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("email")) {
                            if (any["email"] is List<*>) {
                                (any["email"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else {
                            ""
                        }
                    } else {
                        result.data.error_description
                            ?: result.data.message ?: result.data.msg
                    }
                } catch (e: Exception) {
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (result.data.msg.length == 0) result.data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                pointMallLv.postValue(null)
            }
        }

    }

    /**
     * Returns a cold Flow, so the request runs again for each collection. It emits at most one
     * value: the detail payload on code 0, or null on a non-zero code or a non-cancellation Error.
     * After that the flow stays open until the collector cancels, so callers should take a single
     * value, for example with first(), or cancel collection themselves.
     */
    fun getPointMallDetail(param: String): Flow<ScoreMallDetailRsp?> = callbackFlow {
        // The request runs inside the callbackFlow producer, so it uses the collector's coroutine
        // context.
        val result = commonService.getPointMallDetail(param).serverData()
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                // trySend does not suspend; a single value always fits in callbackFlow's default
                // buffer.
                trySend(null)
                LogUtils.e(result.exception.localizedMessage)
            }
        }
        if (result.succeeded) {
            result as DataResult.Success
            if (result.data.code == 0) {
                val rsp = result.data.data
                trySend(rsp)
            }
            if (result.data.code != 0) {
                // Same message picking as in shopify. The collector only receives the null sent
                // below.
                result.data.msg = try {
                    val any: Any? = result.data.errors
                    if (any is Map<*, *> && result.data.errors != null) {
                        if (any.containsKey("captcha")) {
                            if (any["captcha"] is List<*>) {
                                (any["captcha"] as List<*>).first() as String?
                                    ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("mobile")) {
                            if (any["mobile"] is List<*>) {
                                (any["mobile"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("username")) {
                            if (any["username"] is List<*>) {
                                (any["username"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("email")) {
                            if (any["email"] is List<*>) {
                                (any["email"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else {
                            ""
                        }
                    } else {
                        result.data.error_description
                            ?: result.data.message ?: result.data.msg
                    }
                } catch (e: Exception) {
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (result.data.msg.length == 0) result.data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                trySend(null)
            }
        }
        // callbackFlow requires the block to suspend here until the channel is closed, or it
        // throws IllegalStateException when the block returns. Here it also keeps the flow from
        // completing after its single emission.
        awaitClose()

    }

    /**
     * Loads the points-rule page content into pointRuleLv, which is typed Any, so observers must
     * check the payload's type themselves. It posts null on a non-cancellation Error or a non-zero
     * code.
     */
    suspend fun getPointRule() {
        val result = commonService.getPointRule().serverData()
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                pointRuleLv.postValue(null)
                LogUtils.e(result.exception.localizedMessage)
            }
        }
        if (result.succeeded) {
            result as DataResult.Success
            if (result.data.code == 0) {
                val rsp = result.data.data
                pointRuleLv.postValue(rsp)
            }
            if (result.data.code != 0) {
                // Same message picking as in shopify. The text is not shown or posted.
                result.data.msg = try {
                    val any: Any? = result.data.errors
                    if (any is Map<*, *> && result.data.errors != null) {
                        if (any.containsKey("captcha")) {
                            if (any["captcha"] is List<*>) {
                                (any["captcha"] as List<*>).first() as String?
                                    ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("mobile")) {
                            if (any["mobile"] is List<*>) {
                                (any["mobile"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("username")) {
                            if (any["username"] is List<*>) {
                                (any["username"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else if (any.containsKey("email")) {
                            if (any["email"] is List<*>) {
                                (any["email"] as List<*>).first() as String? ?: ""
                            } else {
                                result.data.msg
                            }
                        } else {
                            ""
                        }
                    } else {
                        result.data.error_description
                            ?: result.data.message ?: result.data.msg
                    }
                } catch (e: Exception) {
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                if (result.data.msg.length == 0) result.data.msg =
                    DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                pointRuleLv.postValue(null)
            }
        }
    }

    /**
     * Sends the given string map to the cloud-job endpoint and returns once the response is
     * wrapped. Its result is neither returned nor posted, so callers cannot see whether it
     * succeeded.
     */
    suspend fun cloudJob(param: Map<String, String>) {
        commonService.cloudJob(param).serverData()
    }

    /**
     * Fills bannerList from a JSON object stored in SharedPreferences under "kScoreBannerItems",
     * rather than from the network. It runs synchronously on the caller's thread.
     */
    fun getBanner() {
        // runCatching turns any parse problem into the failure branch. An empty stored string
        // makes Gson return null, so reading .items throws. Malformed JSON throws a Gson syntax
        // exception.
        val rsp = kotlin.runCatching {
            val strItems = SpUtil.getString("kScoreBannerItems", "")
            // The stored JSON is expected to be an object whose items field is parsed as
            // BannerListItems.items.
            val bannerItems = Gson().fromJson(strItems, BannerListItems::class.java).items
            bannerItems
        }
        // Posts whatever items holds after a parse that did not throw.
        rsp.onSuccess {
            bannerList.postValue(it)
        }
        // Posts an empty list on failure, so observers always get a list to show, even when
        // nothing is stored.
        rsp.onFailure {
            bannerList.postValue(mutableListOf())
        }
    }
}
