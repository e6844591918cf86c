/*
 * Shows the settings screen for one device, built from a DeviceEntity and its SZSingleDeviceModel
 * that arrive as Intent extras. initView reads both extras, sets up the RecyclerView spacing and
 * wires the delete button. initData turns the detail model into a list of DeviceSettingItem rows
 * for DeviceSettingAdapter. Both the lazy adapter and the lazy delete dialog read model and
 * detailModel, so initView must assign those two fields before either lazy member is touched. The
 * view model's rename result is written back into detailModel and the rows are rebuilt, while its
 * history result only updates the delay fields on the detail.
 */
package com.garrivik.business_device.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.adapter.DeviceSettingAdapter
import com.garrivik.business_device.databinding.ActivityDeviceSettingBinding
import com.garrivik.business_device.viewmodel.DeviceSettingVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.DeviceSettingItem
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.AlertViewUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSettingActivity : BaseActivity<ActivityDeviceSettingBinding>() {

    lateinit var model: DeviceEntity

    //详情
    lateinit var detailModel: SZSingleDeviceModel
    /**
     * Row values recomputed from detailModel on every initData call.
     */
    private var deviceName = ""
    private var nozzle = ""
    private var position = ""

    private val settingAdapter by lazy {
        // Built on first access and then reused, so each initData run submits its new rows to this
        // same adapter instance.
        DeviceSettingAdapter(model, detailModel)
    }
    private val deleteDialog by lazy {
        // The message swaps {device} for the printer name once, when the dialog is first created;
        // a later rename does not change the cached dialog's text.
        AlertViewUtil.createAlertView(
            this,
            "",
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "deviceSettingTitle12"
            ).replace("{device}", detailModel.detail?.printerName ?: "", false),
            hideCancel = false,
            sureAction = { deviceSettingVm.deleteDevice(model, detailModel) }
        )
    }
    override fun initView() {
        super.initView()
        // The cast is non-null, so a missing or wrongly typed extra throws here.
        model = intent.extras?.getSerializable(MODEL) as DeviceEntity
        detailModel = intent.extras?.getSerializable(DETAIL_MODEL) as SZSingleDeviceModel
        setTitleName(R.string.setting)
        binding.recyclerView.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Spacing by adapter position groups the rows. Rows 0 and 1 get 16dp on their
                    // outer edges and 1dp on their shared edge, rows 2, 3 and 5 each end with a
                    // 16dp gap, and row 4 sits 1dp above row 5. Any other position, including
                    // NO_POSITION, keeps a zero offset.
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    if (childAdapterPosition == 0) {
                        outRect.bottom = 1.getDp().toInt()
                        outRect.top = 16.getDp().toInt()
                    }
                    if (childAdapterPosition == 1) {
                        outRect.top = 1.getDp().toInt()
                        outRect.bottom = 16.getDp().toInt()
                    }
                    if (childAdapterPosition == 2 || childAdapterPosition == 3) {
                        outRect.top = 0
                        outRect.bottom = 16.getDp().toInt()
                    }
                    if (childAdapterPosition == 4) {
                        outRect.top = 0
                        outRect.bottom = 1.getDp().toInt()
                    }
                    if (childAdapterPosition == 5) {
                        outRect.top = 0
                        outRect.bottom = 16.getDp().toInt()
                    }
                }

            })
            layoutManager = LinearLayoutManager(this@DeviceSettingActivity)
            adapter = settingAdapter
        }
        // The 300 ms debounce drops repeated taps, and the isShow check keeps the dialog from
        // opening twice.
        binding.llDelete.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                if (!deleteDialog.isShow) {
                    deleteDialog.show()
                }
            }
        })
    }

    override fun initData() {
        deviceName = detailModel.detail?.printerName ?: ""
        position = detailModel.detail?.location ?: ""
        // Each semicolon becomes a space, so "0.4;0.6" displays as "0.4 0.6".
        nozzle = detailModel.detail?.nozzleModel?.replace(";", " ") ?: ""
        // The first four rows are always present in this fixed order, which the item decoration
        // depends on.
        val list =
            mutableListOf<DeviceSettingItem>(
                DeviceSettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "deviceSettingTitle1"
                    ), deviceName, true
                ),
                DeviceSettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "deviceSettingTitle2"
                    ), position, false
                ),
                DeviceSettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "deviceSettingTitle3"
                    ), "", true
                ),
                DeviceSettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "deviceSettingTitle11"
                    ), nozzle, false
                )
            )
        // The U series models do not get the two extra setting entries
        if (!(model.model == SZDeviceType.device_U1.value || model.model == SZDeviceType.device_U1Pro.value || model.model == SZDeviceType.device_U1Mini.value || model.model == SZDeviceType.device_U2.value || model.model == SZDeviceType.device_U2Pro.value)) {
            // For models outside the listed U series, two more rows are appended at positions 4
            // and 5, which the decoration spaces as a pair.
            list.add(
                DeviceSettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "deviceSettingTitle4"
                    ), "", false
                ),
            )
            list.add(
                DeviceSettingItem(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!, "deviceSettingTitle5"
                    ), "", false
                ),
            )
        }
        // Each call replaces the whole row list.
        settingAdapter.submitList(list)
    }

    override fun initConfig() {
        super.initConfig()
        deviceSettingVm.devNameLiveData.observe(this) {
            // A null or empty name is ignored. Otherwise the name is stored and the rows are
            // rebuilt. If detail is null, the store is skipped and the name row shows empty.
            if (TextUtils.isEmpty(it?.name)) {
                return@observe
            }
            detailModel.detail?.printerName = it?.name!!
            initData()
        }
        deviceSettingVm.historyLiveData.observe(this) {
            // A missing key falls back to 0 or "". A value of another type makes the cast throw.
            // These fields are not part of the displayed rows.
            if (it?.isNotEmpty() == true) {
                detailModel.detail?.delayTime = (it["delayTime"] ?: 0) as Int
                detailModel.detail?.delayClose = (it["delayClose"] ?: "") as String
            }
        }
    }

    val deviceSettingVm: DeviceSettingVM by viewModel()

    companion object {
        const val MODEL = "model"
        const val DETAIL_MODEL = "detailModel"
        // Puts both objects in as Serializable extras under the keys that initView reads back.
        fun start(context: Context, model: DeviceEntity, detailModel: SZSingleDeviceModel) {
            context.startActivity(
                Intent(
                    context,
                    DeviceSettingActivity::class.java
                ).putExtra(MODEL, model)
                    .putExtra(DETAIL_MODEL, detailModel)
            )
        }
    }
}
