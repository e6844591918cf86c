/*
 * Matches a locally created source file, one whose id starts with "local_", by exact display name.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_service.http.resp.SourceFile

class StaleLocalObjMatcher(private val displayName: String) : (SourceFile) -> Boolean {
    override fun invoke(it: SourceFile): Boolean = it.id?.startsWith("local_") == true && it.name == displayName
}
