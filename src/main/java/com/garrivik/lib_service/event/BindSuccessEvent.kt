/*
 * A marker with no fields, so the class itself is the signal.
 */
package com.garrivik.lib_service.event

class BindSuccessEvent()
