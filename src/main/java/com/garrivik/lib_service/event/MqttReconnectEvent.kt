/*
 * A marker with no fields, so only its type means anything.
 */
package com.garrivik.lib_service.event

class MqttReconnectEvent()
