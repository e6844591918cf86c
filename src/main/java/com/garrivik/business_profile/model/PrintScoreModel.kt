/*
 * Wraps several CommonService requests: print-configuration score lists, details, deletion and
 * history, plus posting a comment and fetching a score count. It turns each server reply into
 * either a value for the caller or a resolved error message. Every method takes the same path:
 * call the service, pass the call through serverData, then branch three ways. Those branches are a
 * Success whose body code is 0, a Success with any other code, and an Error. The four Flow methods
 * emit a single value from a callbackFlow and then wait in awaitClose until the collector cancels.
 * addComment and getPrintCfgScoreCount instead post into the addCommentLv and countLv fields, so
 * callers must observe those fields.
 */
package com.garrivik.business_profile.model

import androidx.lifecycle.MutableLiveData

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.i18n.DynamicI18n
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_common.net.model.succeeded
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.ModelCommentParam
import com.garrivik.lib_service.http.req.PrintCfgHistoryParam
import com.garrivik.lib_service.http.req.PrintCfgScoreListParam
import com.garrivik.lib_service.http.resp.CommentItem
import com.garrivik.lib_service.http.resp.PrintCfgHistoryRsp
import com.garrivik.lib_service.http.resp.PrintCfgScoreCountEntity
import com.garrivik.lib_service.http.resp.PrintCfgScoreRsp

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import unnamed.serverData

/**
 * The injected CommonService is the only source of data; the only state kept here is the two
 * LiveData fields declared further down.
 */
class PrintScoreModel (private val commonService: CommonService){

    /**
     * Emits the page's data when the body code is 0. It emits null on any other code and on any
     * Error that is not a cancellation, so a collector receiving null cannot tell a server refusal
     * from a transport failure.
     */
    fun getPrintCfgScoreList(param: PrintCfgScoreListParam): Flow<PrintCfgScoreRsp?>{
        // callbackFlow runs this block each time collection starts, so the request is sent once
        // per collector rather than when this method is called.
        return callbackFlow {
            // Builds the query map: pageSize is converted to text, while lastId and status are
            // passed exactly as the param holds them.
            val call= commonService.getPrintCfgScoreList(mapOf(
                Pair("pageSize",param.pageSize.toString()),
                Pair("lastId",param.lastId),
                Pair("status",param.status)
            ))
            // serverData wraps the call's outcome in a DataResult; the code below handles Success
            // and Error with two separate checks.
            val result=call.serverData()
            // succeeded gates the cast on the next line, which relies on succeeded being true only
            // for a DataResult.Success.
            if (result.succeeded) {
                (result as DataResult.Success).data.apply {
                    // A body code of 0 is the only server code treated as success; data is sent as
                    // is, and the Flow's nullable type lets it be null.
                    if (code == 0){
                        // trySend does not suspend and its result is not checked; callbackFlow's
                        // default buffer has room for this single value.
                        trySend(data)
                    }
                    // A non-zero code rebuilds msg on the response body before null is sent; the
                    // collector receives only the null, not the text.
                    if (code != 0) {
                        // The whole lookup is one expression inside try, so a failed cast, an
                        // empty list or a null access anywhere in it ends in the catch and yields
                        // the apiTip5 text.
                        msg = try {
                            // With an errors map, field keys are tried in the fixed order captcha,
                            // mobile, username, email, and only the first key present is used. For
                            // example, {"mobile": ["bad number"], "email": ["taken"]} gives "bad
                            // number", because captcha is absent and mobile is found first.
                            if (errors is Map<*, *>){
                                // captcha is checked before every other key, so its message wins
                                // even when other field errors are present.
                                if (errors!!.containsKey("captcha")){
                                    // A present key whose value is not a list keeps the body's
                                    // current msg; the lookup does not fall through to the next
                                    // key.
                                    if (errors!!["captcha"] is List<*>){
                                        // The second is-check inside let narrows the looked-up
                                        // Any? to List<*>, since the earlier check does not
                                        // smart-cast through the map access. first() throws on an
                                        // empty list, e.g. {"captcha": []}, which the catch turns
                                        // into apiTip5. A null first element becomes "" through
                                        // the elvis and is replaced later by the empty check.
                                        errors!!["captcha"].let {
                                            if (it is List<*>){
                                                it
                                            }else{
                                                null
                                            }
                                        }?.let { list ->
                                            list.first() as String?
                                        }?:""
                                    }else{
                                        // Keeps the existing msg when the captcha entry holds
                                        // something other than a list.
                                        msg
                                    }
                                }else{
                                    // mobile is consulted only when captcha is not a key of the
                                    // map.
                                    if (errors!!.containsKey("mobile")){
                                        if (errors!!["mobile"] is List<*>){
                                            // Same narrowing and first-element read as for
                                            // captcha; a first element that is not a String throws
                                            // ClassCastException, which the catch handles.
                                            errors!!["mobile"].let {
                                                if (it is List<*>){
                                                    it
                                                }else{
                                                    null
                                                }
                                            }?.let { list ->
                                                list.first() as String?
                                            }?:""
                                        }else{
                                            msg
                                        }
                                    }else{
                                        // username is reached only when neither captcha nor mobile
                                        // is a key.
                                        if (errors!!.containsKey("username")){
                                            if (errors!!["username"] is List<*>){
                                                errors!!["username"].let {
                                                    if (it is List<*>){
                                                        it
                                                    }else{
                                                        null
                                                    }
                                                }?.let { list ->
                                                    list.first() as String?
                                                }?:""
                                            }else{
                                                msg
                                            }
                                        }else{
                                            // email is the last key tried; a map containing none
                                            // of the four keys yields "", which the empty check
                                            // below replaces with the apiTip5 text.
                                            if (errors!!.containsKey("email")){
                                                if (errors!!["email"] is List<*>){
                                                    errors!!["email"].let {
                                                        if (it is List<*>){
                                                            it
                                                        }else{
                                                            null
                                                        }
                                                    }?.let { list ->
                                                        list.first() as String?
                                                    }?:""
                                                }else{
                                                    msg
                                                }
                                            }else{
                                                ""
                                            }
                                        }
                                    }
                                }
                            }else{
                                // Without an errors map the text comes from error_description
                                // first, then message, then the existing msg. Example:
                                // error_description null and message "token expired" gives "token
                                // expired".
                                if (error_description!=null){
                                    error_description
                                }else if (message!=null){
                                    message
                                }else{
                                    msg
                                }
                            }
                        } catch (e:Exception) {
                            // Reached for any exception in the lookup above; it resolves the
                            // apiTip5 key with the bundled apiTip5 string as the argument and
                            // depends on BaseApplication.instance being set.
                            DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5))
                        }

                        // Covers each path that produced an empty string, such as a null first
                        // element, a map without any of the four keys, or an empty msg carried
                        // over from the body.
                        if (msg.isEmpty()) {
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5))
                        }
                        // A server-side failure reaches the collector as null, the same value sent
                        // for a transport Error below.
                        trySend(null)
                    }
                }
            }
            // This is a separate check rather than an else branch of succeeded, so it runs
            // whatever the first branch did.
            if (result is DataResult.Error) {
                // A cancelled request sends nothing because the collector that started it is going
                // away; every other exception is reported as null.
                if (result.exception !is CancellationException) {
                    trySend(null)
                }
            }
            // Keeps the channel open after the single emission until the collector cancels;
            // callbackFlow fails with an IllegalStateException if its block returns without this.
            // A collector using first() ends the flow after the value, while a plain collect keeps
            // waiting here.
            awaitClose()
        }
    }

    /**
     * Emits an empty ArrayList both when the body code is 0 and when it is not, and null only on
     * an Error that is not a cancellation. The body's data is not part of what is emitted.
     */
    fun getPrintCfgScoreDetail(id:String):Flow<List<Any>?>{
        return callbackFlow{
            // The id is the only argument passed to the service.
            val call=commonService.getPrintCfgScoreDetail(id)
            // Same serverData wrapping as in getPrintCfgScoreList, followed by the same Success
            // and Error checks.
            val result=call.serverData()
            if (result.succeeded) {
                (result as DataResult.Success).data.apply {
                    // On code 0 a new empty ArrayList is sent rather than anything read from the
                    // response.
                    if (code == 0){
                        trySend(ArrayList())

                    }
                    if (code != 0) {
                        // Uses the same lookup as the list request. Keys are tried in the order
                        // captcha, mobile, username, email, then error_description, message and
                        // the existing msg, with apiTip5 when the lookup throws.
                        msg = try {
                            if (errors is Map<*, *>){
                                // First key present wins, as in the list request; a non-list value
                                // keeps the current msg.
                                if (errors!!.containsKey("captcha")){
                                    if (errors!!["captcha"] is List<*>){
                                        errors!!["captcha"].let {
                                            if (it is List<*>){
                                                it
                                            }else{
                                                null
                                            }
                                        }?.let { list ->
                                            list.first() as String?
                                        }?:""
                                    }else{
                                        msg
                                    }
                                }else{
                                    // mobile is reached only when captcha is absent; an empty list
                                    // here throws into the catch.
                                    if (errors!!.containsKey("mobile")){
                                        if (errors!!["mobile"] is List<*>){
                                            errors!!["mobile"].let {
                                                if (it is List<*>){
                                                    it
                                                }else{
                                                    null
                                                }
                                            }?.let { list ->
                                                list.first() as String?
                                            }?:""
                                        }else{
                                            msg
                                        }
                                    }else{
                                        // username is consulted only when captcha and mobile are
                                        // both absent.
                                        if (errors!!.containsKey("username")){
                                            if (errors!!["username"] is List<*>){
                                                errors!!["username"].let {
                                                    if (it is List<*>){
                                                        it
                                                    }else{
                                                        null
                                                    }
                                                }?.let { list ->
                                                    list.first() as String?
                                                }?:""
                                            }else{
                                                msg
                                            }
                                        }else{
                                            // With none of the four keys present the result is "",
                                            // replaced by apiTip5 below.
                                            if (errors!!.containsKey("email")){
                                                if (errors!!["email"] is List<*>){
                                                    errors!!["email"].let {
                                                        if (it is List<*>){
                                                            it
                                                        }else{
                                                            null
                                                        }
                                                    }?.let { list ->
                                                        list.first() as String?
                                                    }?:""
                                                }else{
                                                    msg
                                                }
                                            }else{
                                                ""
                                            }
                                        }
                                    }
                                }
                            }else{
                                // Without an errors map, error_description takes precedence over
                                // message, which takes precedence over the existing msg.
                                if (error_description!=null){
                                    error_description
                                }else if (message!=null){
                                    message
                                }else{
                                    msg
                                }
                            }
                        } catch (e:Exception) {
                            // Any exception from the lookup, such as first() on an empty list,
                            // resolves to the apiTip5 text.
                            DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5))
                        }

                        // Replaces an empty result from any branch with the apiTip5 text.
                        if (msg.isEmpty()) {
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5))
                        }
                        // A non-zero code also emits an empty list, so on this flow only null
                        // separates an Error from a server reply.
                        trySend(ArrayList())
                    }
                }
            }
            // Checked independently of the succeeded branch, as in the other methods.
            if (result is DataResult.Error) {
                if (result.exception !is CancellationException) {
                    // Only non-cancellation errors produce the null emission.
                    trySend(null)
                }
            }
            // Holds the flow open after its one value until the collector cancels.
            awaitClose()
        }
    }

    /**
     * Emits true for body code 0 and false for any other code or for an Error that is not a
     * cancellation, so the caller gets one flag for the deletion.
     */
    fun deletePrintCfgScore(id:String):Flow<Boolean>{
        return callbackFlow{
            // The id is passed straight to the service; no other parameters are sent.
            val call=commonService.deletePrintCfgScore(id)
            val result=call.serverData()
            if(result.succeeded) {
                (result as DataResult.Success).data.apply {
                    // Code 0 is the only reply counted as a successful deletion.
                    if (code == 0){
                        trySend(true)
                    }
                    if (code != 0) {
                        // Resolves msg with the same key order and fallbacks as the other methods
                        // before false is emitted.
                        msg = try {
                            if (errors is Map<*, *>){
                                // captcha outranks mobile, username and email; a non-list value
                                // keeps msg.
                                if (errors!!.containsKey("captcha")){
                                    if (errors!!["captcha"] is List<*>){
                                        errors!!["captcha"].let {
                                            if (it is List<*>){
                                                it
                                            }else{
                                                null
                                            }
                                        }?.let { list ->
                                            list.first() as String?
                                        }?:""
                                    }else{
                                        msg
                                    }
                                }else{
                                    // Reached only without a captcha key; takes the first element
                                    // of the mobile list.
                                    if (errors!!.containsKey("mobile")){
                                        if (errors!!["mobile"] is List<*>){
                                            errors!!["mobile"].let {
                                                if (it is List<*>){
                                                    it
                                                }else{
                                                    null
                                                }
                                            }?.let { list ->
                                                list.first() as String?
                                            }?:""
                                        }else{
                                            msg
                                        }
                                    }else{
                                        // Reached only when captcha and mobile are both absent.
                                        if (errors!!.containsKey("username")){
                                            if (errors!!["username"] is List<*>){
                                                errors!!["username"].let {
                                                    if (it is List<*>){
                                                        it
                                                    }else{
                                                        null
                                                    }
                                                }?.let { list ->
                                                    list.first() as String?
                                                }?:""
                                            }else{
                                                msg
                                            }
                                        }else{
                                            // email is the final key; no matching key gives "",
                                            // later replaced by apiTip5.
                                            if (errors!!.containsKey("email")){
                                                if (errors!!["email"] is List<*>){
                                                    errors!!["email"].let {
                                                        if (it is List<*>){
                                                            it
                                                        }else{
                                                            null
                                                        }
                                                    }?.let { list ->
                                                        list.first() as String?
                                                    }?:""
                                                }else{
                                                    msg
                                                }
                                            }else{
                                                ""
                                            }
                                        }
                                    }
                                }
                            }else{
                                // Without an errors map, error_description, then message, then the
                                // existing msg supply the text.
                                if (error_description!=null){
                                    error_description
                                }else if (message!=null){
                                    message
                                }else{
                                    msg
                                }
                            }
                        } catch (e:Exception) {
                            // Exceptions from casts or an empty list resolve to the apiTip5 text.
                            DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5))
                        }

                        // An empty result from any branch is replaced by apiTip5.
                        if (msg.isEmpty()) {
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5))
                        }
                        // A server refusal is reported as false, the same value used for a
                        // transport Error.
                        trySend(false)
                    }
                }
            }
            if (result is DataResult.Error) {
                if (result.exception !is CancellationException) {
                    // A transport Error other than cancellation also reports false, so false does
                    // not tell the two cases apart.
                    trySend(false)
                }
            }
            // Keeps the flow open until the collector cancels it.
            awaitClose()
        }
    }

    /**
     * Has the same three-way outcome as getPrintCfgScoreList, but requests history pages filtered
     * by printConfigId: data on code 0, and null on other codes or non-cancellation errors.
     */
    fun getPrintCfgHistoryList(param:PrintCfgHistoryParam):Flow<PrintCfgHistoryRsp?>{
        return callbackFlow{
            // pageSize is converted to text; lastId and printConfigId go into the query map as the
            // param holds them.
            val call=commonService.getPrintCfgHistoryList(mapOf(
                Pair("pageSize",param.pageSize.toString()),
                Pair("lastId",param.lastId),
                Pair("printConfigId",param.printConfigId)
            ))
            // The result is checked first for success and then, separately, for Error.
            val result=call.serverData()
            if (result.succeeded) {
                (result as DataResult.Success).data.apply {
                    // Only code 0 sends the history data; it may be null, as the Flow type allows.
                    if (code == 0){
                        trySend(data)
                    }
                    if (code != 0) {
                        // Same ordered lookup as the other methods. captcha, mobile, username and
                        // email are tried in turn, then error_description, message and msg.
                        msg = try {
                            if (errors is Map<*, *>){
                                // The first key present decides the text; a non-list value keeps
                                // msg.
                                if (errors!!.containsKey("captcha")){
                                    if (errors!!["captcha"] is List<*>){
                                        errors!!["captcha"].let {
                                            if (it is List<*>){
                                                it
                                            }else{
                                                null
                                            }
                                        }?.let { list ->
                                            list.first() as String?
                                        }?:""
                                    }else{
                                        msg
                                    }
                                }else{
                                    // mobile is consulted only when captcha is absent.
                                    if (errors!!.containsKey("mobile")){
                                        if (errors!!["mobile"] is List<*>){
                                            errors!!["mobile"].let {
                                                if (it is List<*>){
                                                    it
                                                }else{
                                                    null
                                                }
                                            }?.let { list ->
                                                list.first() as String?
                                            }?:""
                                        }else{
                                            msg
                                        }
                                    }else{
                                        // username is consulted only when captcha and mobile are
                                        // absent.
                                        if (errors!!.containsKey("username")){
                                            if (errors!!["username"] is List<*>){
                                                errors!!["username"].let {
                                                    if (it is List<*>){
                                                        it
                                                    }else{
                                                        null
                                                    }
                                                }?.let { list ->
                                                    list.first() as String?
                                                }?:""
                                            }else{
                                                msg
                                            }
                                        }else{
                                            // email is the last key tried before "" is used.
                                            if (errors!!.containsKey("email")){
                                                if (errors!!["email"] is List<*>){
                                                    errors!!["email"].let {
                                                        if (it is List<*>){
                                                            it
                                                        }else{
                                                            null
                                                        }
                                                    }?.let { list ->
                                                        list.first() as String?
                                                    }?:""
                                                }else{
                                                    msg
                                                }
                                            }else{
                                                ""
                                            }
                                        }
                                    }
                                }
                            }else{
                                // The non-map branch prefers error_description, then message, then
                                // the existing msg.
                                if (error_description!=null){
                                    error_description
                                }else if (message!=null){
                                    message
                                }else{
                                    msg
                                }
                            }
                        } catch (e:Exception) {
                            // A thrown lookup, such as first() on an empty list, resolves to
                            // apiTip5.
                            DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5))
                        }

                        // An empty text from any branch becomes the apiTip5 string.
                        if (msg.isEmpty()) {
                            msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                                R.string.apiTip5))
                        }
                        // Server-side failure reaches the collector as null.
                        trySend(null)
                    }
                }
            }
            if (result is DataResult.Error) {
                if (result.exception !is CancellationException) {
                    // Transport errors other than cancellation are also sent as null.
                    trySend(null)
                }
            }
            // Holds the flow open after its single value until the collector cancels.
            awaitClose()
        }
    }

    /**
     * Receives the created comment after a successful post and null after a failure other than
     * cancellation; observers must be attached to this field to learn the outcome.
     */
    val addCommentLv = SingleLiveData<CommentItem?>()
    /**
     * Suspends while the request runs and returns nothing. On a server failure, unlike the Flow
     * methods, it shows the resolved msg in a toast before posting null.
     */
    suspend fun addComment(param:ModelCommentParam){
        val call=commonService.modelComment(param)
        // Same serverData wrapping as the flow methods, followed by the same two checks.
        val result=call.serverData()
        if(result.succeeded) {
            (result as DataResult.Success).data.apply {
                if (code == 0){
                    // postValue hands the value to the main thread, so this works from a
                    // background coroutine. If several posts happen before the main thread runs,
                    // only the last is delivered.
                    addCommentLv.postValue(data)
                }
                if (code != 0) {
                    // Resolves msg with the same order as elsewhere. The first present key among
                    // captcha, mobile, username and email is used, otherwise error_description,
                    // message, msg, with apiTip5 when the lookup throws.
                    msg = try {
                        if (errors is Map<*, *>){
                            // captcha takes priority; a non-list value keeps the current msg.
                            if (errors!!.containsKey("captcha")){
                                if (errors!!["captcha"] is List<*>){
                                    errors!!["captcha"].let {
                                        if (it is List<*>){
                                            it
                                        }else{
                                            null
                                        }
                                    }?.let { list ->
                                        list.first() as String?
                                    }?:""
                                }else{
                                    msg
                                }
                            }else{
                                // mobile is checked only when captcha is absent.
                                if (errors!!.containsKey("mobile")){
                                    if (errors!!["mobile"] is List<*>){
                                        errors!!["mobile"].let {
                                            if (it is List<*>){
                                                it
                                            }else{
                                                null
                                            }
                                        }?.let { list ->
                                            list.first() as String?
                                        }?:""
                                    }else{
                                        msg
                                    }
                                }else{
                                    // username is checked only when captcha and mobile are both
                                    // absent.
                                    if (errors!!.containsKey("username")){
                                        if (errors!!["username"] is List<*>){
                                            errors!!["username"].let {
                                                if (it is List<*>){
                                                    it
                                                }else{
                                                    null
                                                }
                                            }?.let { list ->
                                                list.first() as String?
                                            }?:""
                                        }else{
                                            msg
                                        }
                                    }else{
                                        // With none of the four keys, "" results and becomes
                                        // apiTip5 below.
                                        if (errors!!.containsKey("email")){
                                            if (errors!!["email"] is List<*>){
                                                errors!!["email"].let {
                                                    if (it is List<*>){
                                                        it
                                                    }else{
                                                        null
                                                    }
                                                }?.let { list ->
                                                    list.first() as String?
                                                }?:""
                                            }else{
                                                msg
                                            }
                                        }else{
                                            ""
                                        }
                                    }
                                }
                            }
                        }else{
                            // Without an errors map, error_description wins over message, which
                            // wins over the existing msg.
                            if (error_description!=null){
                                error_description
                            }else if (message!=null){
                                message
                            }else{
                                msg
                            }
                        }
                    } catch (e:Exception) {
                        // Casting or empty-list failures in the lookup resolve to the apiTip5
                        // text.
                        DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5))
                    }

                    if (msg.isEmpty()) {
                        // Ensures the toast below receives the apiTip5 text rather than an empty
                        // string.
                        msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5))
                    }

                    // This is the only place in the class where the resolved message is shown to
                    // the user.
                    ToastUtil.show(msg)
                    // Null is posted after the toast so observers can react to the failed post.
                    addCommentLv.postValue(null)
                }
            }
        }
        if (result is DataResult.Error) {
            // Returns without posting, so a cancelled request leaves addCommentLv holding whatever
            // it had before.
            if (result.exception is CancellationException) return
            // Any other Error is reported by posting null, with no toast.
            addCommentLv.postValue(null)
        }
    }
    /**
     * Holds the latest count, or null after a failure; as a MutableLiveData it keeps its last
     * value, so an observer attached later still receives it.
     */
    val countLv = MutableLiveData<PrintCfgScoreCountEntity?>()
    /**
     * Takes no parameters; each completed call that is not cancelled posts either the count entity
     * or null into countLv.
     */
    suspend fun getPrintCfgScoreCount(){
        val call=commonService.getPrintCfgScoreCount()
        // The result is checked for success and, separately, for Error, as in every other method.
        val result=call.serverData()
        if(result.succeeded) {
            (result as DataResult.Success).data.apply {
                if (code == 0){
                    // postValue lets this run off the main thread; the count is delivered to
                    // observers on the main thread.
                    countLv.postValue(data)
                }
                if (code != 0) {
                    // Same ordered lookup as elsewhere. The resolved text is kept on the body and
                    // not shown, since this method only posts null afterwards.
                    msg = try {
                        if (errors is Map<*, *>){
                            // captcha takes priority over the other field keys.
                            if (errors!!.containsKey("captcha")){
                                if (errors!!["captcha"] is List<*>){
                                    errors!!["captcha"].let {
                                        if (it is List<*>){
                                            it
                                        }else{
                                            null
                                        }
                                    }?.let { list ->
                                        list.first() as String?
                                    }?:""
                                }else{
                                    msg
                                }
                            }else{
                                // mobile is reached only when captcha is absent.
                                if (errors!!.containsKey("mobile")){
                                    if (errors!!["mobile"] is List<*>){
                                        errors!!["mobile"].let {
                                            if (it is List<*>){
                                                it
                                            }else{
                                                null
                                            }
                                        }?.let { list ->
                                            list.first() as String?
                                        }?:""
                                    }else{
                                        msg
                                    }
                                }else{
                                    // username is reached only when captcha and mobile are both
                                    // absent.
                                    if (errors!!.containsKey("username")){
                                        if (errors!!["username"] is List<*>){
                                            errors!!["username"].let {
                                                if (it is List<*>){
                                                    it
                                                }else{
                                                    null
                                                }
                                            }?.let { list ->
                                                list.first() as String?
                                            }?:""
                                        }else{
                                            msg
                                        }
                                    }else{
                                        // email is the final key; none present gives "".
                                        if (errors!!.containsKey("email")){
                                            if (errors!!["email"] is List<*>){
                                                errors!!["email"].let {
                                                    if (it is List<*>){
                                                        it
                                                    }else{
                                                        null
                                                    }
                                                }?.let { list ->
                                                    list.first() as String?
                                                }?:""
                                            }else{
                                                msg
                                            }
                                        }else{
                                            ""
                                        }
                                    }
                                }
                            }
                        }else{
                            // Without an errors map the text comes from error_description, then
                            // message, then msg.
                            if (error_description!=null){
                                error_description
                            }else if (message!=null){
                                message
                            }else{
                                msg
                            }
                        }
                    } catch (e:Exception) {
                        // Exceptions from the lookup resolve to the apiTip5 text.
                        DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5))
                    }

                    if (msg.isEmpty()) {
                        // Empty results from any branch are replaced by apiTip5.
                        msg = DynamicI18n.resolve("apiTip5", BaseApplication.instance!!.getString(
                            R.string.apiTip5))
                    }
                    // A server refusal clears the count by posting null.
                    countLv.postValue(null)
                }
            }
        }
        if (result is DataResult.Error) {
            // Cancellation returns early, leaving countLv at its previous value.
            if (result.exception is CancellationException) return
            // Other errors post null, the same value as a server refusal.
            countLv.postValue(null)
        }
    }

}
