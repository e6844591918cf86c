package com.garrivik.lib_service.http.resp

/**
 * Same shape as SubtotalPriceSet (presentment_money).
 */
typealias TotalDiscountsSet = SubtotalPriceSet
