/*
 * Lets the user pick printed objects on a G-code preview and ask the device to skip them. Object
 * outlines come from InstanceSkipDataHolder if prefetched, otherwise from the view model loading
 * the url; either way they arrive through excludeObjectsLv. The ids of objects already skipped
 * start from the "objects" extra and are then replaced by device detail events from EventBus.
 * Those ids are only pushed into the view once the outlines are loaded. Submitting needs at least
 * one selected object, must leave some object selectable, and needs a confirmed popup before the
 * view model sends the skip.
 */
package com.garrivik.business_home.activity

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ActivityInstanceSkipBinding
import com.garrivik.business_home.gcode.InstanceSkipDataHolder
import com.garrivik.business_home.view.GCodeView
import com.garrivik.business_home.viewmodel.InstanceSkipVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstanceSkipActivity: BaseActivity<ActivityInstanceSkipBinding>() {

    /**
     * Set true once outlines are in the view; until then, skipped ids from events are only stored,
     * not applied.
     */
    private var objectsLoaded = false

    private val vm by viewModel<InstanceSkipVM>()

    /**
     * Ids of objects the device already skips, kept separately so they can be applied once the
     * outlines are loaded.
     */
    private var skippedIds: List<String> = emptyList()

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_orca_device_monitoring_skip_btn"
        ))
        binding.tvSkip.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                submitSkip()
            }
        })

        binding.tvCancel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                finish()
            }
        })
        binding.gView.setOnSelectionChanged { updateSkipButton() }
        // Runs once at start so the button is disabled while nothing is selected.
        updateSkipButton()
    }


    override fun initConfig() {
        vm.isLoading.observe(this, Observer {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        })

        vm.excludeObjectsLv.observe(this, Observer {
            // A null or empty list is treated as a failed download and only shows a toast.
            if (it?.isNotEmpty() == true) {
                val deviceModel = intent.getStringExtra("deviceModel")
                // The bed size is taken from the "deviceModel" extra and set before the objects
                // are handed to the view.
                binding.gView.setBedSize(GCodeView.bedSizeMmForDevice(deviceModel))
                binding.gView.setExcludeObjects(it)
                objectsLoaded = true
                applySkippedStates()
            }else{
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_3dpreview_page_model_parts_popup_download_fail_tips"
                    )
                )
            }
        })

        vm.skipSuccessLv.observe(this, Observer {
            // Marks the selection as skipped locally, then closes the page.
            binding.gView.markSelectedAsSkipped()
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_device_monitoring_skipped_tips"
                )
            )
            finish()
        })
        vm.skipFailLv.observe(this, Observer {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "apiTip1"
                )
            )
        })
    }


    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDetailUpdate(model: SZDeviceDetailModel) {
        // Ignores events for other devices, events without excludeObjects, and lists equal to the
        // current one, so repeated identical pushes cause no redraw.
        val targetId = vm.deviceId ?: return
        if (model.deviceID != targetId) return
        val newSkipped = model.excludeObjects ?: return
        if (newSkipped == skippedIds) return
        skippedIds = newSkipped
        // Before the outlines are loaded, the ids are only stored; the excludeObjectsLv observer
        // applies them later.
        if (objectsLoaded) applySkippedStates()
    }

    private fun applySkippedStates() {
        binding.gView.setSkippedObjects(skippedIds)
        updateSkipButton()
    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        vm.deviceId = intent.getStringExtra("deviceId")
        // The "accountID" extra is used when "gTopic" is absent.
        vm.gTopic = intent.getStringExtra("gTopic")?: intent.getStringExtra("accountID")

        // Objects prepared before opening the page are used directly, otherwise they are loaded from the url
        val prefetched = InstanceSkipDataHolder.take()
        if (prefetched != null) {
            // The value is posted, so the observer handles it on a later main-thread pass, after
            // skippedIds below is set.
            vm.excludeObjectsLv.postValue(prefetched)
        }else{
            vm.loadSkipData(this, url)
        }
        skippedIds = intent.getStringArrayListExtra("objects") ?: emptyList()
        // With no skipped ids yet, a pick hint is shown near the top, 80 dp down.
        if (skippedIds.isEmpty()) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_skip_page_pick_tips"
                ),
                Gravity.TOP,
                0, getDp(80).toInt()
            )
        }

    }


    private fun updateSkipButton() {
        // The button is enabled only while at least one object is selected, and its background
        // changes to match.
        val isEmpty = binding.gView.selectedNames.isEmpty()
        binding.tvSkip.isEnabled = !isEmpty
        binding.tvSkip.setBackgroundResource(
            if (!isEmpty) R.drawable.shape_rectangle_solid_328d_corner24
            else R.drawable.shape_rectangle_solid_ddd_corner24
        )
    }

    private fun submitSkip() {
        val targets = binding.gView.getSkipTargetNames()

        if (targets.isEmpty()) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_skip_page_pick_tips"
                )
            )
            return
        }
        // Zero remaining selectable objects means this skip would leave no object printing, so it
        // is refused.
        if (binding.gView.getRemainingSelectableCount() == 0) {
            ToastUtil.show(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_skip_page_last_one_toast"
                )
            )
            return
        }
        // The skip request is sent only when the popup is confirmed, using the targets captured
        // when Skip was clicked.
        val skipPopup = AlertViewUtil.createAlertView(
            this,
            "",
            I18nTextFinder.findText(
                BaseApplication.instance!!, "app_skip_page_pick_skip_btn_confirm_popup_title"
            ), null,
            null, false, {
                vm.instanceSkip(targets)
            }
        )
        skipPopup.show()
    }
}
