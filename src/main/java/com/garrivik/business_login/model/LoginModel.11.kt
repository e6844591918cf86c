package com.garrivik.business_login.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.ProfileService
import com.garrivik.lib_service.http.req.ChangeEmailParam
import com.garrivik.lib_service.http.req.VerifyEmailParam
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import unnamed.serverData

class LoginModel(private val profileService: ProfileService) {

    /**
     * Emits true when the captcha is accepted. Emits false after showing a toast when the server
     * rejects it or the request fails.
     */
    suspend fun verifyEmail(captcha: String): Flow<Boolean> = callbackFlow {
        val result = profileService.verifyEmail(VerifyEmailParam(5, captcha)).serverData()
        if (result.succeeded) {
            ((result as DataResult.Success<*>).data as BaseModel<*>).let {
                // Only code 0 counts as success. Any other code shows a toast and emits false.
                when (it.code) {
                    0 -> {
                        trySend(true)
                    }
                    else -> {
                        // Show the first server error for the field, or the description/message
                        try {
                            if (it.errors is Map<*, *>) {
                                // Only one field is used, checked in this order: captcha, mobile,
                                // username, email. A map holding both captcha and email errors
                                // shows only the captcha message.
                                if ((it.errors as Map<*, *>).containsKey("captcha")) {
                                    // If the matched key's value is not a List, msg keeps whatever
                                    // the server already put in it.
                                    if ((it.errors as Map<*, *>)["captcha"] is List<*>) {
                                        ((it.errors as Map<*, *>)["captcha"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            // A null first element lands here; the isEmpty check
                                            // below then swaps in the generic tip.
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((it.errors as Map<*, *>)["mobile"] is List<*>) {
                                        ((it.errors as Map<*, *>)["mobile"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("username")) {
                                    if ((it.errors as Map<*, *>)["username"] is List<*>) {
                                        ((it.errors as Map<*, *>)["username"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("email")) {
                                    if ((it.errors as Map<*, *>)["email"] is List<*>) {
                                        ((it.errors as Map<*, *>)["email"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else {
                                    it.msg = ""
                                }
                            } else {
                                // error_description wins over message. If both are null, msg is
                                // left as the server sent it.
                                it.error_description?.let { it1 ->
                                    it.msg = it1
                                } ?: it.message?.let { it1 ->
                                    it.msg = it1
                                }
                            }
                        } catch (e: Exception) {
                            // Reached when an error list is empty (first() throws) or its first
                            // element is not a String (the cast throws).
                            it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        // Covers a null first element, an errors map with none of the four keys,
                        // and a server msg that was already empty.
                        if (it.msg.isEmpty()) {
                            it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        ToastUtil.show(it.msg)
                        trySend(false)
                    }
                }
            }
        }
        // A result that is neither succeeded nor an Error sends no value.
        if (result is DataResult.Error) {
            // A cancelled request sends nothing, so a collector still waiting stays suspended
            // until it is cancelled too.
            if (result.exception !is CancellationException) {
                trySend(false)
            }
        }
        // awaitClose keeps the producer open after the single trySend, so this flow never
        // completes by itself. The collector must cancel it, for example with first() or by ending
        // its scope.
        awaitClose()
    }

    // 更改邮箱
    suspend fun changeEmail(email: String, captcha: String): Flow<Boolean> = callbackFlow {
        // Same flow contract and error-message rules as verifyEmail: true on code 0, false with a
        // toast otherwise, nothing on cancellation, and the flow stays open until the collector
        // cancels.
        val result = profileService.changeEmail(ChangeEmailParam(email, captcha)).serverData()
        if (result.succeeded) {
            ((result as DataResult.Success<*>).data as BaseModel<*>).let {
                when (it.code) {
                    0 -> {
                        trySend(true)
                    }
                    else -> {
                        // Show the first server error for the field, or the description/message
                        try {
                            if (it.errors is Map<*, *>) {
                                // As in verifyEmail, the first matching key wins: captcha, then
                                // mobile, username, email.
                                if ((it.errors as Map<*, *>).containsKey("captcha")) {
                                    if ((it.errors as Map<*, *>)["captcha"] is List<*>) {
                                        ((it.errors as Map<*, *>)["captcha"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("mobile")) {
                                    if ((it.errors as Map<*, *>)["mobile"] is List<*>) {
                                        ((it.errors as Map<*, *>)["mobile"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("username")) {
                                    if ((it.errors as Map<*, *>)["username"] is List<*>) {
                                        ((it.errors as Map<*, *>)["username"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else if ((it.errors as Map<*, *>).containsKey("email")) {
                                    if ((it.errors as Map<*, *>)["email"] is List<*>) {
                                        ((it.errors as Map<*, *>)["email"] as? List<*>)?.first()
                                            ?.let { it1 ->
                                                it.msg = it1 as String
                                            } ?: run {
                                            it.msg = ""
                                        }
                                    }
                                } else {
                                    it.msg = ""
                                }
                            } else {
                                it.error_description?.let { it1 ->
                                    it.msg = it1
                                } ?: it.message?.let { it1 ->
                                    it.msg = it1
                                }
                            }
                        } catch (e: Exception) {
                            // An empty error list or a non-String first element ends up here.
                            it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        if (it.msg.isEmpty()) {
                            it.msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(R.string.apiTip5))
                        }
                        ToastUtil.show(it.msg)
                        trySend(false)
                    }
                }
            }
        }
        if (result is DataResult.Error) {
            if (result.exception !is CancellationException) {
                trySend(false)
            }
        }
        awaitClose()
    }
}
