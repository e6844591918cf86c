package com.garrivik.lib_service.http.resp

/**
 * The order's shipping address has the billing address's fields.
 */
typealias ShippingAddress = BillingAddress
