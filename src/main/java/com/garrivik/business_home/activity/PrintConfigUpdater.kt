/*
 * Applies a print-configuration event to ModelFilePrintActivity after a short wait. update()
 * stores the event's parameters as the activity's current config. It then replaces the config
 * adapter's list with four rows: quality, strength, support and brim. Each row's title and summary
 * come from localized strings, with placeholders filled from the parameters.
 */
package com.garrivik.business_home.activity

import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.event.PrintConfigParamEvent
import com.garrivik.lib_service.http.resp.CfgSetParamEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import kotlinx.coroutines.delay

class PrintConfigUpdater(
    private val event: PrintConfigParamEvent,
    private val activity: ModelFilePrintActivity
) {

    suspend fun update() {
        // delay is cancellable, so if the calling coroutine is cancelled during this 300 ms pause,
        // neither the stored config nor the list changes.
        delay(300)
        // The parameters are stored before the rows are built, so the activity's current config
        // matches what the list is about to show.
        activity.currentCfgParam = event.param
        // The quality row keeps the part of process before the first "mm". For example, "0.20mm
        // Standard" gives "0.20", a value without "mm" is used whole, and a null process gives "".
        // The strength row fills "{number}" with infill density and "{number1}" with wall loops;
        // replacing "{number}" first does not touch "{number1}". Support text comes from the
        // activity's getSupStr, with "" for a missing mode or type. Brim maps "auto_brim" to auto
        // and "outer_and_inner" to outer, and any other value, null included, to off.
        activity.cfgSetAdapter.setList(
            mutableListOf(
                CfgSetParamEntity(
                    title = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_setting_quality_title"
                    ),
                    subTitle = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_setting_quality_layer"
                    ).replace(
                        "{number}", (event.param?.process?.substring(
                            0,
                            event.param?.process?.indexOf("mm")?.takeIf { it >= 0 }
                                ?: event.param?.process?.length ?: 0
                        ) ?: "") as String
                    ),
                    value = ""
                ),
                CfgSetParamEntity(
                    title = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_setting_strength_title"
                    ),
                    subTitle = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_setting_strength_infill_wall"
                    ).replace(
                        "{number}", event.param.sparse_infill_density.toString()
                    ).replace(
                        "{number1}", event.param.wall_loops.toString()
                    ),
                    value = ""
                ),
                CfgSetParamEntity(
                    title = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_setting_support_title"
                    ),
                    subTitle = activity.getSupStr(
                        event.param.support?.mode ?: "",
                        event.param.support?.type ?: ""
                    ),
                    value = ""
                ),
                CfgSetParamEntity(
                    title = I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_ready_print_setting_brim_title"
                    ),
                    subTitle = if (event.param.brim_type == "auto_brim")
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_print_setting_popup_brim_auto"
                        ) else if (event.param.brim_type == "outer_and_inner")
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_print_setting_popup_brim_outer"
                        ) else
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "app_print_setting_popup_brim_off"
                        ),
                    value = ""
                )
            )
        )
    }
}
