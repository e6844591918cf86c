package com.garrivik.lib_service.http.req

/**
 * Several collections are deleted in one request; callers pass any List of ids.
 */
data class CollectionDeleteParam(
    val ids:List<String>
)
