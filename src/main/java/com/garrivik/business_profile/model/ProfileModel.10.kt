package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ConfigDeleteParam
import com.garrivik.lib_service.http.req.ModelVisibilityParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData

/**
 * Each call starts its own request and returns a flow that emits one Boolean result. Error
 * messages are shown as toasts before false is emitted.
 */
class ProfileModel(
    private val scope: CoroutineScope,
    private val commonService: CommonService
) {

    /**
     * 删除配置文件
     *
     * @param modelId 配置 ID
     */
    fun configDelete(modelId: String): Flow<Boolean> = callbackFlow {
        val response = commonService.configDelete(ConfigDeleteParam(modelId)).serverData()
        if (response.succeeded) {
            // The cast assumes succeeded holds only for DataResult.Success and would throw
            // ClassCastException otherwise.
            val data = (response as DataResult.Success).data
            // Only code 0 counts as success. Every other code takes the error-message path and
            // emits false.
            if (data.code == 0) {
                val code = data.code
                val resultInfo = data.data
                val msg = data.msg
                trySend(true)

            } else {
                // 格式服务器返回的错误信息
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        // When several fields failed, the first match in this order wins: captcha,
                        // mobile, username, email. Only the first entry of that field's list is
                        // used. An empty list or a non-string entry leaves an empty message, which
                        // the apiTip5 fallback below then replaces.
                        when {
                            errors.containsKey("captcha") -> {
                                val value = errors["captcha"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("mobile") -> {
                                val value = errors["mobile"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("username") -> {
                                val value = errors["username"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("email") -> {
                                val value = errors["email"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            else -> {
                                // For error keys other than these four, the message is cleared so
                                // the generic fallback text is shown instead of the server's msg.
                                data.msg =""
                            }
                        }
                    } else {
                        // Without an errors map, error_description takes precedence, then message,
                        // and otherwise the msg already returned by the server is kept.
                        data.msg =
                            data.error_description?.apply {
                                data.msg = this
                            } ?: data.message?.apply {
                                data.msg = data.message ?: data.msg
                            } ?: data.msg
                    }
                } catch (e: Exception) {
                    // Any failure while reading the error payload falls back to the localized
                    // apiTip5 text.
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                // This must run after the formatting step, because any branch above can leave msg
                // empty.
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                val code = data.code
                val msg = data.msg
                ToastUtil.show(msg)
                trySend(false)
            }
        }
        // This is checked separately from succeeded. A cancelled request shows no toast and emits
        // nothing, so the collector gets no value.
        if (response is DataResult.Error) {
            if (response.exception !is CancellationException) {
                ToastUtil.show(response.exception.message ?: "")
                trySend(false)
            }
        }
        // awaitClose keeps this callbackFlow open after its single emission, so the flow never
        // completes on its own and the collector must cancel it or take the first value. Without
        // awaitClose, callbackFlow throws IllegalStateException when the block returns.
        awaitClose { }
    }

    /**
     * 修改模型可见性
     */
    fun modelVisible(param: ModelVisibilityParam): Flow<Boolean> = callbackFlow {
        val response = commonService.modelVisibility(param).serverData()
        if (response.succeeded) {
            val data = (response as DataResult.Success).data
            if (data.code == 0) {
                val code = data.code
                val resultInfo = data.data
                val msg = data.msg
                // Unlike configDelete, a successful visibility change also shows the localized
                // operate_success text.
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "operate_success"))
                trySend(true)

            } else {
                // 格式服务器返回的错误信息
                try {
                    val errors = data.errors
                    if (errors is Map<*, *>) {
                        when {
                            errors.containsKey("captcha") -> {
                                val value = errors["captcha"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("mobile") -> {
                                val value = errors["mobile"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("username") -> {
                                val value = errors["username"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            errors.containsKey("email") -> {
                                val value = errors["email"]
                                if (value is List<*>) {
                                    val firstItem = value.firstOrNull() as? String
                                    data.msg = firstItem ?: ""
                                }
                            }

                            else -> {
                                data.msg =""
                            }
                        }
                    } else {
                        data.msg =
                            data.error_description?.apply {
                                data.msg = this
                            } ?: data.message?.apply {
                                data.msg = data.message ?: data.msg
                            } ?: data.msg
                    }
                } catch (e: Exception) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                // This catches an empty message left by any branch above and replaces it with
                // apiTip5.
                if (data.msg.isEmpty()) {
                    data.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(com.garrivik.lib_resource.R.string.apiTip5)
                    )
                }
                val code = data.code
                val msg = data.msg
                ToastUtil.show(msg)
                trySend(false)
            }
        }
        if (response is DataResult.Error) {
            if (response.exception !is CancellationException) {
                ToastUtil.show(response.exception.message ?: "")
                trySend(false)
            }
        }
        awaitClose { }
    }
}
