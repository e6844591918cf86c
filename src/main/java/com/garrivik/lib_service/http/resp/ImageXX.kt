package com.garrivik.lib_service.http.resp

/**
 * A variant's image has Image's fields (height, url, width).
 */
typealias ImageXX = Image
