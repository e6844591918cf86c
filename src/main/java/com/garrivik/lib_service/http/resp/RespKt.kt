/*
 * Converts a nullable number timestamp to epoch milliseconds, returning 0 for null and
 * non-positive values.
 */
@file:JvmName("RespKt")

package com.garrivik.lib_service.http.resp

/**
 * 时间戳转毫秒：判断是10位秒级(需转成毫秒)，还是13位毫秒
 */
fun Number?.toEpochMillis(): Long {
    val value = this?.toLong() ?: return 0L
    if (value <= 0.toLong()) return 0L
    // Values below 10,000,000,000 count as seconds, e.g. 1,700,000,000 becomes 1,700,000,000,000;
    // larger values are already milliseconds and pass through unchanged.
    return if (value < 10_000_000_000L) {
        value * 1000L
    } else {
        value
    }
}
