package com.garrivik.business_profile.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.http.resp.ProfilePrintConfigEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData
import java.util.concurrent.CancellationException

/**
 * Every request made through this instance uses the same pageSize.
 */
class ProfileModel(
    private val commonService: CommonService,
    private val scope: CoroutineScope,
    private val pageSize: Int
) {

    // Emits one page of print configurations; an empty list on any failure.
    fun getPrintCfgList(
        status: String,
        sort: String,
        pageNumber: Int,
        keyword: String = ""
    ): Flow<List<ModelEntity>> = callbackFlow {
        val result = commonService.getPrintCfgList(
            status,
            sort,
            pageSize,
            pageNumber,
            keyword
        ).serverData()
        if (result.succeeded) {
            val baseModel = ((result as DataResult.Success).data
                    as BaseModel<ProfilePrintConfigEntity>)
            // Exactly one of this block and the one below runs for a given code.
            if (baseModel.code == 0) {
                // Null data or null items is sent as an empty list, the same value a failure
                // sends.
                trySend((baseModel.data?.items) ?: arrayListOf())
            }
            if (baseModel.code != 0) {
                // Take the first message listed for a known field, else the general description.
                try {
                    if (baseModel.errors is Map<*, *>) {
                        val map = baseModel.errors as Map<String, Any>
                        // Only the first key found is used, in the order captcha, mobile,
                        // username, email. If that key's value is not a list, msg keeps its
                        // earlier value.
                        if (map.containsKey("captcha")) {
                            if (map["captcha"] is List<*>) {
                                // first() on an empty list throws NoSuchElementException, and a
                                // non-String first element throws ClassCastException. Both land in
                                // the catch below and yield apiTip5.
                                baseModel.msg =
                                    (map["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if (map.containsKey("mobile")) {
                            if (map["mobile"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["mobile"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if (map.containsKey("username")) {
                            if (map["username"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["username"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if (map.containsKey("email")) {
                            if (map["email"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["email"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else {
                            // An errors map with none of the known keys leaves msg blank, which
                            // the isEmpty check below turns into apiTip5.
                            baseModel.msg = ""
                        }
                    } else {
                        // The fallback order is error_description, then message, then whatever msg
                        // already held.
                        baseModel.msg = baseModel.error_description
                            ?: baseModel.message
                                    ?: baseModel.msg
                    }
                } catch (e: Exception) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                if (baseModel.msg.isEmpty()) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                // A non-zero code always emits an empty list, whatever message was chosen above.
                trySend(arrayListOf())
            }
        }
        if (result is DataResult.Error) {
            // A cancelled request emits nothing, so a cancelled collector is not handed an empty
            // page.
            if (result.exception !is CancellationException) {
                trySend(arrayListOf())
            }
        }
        // awaitClose is required at the end of a callbackFlow block, which otherwise fails once
        // the block returns. It also keeps the flow open after its one emission, so collectors
        // never see completion and must cancel or take the first value.
        awaitClose()
    }

    // Emits one page of another user's print configurations; an empty list on any failure.
    fun getOtherPrintCfgList(
        userId: String,
        sort: String,
        pageNumber: Int,
        keywords: String = ""
    ): Flow<List<ModelEntity>> = callbackFlow {
        val result = commonService.getOtherPrintCfgList(
            userId,
            sort,
            pageSize,
            pageNumber,
            keywords
        ).serverData()
        if (result.succeeded) {
            val baseModel = ((result as DataResult.Success).data
                    as BaseModel<ProfilePrintConfigEntity>)
            if (baseModel.code == 0) {
                // Null data or null items is sent as an empty list, the same value a failure
                // sends.
                trySend((baseModel.data?.items) ?: arrayListOf())
            }
            if (baseModel.code != 0) {
                // Take the first message listed for a known field, else the general description.
                try {
                    if (baseModel.errors is Map<*, *>) {
                        val map = baseModel.errors as Map<String, Any>
                        // Same key priority and fallbacks as getPrintCfgList.
                        if (map.containsKey("captcha")) {
                            if (map["captcha"] is List<*>) {
                                baseModel.msg =
                                    (map["captcha"] as? List<*>)?.first() as String? ?: ""
                            }
                        } else if (map.containsKey("mobile")) {
                            if (map["mobile"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["mobile"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if (map.containsKey("username")) {
                            if (map["username"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["username"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else if (map.containsKey("email")) {
                            if (map["email"] is List<*>) {
                                baseModel.msg =
                                    ((baseModel.errors as Map<String, Any>)["email"] as? List<*>)?.first() as String?
                                        ?: ""
                            }
                        } else {
                            baseModel.msg = ""
                        }
                    } else {
                        baseModel.msg = baseModel.error_description
                            ?: baseModel.message
                                    ?: baseModel.msg
                    }
                } catch (e: Exception) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                if (baseModel.msg.isEmpty()) {
                    baseModel.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }

                trySend(arrayListOf())
            }
        }
        if (result is DataResult.Error) {
            // Cancellation emits nothing, as in getPrintCfgList.
            if (result.exception !is CancellationException) {
                trySend(arrayListOf())
            }
        }
        // Same role as in getPrintCfgList: required by callbackFlow, and the flow stays open until
        // the collector cancels.
        awaitClose()
    }

}
