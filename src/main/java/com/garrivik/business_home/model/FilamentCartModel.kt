/*
 * Wraps the filament shopping-cart endpoints of CommonService: list, add, checkout, buy-now,
 * remove, quantity update, material card, item count and order note. Every method makes one
 * request, turns it into a DataResult through serverData(), and then branches three ways: a
 * Success whose envelope code is 0 hands the data on; a nonzero code rewrites the envelope's msg
 * into one user-facing string and reports null; a transport Error reports null unless it is a
 * cancellation. Results leave by two routes: getFilamentCart posts into the shared cartLv, while
 * the Flow-returning methods build cold callbackFlows that send the request only when collected,
 * and again on every new collection. Apart from cartLv the methods share no state, so they can be
 * called in any order.
 */
package com.garrivik.business_home.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.CartNoteSubmitParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.DeleteFilamentCartParam
import com.garrivik.lib_service.http.req.PutCartQuantityParam
import com.garrivik.lib_service.http.resp.CartNoteResp
import com.garrivik.lib_service.http.resp.FilamentAddCartResp
import com.garrivik.lib_service.http.resp.FilamentCardResp
import com.garrivik.lib_service.http.resp.FilamentCartListResp
import com.garrivik.lib_service.http.resp.FilamentCheckoutResp
import com.garrivik.lib_service.http.resp.FilamentQuantityResp
import com.garrivik.lib_service.http.resp.FilamentRemoveResp

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import unnamed.serverData

/**
 * Filament Cart Model
 * 耗材购物车模型
 */
class FilamentCartModel(private val commonService: CommonService) {

    /**
     * Receives the parsed cart list on success and null on either a server-side failure or a
     * non-cancellation transport error. Observers must therefore read null as "the load failed",
     * not as an empty cart.
     */
    val cartLv = SingleLiveData<FilamentCartListResp?>()
    val delCartLv = SingleLiveData<Any>()

    /**
     * 获取耗材购物车列表
     */
    suspend fun getFilamentCart(websiteId: Int) {
        val call = commonService.getFilamentCart(websiteId)
        // The code below treats this value as a DataResult: succeeded marks a Success that carries
        // the BaseModel envelope, and transport failures arrive as DataResult.Error with an
        // exception.
        val result = call.serverData()
        // Success only means that an envelope arrived; the envelope's own code still decides
        // between data and an error message.
        if (result.succeeded) {
            // The cast is guarded by the succeeded check above, and the generic argument is erased
            // at runtime, so only the later cast of data checks the body type.
            val _data = (result as DataResult.Success<BaseModel<FilamentCartListResp>>).data
            // Code 0 is the server's success marker, and only in that case is data posted.
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
                // Posts the unwrapped list to every observer of cartLv.
                cartLv.postValue(data as FilamentCartListResp)
            }

            // Any nonzero code counts as a failure: the block below rewrites msg in place on the
            // envelope and then posts null.
            if (_data.code !=0){
                try {
                    // When errors is a map, the first key present among captcha, mobile, username
                    // and email, checked in that order, decides msg. For example, errors =
                    // {mobile: ["bad"], email: ["x"]} yields "bad". A present key whose value is
                    // not a list keeps the server's msg. A map with none of those keys yields an
                    // empty string, which the empty check further down replaces.
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                // The first element is read as a nullable String, and a null
                                // element gives an empty string. first() on an empty list throws
                                // NoSuchElementException, and a non-String element throws
                                // ClassCastException; both end in the catch block below.
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                // A captcha entry that is not a list leaves the server's msg
                                // unchanged.
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        // When errors is not a map, error_description takes priority over message,
                        // and the existing msg is kept only when both are null. For example,
                        // error_description = "expired" with message = "x" gives "expired".
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    // Any exception raised while picking a message falls back to the localized
                    // apiTip5 text. BaseApplication.instance must already be set, because this !!
                    // sits outside the try and a null there would escape the method.
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                // Replaces every empty result from the branches above, such as a null first
                // element, an unknown key or an empty server msg, so the envelope never keeps a
                // blank msg.
                if (_data.msg.isEmpty() ) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                _data.code
                _data.msg
                // Observers receive only null on failure; the computed msg stays on the envelope
                // object and is not passed on.
                cartLv.postValue(null)
            }
        }

        // Transport failures also post null, so the screen leaves its loading state even when no
        // envelope arrived.
        if (result is DataResult.Error) {
            // On the JVM, kotlinx coroutine cancellation throws this same
            // java.util.concurrent.CancellationException type. A cancelled load therefore posts
            // nothing, and cartLv keeps whatever it last held.
            if (result.exception !is CancellationException) {
                cartLv.postValue(null)
            }
        }
    }

    /**
     * 添加耗材到购物车
     */
    suspend fun addFilamentToCart(param: AddToCartParam) {
        // Follows the same envelope handling as getFilamentCart but posts to no LiveData and
        // returns nothing, so the caller only learns that the suspend call has returned. Seeing
        // the added item in cartLv takes a new getFilamentCart call.
        val call = commonService.addFilamentToCart(param)
        val result = call.serverData()
        if (result.succeeded) {
            val _data = (result as DataResult.Success<BaseModel<FilamentAddCartResp>>).data
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
                data as FilamentAddCartResp
            }

            // On failure the normalized msg is written back into the envelope object only; no
            // LiveData or flow carries it out of this method.
            if (_data.code !=0){
                try {
                    // Two worked cases: errors = {captcha: []} reaches first() on an empty list,
                    // throws, and ends with the apiTip5 text through the catch. errors = {captcha:
                    // "x"} is not a list, so the server's msg is kept.
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        // Any non-map errors value, including null or a list, falls through to
                        // these envelope fields instead.
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                // An errors map with only unlisted keys, such as {other: ["y"]}, produces "" above
                // and ends here with the fallback text.
                if (_data.msg.isEmpty() ) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                _data.code
                _data.msg
            }
        }
    }

    /**
     * 结算耗材购物车
     */
    fun checkoutFilamentCart(param: CheckoutCartParam): Flow<FilamentCheckoutResp?> = callbackFlow {
        // The callbackFlow block runs once for each collector. The checkout request is therefore
        // sent only when the flow is collected, and is sent again if it is collected a second
        // time.
        val call = commonService.checkoutFilamentCart(param)
        // serverData() is called from inside the producer coroutine, so cancelling the collector
        // also cancels this request.
        val result = call.serverData()
        if (result.succeeded) {
            val _data = (result as DataResult.Success<BaseModel<FilamentCheckoutResp>>).data
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
                // trySend does not suspend; the callbackFlow's default buffer holds this single
                // value until the collector takes it.
                this.trySend(data as FilamentCheckoutResp)
            }

            // Each request ends in at most one emission, either the response or null. That lets
            // collectors tell the two apart with a simple null check.
            if (_data.code !=0){
                try {
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                if (_data.msg.isEmpty() ) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                _data.code
                _data.msg
                // null is the only failure signal this flow carries; the normalized msg stays on
                // the envelope object.
                this.trySend(null)
            }
        }

        if (result is DataResult.Error) {
            // A cancelled request sends nothing, because its collector is already being cancelled
            // and would not receive a value.
            if (result.exception !is CancellationException) {
                this.trySend(null)
            }
        }
        // awaitClose suspends until the channel is closed or the collector is cancelled. Nothing
        // in this block closes the channel, so the flow does not complete on its own, and
        // collectors should take first() or cancel their job after the value.
        awaitClose()
    }

    /**
     * 删除耗材购物车商品
     */
    fun removeFilamentCart(cartId: Long, skuId: Long): Flow<FilamentRemoveResp?> = callbackFlow {
        // The flow is cold: the delete is requested only when the flow is collected, and
        // collecting it twice sends two delete requests for the same cartId and skuId pair.
        val call = commonService.removeFilamentCart(DeleteFilamentCartParam(cartId, skuId))
        val result = call.serverData()
        if (result.succeeded) {
            val _data = (result as DataResult.Success<BaseModel<FilamentRemoveResp>>).data
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
                // Emits the server's remove response. cartLv is not touched, so a list posted
                // earlier still shows the removed line until getFilamentCart runs again.
                this.trySend(data as FilamentRemoveResp)
            }

            if (_data.code !=0){
                try {
                    // Worked case: errors = {username: [null]} skips the captcha and mobile keys,
                    // finds a null first element and yields "", and the empty check then swaps in
                    // the apiTip5 text.
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                if (_data.msg.isEmpty() ) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                _data.code
                _data.msg
                // Failure reaches the collector only as null; the message stays on the envelope.
                this.trySend(null)
            }
        }

        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                this.trySend(null)
            }
        }
        // As with checkout, the producer stays open after its single value until the collector
        // stops.
        awaitClose()
    }

    /**
     * 获取耗材卡片
     */
    fun getFilamentCard(materialType: String): Flow<FilamentCardResp?> = callbackFlow {
        // materialType is forwarded unchanged to the card endpoint, and one request is made for
        // each collection.
        val call = commonService.getFilamentCard(materialType)
        val result = call.serverData()
        if (result.succeeded) {
            val _data = (result as DataResult.Success<BaseModel<FilamentCardResp>>).data
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
                // Emits the card data for the requested material type.
                this.trySend(data as FilamentCardResp)
            }

            if (_data.code !=0){
                try {
                    // Key order matters: with errors = {email: ["taken"], captcha: 5}, captcha is
                    // found first, its value is not a list, so the server's msg is kept and email
                    // is never consulted.
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        // Worked case: with error_description null and message = "denied", msg
                        // becomes "denied"; with both null, the server's msg is kept.
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                if (_data.msg.isEmpty() ) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                _data.code
                _data.msg
                // A server-side failure emits null, just as a transport error does below.
                this.trySend(null)
            }
        }

        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                this.trySend(null)
            }
        }
        // Stays open after the value, so a collector that only needs the card should use first().
        awaitClose()
    }

    /**
     * 更新购物车中商品数量
     */
    fun putFilamentCartQuantity(param: PutCartQuantityParam): Flow<FilamentQuantityResp?> = callbackFlow {
        // Sends the quantity change on collection; param carries everything the endpoint needs.
        val call = commonService.putFilamentCartQuantity(param)
        val result = call.serverData()
        if (result.succeeded) {
            val _data = (result as DataResult.Success<BaseModel<FilamentQuantityResp>>).data
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
                // Emits the server's quantity response, which may differ from the quantity that
                // was requested.
                this.trySend(data as FilamentQuantityResp)
            }
            // A nonzero code is normalized in the same way as in the other methods before null is
            // sent.
            if (_data.code !=0){
                try {
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                if (_data.msg.isEmpty() ) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                _data.code
                _data.msg
                this.trySend(null)
            }
        }

        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                this.trySend(null)
            }
        }
        // Closing right after the single value, or after none at all on cancellation, makes
        // awaitClose below return at once. This flow therefore completes by itself, and a plain
        // collect ends after it.
        close()
        awaitClose()
    }

    /**
     * 获取耗材购物车数量
     */
    suspend fun getFilamentCartCount(websiteId: Int) {
        // Suspends for the count request and, like addFilamentToCart, publishes nothing to cartLv
        // or to a flow, so callers get no count back from this call.
        val call = commonService.getFilamentCartCount(websiteId)
        val result = call.serverData()
        if (result.succeeded) {
            // The body is typed as BaseModel<Any>, so no count type is enforced at this point.
            val _data = (result as DataResult.Success<BaseModel<Any>>).data
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
            }
            // Failure handling matches the other methods, but the resulting msg has no route out
            // of this method.
            if (_data.code !=0){
                try {
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                if (_data.msg.isEmpty() ) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                _data.code
                _data.msg
            }
        }
    }

    /**
     * 添加订单备注
     */
    fun addOrderNote(param: CartNoteSubmitParam):Flow<CartNoteResp?>  = callbackFlow {
        // Submits the order note on each collection; collecting the flow again submits the note
        // again.
        val call = commonService.addOrderNote(param)
        val result = call.serverData()
        if (result.succeeded) {
            val _data = (result as DataResult.Success<BaseModel<CartNoteResp>>).data
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
                // Emits the note response only for code 0.
                this.trySend(data as CartNoteResp)
            }
            // A nonzero code is normalized as in getFilamentCart, and then null is emitted.
            if (_data.code !=0){
                try {
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                if (_data.msg.isEmpty()) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                _data.code
                _data.msg
                this.trySend(null)
            }
        }

        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                this.trySend(null)
            }
        }
        // The flow stays open after its value, so collectors should stop after the first emission.
        awaitClose()
    }

    /**
     * 立即购买
     */
    fun buyNow(param: CheckoutCartParam): Flow<FilamentCheckoutResp?> =  callbackFlow {
        // Uses the same parameter type as checkoutFilamentCart but a different endpoint. Unlike
        // the other flows, it shows failures to the user as a toast and closes itself on every
        // outcome except cancellation.
        val call = commonService.buyNow(param)
        val result = call.serverData()
        if (result.succeeded){
            val _data = (result as DataResult.Success<BaseModel<FilamentCheckoutResp>>).data
            if (_data.code == 0) {
                _data.code
                val data = _data.data
                _data.msg
                // The value is buffered before the close that follows, so the collector still
                // receives it.
                this.trySend(data as FilamentCheckoutResp)
                // After this close the code != 0 block is skipped, the result is not an Error, and
                // awaitClose returns at once, so the flow completes after one value.
                close()
            }

            if (_data.code !=0){
                try {
                    _data.msg = if(_data.errors is Map<*,*>){
                        if ((_data.errors as Map<*,*>).containsKey("captcha")) {
                            if ((_data.errors as Map<*,*>)["captcha"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["captcha"] as? List<*>)?.first() as String
                                } else {
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("mobile")) {
                            if ((_data.errors as Map<*,*>)["mobile"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["mobile"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("username")) {
                            if ((_data.errors as Map<*,*>)["username"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["username"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        } else if ((_data.errors as Map<*,*>).containsKey("email")) {
                            if ((_data.errors as Map<*,*>)["email"] is List<*>) {
                                if (((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String? != null){
                                    ((_data.errors as Map<*,*>)["email"] as? List<*>)?.first() as String
                                }else{
                                    ""
                                }
                            }else{
                                _data.msg
                            }
                        }else{
                            ""
                        }
                    } else {
                        when {
                            _data.error_description != null -> {
                                _data.msg = _data.error_description
                                _data.msg ?: _data.msg
                            }

                            _data.message != null -> {
                                _data.msg = _data.message
                                _data.msg ?: _data.msg
                            }

                            else -> {
                                _data.msg
                            }
                        }
                    }
                }catch (e:Exception){
                    _data.msg = DynamicI18n.resolve("apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5))
                }

                if (_data.msg.isEmpty() ) {
                    _data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                }
                _data.code
                // msg is shown directly; the empty check above has already replaced an empty msg
                // with the apiTip5 text before it is displayed.
                ToastUtil.show(_data.msg)
                // The collector also receives null, so it can reset its own state without reading
                // the message.
                this.trySend(null)
                close()
            }
        }

        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                // For transport errors the exception's message is shown instead, or an empty
                // string when the exception has none.
                ToastUtil.show(result.exception.message?:"")
                this.trySend(null)
                // Closing here ends the flow after the null, just as on the other paths.
                close()
            }
        }
        // Returns at once after any of the closes above. A cancellation error closes nothing, so
        // in that case the block waits here for the collector's own cancellation.
        awaitClose()
    }

}
