package com.garrivik.lib_service.util

import com.garrivik.lib_service.list

/**
 * Index of the named environment in list; an unknown name gives the production index.
 */
fun envToIndex(env: String): Int {
    val index = list.indexOfFirst { it.env == env }
    return if (index >= 0) index else list.indexOfFirst { it.env == "production" }
}
