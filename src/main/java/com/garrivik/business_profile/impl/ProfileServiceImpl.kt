/*
 * Serves profile-module features to callers that hold only an AppCompatActivity. Each method
 * resolves the view model it needs from that activity through Koin, so calls made from one
 * activity share one instance. Results come back through LiveData observers bound to the
 * activity's lifecycle, through a Flow collected in its lifecycleScope, or through XPopup dialogs
 * built on the activity. Where an observer carries the result, it is registered before the request
 * is sent, so the reply is not missed.
 */
package com.garrivik.business_profile.impl

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.viewModel.SettingVM
import com.garrivik.business_profile.xpopup.AddCollectionPopup
import com.garrivik.business_profile.xpopup.ScoreFeedbackPopup
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.req.UnreadSweepParam
import com.garrivik.lib_service.http.resp.ShopifyResp
import com.garrivik.router.BusinessRoute
import com.garrivik.router.ProfileService
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * ProfileService provider (/profile/profileService): the profile module's features other modules
 * reach through the router. Each call uses the calling activity's own view models.
 */
class ProfileServiceImpl : ProfileService {

    /**
     * Nothing is prepared here, because every view model is looked up when a call needs it.
     */
    override fun init(context: Context?) {
    }

    override fun getUnreadMessageCount(activity: AppCompatActivity, callback: (Int?) -> Unit) {
        val messageVM = activity.getViewModel<MessageVM>()
        // This observer stays until the activity is destroyed and fires on every later count
        // change. Each call adds one more, and only then is the count requested.
        messageVM.totalUnreadMsgLv.observe(activity, Observer { callback(it) })
        messageVM.getUnreadNum()
    }

    override fun getUnreadNum(activity: AppCompatActivity) {
        activity.getViewModel<MessageVM>().getUnreadNum()
    }

    override fun clearUnreadMessageCount(activity: AppCompatActivity) {
        val messageVM = activity.getViewModel<MessageVM>()
        messageVM.unreadSweep(UnreadSweepParam(emptyList(), true))
        // The count is set to 0 here directly, without reading anything back from unreadSweep.
        messageVM.totalUnreadMsgLv.postValue(0)
    }

    override fun showFeedbackPop(activity: AppCompatActivity, type: String) {
        val profileVM = activity.getViewModel<ProfileVM>()
        // Collection runs in the activity's lifecycleScope and stops when the activity is
        // destroyed. A popup opens only for a non-null item whose show flag is set while the
        // activity is not finishing, and later emissions can open more.
        activity.lifecycleScope.launch {
            profileVM.getReviewFeedbackPop(type).collect {
                if (it != null && it.show && !activity.isFinishing) {
                    XPopup.Builder(activity).asCustom(ScoreFeedbackPopup(activity, it)).show()
                }
            }
        }
    }

    override fun routeToScore(activity: AppCompatActivity) {
        // The activity argument is not used; navigation goes through BusinessRoute alone.
        BusinessRoute.route(BusinessRoute.ProfileRoute.SCORE)
    }

    override fun updateUserConfig(activity: AppCompatActivity, map: Map<String, Boolean>) {
        activity.getViewModel<SettingVM>().updateConfig(map)
    }

    override fun addCollection(
        activity: AppCompatActivity,
        hasModelId: List<String>,
        collectionId: String?,
        callback: (List<Collection>) -> Unit,
        fromType: Int?
    ) {
        // An empty collectionId is turned into null, so the popup sees a single value when no
        // collection is given. The CollectionSaveVM comes from the activity and is shared with
        // everything else using that activity.
        XPopup.Builder(activity).asCustom(
            AddCollectionPopup(
                activity,
                activity.getViewModel<CollectionSaveVM>(),
                hasModelId,
                collectionId?.ifEmpty { null },
                callback,
                fromType
            )
        ).show()
    }

    override fun shopify(
        activity: AppCompatActivity,
        param: ShopifyParam,
        callback: (ShopifyResp?) -> Unit
    ) {
        val profileVM = activity.getViewModel<ProfileVM>()
        val observer = object : Observer<ShopifyResp?> {
            override fun onChanged(value: ShopifyResp?) {
                // The observer removes itself before calling back, so callback runs at most once
                // per shopify call. If the activity is destroyed before a value arrives, LiveData
                // drops the observer and callback never runs.
                profileVM.shopifyLv.removeObserver(this)
                callback(value)
            }
        }
        // It is registered before the request so the response posted to shopifyLv reaches it.
        profileVM.shopifyLv.observe(activity, observer)
        profileVM.shopify(param)
    }
}
