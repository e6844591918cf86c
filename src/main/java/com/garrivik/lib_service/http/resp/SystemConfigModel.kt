package com.garrivik.lib_service.http.resp

/**
 * Both halves are nullable, so either the system or user config may be absent.
 */
data class SystemConfigModel(val system: SystemConfig?, val user: UserConfig?,
                             // Per-module button config; absent when the server sends none.
                             val modelConfigCfgs: List<ModelConfigCfg>? = null)

data class ModelConfigCfg(val moduleName: String? = null, val buttons: List<ModelConfigButton>? = null)

data class ModelConfigButton(val onlyKey: String? = null)
