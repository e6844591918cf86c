/*
 * Runs the mall's network calls (site setup, categories, products, orders, addresses, countries,
 * cart and checkout) and hands each result to the UI, plus one local read of cached banners. Each
 * call goes through the service, then serverData, and the resulting DataResult is matched. A
 * server code of 0 passes the payload on, and any other code first writes a readable message into
 * the response's msg field. Suspend methods publish into their own SingleLiveData field, posting
 * null on failure. Flow-returning methods emit one value per collection and show a toast on
 * failure. No call order is required between methods.
 */
package com.garrivik.business_profile.model

import android.util.Log
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.MallService
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.AddressDefaultParam
import com.garrivik.lib_service.http.req.CancelOrderParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.MallAddressParam
import com.garrivik.lib_service.http.req.SiteSelectParam
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.BannerListItems
import com.garrivik.lib_service.http.resp.CategoryResp
import com.garrivik.lib_service.http.resp.CountryResp
import com.garrivik.lib_service.http.resp.FilamentAddCartResp
import com.garrivik.lib_service.http.resp.FilamentCheckoutResp
import com.garrivik.lib_service.http.resp.MallInitResp
import com.garrivik.lib_service.http.resp.MallOrderDetailResp
import com.garrivik.lib_service.http.resp.MallOrderResp
import com.garrivik.lib_service.http.resp.MallProductResp
import com.garrivik.lib_service.http.resp.OrderAddressResp
import com.garrivik.lib_service.http.resp.ProductDetailResp
import com.garrivik.lib_service.http.resp.SiteSelectResp
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * The only state is the ten result holders below; both services are injected. commonService is
 * used only by buyNow, and getBanner uses neither service.
 */
class MallModel(private val mallService: MallService, private val commonService: CommonService) {

    /**
     * Written only by mallInit: it gets the payload for code 0 and null for any other code.
     * Because mallInit has no Error branch, a transport failure leaves this value untouched.
     */
    val mallInitLv = SingleLiveData<MallInitResp?>()
    /**
     * Written only by siteSelect, with the same rules as mallInitLv: payload on code 0, null on
     * other codes, nothing on a transport failure.
     */
    val siteSelectLv = SingleLiveData<SiteSelectResp?>()
    /**
     * Filled only by getBanner from locally stored JSON, never from the network. It gets an empty
     * list when the stored text cannot be read.
     */
    val bannerList = SingleLiveData<List<BannerItem>?>()
    /**
     * Written by getMallCategories. It gets null both for a non-zero code and for any
     * DataResult.Error that is not a cancellation.
     */
    val categoriesLv = SingleLiveData<CategoryResp?>()
    /**
     * Written by getMallProductList. Each call replaces the previous value, so nothing here merges
     * pages.
     */
    val productListLv = SingleLiveData<MallProductResp?>()
    /**
     * Written by getMallProductDetail. It gets null on a non-zero code or a non-cancellation
     * error.
     */
    val productDetailLv = SingleLiveData<ProductDetailResp?>()
    /**
     * Written by getMallOrders, one page per post. Earlier pages are replaced, not appended.
     */
    val orderListLv = SingleLiveData<MallOrderResp?>()
    /**
     * Written by getMallOrderDetail. It gets null on a non-zero code or a non-cancellation error.
     */
    val orderDetailLv = SingleLiveData<MallOrderDetailResp?>()
    /**
     * Written by getMallAddresses. The flow-based add, edit and default-address calls do not touch
     * it, so a list refresh needs a new getMallAddresses call.
     */
    val addressListLv = SingleLiveData<OrderAddressResp?>()
    /**
     * Written by getCountryList. It gets null on a non-zero code or a non-cancellation error.
     */
    val countryListLv = SingleLiveData<CountryResp?>()

    /**
     * Takes no arguments. The outcome goes to mallInitLv only, and nothing is returned.
     */
    suspend fun mallInit() {
        // Only Success is handled here. DataResult.Error and every other variant fall into the
        // empty else, so on a transport failure mallInitLv receives no new value.
        when (val body = serverData(mallService.mallInit())) {
            is DataResult.Success -> {
                // body.data is the response envelope read below: code, the payload in data, and
                // the msg, errors, error_description and message fields.
                val data = body.data
                // Code 0 is the only success value. Every other value, negative or positive, takes
                // the message-building path.
                val dataCode = data.code
                // The two ifs test opposite conditions, so exactly one post happens per Success:
                // the payload for 0, null otherwise.
                if (dataCode == 0) {
                    mallInitLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    // The chain below can throw. first() fails on an empty list, and a non-String
                    // first element fails when assigned to msg. Any such exception is replaced by
                    // the localized apiTip5 text in the catch.
                    try {
                        val errors = data.errors
                        // errors is untyped, so it is tested for Map first. Keys are checked in
                        // the fixed order captcha, mobile, username, email, and only the first key
                        // present is used. Example: {mobile: ["taken"], email: ["bad"]} gives msg
                        // "taken".
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                // If the key exists but its value is not a List, msg keeps
                                // whatever the server sent. The empty check further down then
                                // decides whether apiTip5 replaces it.
                                if (errors["captcha"] is List<*>) {
                                    // Only the first entry of the list is used. Example: ["too
                                    // short", "invalid"] gives "too short".
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                // The map holds none of the four known keys, so msg is cleared on
                                // purpose. The empty check below then replaces it with apiTip5,
                                // whatever the server put in msg.
                                data.msg = ""
                            }
                        } else {
                            // This runs when errors is not a Map, null included. error_description
                            // wins, then message; if both are null, msg stays as received. The
                            // value of the whole expression is discarded, and only the also side
                            // effects matter.
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        // DynamicI18n.resolve gets the key and the bundled string resource.
                        // BaseApplication.instance!! requires the application instance to be set,
                        // and an exception thrown here is not caught in this method.
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // This runs after both try and catch, so an empty or null msg from any path
                    // above ends up as apiTip5. Example: errors {email: [""]} yields "" and then
                    // apiTip5.
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // null is posted for every non-zero code, whatever message was built above.
                    mallInitLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Follows the same path as mallInit, with req forwarded to the service unchanged. Results go
     * to siteSelectLv, and there is again no Error branch.
     */
    suspend fun siteSelect(req: SiteSelectParam) {
        // A transport failure reaches the empty else below, so siteSelectLv keeps its previous
        // value.
        when (val body = serverData(mallService.siteSelect(req))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                // Code 0 posts the payload, which may itself be null if the server sent none.
                // Observers then see null just as they would for a failure.
                if (dataCode == 0) {
                    siteSelectLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        // Example of the non-map path: errors is a plain string, error_description
                        // is "Region unavailable", and message is "x". msg becomes "Region
                        // unavailable", because error_description is checked first.
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    // A non-empty captcha list wins over any mobile, username or
                                    // email entries in the same map.
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                // With a map but no recognised key, any server-sent msg is
                                // discarded and apiTip5 is used instead.
                                data.msg = ""
                            }
                        } else {
                            // If error_description and message are both null, the server's own msg
                            // survives. It is replaced only if empty.
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        // The catch covers only the extraction. The toast-free LiveData path never
                        // shows this text itself.
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Posting null for a rejected selection lets observers leave a waiting state.
                    siteSelectLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    /**
     * This is a plain function, so the read and parse run synchronously on the calling thread. The
     * result is posted to bannerList.
     */
    fun getBanner() {
        // runCatching traps any parse failure. That includes a null result from fromJson: it
        // returns a Java platform type, and reading items from null throws here.
        val catching = runCatching {
            // "kMallBannerItems" is the preference key the banner JSON is read from. The second
            // argument is the value used when the key is absent.
            val msg = SpUtil.getString("kMallBannerItems", "")
            val fromJson = Gson().fromJson(msg, BannerListItems::class.java)
            // Logs the parsed object at error level with a fixed tag on every call.
            Log.e("DEV-------", "getBanner: $fromJson")
            // Whatever items holds is the lambda's result and is posted unchanged on success.
            fromJson.items
        }
        // isSuccess and a non-null exceptionOrNull never occur together, so exactly one of the two
        // posts runs.
        if (catching.isSuccess) {
            bannerList.postValue(catching.getOrNull())
        }
        if (catching.exceptionOrNull() != null) {
            // Failure posts an empty list, so bannerList receives null only if the parsed items
            // field itself is null.
            bannerList.postValue(mutableListOf())
        }
    }

    /**
     * websiteId is forwarded unchanged. Unlike mallInit and siteSelect, this method also handles
     * DataResult.Error.
     */
    suspend fun getMallCategories(websiteId: Int) {
        when (val body = serverData(mallService.getMallCategories(websiteId))) {
            is DataResult.Success -> {
                // The same message chain as mallInit follows. Here is an edge case in it: errors
                // {captcha: []} makes first() throw on the empty list, so msg becomes apiTip5
                // through the catch.
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    categoriesLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    // A list of non-String items passes the is List check, but the
                                    // assignment to msg throws, which also leads to apiTip5.
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // categoriesLv gets null for any rejected code, so observers cannot tell a
                    // server rejection from a transport failure by value alone.
                    categoriesLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                // A CancellationException, for example from the calling coroutine being cancelled,
                // posts nothing. Every other exception posts null.
                if (body.exception !is CancellationException) {
                    categoriesLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    /**
     * All three arguments are forwarded in the same order. page is passed through unchanged, so
     * its starting value is whatever the service expects.
     */
    suspend fun getMallProductList(
        websiteId: Int, categoryKey: String, page: Int
    ) {
        // Each call posts one page's payload to productListLv. Combining pages is not done here.
        when (val body = serverData(mallService.getMallProductList(websiteId, categoryKey, page))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                // The payload is posted as the server sent it, including an empty product list.
                if (dataCode == 0) {
                    productListLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        // Example: errors {password: ["weak"]} contains none of the four checked
                        // keys. msg is cleared and then becomes apiTip5.
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                // This branch discards a server-supplied msg even when it is
                                // non-empty.
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // A failed page load posts null, which replaces any page posted earlier.
                    productListLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                // Cancelled loads post nothing, so the last page stays in productListLv.
                if (body.exception !is CancellationException) {
                    productListLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    /**
     * The service takes the handle first and websiteId second, the reverse of this method's
     * parameter order.
     */
    suspend fun getMallProductDetail(websiteId: Int, handle: String) {
        when (val body = serverData(mallService.getMallProductDetail(handle, websiteId))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                // On success the detail payload is posted. A null payload looks the same as a
                // failure to observers.
                if (dataCode == 0) {
                    productDetailLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            // Example: errors is null, error_description is null, message is null,
                            // and the server msg is "Not found". msg stays "Not found", and the
                            // empty check leaves it alone.
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // Any rejection posts null, whatever message was built.
                    productDetailLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                // Non-cancellation transport errors also post null, so observers see one failure
                // signal for both cases.
                if (body.exception !is CancellationException) {
                    productDetailLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    /**
     * pageNumber is forwarded as the service's second argument. Each call posts one page to
     * orderListLv.
     */
    suspend fun getMallOrders(websiteId: Int, pageNumber: Int) {
        when (val body = serverData(mallService.getMallOrders(websiteId, pageNumber))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    orderListLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            // Example: {captcha: "x", mobile: ["used"]}. captcha is present, so
                            // its branch is taken; since "x" is not a list, msg keeps the server's
                            // value and mobile is never read.
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // null is posted for every non-zero code, replacing the previously shown page
                    // of orders.
                    orderListLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                // A cancelled request leaves orderListLv as it was.
                if (body.exception !is CancellationException) {
                    orderListLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    /**
     * orderNo is a Long and goes to the service after websiteId, in the same order.
     */
    suspend fun getMallOrderDetail(websiteId: Int, orderNo: Long) {
        when (val body = serverData(mallService.getMallOrderDetail(websiteId, orderNo))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    orderDetailLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    // Only the first list entry is used. Example: {captcha:
                                    // ["expired", "retry"]} gives "expired".
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // A failed lookup posts null to orderDetailLv.
                    orderDetailLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                // Non-cancellation errors post null as well, so a detail screen receives a value
                // in both failure cases.
                if (body.exception !is CancellationException) {
                    orderDetailLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    /**
     * The request runs when the flow is collected, not when this method is called, and each new
     * collection repeats it. Both ids are wrapped in CancelOrderParam in the order given.
     */
    fun cancelMallOrder(websiteId: Int, orderNo: Long): Flow<Boolean> = callbackFlow {
        when (val body = serverData(mallService.cancelMallOrder(CancelOrderParam(websiteId, orderNo)))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    // callbackFlow's default buffered channel has room, so this single trySend is
                    // not dropped. Its result is ignored.
                    trySend(true)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    // The message-building chain matches the LiveData methods.
                                    // Here its result is also shown to the user in the toast
                                    // below.
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // By this point msg is non-empty: a server entry, error_description, message,
                    // the server's own msg, or apiTip5.
                    val errorMsg = data.msg
                    // The user sees the derived text. Example: {username: ["Exists"]} shows
                    // "Exists".
                    ToastUtil.show(errorMsg)
                    // false is sent for both a server rejection and a transport failure. Only the
                    // toast differs.
                    trySend(false)
                }
            }

            is DataResult.Error -> {
                // On cancellation there is no toast and no value. awaitClose below still suspends
                // until the collector goes away.
                if (body.exception !is CancellationException) {
                    val exception = body.exception
                    // A null exception message gives an empty toast text.
                    ToastUtil.show(exception.message ?: "")
                    trySend(false)
                }
            }

            else -> {

            }
        }
        // awaitClose keeps the producer suspended after the send, so the flow does not complete on
        // its own. It ends only when the collector cancels, for example through first() or a
        // finished scope. callbackFlow also throws IllegalStateException if the block returns
        // without it.
        awaitClose()
    }

    /**
     * Both arguments are forwarded in the same order. The result goes to addressListLv, which the
     * address-changing flows below do not update.
     */
    suspend fun getMallAddresses(websiteId: Int, page: Int) {
        when (val body = serverData(mallService.getMallAddresses(websiteId, page))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    // The page payload replaces any earlier value.
                    addressListLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            // This path is reached when errors is not a Map. Example: errors is a
                            // list, error_description is null, message is "Bad page". msg becomes
                            // "Bad page".
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // null is posted for any non-zero code.
                    addressListLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                // Cancellation posts nothing, so a list already shown stays.
                if (body.exception !is CancellationException) {
                    addressListLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    /**
     * The payload is untyped, and param is sent unchanged. Each collection sends the request
     * again.
     */
    fun addMallAddress(param: MallAddressParam): Flow<Any?> = callbackFlow {
        when (val body = serverData(mallService.addMallAddress(param))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    // data.data is sent as-is. Failure also sends null, so collectors see the same
                    // value for a failure and for a success without payload.
                    trySend(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    // Address validation errors keyed captcha, mobile, username or
                                    // email come out as text through this chain. Other field keys
                                    // give apiTip5.
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    val errorMsg = data.msg
                    // The toast is shown before null is sent, so collectors need not show the
                    // error themselves.
                    ToastUtil.show(errorMsg)
                    trySend(null)
                }
            }

            is DataResult.Error -> {
                if (body.exception !is CancellationException) {
                    val exception = body.exception
                    ToastUtil.show(exception.message ?: "")
                    // A transport failure shows the exception's message instead of the apiTip5
                    // text.
                    trySend(null)
                }
            }

            else -> {

            }
        }
        // Without a close() in this method, the flow stays open after its one value until the
        // collector cancels.
        awaitClose()
    }

    /**
     * Takes the same parameter type as addMallAddress. Which record changes is decided by param
     * and by the service call.
     */
    fun editMallAddress(param: MallAddressParam): Flow<Any?> = callbackFlow {
        when (val body = serverData(mallService.editMallAddress(param))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    // The edited record's payload, or null, is sent once per collection.
                    trySend(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                // The map has none of the four keys, so msg is cleared and the
                                // toast below shows apiTip5.
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    val errorMsg = data.msg
                    // The toast carries the derived message, never an empty string, because of the
                    // check above.
                    ToastUtil.show(errorMsg)
                    trySend(null)
                }
            }

            is DataResult.Error -> {
                if (body.exception !is CancellationException) {
                    val exception = body.exception
                    ToastUtil.show(exception.message ?: "")
                    // null is sent after the toast for any non-cancellation transport error.
                    trySend(null)
                }
            }

            else -> {

            }
        }
        // Collection ends only when the collector cancels.
        awaitClose()
    }

    /**
     * Wraps websiteId and addressId in AddressDefaultParam in the given order, and emits true or
     * false once per collection.
     */
    fun setDefaultAddress(websiteId: Int, addressId: Int): Flow<Boolean> = callbackFlow {
        when (val body = serverData(mallService.setDefaultAddress(AddressDefaultParam(websiteId, addressId)))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    // true means only that the server returned code 0. No address list is
                    // refreshed here.
                    trySend(true)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            // Example: errors is null, error_description is "Address missing". The
                            // toast shows "Address missing".
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    val errorMsg = data.msg
                    ToastUtil.show(errorMsg)
                    // A server rejection sends false after the toast.
                    trySend(false)
                }
            }

            is DataResult.Error -> {
                if (body.exception !is CancellationException) {
                    val exception = body.exception
                    ToastUtil.show(exception.message ?: "")
                    // A transport failure also sends false, with the exception's message as the
                    // toast.
                    trySend(false)
                }
            }

            else -> {

            }
        }
        // The flow stays open after its one value until the collector cancels.
        awaitClose()
    }

    /**
     * websiteId is forwarded unchanged. The result goes to countryListLv.
     */
    suspend fun getCountryList(websiteId: Int) {
        when (val body = serverData(mallService.getCountryList(websiteId))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    // The payload is posted as received.
                    countryListLv.postValue(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                // An unrecognised key set yields apiTip5, whatever msg the server
                                // gave.
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    // null is posted for every non-zero code.
                    countryListLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                // Cancellation posts nothing. Other errors post null.
                if (body.exception !is CancellationException) {
                    countryListLv.postValue(null)
                }
            }

            else -> {

            }
        }
    }

    // 购物车加入购物车
    fun addToCart(param: AddToCartParam): Flow<FilamentAddCartResp?> = callbackFlow {
        // Sends the typed add-to-cart payload on code 0, or null after a toast on failure. Each
        // collection repeats the request with the same param.
        when (val body = serverData(mallService.addToCart(param))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    // A success with a null payload sends null too, the same value a failure
                    // sends.
                    trySend(data.data)
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                // With no recognised key, any server msg is replaced by apiTip5.
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    val errorMsg = data.msg
                    // The cart error shown to the user comes from the same priority chain as the
                    // other methods.
                    ToastUtil.show(errorMsg)
                    trySend(null)
                }
            }

            is DataResult.Error -> {
                if (body.exception !is CancellationException) {
                    val exception = body.exception
                    ToastUtil.show(exception.message ?: "")
                    // null is sent after the toast for non-cancellation transport errors.
                    trySend(null)
                }
            }

            else -> {

            }
        }
        // This flow is not closed here either, so it completes only when the collector cancels.
        awaitClose()
    }

    // 立即购买
    fun buyNow(param: CheckoutCartParam): Flow<FilamentCheckoutResp?> = callbackFlow {
        // The checkout call goes through commonService, not mallService. Unlike the other flows,
        // every branch that sends also closes the channel, so collection completes after one
        // value.
        when (val body = serverData(commonService.buyNow(param))) {
            is DataResult.Success -> {
                val data = body.data
                val dataCode = data.code
                if (dataCode == 0) {
                    // The checkout payload is sent before the channel is closed.
                    trySend(data.data)
                    // close() lets awaitClose below return, and the flow then completes normally.
                    // The buffered value is still delivered first.
                    close()
                }
                if (dataCode != 0) {
                    try {
                        val errors = data.errors
                        if (errors is Map<*, *>) {
                            val containsCaptcha = errors.containsKey("captcha")
                            if (containsCaptcha) {
                                if (errors["captcha"] is List<*>) {
                                    data.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    data.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    data.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    data.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                data.msg = ""
                            }
                        } else {
                            data.error_description
                                ?.also { data.msg = it }
                                ?: data.message?.also { data.msg = it } ?: data.msg
                        }
                    } catch (e: Exception) {
                        // An extraction failure here sets the apiTip5 text, which the toast then
                        // shows.
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    if (data.msg.isNullOrEmpty()) {
                        data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                    }
                    val errorMsg = data.msg
                    // The message is shown before null is sent and the channel is closed.
                    ToastUtil.show(errorMsg)
                    trySend(null)
                    // Closing after the failure value lets a collector using collect or toList
                    // finish instead of waiting.
                    close()
                }
            }

            is DataResult.Error -> {
                if (body.exception !is CancellationException) {
                    val exception = body.exception
                    // The exception's message is shown, or empty text if it has none.
                    ToastUtil.show(exception.message ?: "")
                    trySend(null)
                    // Closed here too, so a transport failure also completes the flow.
                    close()
                }
            }

            else -> {

            }
        }
        // awaitClose returns at once when one of the close() calls above ran. In the cancellation
        // branch nothing closed the channel, so it waits until the collector cancels.
        awaitClose()
    }
}
