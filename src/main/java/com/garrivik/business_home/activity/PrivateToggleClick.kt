/*
 * Toggles the collection between private and public. It logs which state is being chosen, sends
 * the new state through collectionVM, and updates the private badge from the result.
 */
package com.garrivik.business_home.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import kotlinx.coroutines.launch

internal class PrivateToggleClick(private val activity: CollectionManageActivity) : () -> Unit {

    override fun invoke() {
        // The label names the target state: while isPrivate is false, the click logs
        // "private_album".
        SZTrackManager.instance.trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK, "my_album_detail", "", "", if (!activity.isPrivate) "private_album" else "public_album", null, null, null, true)
        activity.lifecycleScope.launch {
            // The flag is flipped before the request, so the request carries the new value. With
            // no entity, an empty id is sent.
            activity.isPrivate = !activity.isPrivate
            activity.collectionVM.getCollectionPrivate(activity.entity?.id?:"", activity.isPrivate).collect {
                // The badge is redrawn on each emission from the flag, not from the emitted value.
                activity.binding.ivPrivate.visibility = if (activity.isPrivate) View.VISIBLE else View.GONE
            }
        }
    }
}
