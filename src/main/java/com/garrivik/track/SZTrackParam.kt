/*
 * Describes one tracking upload as a shared common header plus a list of events, with mutable
 * fields so instances can be built first and filled in later.
 */
package com.garrivik.track

data class SZTrackParam(var common: CommonParam? = null, var events: MutableList<EventParam> = mutableListOf()) {

    /**
     * Only uid has a default; did, sid and the other fields must be supplied when the object is
     * built.
     */
    data class CommonParam(
        var uid: String = "",
        val did: String,
        var sid: String,
        val net_type: String,
        val release: String,
        val oper: String,
        val ext: String
    )

    /**
     * Every field is nullable and has an empty default, so an event can be built with only the
     * fields a caller knows.
     */
    data class EventParam(
        var event_id:String?="",
        var event_type:String?="",
        var event_name:String?="",
        var page_id:String?="",
        var module_id: String?="",
        var object_type:String?="",
        var object_id:List<String>? = mutableListOf(),
        var req_id:String?="",
        var exp_ids: List<String>? = mutableListOf(),
        var ts:String?="",
        var extend: Map<String, Any>? = mutableMapOf()
    )
}
