/*
 * Holds a creator profile: ids, contact fields, bio, images, stats and follow flag. Every property
 * has a private setter, so outside code can only read it.
 */
package com.garrivik.lib_service.http.resp

import com.garrivik.lib_room.entity.SZMainImage

class CreatorInfo {
    var customUid: String? = null
        private set

    var userId: String? = null
        private set

    var nickname: String? = null
        private set

    var avatar: SZMainImage? = null
        private set

    var mobile: String? = null
        private set

    var email: String? = null
        private set

    var bio: String? = null
        private set

    var stats: UserStatisticsRsp? = null
        private set

    var followed: Boolean? = null
        private set

    /**
     * Alone among the properties, status is non-null and defaults to 0.
     */
    var status: Int = 0
        private set

    var bgImage: SZMainImage? = null
        private set
}
