/*
 * Enum naming which model config or file sections exist, or none.
 */
package com.garrivik.business_home.adapter.detail

enum class ModelConfigFileType{
    MODEL_CONFIGS,
    MODEL_FILES,
    MODE_CONFIGS_FILES,
    EMPTY
}
