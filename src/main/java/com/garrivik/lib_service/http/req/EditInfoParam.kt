/*
 * Holds four optional, mutable fields that all start null; as a plain class, it compares by
 * identity.
 */
package com.garrivik.lib_service.http.req

class EditInfoParam {
    var nickname: String? = null
    var avatar: AvatarParam? = null
    var customUid: String? = null
    var bio: String? = null
}
