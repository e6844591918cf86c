/*
 * Receives each combined config and source-file response and updates the model detail screen
 * through ModelDetailActivity. It picks one of three layouts depending on which of the two item
 * lists are empty. With only source files, it shows them and sets the print-list text from
 * shouldShowCollectionButton. With only configs, it shows them and sets the text by whether any
 * config has oneClickPrint. With both, it builds a joined title for the second tab and fills the
 * shared adapter. When both lists are empty, nothing on screen changes.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.adapter.detail.ModelConfigFileType
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.CfgFileRsp
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.UserManager

import kotlinx.coroutines.flow.FlowCollector

class CfgFilesCollector(
    private val activity: ModelDetailActivity
) : FlowCollector<CfgFileRsp> {
    override suspend fun emit(rsp: CfgFileRsp) {
        if (rsp.cfgRsp.items.isEmpty() && rsp.sourceFileRsp.items.isNotEmpty()) {
            activity.showSourceFiles(rsp)
            activity.showAddPrintListText(!activity.shouldShowCollectionButton(rsp.sourceFileRsp.items))
        } else if (rsp.cfgRsp.items.isNotEmpty() && rsp.sourceFileRsp.items.isEmpty()) {
            activity.showConfigs(rsp)
            // A null oneClickPrint counts as not set, so the text is switched on only when at
            // least one config has it explicitly true.
            val printCfg = rsp.cfgRsp.items.find { it.oneClickPrint == true }
            activity.showAddPrintListText(printCfg != null)
        } else if (rsp.cfgRsp.items.isNotEmpty() && rsp.sourceFileRsp.items.isNotEmpty()) {
            val title = "${
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "orca_web_model_detail_printprofile_list_title"
                )
            }&${
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "orca_web_model_detail_modelprofile_list_title"
                )
            }"
            // Index 1 of titles is overwritten, so titles must already hold at least two entries;
            // the navigator is notified next so the tab shows the joined title.
            activity.titles[1] = title
            activity.navigatorAdapter.notifyDataSetChanged()
            activity.modelCfgsFilesAdapter.title = title
            activity.modelCfgsFilesAdapter.type = ModelConfigFileType.MODE_CONFIGS_FILES
            // take(2) keeps at most the first two configs; for example, five configs leave two in
            // the adapter and one config leaves one.
            activity.modelCfgsFilesAdapter.configs = rsp.cfgRsp.items.take(2) as MutableList<PrintCfgDetailEntity>
            if (activity.modelCfgsFilesAdapter.configs.size == 1) {
                val cfg = activity.modelCfgsFilesAdapter.configs.first()
                // When exactly one config remains, its creator is not the current user and its
                // status is "2", the source-file view is shown as well.
                if (cfg.creator?.id != UserManager.uid && cfg.status == "2") {
                    activity.showSourceFiles(rsp)
                }
            }
            activity.showAddPrintListText(true)
        }
    }
}
