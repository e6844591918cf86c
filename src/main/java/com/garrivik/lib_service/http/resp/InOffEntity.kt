package com.garrivik.lib_service.http.resp

/**
 * One step of the filament load / unload guide.
 */
data class InOffEntity(val title: String)
