package com.garrivik.lib_service.http.resp

/**
 * Both halves are nullable, so either the system or user config may be absent.
 */
data class SystemConfigModel(val system: SystemConfig?, val user: UserConfig?)
