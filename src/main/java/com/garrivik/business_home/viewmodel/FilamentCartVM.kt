/*
 * Serves the filament cart screen. Cart loads run through serverAwait and land in the model's
 * cartLv. Quantity changes, removals, notes, checkout and card lookups pass straight to
 * FilamentCartModel and return its results.
 */
package com.garrivik.business_home.viewmodel

import androidx.lifecycle.LiveData
import com.garrivik.business_home.model.FilamentCartModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_service.http.req.CartNoteSubmitParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.PutCartQuantityParam

class FilamentCartVM(private val model: FilamentCartModel) : BaseViewModel() {

    /**
     * This is the very LiveData object the model holds, so observers see whatever the model posts.
     */
    val cartLv = model.cartLv

    /**
     * The loading state of getFilamentCart; true only while a load asked to show loading runs.
     */
    @JvmName("loadingState")
    fun isLoading(): LiveData<Boolean> = isLoading

    fun getFilamentCart(websiteId: Int, withLoading: Boolean = false) {
        // withLoading defaults to false, so a plain refresh runs without the loading state.
        serverAwait(withLoading) { model.getFilamentCart(websiteId) }
    }

    fun putFilamentCartQuantity(param: PutCartQuantityParam) = model.putFilamentCartQuantity(param)

    fun removeFilamentCart(cartId: Long, skuId: Long) = model.removeFilamentCart(cartId, skuId)

    fun addOrderNote(param: CartNoteSubmitParam) = model.addOrderNote(param)

    fun buyNow(param: CheckoutCartParam) = model.buyNow(param)

    fun getFilamentCard(materialType: String) = model.getFilamentCard(materialType)
}
