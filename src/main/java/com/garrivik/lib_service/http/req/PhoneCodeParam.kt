/*
 * Pairs a mobile number with a node string, and both are required.
 */
package com.garrivik.lib_service.http.req

data class PhoneCodeParam (val mobile: String, val node: String)
