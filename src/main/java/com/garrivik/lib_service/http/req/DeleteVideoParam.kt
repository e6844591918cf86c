/*
 * Carries a list of video ids, so a single request can delete several videos.
 */
package com.garrivik.lib_service.http.req

data class DeleteVideoParam (
    val ids:List<String>
)
