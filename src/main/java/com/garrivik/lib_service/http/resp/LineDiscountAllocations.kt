/*
 * Pairs a discount amount with its title, both mutable strings, so the amount is text rather than
 * a number.
 */
package com.garrivik.lib_service.http.resp

data class LineDiscountAllocations(var discount_amount: String, var discount_title: String)
