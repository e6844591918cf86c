/*
 * Plain class rather than data class, so instances compare by identity, not fields.
 */
package com.garrivik.lib_service.http.resp

class TipConfig(val name: String, val shopLink: String, val imgs: List<String>)
