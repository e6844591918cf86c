/*
 * Pairs a third-party login option's id and name with an Int resId.
 */
package com.garrivik.lib_service.http.resp

data class ThirdLoginModel(val id: Int, val name: String, val resId: Int)
