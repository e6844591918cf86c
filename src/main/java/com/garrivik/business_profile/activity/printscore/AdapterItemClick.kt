/*
 * Supplies the item-click handler for history entries; it ignores both the clicked entity and its
 * position.
 */
package com.garrivik.business_profile.activity.printscore

import com.garrivik.lib_service.http.resp.PrintCfgHistoryRsp

internal object AdapterItemClick : Function2<PrintCfgHistoryRsp.PrintCfgHistoryEntity, Int, Unit> {
    override fun invoke(
        entity: PrintCfgHistoryRsp.PrintCfgHistoryEntity,
        position: Int
    ) {
    }

}
