/*
 * Sends analytics events from the app into the SZTrack singleton through one shared manager. Every
 * event method first hands the Koin-injected trackModel to SZTrack.instance with setTackModel. It
 * then builds the event with a fresh Builder chain: track, event type, name, page/module/object
 * ids, request id, experiment ids and extend map, ending in emit with a delay flag. Nullable
 * string arguments become empty strings before they reach the builder. init, userLogout,
 * resetTrackAlarm and destroy call straight through to the same SZTrack instance.
 */
package com.garrivik.lib_service.track

import android.content.Context
import com.garrivik.lib_interface.TrackInterface
import com.garrivik.track.SZTrack
import com.garrivik.track.TrackEventName
import com.garrivik.track.TrackEventType
import org.koin.java.KoinJavaComponent

class SZTrackManager : TrackInterface {

    companion object {
        /**
         * Created on first access and then shared. Kotlin's lazy is synchronized by default, so
         * concurrent first calls still get one manager.
         */
        val instance: SZTrackManager by lazy {
            SZTrackManager()
        }

        // The form callers use, SZTrackManager.getInstance().
        @JvmName("instanceOf")
        fun getInstance(): SZTrackManager = instance
    }

    /**
     * Resolved by Koin on first read, not at construction. Reading it when no Koin definition for
     * SZTrackModel exists fails at that point.
     */
    val trackModel : SZTrackModel by KoinJavaComponent.inject(SZTrackModel::class.java)

    override fun init(context: Context) {
        SZTrack.instance.init(context)
    }

    // 应用事件上报
    fun trackApp(eventName: TrackEventName, isDelay :Boolean? = true) {
        // The model is set again on every call rather than once in init, so each event is built
        // with the trackModel this manager holds.
        SZTrack.instance.setTackModel(trackModel)
        // App events carry only a type and a name. isDelay is passed through unchanged, so a
        // caller's explicit null reaches emit as null.
        SZTrack.instance.Builder()
            .track()
            .eventType(TrackEventType.EVENT_TYPE_APP)
            .eventName(eventName)
            .emit(isDelay)
    }

    // 页面事件上报
    fun trackPage(eventName: TrackEventName,
                  pageId : String? = "",
                  moduleId : String? = "",
                  objectType : String? = "",
                  objectId : String? = "",
                  extend : Map<String, Any>? = null,
                  reqId: String? = "",
                  expId : String? = "",
                  isDelay :Boolean? = true) {

        SZTrack.instance.setTackModel(trackModel)
        // Each nullable id collapses to "", so null and "" produce the same event. extend is
        // passed as is and may be null.
        SZTrack.instance.Builder()
            .track()
            .eventType(TrackEventType.EVENT_TYPE_PAGE)
            .eventName(eventName)
            .pageId(pageId ?: "")
            .moduleId(moduleId ?: "")
            .objectType(objectType ?: "")
            .objectId(objectId ?: "")
            .reqId(reqId ?: "")
            .expIds(expId ?: "")
            .extend(extend)
            .emit(isDelay)
    }

    // 行为事件上报
    fun trackAction(eventName: TrackEventName,
                    pageId : String? = "",
                    moduleId : String? = "",
                    objectType : String? = "",
                    objectId : String? = "",
                    extend : Map<String, Any>? = null,
                    reqId: String? = "",
                    expId : String? = "",
                    isDelay :Boolean? = false,
                    // Other forms callers use: expIds for expId; immediately = true emits without delay.
                    expIds : String? = null,
                    immediately : Boolean? = null) {

        SZTrack.instance.setTackModel(trackModel)
        // expIds wins over expId; for example, expIds = null with expId = "e1" sends "e1".
        // immediately = true forces emit(false). Otherwise isDelay is used, which defaults to
        // false here, unlike every other event method.
        SZTrack.instance.Builder()
            .track()
            .eventType(TrackEventType.EVENT_TYPE_ACTION)
            .eventName(eventName)
            .pageId(pageId ?: "")
            .moduleId(moduleId ?: "")
            .objectType(objectType ?: "")
            .objectId(objectId ?: "")
            .reqId(reqId ?: "")
            .expIds(expIds ?: expId ?: "")
            .extend(extend)
            .emit(if (immediately == true) false else isDelay)
    }

    // 微件事件上报
    fun trackWidget(eventName: TrackEventName,
                    pageId : String? = "",
                    moduleId : String? = "",
                    objectType : String? = "",
                    objectId : String? = "",
                    extend : Map<String, Any>? = null,
                    reqId: String? = "",
                    expId : String? = "",
                    isDelay :Boolean? = true,
                    // Other forms callers use: page for pageId, widgetName for objectId (the widget),
                    // expIds for expId; immediately = true emits without delay.
                    page : String? = null,
                    widgetName : String? = null,
                    expIds : String? = null,
                    immediately : Boolean? = null) {

        SZTrack.instance.setTackModel(trackModel)
        // Each alias wins over its older parameter: page over pageId, widgetName over objectId,
        // expIds over expId. For example, page = "home" with pageId = "p1" sends "home". Only null
        // falls through, so an alias given as "" still wins.
        SZTrack.instance.Builder()
            .track()
            .eventType(TrackEventType.EVENT_TYPE_WIDGET)
            .eventName(eventName)
            .pageId(page ?: pageId ?: "")
            .moduleId(moduleId ?: "")
            .objectType(objectType ?: "")
            .objectId(widgetName ?: objectId ?: "")
            .reqId(reqId ?: "")
            .expIds(expIds ?: expId ?: "")
            .extend(extend)
            .emit(if (immediately == true) false else isDelay)
    }

    // 消息事件上报
    fun trackMessage(eventName: TrackEventName,
                     pageId : String? = "",
                     moduleId : String? = "",
                     objectType : String? = "",
                     objectId : String? = "",
                     extend : Map<String, Any>? = null,
                     reqId: String? = "",
                     expId : String? = "",
                     isDelay :Boolean? = true,
                     // immediately = true emits without delay.
                     immediately : Boolean? = null) {

        SZTrack.instance.setTackModel(trackModel)
        // Message events accept only the immediately override. There is no expIds alias, so
        // experiment ids come from expId alone.
        SZTrack.instance.Builder()
            .track()
            .eventType(TrackEventType.EVENT_TYPE_MESSAGE)
            .eventName(eventName)
            .pageId(pageId ?: "")
            .moduleId(moduleId ?: "")
            .objectType(objectType ?: "")
            .objectId(objectId ?: "")
            .reqId(reqId ?: "")
            .expIds(expId ?: "")
            .extend(extend)
            .emit(if (immediately == true) false else isDelay)
    }

    // 自定义事件上报
    fun tackCustom(eventType: TrackEventType,
                   eventName: TrackEventName,
                   pageId : String? = "",
                   moduleId : String? = "",
                   objectType : String? = "",
                   objectId : String? = "",
                   extend : Map<String, Any>? = null,
                   reqId: String? = "",
                   expId : String? = "",
                   isDelay :Boolean? = true) {

        // The caller picks the event type. There is no immediately override, so isDelay alone
        // decides the emit flag.
        SZTrack.instance.setTackModel(trackModel)
        SZTrack.instance.Builder()
            .track()
            .eventType(eventType)
            .eventName(eventName)
            .pageId(pageId ?: "")
            .moduleId(moduleId ?: "")
            .objectType(objectType ?: "")
            .objectId(objectId ?: "")
            .reqId(reqId ?: "")
            .expIds(expId ?: "")
            .extend(extend)
            .emit(isDelay)
    }

    /**
     * The user is signed out (true when the session expired): the events cached under that user
     * are uploaded now rather than at the next alarm.
     */
    fun userLogout(expired: Boolean) {
        // Calls SZTrack's trackAlarm directly. No model is set and no event is built on this path.
        SZTrack.instance.trackAlarm()
    }

    fun resetTrackAlarm() {
        // A pass-through to SZTrack; this manager keeps no alarm state of its own.
        SZTrack.instance.resetTrackAlarm()
    }

    fun destroy() {
        // Only SZTrack.instance is destroyed. The lazy manager instance and its trackModel stay in
        // place.
        SZTrack.instance.destroy()
    }

    override fun trackHttpRequest(objectId : String?, extend : Map<String, Any>) {
        SZTrack.instance.setTackModel(trackModel)
        // HTTP request events always emit with delay true. They carry only an object id and the
        // extend map, with no page, module or experiment ids.
        SZTrack.instance.Builder()
            .track()
            .eventType(TrackEventType.EVENT_TYPE_HTTP_REQUEST)
            .eventName(TrackEventName.EVENT_NAME_TRACK_HTTP_REQUEST)
            .objectId(objectId ?: "")
            .extend(extend)
            .emit(true)
    }
}
