package com.garrivik.business_home.model

/**
 * Progress of a load: in progress, succeeded or failed.
 */
enum class LoadState {
    LOADING,
    SUCCESS,
    FAILURE
}
