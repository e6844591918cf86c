/*
 * Has no fields, so only its type carries the signal.
 */
package com.garrivik.lib_service.event

class AutoShowPartsEvent()
