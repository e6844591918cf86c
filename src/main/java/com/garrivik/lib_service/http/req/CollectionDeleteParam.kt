package com.garrivik.lib_service.http.req

/**
 * Several collections are deleted in one request; ids stays mutable after construction.
 */
data class CollectionDeleteParam(
    val ids:MutableList<String>
)
