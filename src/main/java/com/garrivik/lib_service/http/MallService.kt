/*
 * Declares the Retrofit calls for the shop-center mall: init, categories, products, countries,
 * addresses, cart, orders and site selection. Each method returns an unexecuted Call, so nothing
 * is sent until the caller enqueues or executes it. Every response is wrapped in BaseModel. Write
 * calls with no payload use BaseModel<Any>. Every GET except mallInit needs a website_id query, so
 * callers must already hold that id before they load categories, products, countries, addresses or
 * orders.
 */
package com.garrivik.lib_service.http

import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.AddressDefaultParam
import com.garrivik.lib_service.http.req.CancelOrderParam
import com.garrivik.lib_service.http.req.MallAddressParam
import com.garrivik.lib_service.http.req.SiteSelectParam
import com.garrivik.lib_service.http.resp.CategoryResp
import com.garrivik.lib_service.http.resp.CountryResp
import com.garrivik.lib_service.http.resp.FilamentAddCartResp
import com.garrivik.lib_service.http.resp.MallInitResp
import com.garrivik.lib_service.http.resp.MallOrderDetailResp
import com.garrivik.lib_service.http.resp.MallOrderResp
import com.garrivik.lib_service.http.resp.MallProductResp
import com.garrivik.lib_service.http.resp.OrderAddressResp
import com.garrivik.lib_service.http.resp.ProductDetailResp
import com.garrivik.lib_service.http.resp.SiteSelectResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MallService {

    @GET("/api/v2/external/shop-center/apps/mall/shopify/init")
    fun mallInit(): Call<BaseModel<MallInitResp>>

    @GET("/api/v2/external/shop-center/apps/mall/shopify/home")
    fun getMallCategories(@Query("website_id") websiteId: Int): Call<BaseModel<CategoryResp>>

    /**
     * The page size defaults to 20. Kotlin fills that default in at the call site, so a caller
     * that passes only page still sends page_size=20. Paging here uses the key page, not the
     * page_number key of the address and order lists.
     */
    @GET("/api/v2/external/shop-center/apps/mall/shopify/products")
    fun getMallProductList(
        @Query("website_id") websiteId: Int,
        @Query("category_key") categoryKey: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 20
    ): Call<BaseModel<MallProductResp>>

    /**
     * The handle goes into the {handle} path segment and is URL-encoded by Retrofit's default,
     * while website_id stays a query parameter.
     */
    @GET("/api/v2/external/shop-center/apps/mall/shopify/products/{handle}")
    fun getMallProductDetail(
        @Path("handle") handle: String,
        @Query("website_id") websiteId: Int,
    ): Call<BaseModel<ProductDetailResp>>

    @GET("/api/v2/external/shop-center/apps/mall/shopify/country/list")
    fun getCountryList(
        @Query("website_id") websiteId: Int
    ): Call<BaseModel<CountryResp>>

    /**
     * Paging uses page_number and defaults to 10 per page, so the first call might be
     * page_number=1 with page_size=10.
     */
    @GET("/api/v2/external/shop-center/apps/mall/shopify/address/list")
    fun getMallAddresses(
        @Query("website_id") websiteId: Int,
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int = 10
    ): Call<BaseModel<OrderAddressResp>>

    /**
     * Add and update send the same MallAddressParam body, and only the path tells them apart.
     */
    @POST("/api/v2/external/shop-center/apps/mall/shopify/address/add")
    fun addMallAddress(@Body param: MallAddressParam): Call<BaseModel<Any>>

    @POST("/api/v2/external/shop-center/apps/mall/shopify/address/update")
    fun editMallAddress(@Body param: MallAddressParam): Call<BaseModel<Any>>

    @POST("/api/v2/external/shop-center/apps/mall/shopify/address/set-default")
    fun setDefaultAddress(@Body param: AddressDefaultParam): Call<BaseModel<Any>>

    /**
     * This path is under product/cart rather than the mall/shopify prefix the other calls share.
     * The body carries website_id itself instead of a query.
     */
    @POST("/api/v2/external/shop-center/apps/product/cart/add")
    fun addToCart(@Body param: AddToCartParam): Call<BaseModel<FilamentAddCartResp>>

    @GET("/api/v2/external/shop-center/apps/mall/shopify/order/list")
    fun getMallOrders(
        @Query("website_id") websiteId: Int,
        @Query("page_number") page: Int,
        @Query("page_size") pageSize: Int = 10,
    ): Call<BaseModel<MallOrderResp>>

    /**
     * The order id travels as a Long, unlike the Int address id in AddressDefaultParam.
     */
    @GET("/api/v2/external/shop-center/apps/mall/shopify/order")
    fun getMallOrderDetail(
        @Query("website_id") website_id: Int,
        @Query("shopify_order_id") shopify_order_id: Long,
    ): Call<BaseModel<MallOrderDetailResp>>

    @POST("/api/v2/external/shop-center/apps/mall/shopify/order/cancel")
    fun cancelMallOrder(
        @Body param: CancelOrderParam
    ): Call<BaseModel<Any>>

    @POST("/api/v2/external/shop-center/apps/mall/shopify/site/select")
    fun siteSelect(
        @Body param: SiteSelectParam,
    ): Call<BaseModel<SiteSelectResp>>
}
