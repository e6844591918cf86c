/*
 * Carries an init flag, and data class equality compares it.
 */
package com.garrivik.lib_service.event

data class InitMqttEvent(val isInit: Boolean)
