/*
 * Holds a province's code and name, both required non-null strings.
 */
package com.garrivik.lib_service.http.resp

data class Province(val code: String, val name: String)
