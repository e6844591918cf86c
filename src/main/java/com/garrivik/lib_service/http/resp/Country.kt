/*
 * Pairs a country code and name with its list of Province entries.
 */
package com.garrivik.lib_service.http.resp

data class Country(val code: String, val name: String, val provinces: List<Province>)
