/*
 * msgType defaults to null, and equality is by identity, not by content.
 */
package com.garrivik.lib_service.event

class MessageArrivedEvent(val msgType: String? = null)
