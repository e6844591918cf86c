/*
 * One point-history record with amounts, before and after balances, and integer flags. Every
 * constructor parameter is required except the last three.
 */
package com.garrivik.lib_service.http.resp

data class SZPointHistoryResultModel(
    val id: Int,
    val effective: Int,
    val website_id: Int,
    val history_type: Int,
    val source: String,
    val amount: Int,
    val is_used: Int,
    val before_balance: Int,
    val current_balance: Int,
    val is_pre: Int,
    val is_discount: Int,
    val cash_value: Double,
    val checkout_token: String,
    val is_invalid: Int,
    val is_deleted: String,
    val create_at: String,
    val update_at: String,
    val description: String,
    var itemType: Int? = 3,
    var inScore: Int? = 0,
    var offScore: Int? = 0
    )
