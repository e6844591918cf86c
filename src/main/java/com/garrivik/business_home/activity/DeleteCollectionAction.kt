/*
 * Removes one model from the current collection. It logs the deletion, then asks printManifestVM
 * to remove that model's id. Only when the flow emits true does it refresh the list, show the
 * title bar's right icon and reset its label, and post a ModelRefreshEvent for the model.
 */
package com.garrivik.business_home.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.event.ModelRefreshEvent
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 删除收藏动作 lambda
 */
internal class DeleteCollectionAction(private val szEntity: SZModelEntity, private val activity: CollectionManageActivity) : () -> Unit {
    override fun invoke() {
        SZTrackManager.instance.trackAction(
            TrackEventName.EVENT_NAME_DEL_COLLECTION,
            "my_album_detail", "", "model", szEntity?.modelId ?: "",
            null, null, null, true
        )
        activity.lifecycleScope.launch {
            // A null entity falls back to an empty collection id, and the id list always holds
            // exactly one model id.
            activity.printManifestVM.getCollectionRemove(
                activity.entity?.id ?: "",
                listOf(szEntity.modelId)
            ).collect {
                // A false emission leaves the screen and the other listeners unchanged.
                if (it) {
                    activity.binding.refreshLayout.autoRefresh()
                    activity.binding.viewTitle.ivRight.visibility = View.VISIBLE
                    // The label comes from the localized manage key, and the !! throws if
                    // BaseApplication.instance has not been set.
                    activity.binding.viewTitle.tvRight.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "flashmaker_printlist_page_manage"
                    )

                    // 刷新列表
                    EventBus.getDefault().post(
                        ModelRefreshEvent(
                            szEntity.modelId,
                            false,
                            null
                        )
                    )
                }
            }
        }
    }
}
