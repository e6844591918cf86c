package com.garrivik.business_profile.model

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R.string as resString
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.http.req.CommentLikeParam
import com.garrivik.lib_service.http.req.ModelUploadConfigParam
import com.garrivik.lib_service.http.req.ReplyLikeParam
import com.garrivik.lib_service.http.req.SystemMsgReadParam
import com.garrivik.lib_service.http.req.UnreadSweepParam
import com.garrivik.lib_service.http.resp.MessageItem
import com.garrivik.lib_service.http.resp.MessageListRsp
import com.garrivik.lib_service.http.resp.ModelUploadConfig
import com.garrivik.lib_service.http.resp.ModelUploadConfigRsp
import com.garrivik.lib_service.http.resp.MsgCommentRsp
import com.garrivik.lib_service.http.resp.MsgFollowListEntity
import com.garrivik.lib_service.http.resp.MsgLikeListEntity
import com.garrivik.lib_service.http.resp.SZPrintMsgDetailEntity
import com.garrivik.lib_service.http.resp.SZPrintMsgListEntity
import com.garrivik.lib_service.http.resp.UnreadNumData
import com.garrivik.lib_service.i18n.I18nTextFinder

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

import unnamed.serverData

class MessageModel(val commonService: CommonService, internal val fileUploadHelper: FileUploadHelper) {
    val unreadNumLv = SingleLiveData<UnreadNumData?>()
    val totalUnreadMsgLv = MutableLiveData<Int>()
    val unreadSweep = SingleLiveData<Boolean>()
    val systemMessageLv = SingleLiveData<MessageListRsp?>()
    val addLikeLv = SingleLiveData<MsgLikeListEntity?>()
    val followListLv = SingleLiveData<MsgFollowListEntity?>()
    val msgCommentLv = SingleLiveData<MsgCommentRsp?>()
    val printMsgLv = SingleLiveData<SZPrintMsgListEntity?>()
    val printMsgDetailLv = SingleLiveData<SZPrintMsgDetailEntity?>()
    val ioScope = CoroutineScope(Dispatchers.IO)


    suspend fun sysMsgRead(ids: MutableList<String>) {
        val call =
            commonService.systemMsgRead(
                SystemMsgReadParam(
                    ids = ids
                )
            )
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                }
            }
        }
    }

    fun replyLike(param: ReplyLikeParam) = callbackFlow {
        val call = commonService.replyLike(param)
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "operate_success"
                        )
                    )
                    trySend(true)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    val msg = bm.msg
                    ToastUtil.show(msg)
                    trySend(false)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    val e = rt.exception
                    ToastUtil.show(e.message ?: "")
                    trySend(false)
                }
            }
        }
        awaitClose()
    }


    fun commentLike(param: CommentLikeParam) = callbackFlow {
        val call = commonService.commentLike(param)
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data
                    ToastUtil.show(
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "operate_success"
                        )
                    )
                    trySend(true)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    val msg = bm.msg
                    ToastUtil.show(msg)
                    trySend(false)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    val e = rt.exception
                    ToastUtil.show(e.message ?: "")
                    trySend(false)
                }
            }
        }
        awaitClose()
    }


    suspend fun getCommentList(lastId: String?) {
        val call = commonService.getSystemNotificationCommentList(20, lastId.orEmpty())
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data as MsgCommentRsp?
                    msgCommentLv.postValue(data)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    msgCommentLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    msgCommentLv.postValue(null)
                }
            }
        }
    }

    suspend fun getSystemMessage(lastId: String?) {
        val call = commonService.getSystemNotificationList(20, lastId.orEmpty())
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data
                    val temp = data as MessageListRsp?
                    systemMessageLv.postValue(temp)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    systemMessageLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    systemMessageLv.postValue(null)
                }
            }
        }
    }

    suspend fun getUnreadNum() {
        val call = commonService.getUnreadNum()
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data as UnreadNumData?
                    unreadNumLv.postValue(data)

                    var totalNum = 0
                    // UnreadNumData carries no separate print count.
                    totalNum += data?.follow ?: 0
                    totalNum += data?.like ?: 0
                    totalNum += data?.comment ?: 0
                    totalNum += data?.system ?: 0
                    totalUnreadMsgLv.postValue(totalNum)
                }
            }

            is DataResult.Error -> {
            }
        }
    }


    suspend fun unreadSweep(param: UnreadSweepParam) {
        val call = commonService.unreadSweep(param)
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data
                    unreadSweep.postValue(true)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    unreadSweep.postValue(false)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    unreadSweep.postValue(false)
                }
            }
        }
    }

    suspend fun getAddLike(lastId: String?) {
        val call = commonService.getMsgAddLikeList(lastId.orEmpty(), 20)
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data as MsgLikeListEntity?
                    addLikeLv.postValue(data)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    addLikeLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    addLikeLv.postValue(null)
                }
            }
        }
    }

    suspend fun getFollowList(lastId: String?) {
        val call = commonService.getMsgFollowList(lastId.orEmpty(), 20)
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data as MsgFollowListEntity?
                    followListLv.postValue(data)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    followListLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    followListLv.postValue(null)
                }
            }
        }
    }

    fun getSystemMessageDetail(id: String) = callbackFlow {
        val call = commonService.getSystemMsgDetail(id)
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data as MessageItem?
                    data?.let {
                        trySend(it)
                    }
                }
                if (bm.code != 0) {
                    close()
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    close()
                }
            }
        }
        awaitClose()
    }

    suspend fun getPrintMessageList(pageSize: Int) {
        val call = commonService.getPrintMessageList(20, pageSize)
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data as SZPrintMsgListEntity?
                    printMsgLv.postValue(data)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    printMsgLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    printMsgLv.postValue(null)
                }
            }
        }
    }

    suspend fun getPrintMessageDetail(id: String) {
        val call = commonService.getPrintMessageDetail(id)
        when (val rt = call.serverData()) {
            is DataResult.Success -> {
                val bm = rt.data
                if (bm.code == 0) {
                    val data = bm.data as SZPrintMsgDetailEntity?
                    printMsgDetailLv.postValue(data)
                }
                if (bm.code != 0) {
                    try {
                        if (bm.errors is Map<*, *>) {
                            val errors = bm.errors as Map<String, Any>
                            if (errors.containsKey("captcha")) {
                                if (errors["captcha"] is List<*>) {
                                    bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("mobile")) {
                                if (errors["mobile"] is List<*>) {
                                    bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("username")) {
                                if (errors["username"] is List<*>) {
                                    bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (errors.containsKey("email")) {
                                if (errors["email"] is List<*>) {
                                    bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                bm.msg = ""
                            }
                        } else {
                            bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                            ?: bm.msg
                        }
                    } catch (e: Exception) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    if (bm.msg.isEmpty()) {
                        bm.msg = DynamicI18n.resolve(
                            "apiTip5",
                            BaseApplication.instance!!.getString(resString.apiTip5)
                        )
                    }
                    printMsgDetailLv.postValue(null)
                }
            }

            is DataResult.Error -> {
                if (rt.exception is CancellationException) {
                } else {
                    printMsgDetailLv.postValue(null)
                }
            }
        }
    }

    fun uploadConfig(
        req: ModelUploadConfigParam,
        files: List<File>
    ): Flow<MutableList<ModelUploadConfig>> =
        callbackFlow {
            val call = commonService.getUploadConfig(req)
            val model = this@MessageModel
            when (val rt = call.serverData()) {
                is DataResult.Success -> {
                    val bm = rt.data
                    if (bm.code == 0) {
                        val data = bm.data as ModelUploadConfigRsp?
                        try {
                            model.ioScope.launch {
                                model.uploadConfigs(data, files, this@callbackFlow)
                            }
                        } catch (e: Exception) {
                            LogUtils.e("message upload config" + e.message)
                            trySend(mutableListOf())
                        }
                    }
                    if (bm.code != 0) {
                        try {
                            if (bm.errors is Map<*, *>) {
                                val errors = bm.errors as Map<String, Any>
                                if (errors.containsKey("captcha")) {
                                    if (errors["captcha"] is List<*>) {
                                        bm.msg = (errors["captcha"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors.containsKey("mobile")) {
                                    if (errors["mobile"] is List<*>) {
                                        bm.msg = (errors["mobile"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors.containsKey("username")) {
                                    if (errors["username"] is List<*>) {
                                        bm.msg = (errors["username"] as? List<String>)?.first() ?: ""
                                    }
                                } else if (errors.containsKey("email")) {
                                    if (errors["email"] is List<*>) {
                                        bm.msg = (errors["email"] as? List<String>)?.first() ?: ""
                                    }
                                } else {
                                    bm.msg = ""
                                }
                            } else {
                                bm.msg = bm.error_description?.also { bm.msg = it } ?: bm.message?.also { bm.msg = it }
                                ?: bm.msg
                            }
                        } catch (e: Exception) {
                            bm.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(resString.apiTip5)
                            )
                        }
                        if (bm.msg.isEmpty()) {
                            bm.msg = DynamicI18n.resolve(
                                "apiTip5",
                                BaseApplication.instance!!.getString(resString.apiTip5)
                            )
                        }
                        trySend(mutableListOf())
                    }
                }

                is DataResult.Error -> {
                    if (rt.exception is CancellationException) {
                    } else {
                        trySend(mutableListOf())
                    }
                }
            }
            awaitClose()
        }
}
