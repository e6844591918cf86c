/*
 * Deferred action that, when invoked, asks the activity's view model for the download URL of the
 * held version model.
 */
package com.garrivik.business_login.activity

import com.garrivik.lib_service.http.resp.VersionDetailModel

internal class MainActivityInitConfigDownload(
    private val activity: MainActivity,
    private val model: VersionDetailModel,
) : () -> Unit {
    override fun invoke() {
        activity.mainViewModel.getDownloadUrl(model.version)
    }
}
