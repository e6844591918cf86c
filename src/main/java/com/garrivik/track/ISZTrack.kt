/*
 * Defines a fluent builder for one tracking event. Each setter and track() return the builder, so
 * calls can be chained. emit returns nothing and ends the chain, with an optional delay flag.
 */
package com.garrivik.track

/**
 * 埋点参数构建与上报接口
 */
interface ISZTrack {
    fun eventName(name: TrackEventName?): ISZTrack

    fun objectId(objectId: String?): ISZTrack

    fun objectId(objectId: MutableList<String?>?): ISZTrack

    fun objectType(objectType: String?): ISZTrack

    fun eventType(type: TrackEventType?): ISZTrack

    fun moduleId(moduleId: String?): ISZTrack

    fun pageId(pageId: String?): ISZTrack

    fun lastPageId(pageId: String?): ISZTrack

    fun reqId(req: String?): ISZTrack

    fun expIds(expId: String?): ISZTrack

    fun extend(param: Map<String?, Any?>?): ISZTrack

    fun with(event: SZTrackParam.EventParam?): ISZTrack

    fun track(): ISZTrack

    fun emit(isDelay: Boolean? = false)
}
