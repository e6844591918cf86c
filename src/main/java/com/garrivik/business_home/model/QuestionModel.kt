/*
 * Loads a questionnaire from CommonService and uploads the answers. getQuestionList reports its
 * result through a returned Flow, and uploadQuestionnaire reports through answerLiveData. Both
 * unwrap serverData() into a DataResult and treat a Success with code 0 as the only good outcome.
 * For any other code they rewrite model.msg from the errors payload, error_description or message,
 * and fall back to the localized apiTip5 text. Errors caused by cancellation are ignored, and
 * every other failure is reported as an empty result or false.
 */
package com.garrivik.business_home.model

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.UploadQuestionnaireParam
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.serverData

/**
 * Owns the two SingleLiveData holders and uses only the injected CommonService for network calls.
 */
class QuestionModel(private val commonService: CommonService) {
    val questionLiveData = SingleLiveData<List<SZQuestionnaireModel.SZQuestionItem>>()
    /**
     * Holds the upload outcome, which is true only when the server answered with code 0 and false
     * for a server error code or a non-cancellation failure.
     */
    val answerLiveData = SingleLiveData<Boolean>()

    /**
     * The branches for code 0, a non-zero code and a non-cancellation Error rule each other out,
     * so each collection receives at most one value.
     */
    fun getQuestionList(): Flow<SZQuestionnaireModel> = callbackFlow {
        val data = commonService.getQuestionnaire().serverData()
        if (data.succeeded) {
            val model = (data as DataResult.Success).data
            if (model.code == 0) {
                model.code
                val questionnaire = model.data
                model.msg
                // A null payload becomes an empty questionnaire, so collectors never receive null.
                trySend(questionnaire ?: SZQuestionnaireModel(mutableListOf()))
            }
            if (model.code != 0) {
                try {
                    // The keys are checked in the order captcha, mobile, username, email, and only
                    // the first key present is used. For example, {"mobile":["bad"],"email":["x"]}
                    // gives msg "bad". A matching value that is not a List leaves msg unchanged.
                    model.errors.let {
                        // Use the first field validation error as the message
                        if (it is Map<*, *>) {
                            if (it.containsKey("captcha")) {
                                if (it["captcha"] is List<*>) {
                                    // An empty list makes first() throw NoSuchElementException,
                                    // and the catch below turns that into the apiTip5 text.
                                    model.msg = (it["captcha"] as? List<String>)?.first() ?: ""
                                }
                            } else if (it.containsKey("mobile")) {
                                if (it["mobile"] is List<*>) {
                                    model.msg = (it["mobile"] as? List<String>)?.first() ?: ""
                                }
                            } else if (it.containsKey("username")) {
                                if (it["username"] is List<*>) {
                                    model.msg = (it["username"] as? List<String>)?.first() ?: ""
                                }
                            } else if (it.containsKey("email")) {
                                if (it["email"] is List<*>) {
                                    model.msg = (it["email"] as? List<String>)?.first() ?: ""
                                }
                            } else {
                                model.msg = ""
                            }
                        } else {
                            // When errors is not a Map, error_description takes precedence over
                            // message, and if both are null the existing msg is kept.
                            model.msg =
                                model.error_description?.let {
                                    model.msg = it
                                    model.msg
                                } ?: model.message?.let {
                                    model.msg = it
                                    model.msg
                                } ?: model.msg
                        }
                    }
                } catch (e: Exception) {
                    // DynamicI18n.resolve gets the key and the bundled string resource as its
                    // default text.
                    model.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                // This covers a map with none of the four keys, which sets msg to "" above, as
                // well as an empty server message.
                if (model.msg.isEmpty()) {
                    model.msg = DynamicI18n.resolve(
                        "apiTip5",
                        BaseApplication.instance!!.getString(R.string.apiTip5)
                    )
                }
                model.code
                model.msg
                // An empty questionnaire is the failure signal here, and the computed msg is not
                // sent along with it.
                trySend(SZQuestionnaireModel(mutableListOf()))
            }
        }
        // If the exception is a CancellationException, nothing is sent and the flow waits in
        // awaitClose.
        if (data is DataResult.Error && data.exception !is CancellationException) {
            val msg = data.exception
            trySend(SZQuestionnaireModel(mutableListOf()))
        }

        // callbackFlow requires the block to suspend here until the collector cancels; if the
        // block returns without closing the channel, callbackFlow throws IllegalStateException.
        awaitClose()
    }

    /**
     * Suspends for the network call and reports only through answerLiveData. postValue lets it run
     * off the main thread.
     */
    suspend fun uploadQuestionnaire(commitParam: UploadQuestionnaireParam) {
        val data = commonService.uploadQuestionnaire(commitParam).serverData()
        if (data.succeeded) {
            val model = (data as DataResult.Success).data
            if (model.code == 0) {
                model.code
                model.data
                model.msg
                answerLiveData.postValue(true)
            }
        if (model.code != 0) {
            try {
                // Uses the same message rules as getQuestionList: the first listed key wins,
                // non-map errors use error_description and then message, and exceptions or an
                // empty msg fall back to apiTip5.
                model.errors.let {
                    // Use the first field validation error as the message
                    if (it is Map<*, *>) {
                       
                        if (it.containsKey("captcha")) {
                            if (it["captcha"] is List<*>) {
                                model.msg = (it["captcha"] as? List<String>)?.first() ?: ""
                            }
                            
                        } else if (it.containsKey("mobile")) {
                            if (it["mobile"] is List<*>) {
                                model.msg = (it["mobile"] as? List<String>)?.first() ?: ""
                            }
                            
                        } else if (it.containsKey("username")) {
                            if (it["username"] is List<*>) {
                                model.msg = (it["username"] as? List<String>)?.first() ?: ""
                            }
                            
                        } else if (it.containsKey("email")) {
                            if (it["email"] is List<*>) {
                                model.msg = (it["email"] as? List<String>)?.first() ?: ""
                            }
                            
                        } else {
                            model.msg = ""
                        }
                    } else {
                        model.msg =
                            model.error_description?.let {
                                model.msg = it
                                model.msg
                            } ?: model.message?.let {
                                model.msg = it
                                model.msg
                            } ?: model.msg
                    }
                    
                }
            } catch (e: Exception) {
                model.msg = DynamicI18n.resolve(
                    "apiTip5",
                    BaseApplication.instance!!.getString(R.string.apiTip5)
                )
                
            }
            if (model.msg.isEmpty()) {
                model.msg = DynamicI18n.resolve(
                    "apiTip5",
                    BaseApplication.instance!!.getString(R.string.apiTip5)
                )
                
            }
            model.code
            model.msg
            // Observers receive false here, and the rewritten msg is not posted anywhere.
            answerLiveData.postValue(false)
        }
    }
        // A cancelled call posts nothing, so observers see no outcome.
        if (data is DataResult.Error && data.exception !is CancellationException) {
            val msg = data.exception
            answerLiveData.postValue(false)
        }
    }
}
