/*
 * Entry point for sharing. show prepares the Facebook sharing lifecycle from the Application and
 * then opens a ShareCommonPopup for the given ShareData through XPopup. The two resolve methods
 * pick the DOMESTIC or OVERSEAS ShareRegion, one from the locale and one from the build channel
 * name.
 */
package com.garrivik.share

import android.app.Application
import android.content.Context
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.share.data.ShareData
import com.garrivik.share.data.ShareRegion
import com.garrivik.share.ui.ShareCommonPopup
import com.garrivik.share.util.FacebookShareLifecycle
import com.lxj.xpopup.XPopup

object ShareHelper {
    /**
     * Facebook initialisation runs only when applicationContext is an Application; otherwise the
     * as? cast yields null and the step is skipped, while the popup is still shown.
     */
    @JvmStatic
    fun show(context: Context, data: ShareData) {
        (context.applicationContext as? Application)?.let(FacebookShareLifecycle::ensureInitialized)
        // isDestroyOnDismiss(true) releases the popup when it closes, so each call builds and
        // shows a new one.
        val popup = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .hasNavigationBar(false)
            .asCustom(ShareCommonPopup(context, data))
        popup.show()
    }

    @JvmStatic
    fun resolveDefaultRegion(): ShareRegion {
        return if (SZLocaleLangCode.isForeign()) ShareRegion.OVERSEAS else ShareRegion.DOMESTIC
    }

    @JvmStatic
    fun resolveRegionByFlavor(flavorChannel: String): ShareRegion {
        // The match ignores case, so "GooglePlay" also gives OVERSEAS; every other value,
        // including an empty string, gives DOMESTIC.
        return if (flavorChannel.equals("googleplay", ignoreCase = true)) {
            ShareRegion.OVERSEAS
        } else {
            ShareRegion.DOMESTIC
        }
    }
}
