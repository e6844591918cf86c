/*
 * Pairs a changelist string with its language, both non-null, compared by value.
 */
package com.garrivik.lib_service.http.resp

data class DetailLanguage(
    val changelist: String,
    val language: String
) {

}
