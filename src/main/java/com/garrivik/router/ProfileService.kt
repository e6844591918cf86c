/*
 * Declares the profile operations that other modules reach through ARouter: unread message counts,
 * feedback, score routing, user settings, collections and a request that returns a ShopifyResp.
 * Every call takes the hosting activity, and results arrive through callbacks rather than return
 * values.
 */
package com.garrivik.router

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.ShopifyResp

interface ProfileService : IProvider {

    /**
     * The count passed to the callback is nullable, so callers must handle null.
     */
    fun getUnreadMessageCount(activity: AppCompatActivity,callback: (Int?)->Unit)

    fun getUnreadNum(activity: AppCompatActivity)

    fun clearUnreadMessageCount(activity: AppCompatActivity)

    fun showFeedbackPop(activity: AppCompatActivity, type: String)

    fun routeToScore(activity: AppCompatActivity)

    fun updateUserConfig(activity: AppCompatActivity,map: Map<String, Boolean>)

    /**
     * fromType defaults to 0 here; Kotlin does not let an override redeclare a default, so every
     * caller going through this interface gets 0 when it leaves fromType out.
     */
    fun addCollection(
        activity: AppCompatActivity,
        hasModelId: List<String>,
        collectionId: String?,
        callback: (List<Collection>) -> Unit,
        fromType:Int? = 0
    )

    fun shopify(
        activity: AppCompatActivity,
        param: ShopifyParam,
        callback: (ShopifyResp?) -> Unit
    )
}
