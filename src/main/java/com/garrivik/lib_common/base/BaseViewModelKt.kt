/*
 * Appends the receiving Job to the list, allowing chained launch(...).addTo(jobs) calls.
 */
package com.garrivik.lib_common.base

import kotlinx.coroutines.Job

fun Job.addTo(list: MutableList<Job>) {
    list.add(this)
}
