/*
 * Keeps the delete button in step with the selection. Each call counts the selected items across
 * the whole list, then sets the button's text and whether it can be clicked.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

internal class ModelSelectionCountListener(
    private val activity: PrintManifestActivity
) : Function2<Int, List<SZModelEntity>, Unit> {
    override fun invoke(
        position: Int,
        list: List<SZModelEntity>
    ) {
        val count = list.filter { it.isSelect }.size
        if (count == 0) {
            activity.binding.tvDel.text =
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "delete"
                )
            activity.binding.tvDel.isClickable = false
        } else {
            // For example, three selected items give the translated delete label followed by
            // "(3)", and the button becomes clickable.
            activity.binding.tvDel.text =
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "delete"
                ) + "(${count})"
            activity.binding.tvDel.isClickable = true
        }
    }
}
