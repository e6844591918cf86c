/*
 * Click handler that opens the image search screen.
 */
package com.garrivik.business_home.activity

import com.garrivik.router.BusinessRoute

internal object ModelSearchResultActivityImageSearchClick : Function0<Unit> {

    override fun invoke() {
        // 以图搜图
        BusinessRoute.route("/home/imageSearch")
    }
}
