package com.garrivik.lib_service.http.resp

/**
 * 国家地区
 */
data class CountryResp(val countries: List<Country>)
