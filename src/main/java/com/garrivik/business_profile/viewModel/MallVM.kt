/*
 * Exposes the mall screens' data by handing on the model's SingleLiveData holders and forwarding
 * each request to MallModel. Fetch-style requests (init, site choice, banners, categories,
 * products, orders, addresses, countries) run the model call inside serverAwait and return
 * nothing, so their results reach the UI only through the matching LiveData field. Actions such as
 * cancelling an order, changing addresses, adding to cart and buying now instead return the
 * model's Flow, which the caller collects to learn the outcome. The view model keeps no state of
 * its own beyond the model reference.
 */
package com.garrivik.business_profile.viewModel

import com.garrivik.business_profile.model.MallModel
import com.garrivik.lib_common.base.BaseViewModel
import com.garrivik.lib_common.util.SingleLiveData
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.req.MallAddressParam
import com.garrivik.lib_service.http.req.SiteSelectParam
import com.garrivik.lib_service.http.resp.BannerItem
import com.garrivik.lib_service.http.resp.CategoryResp
import com.garrivik.lib_service.http.resp.CountryResp
import com.garrivik.lib_service.http.resp.FilamentAddCartResp
import com.garrivik.lib_service.http.resp.FilamentCheckoutResp
import com.garrivik.lib_service.http.resp.MallInitResp
import com.garrivik.lib_service.http.resp.MallOrderDetailResp
import com.garrivik.lib_service.http.resp.MallOrderResp
import com.garrivik.lib_service.http.resp.MallProductResp
import com.garrivik.lib_service.http.resp.OrderAddressResp
import com.garrivik.lib_service.http.resp.ProductDetailResp

import kotlinx.coroutines.flow.Flow

class MallVM(private val model: MallModel) : BaseViewModel() {

    /**
     * These fields are the model's own objects, so observers registered here see whatever the
     * model posts after a serverAwait call.
     */
    val mallInitLv: SingleLiveData<MallInitResp?> = model.mallInitLv
    /**
     * Declared without an explicit type, so its type is whatever model.siteSelectLv is.
     */
    val siteSelectLv = model.siteSelectLv
    val categoriesLv: SingleLiveData<CategoryResp?> = model.categoriesLv
    val bannerListLv: SingleLiveData<List<BannerItem>?> = model.bannerList
    val productListLv: SingleLiveData<MallProductResp?> = model.productListLv
    val productDetailLv: SingleLiveData<ProductDetailResp?> = model.productDetailLv
    val orderListLv: SingleLiveData<MallOrderResp?> = model.orderListLv
    val orderDetailLv: SingleLiveData<MallOrderDetailResp?> = model.orderDetailLv
    val addressListLv: SingleLiveData<OrderAddressResp?> = model.addressListLv
    val countryListLv: SingleLiveData<CountryResp?> = model.countryListLv


    fun mallInit() {
        serverAwait { model.mallInit() }
    }

    fun siteSelect(websiteId: Int) {
        serverAwait { model.siteSelect(SiteSelectParam(websiteId)) }
    }

    fun getBannerList() {
        // The only call that passes false to serverAwait; every other fetch uses its default
        // argument.
        serverAwait(false) { model.getBanner() }
    }

    fun getMallCategories(websiteId: Int) {
        serverAwait { model.getMallCategories(websiteId) }
    }

    /**
     * The page number is passed through unchanged, so tracking which page comes next is left to
     * the caller.
     */
    fun getMallProductList(websiteId: Int, categoryKey: String, page: Int) {
        serverAwait { model.getMallProductList(websiteId, categoryKey, page) }
    }

    fun getMallProductDetail(websiteId: Int, handle: String) {
        serverAwait { model.getMallProductDetail(websiteId, handle) }
    }

    fun getOrders(websiteId: Int, pageNumber: Int) {
        serverAwait { model.getMallOrders(websiteId, pageNumber) }
    }

    fun getOrderDetail(websiteId: Int, orderNo: Long) {
        serverAwait { model.getMallOrderDetail(websiteId, orderNo) }
    }

    /**
     * Not wrapped in serverAwait: the Flow is returned as is, and the Boolean result is seen only
     * by whoever collects it.
     */
    fun cancelOrder(websiteId: Int, orderNo: Long): Flow<Boolean> {
        return model.cancelMallOrder(websiteId, orderNo)
    }

    fun getAddresses(websiteId: Int, page: Int) {
        serverAwait { model.getMallAddresses(websiteId, page) }
    }

    /**
     * Add and edit take the same MallAddressParam type; which model call is made depends only on
     * which method is used.
     */
    fun addAddress(param: MallAddressParam): Flow<Any?> {
        return model.addMallAddress(param)
    }

    fun editAddress(param: MallAddressParam): Flow<Any?> {
        return model.editMallAddress(param)
    }

    fun setDefaultAddress(websiteId: Int, addressId: Int): Flow<Boolean> {
        return model.setDefaultAddress(websiteId, addressId)
    }

    fun getCountryList(websiteId: Int) {
        serverAwait { model.getCountryList(websiteId) }
    }

    /**
     * The cart and checkout Flows carry nullable responses, so collectors must handle null.
     */
    fun addToCart(param: AddToCartParam): Flow<FilamentAddCartResp?> {
        return model.addToCart(param)
    }

    fun buyNow(param: CheckoutCartParam): Flow<FilamentCheckoutResp?> {
        return model.buyNow(param)
    }
}
