/*
 * Names each kind of tracking event, with toString returning its string value, for example
 * "api_request" for HTTP requests.
 */
package com.garrivik.track

enum class TrackEventType(val value: String) {
    EVENT_TYPE_APP("app"),
    EVENT_TYPE_PAGE("page"),
    EVENT_TYPE_WIDGET("widget"),
    EVENT_TYPE_ACTION("action"),
    EVENT_TYPE_MESSAGE("message"),
    EVENT_TYPE_HTTP_REQUEST("api_request"),
    EVENT_TYPE_MQTT_REQUEST("mqtt_request");

    override fun toString(): String {
        return value
    }
}
