/*
 * Parts are untyped maps here, unlike the typed Part list that Plate holds.
 */
package com.garrivik.lib_service.http.req

class PartConfigParam (){
    var slice = 0
    var version = 0
    var parts: List<Map<String, Any>> = ArrayList()
}
