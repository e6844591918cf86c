/*
 * Suspending reporters for single and batched events, with the outcome reported through success
 * and failure callbacks.
 */
package com.garrivik.track

/**
 * 埋点上报接口
 */
interface ITrackModel {

    suspend fun trackEvent(param: SZTrackParam, onSuccess: () -> Unit, onFailure: () -> Unit)

    suspend fun trackBatchEvent(param: SZTrackBatchParam, onSuccess: () -> Unit, onFailure: () -> Unit)
}
