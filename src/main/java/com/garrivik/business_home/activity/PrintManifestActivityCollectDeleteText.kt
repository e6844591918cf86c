/*
 * Updates the delete button whenever the number of selected items changes.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder

class PrintManifestActivityCollectDeleteText(
    private val activity: PrintManifestActivity
):(Int) -> Unit{
    override fun invoke(deleteCount: Int) {
            // With zero selected, the button shows the plain localized label and ignores clicks.
            // Otherwise the count is appended, so 3 gives the label followed by "(3)", and clicks
            // are enabled.
            if (deleteCount == 0) {
                activity.binding.tvDel.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"delete")
                activity.binding.tvDel.isClickable = false
            } else {
                activity.binding.tvDel.text = I18nTextFinder.findText(BaseApplication.getInstance()!!,"delete") + "($deleteCount)"
                activity.binding.tvDel.isClickable = true
            }
    }

}
