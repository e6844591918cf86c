package com.garrivik.business_profile.model

import androidx.lifecycle.MutableLiveData
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.ModelLikeParam
import com.garrivik.lib_service.http.resp.AppealListResp
import com.garrivik.lib_service.http.resp.CheckStatus
import com.garrivik.lib_service.http.resp.CreatorInfo
import com.garrivik.lib_service.http.resp.ModelLikeRsp
import com.garrivik.lib_service.http.resp.ProfilePrintConfigEntity
import com.garrivik.lib_service.http.resp.ShopifyResp
import com.garrivik.lib_service.http.resp.UserInfo
import com.garrivik.lib_service.message.MessageSender
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData

/**
 * Holds the profile screen's LiveData fields and wraps single server calls as flows that report a
 * result for the caller to collect.
 */
class ProfileModel(
    private val service: ProfileService,
    private val commonService: CommonService,
    private val messageSender: MessageSender,
    private val fileUploadHelper: FileUploadHelper,
) {
    val avatarUrl: SingleLiveData<String> = SingleLiveData()

    val shopifyLv: SingleLiveData<ShopifyResp> = SingleLiveData()

    //用户信息
    val userInfoLiveData = MutableLiveData<UserInfo?>()

    //创作者信息
    val creatorInfoLiveData: SingleLiveData<CreatorInfo?> = SingleLiveData()

    //是否关注
    val followUserLiveData: SingleLiveData<Boolean?> = SingleLiveData()

    //更新的申诉数据
    val appealLiveData = SingleLiveData<AppealListResp?>()

    val pinListLiveData = SingleLiveData<ProfilePrintConfigEntity?>()

    val otherPinListLiveData = SingleLiveData<ProfilePrintConfigEntity?>()

    val otherCfgListLiveData = SingleLiveData<ProfilePrintConfigEntity?>()

    val updatePinLiveData = SingleLiveData<Boolean?>()

    val userScoreLv = MutableLiveData<Int?>()

    private val scope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val pageSize = 20

    /**
     * Emits true only when the server returns code 0. It emits false for a non-zero code or a
     * failed call, and emits nothing if the call was cancelled.
     */
    fun modelLike(param: ModelLikeParam): Flow<Boolean> = callbackFlow {
            val call = commonService.modelLike(param)
            val result = serverData(call)
            if (result.succeeded) {
                    val data = (result as DataResult.Success).data
                    if (data.code == 0) {
                        val code = data.code
                        val rsp = data.data as ModelLikeRsp?
                        val msg = data.msg
                        trySend(true)
                    }

                    if (data.code != 0) {
                        // Prefer the first field error, then the server's description, as the message
                        try {
                            // Only the first key found, in the order captcha, mobile, username,
                            // email, supplies the message. If a key's value is not a list, the
                            // server's msg is left as it was.
                            if (data.errors is Map<*, *>) {
                                if ((data.errors as Map<*, *>).containsKey("captcha")) {
                                    if ((data.errors as Map<*, *>)["captcha"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["captcha"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((data.errors as Map<*, *>)["mobile"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["mobile"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("username")) {
                                    if ((data.errors as Map<*, *>)["username"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["username"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("email")) {
                                    if ((data.errors as Map<*, *>)["email"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["email"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else {
                                    // An error map without any of these keys clears the message,
                                    // so the empty check below swaps in the apiTip5 text.
                                    data.msg = ""
                                }
                            } else {
                                data.msg = data.error_description ?: data.message ?: data.msg
                            }
                        } catch (e: Exception) {
                            // Any failure while reading the error map also falls back to apiTip5.
                            // For example, an empty list makes first() throw.
                            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }

                        // Makes sure the message is never blank, whichever branch produced it.
                        if (data.msg.isEmpty()) {
                            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        val code = data.code
                        val msg = data.msg

                        trySend(false)
                    }
            }

            if (result is DataResult.Error) {
                    // The coroutines cancellation type is an alias of this class, so a cancelled
                    // request emits nothing rather than a failure.
                    if (result.exception !is CancellationException) {
                        val throwable: Throwable = result.exception
                        trySend(false)
                    }
            }

            // callbackFlow throws if its block ends without awaitClose. This keeps the flow open
            // after its one emission until the collector cancels.
            awaitClose()
        }

    /**
     * Emits the server's check status. An empty string covers null data, a non-zero code and
     * failures without a message, so callers cannot tell these apart.
     */
    fun checkUid(uid: String): Flow<String> = callbackFlow {
            val call = commonService.checkUid(uid)
            val result = serverData(call)
            if (result.succeeded) {
                    val data = (result as DataResult.Success).data
                    if (data.code == 0) {
                        val code = data.code
                        val status = data.data as CheckStatus?
                        val msg = data.msg
                        // With code 0 but no data, the flow still emits so the collector is not
                        // left waiting.
                        if (status != null) {
                            trySend(status.checkStatus)
                        } else {
                            trySend("")
                        }
                    }

                    // Exactly one of the code == 0 and code != 0 branches runs, so a successful
                    // response emits once.
                    if (data.code != 0) {
                        // Prefer the first field error, then the server's description, as the message
                        try {
                            if (data.errors is Map<*, *>) {
                                if ((data.errors as Map<*, *>).containsKey("captcha")) {
                                    if ((data.errors as Map<*, *>)["captcha"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["captcha"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((data.errors as Map<*, *>)["mobile"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["mobile"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("username")) {
                                    if ((data.errors as Map<*, *>)["username"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["username"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else if ((data.errors as Map<*, *>).containsKey("email")) {
                                    if ((data.errors as Map<*, *>)["email"] is MutableList<*>) {
                                        val list = ((data.errors as Map<*, *>)["email"]) as MutableList<String?>
                                        data.msg = list.first() ?: ""
                                    }
                                } else {
                                    data.msg = ""
                                }
                            } else {
                                data.msg = data.error_description ?: data.message ?: data.msg
                            }
                        } catch (e: Exception) {
                            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }

                        if (data.msg.isEmpty()) {
                            data.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        val code = data.code
                        val msg = data.msg

                        trySend("")
                    }
            }

            if (result is DataResult.Error) {
                    if (result.exception !is CancellationException) {
                        // Unlike modelLike, a failed call emits the exception's message, which may
                        // be empty.
                        trySend(result.exception.message ?: "")
                    }
            }

            // Nothing is registered for the flow, so there is nothing to release when it closes.
            awaitClose {
            }
        }

}
