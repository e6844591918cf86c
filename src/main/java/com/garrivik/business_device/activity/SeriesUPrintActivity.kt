/*
 * Shows one device's material slots as a selectable grid, lets the user change a slot's material,
 * and starts, tracks or cancels material in and off actions. initView reads the device and detail
 * snapshots from the intent and builds the title bar, the slot grid and the step list. initConfig
 * turns the intent's station extras into a map and passes it to _initData, and later device events
 * from the event bus feed the same method with isUpdate set to true. Device state lives in
 * FourColorPrintVM, popup input in SelectMaterialsAlertVM, and selectedIndex ties grid taps to the
 * edit button. The in-action click dereferences msModel, so it depends on _initData having run
 * first.
 */
package com.garrivik.business_device.activity

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.adapter.InOffAdapter
import com.garrivik.business_device.adapter.MaterialsItemAdapter
import com.garrivik.business_device.adapter.SeriesUAdapter
import com.garrivik.business_device.databinding.ActivitySeriesUBinding
import com.garrivik.business_device.view.TemperatureSpaceItemDecoration
import com.garrivik.business_device.viewmodel.DeviceDetailVM
import com.garrivik.business_device.viewmodel.DeviceVM
import com.garrivik.business_device.viewmodel.FourColorPrintVM
import com.garrivik.business_device.viewmodel.SelectMaterialsAlertVM
import com.garrivik.business_device.xpopup.SZSelectMaterialPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.InOffEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZFourColorIpdmsModel
import com.garrivik.lib_service.http.resp.SZFourColorMsModel
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.http.resp.SZSingleDeviceModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import com.garrivik.router.BusinessRoute
import com.lxj.xpopup.XPopup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeriesUPrintActivity : BaseActivity<ActivitySeriesUBinding>() {

    private val deviceVm by viewModel<DeviceVM>()
    internal val viewModel by viewModel<FourColorPrintVM>()
    private val alertViewModel by viewModel<SelectMaterialsAlertVM>()
    private val detailViewModel by viewModel<DeviceDetailVM>()

    private var adapter: MaterialsItemAdapter? = null

    private lateinit var model: DeviceEntity

    private lateinit var detailModel: SZSingleDeviceModel

    override fun initView() {
        super.initView()
        // Both casts throw if the intent lacks "model" or "detailModel", so every caller must put
        // both in.
        model = intent.getSerializableExtra("model") as DeviceEntity
        detailModel = intent.getSerializableExtra("detailModel") as SZSingleDeviceModel
        // Missing string extras become "", so later comparisons of deviceType against SZDeviceType
        // values simply fail rather than crash.
        viewModel.accountID = intent.getStringExtra("accountID") ?: ""
        deviceType = intent.getStringExtra("deviceType") ?: ""
        viewModel.deviceType = deviceType
        // The popup's view model gets the same device type so its choices match the device shown.
        alertViewModel.deviceType = viewModel.deviceType
        binding.viewTitle.ivRight.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                BusinessRoute.route("/device/message")
            }
        })
        // The raw status string is mapped once, and that one value gives both the subtitle text
        // and its colour resource.
        val currentStatus = DeviceUtil.transformRealStatus(model.status)
        val currentStatusText = DeviceUtil.getDeviceStatusTitle(currentStatus)
        @ColorRes val statusTextColor = DeviceUtil.getDeviceStatusColor(currentStatus)
        binding.viewTitle.titleView.text = model.name
        binding.tvTips.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_select_nozzle_to_edit")
        binding.viewTitle.titleView.setTextColor(getColor(R.color.black333))
        binding.viewTitle.titleViewSub.text = currentStatusText
        binding.viewTitle.titleViewSub.setTextColor(getColor(statusTextColor))
        binding.viewTitle.ivRight2.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                val bundle = bundleOf(
                    "model" to model,
                    "detailModel" to detailModel
                )
                BusinessRoute.routeWithBundle("/device/deviceSetting", bundle)
            }
        })
        // Pads the title bar by the status bar height so its content sits below the system bar.
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()

        // The first grid comes from the detail snapshot; _initData later replaces it with the
        // station's live slot list when a station is present.
        val data = createSZMaterial()
        val size = data.size
        var column = 4
        // More than four slots switch to three columns. For example, 4 slots give one row of 4,
        // and 6 slots give two rows of 3.
        if (size > 4) column = 3
        binding.recyclerView.layoutManager = GridLayoutManager(this, column, GridLayoutManager.VERTICAL, false)
        // The decoration is built once, with the column count known at that moment. Removing it
        // before adding stops a second call from stacking duplicate spacing.
        if (itemUDecoration == null) itemUDecoration = TemperatureSpaceItemDecoration(column, 6.dp.toInt())
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.removeItemDecoration(itemUDecoration!!)
        binding.recyclerView.addItemDecoration(itemUDecoration!!)
        binding.recyclerView.adapter = uAdapter
        uAdapter.setList(data)

        binding.tvEdit.setOnClickListener {

            // -1 means no nozzle has been tapped yet. The grid's click callback in uAdapter sets
            // it.
            if (selectedIndex == -1) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_select_nozzle_to_edit"))
                return@setOnClickListener
            }

            // This edit path does not call showLoading, but both callbacks call hideLoading.
            XPopup.Builder(this)
                .asCustom(
                    SZSelectMaterialPopup(this@SeriesUPrintActivity, alertViewModel) { type, color ->
                        viewModel.setMaterials(selectedIndex, type, color, {
                            lifecycleScope.launch {
                                hideLoading()
                                // The row is updated in place using selectedIndex as it stands
                                // when the callback runs, and only that item is redrawn.
                                uAdapter.list[selectedIndex].materialName = type
                                uAdapter.list[selectedIndex].materialColor = color
                                uAdapter.notifyItemChanged(selectedIndex)
                            }
                        }, {
                            lifecycleScope.launch {
                                // The toast and hideLoading run on the main thread.
                                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "app_nozzle_edit_fail"))
                                hideLoading()
                            }
                        })
                    }
                )
                .show()
        }

        binding.rvStep.layoutManager = LinearLayoutManager(this)
        // Each step row gets 12 dp of bottom spacing from the lazy itemDecoration.
        binding.rvStep.addItemDecoration(itemDecoration)
        binding.rvStep.adapter = stepAdapter
        binding.tvInAction.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                // Passes the station's current slot list; msModel must already be set by
                // _initData, or the !! throws.
                inAction(viewModel.msModel!!.slotInfos)
            }
        })
    }

    override fun initData() {
        super.initData()
    }

    override
    fun useEventBus(): Boolean {
        return true
    }

    override fun initConfig() {
        super.initConfig()
        // A null or zero count hides the badge. Any other count is shown as text.
        deviceVm.unreadNumLv.observe(this) {
            it?.let {
                binding.viewTitle.tvBadge.visibility = if (it == 0) View.GONE else View.VISIBLE
                binding.viewTitle.tvBadge.text = it.toString()
            } ?: let {
                binding.viewTitle.tvBadge.visibility = View.GONE
            }
        }

        // The ipdmsModel extra is optional, while msModel is cast to a non-null type, so the
        // intent must carry it.
        val ipdmsModel: SZFourColorIpdmsModel? = intent.getSerializableExtra("ipdmsModel")?.let {
            it as SZFourColorIpdmsModel
        }
        val data = mapOf(
            "deviceID" to (intent.getStringExtra("deviceID") ?: ""),
            "msModel" to intent.getSerializableExtra("msModel") as SZFourColorMsModel,
            "hasMs" to intent.getBooleanExtra("hasMs", false),
            "ipdmsModel" to ipdmsModel
        )
        // false marks the first load, so _initData works out button usability and skips
        // updateModel.
        _initData(data, false)

        val materials = createSZMaterial()
        // The click callback receives the tapped slot index as it. It fills the alert view model
        // for a plain edit, with both in and off flags cleared.
        adapter = MaterialsItemAdapter(
            materials,
            viewModel
        ) {

            alertViewModel.index = it
            alertViewModel.isMaterialIn = false
            alertViewModel.isMaterialOff = false
            alertViewModel.deviceType = viewModel.deviceType
            var type = ""
            var hex: String? = null
            // Without a station, the material comes from the independent model. With a station, it
            // comes from the tapped slot, and only when that slot has filament and a non-empty
            // name. Every other case leaves type "" and hex null.
            if (!viewModel.hasMs) {
                val materialName = viewModel.ipdmsModel?.materialName
                if (!materialName.isNullOrEmpty()) {
                    type = viewModel.ipdmsModel?.materialName ?: ""
                    hex = viewModel.ipdmsModel?.materialColor
                }
            } else {
                val slotInfos = viewModel.msModel?.slotInfos
                if (!slotInfos.isNullOrEmpty()) {
                    val slotInfo = viewModel.msModel!!.slotInfos!![it]
                    if (slotInfo.hasFilament == true) {
                        val slotInfoMaterialName = slotInfo.materialName
                        if (!slotInfoMaterialName.isNullOrEmpty()) {
                            type = slotInfoMaterialName
                            hex = slotInfo.materialColor
                        } else {
                            type = ""
                            hex = null
                        }
                    } else {
                        type = ""
                        hex = null
                    }
                }
            }
            alertViewModel.hasMs = viewModel.hasMs
            alertViewModel.materialType = type
            // A colour is set only when both type and hex are non-empty. Color.parseColor expects
            // forms such as #RRGGBB.
            if (type.isNullOrEmpty()) {
                alertViewModel.currentColor = null
            } else {
                if (hex.isNullOrEmpty()) {
                    alertViewModel.currentColor = null
                } else {
                    hex?.let { hex ->
                        val color: Int = Color.parseColor(hex)
                        alertViewModel.currentColor = color
                    }
                }
            }
            // An empty type defaults the popup to "PLA".
            if (alertViewModel.materialType?.isEmpty() == true) alertViewModel.materialType = "PLA"
            // The popup opens only in state 0 or 6. A missing msModel yields -1, so the tap does
            // nothing, even when there is no station.
            val stateAction = viewModel.msModel?.stateAction ?: -1
            if (stateAction != 0 && stateAction != 6) {
                return@MaterialsItemAdapter
            }
            XPopup.Builder(this)
                .asCustom(
                    SZSelectMaterialPopup(this, alertViewModel) { type, color ->
                        showLoading()
                        // With a station, the chosen material goes to the tapped slot. Without
                        // one, setExternalCase receives it.
                        if (viewModel.hasMs) {
                            viewModel.setMaterials(it, type, color, {
                                lifecycleScope.launch {
                                    uAdapter.list[selectedIndex].materialName = type
                                    uAdapter.list[selectedIndex].materialColor = color
                                    uAdapter.notifyItemChanged(selectedIndex)
                                    hideLoading()
                                }
                            }, {
                                lifecycleScope.launch {
                                    hideLoading()
                                }
                            })
                        } else {
                            viewModel.setExternalCase(type, color)
                        }
                    }
                )
                .show()
        }
        LiveDataBus.with("kRefreshUnreadCountApi")
            .observerSticky(this, true) {
                deviceVm.getUnreadMessage()
            }
    }

    /**
     * Copies the map's four entries into both view models, then derives the selection, button
     * usability, grid contents and step panel from them. isUpdate separates the first load from
     * event-driven refreshes.
     */
    private fun _initData(data: Map<String, Any?>, isUpdate: Boolean) {
        viewModel.deviceID = data["deviceID"] as String
        viewModel.msModel = data["msModel"] as SZFourColorMsModel
        viewModel.hasMs = data["hasMs"] as Boolean
        viewModel.ipdmsModel = data["ipdmsModel"] as SZFourColorIpdmsModel?

        alertViewModel.hasMs = data["hasMs"] as Boolean
        alertViewModel.msModel = data["msModel"] as SZFourColorMsModel
        alertViewModel.ipdmsModel = data["ipdmsModel"] as SZFourColorIpdmsModel?

        if (viewModel.hasMs) {
            val stateAction: Int = viewModel.msModel?.stateAction ?: -1
            val currentSlot: Int = viewModel.msModel?.currentSlot ?: -1
            if (stateAction == 0) {
                if (viewModel.selectIndex == -1) {
                    viewModel.selectIndex = currentSlot
                }
            } else {
                viewModel.selectIndex = currentSlot
            }
        }

        // Usability flags are set here only on the first load.
        if (!isUpdate) {
            if (!viewModel.hasMs) {

                val stateAction: Int = viewModel.ipdmsModel?.stateAction ?: -1
                if (stateAction == 0 || stateAction == 6) {
                    val currentMaterialName = viewModel.ipdmsModel?.materialName ?: ""
                    // M1 and G4P devices get usable buttons in states 0 and 6 even with no
                    // material name. Other types need a known name. In any other state the flags
                    // stay as they were.
                    val materialsButtonUsable = if (viewModel.deviceType == SZDeviceType.device_M1.value
                        || viewModel.deviceType == SZDeviceType.device_G4P.value) true else currentMaterialName.isNotEmpty()
                    viewModel.isMaterialInBtnUsable = materialsButtonUsable
                    viewModel.isMaterialOffBtnUsable = materialsButtonUsable
                    viewModel.updateCurrentMaterialsColor()
                }

            } else {
                val slotInfos = viewModel.msModel?.slotInfos
                // Runs only with a non-empty slot list and a selection. A selected slot without
                // filament disables both buttons whatever the state.
                if (!slotInfos.isNullOrEmpty() && viewModel.selectIndex >=0) {
                    val hasFilament = viewModel.msModel!!.slotInfos!![viewModel.selectIndex].hasFilament == true
                    if (hasFilament) {
                        val stateAction: Int = viewModel.msModel?.stateAction ?: -1
                        val materialsButtonUsable = stateAction == 0 || stateAction == 6
                        viewModel.isMaterialInBtnUsable = materialsButtonUsable
                        viewModel.isMaterialOffBtnUsable = materialsButtonUsable
                        viewModel.updateCurrentMaterialsColor()
                    } else {
                        viewModel.isMaterialInBtnUsable = false
                        viewModel.isMaterialOffBtnUsable = false
                        viewModel.updateCurrentMaterialsColor()
                    }
                }
            }
        }

        if (viewModel.hasMs) {
            val stateAction: Int = viewModel.msModel?.stateAction ?: -1
            val currentSlot: Int = viewModel.msModel?.currentSlot ?: -1
            // In states 1 and 2, the view model's current index follows the station's active slot.
            if (stateAction == 1 || stateAction == 2) {
                viewModel.updateCurrentIndex(currentSlot)
            }
            // 更新耗材状态
            if (isUpdate) {
                viewModel.updateCurrentMaterialsColor()
                viewModel.updateModel()
            }
        } else {
            // Without a station, each update clears the selection before refreshing colours and
            // the model.
            if (isUpdate) {
                viewModel.selectIndex = -1
                viewModel.updateCurrentMaterialsColor()
                viewModel.updateModel()
            }
        }

        boxItems()
        // Refills the MaterialsItemAdapter from createSZMaterial, which always reads the intent's
        // detail snapshot, not the update just applied.
        adapter?.let {
            it.setData(createSZMaterial())
            it.notifyDataSetChanged()
        }
        // The visible grid takes the station's slot list from the state just applied; the tapped
        // nozzle stays highlighted.
        viewModel.msModel?.slotInfos?.takeIf { viewModel.hasMs }?.let { slots ->
            slots.forEachIndexed { i, m -> m.select = i == selectedIndex }
            // toMutableList gives the adapter its own list, but the SZMaterial items are the same
            // objects whose select flags were set just above.
            uAdapter.setList(slots.toMutableList())
        }

        var currentColor: Int = getColor(R.color.color_C2C2C2)
        var slotColor: String = ""
        if (viewModel.hasMs) {
            val currentLoadSlot: Int = viewModel.msModel?.currentLoadSlot ?: -1
            // currentLoadSlot is 1-based, and 0 or less means nothing is loaded. For example,
            // currentLoadSlot 3 reads slotInfos[2].
            if (currentLoadSlot <= 0) {

            } else {
                val slotInfos = viewModel.msModel!!.slotInfos!!
                slotColor = slotInfos[currentLoadSlot - 1].materialColor ?: ""
                currentColor = if (slotColor.isNotEmpty()) {
                    Color.parseColor(slotColor)
                } else {
                    getColor(R.color.color_C2C2C2)
                }
            }
        } else {
            // Despite its name, this flag is true when the material name is null or empty, so the
            // colour is read only when a name exists.
            val ipdmsMaterialTypeNotEmpty = viewModel.ipdmsModel?.materialName.isNullOrEmpty()
            if (!ipdmsMaterialTypeNotEmpty) {
                slotColor = viewModel.ipdmsModel?.materialColor ?: ""
                currentColor = if (slotColor.isNotEmpty()) {
                    Color.parseColor(slotColor)
                } else {
                    getColor(R.color.color_C2C2C2)
                }
            }
        }

        var filament: Boolean = false
        if (viewModel.hasMs) {
            val currentLoadSlot: Int = viewModel.msModel?.currentLoadSlot ?: -1
            if (currentLoadSlot <= 0) {

            } else {
                // Even with a station, filament is read from ipdmsModel, and only when a slot is
                // loaded.
                filament = viewModel.ipdmsModel?.filament == true
            }
        } else {
            filament = viewModel.ipdmsModel?.filament == true
        }

        // A mutable box that the cancel listener captures. It is true only when the current step
        // is 1. Each call makes a new box and installs a new listener.
        val isIn = Ref.BooleanRef()

        val action: Int
        val step: Int
        if (viewModel.hasMs) {
            action = viewModel.msModel?.stateAction ?: -1
            step = viewModel.msModel?.stateStep ?: 0
            if (step == 1) isIn.element = true
        } else {
            action = viewModel.ipdmsModel?.stateAction ?: -1
            step = viewModel.ipdmsModel?.stateStep ?: 0
            if (step == 1) isIn.element = true
        }

        // Action 1 shows the step panel with isIn true, action 2 shows it with isIn false, and any
        // other action hides it.
        when(action) {
            1 -> {
                var st = step
                // With four step labels, device step 6 is shown as step 5. Other steps pass
                // through unchanged.
                if (st == 6) st = 5
                stepAdapter.list = arrayOf(
                    InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle13")),
                    InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle14")),
                    InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle15")),
                    InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle7")),
                ).toMutableList()
                stepAdapter.currStep = st
                stepAdapter.isIn = true
                binding.clInoff.visibility = View.VISIBLE
                // The cancel button looks active only at step 1, matching the only case where its
                // click calls cancelAction.
                binding.tvCancel.setTextColor(getColor(if (isIn.element) R.color.colorPrimary else R.color.color_DDDDDD))
                binding.tvCancel.setBackgroundResource(if (isIn.element) R.drawable.shape_rectangle_corners4_stroke_main else R.drawable.shape_rectangle_corners4_stroke_ddd)
                binding.tvCancel.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View?) {
                        // 仅第一步可取消
                        if (isIn.element) cancelAction()
                    }
                })
            }
            2 -> {
                var st = step
                // The device's step numbers are folded onto four labels: 4 becomes 2, 5 becomes 3
                // and 6 becomes 5. For example, device step 5 shows as step 3.
                if (st == 4) st = 2
                else if (st == 5) st = 3
                else if (st == 6) st = 5
                stepAdapter.list = arrayOf(
                    InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle13")),
                    InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle17")),
                    InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle18")),
                    InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle7")),
                ).toMutableList()
                stepAdapter.currStep = st
                stepAdapter.isIn = false
                binding.clInoff.visibility = View.VISIBLE
                binding.tvCancel.setTextColor(getColor(if (isIn.element) R.color.colorPrimary else R.color.color_DDDDDD))
                binding.tvCancel.setBackgroundResource(if (isIn.element) R.drawable.shape_rectangle_corners4_stroke_main else R.drawable.shape_rectangle_corners4_stroke_ddd)
                binding.tvCancel.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300) {
                    override fun onDebouncingClick(v: View?) {
                        // 仅第一步可取消
                        if (isIn.element) cancelAction()
                    }
                })
            }
            else -> {
                binding.clInoff.visibility = View.GONE
            }
        }

        // The button's enabled state mirrors the flag that inAction also checks before doing
        // anything.
        binding.tvInAction.isEnabled = viewModel.isMaterialInBtnUsable
    }

    private fun cancelAction() {
        // With a station, the cancel targets the selected slot. Otherwise it goes to the external
        // case.
        if (viewModel.hasMs) {
            viewModel.materialCancelAction(viewModel.selectIndex)
        } else {
            viewModel.externalCaseCancelAction()
        }
    }

    // 创建
    private fun createSZMaterial(): MutableList<SZMaterial> {
        // A detail snapshot without a station or slots gives an empty list. toMutableList returns
        // a new list each call.
        val slotInfos = detailModel.detail?.matlStationInfo?.slotInfos ?: emptyList<SZMaterial>()
        return slotInfos.toMutableList()
    }

    /**
     * Builds the slot list for the current layout: the station's slots, or a single synthetic slot
     * 0 made from the independent material, with filament marked when a name exists. The list
     * stays local to this method.
     */
    private fun boxItems() {

        // 根据有无盒子情况 调整
        var items: MutableList<SZMaterial> = ArrayList<SZMaterial>()
        if (viewModel.hasMs) {
            // The station's list is cast to MutableList here, not copied.
            items = (viewModel.msModel?.slotInfos ?: ArrayList<SZMaterial>()) as MutableList<SZMaterial>
        } else {
            val ipdmsMaterialName: String = viewModel.ipdmsModel?.materialName ?: ""
            val hasFilament = ipdmsMaterialName.isNotEmpty()
            val m = SZMaterial()
            m.slotId = 0
            m.materialName = viewModel.ipdmsModel?.materialName
            m.materialColor = viewModel.ipdmsModel?.materialColor
            m.hasFilament = hasFilament
            items.clear()
            items.add(m)
        }
    }

    // 更新设备信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDeviceInfo(deviceDetailModel: SZDeviceDetailModel) {
        // Loading is hidden for every event, including ones for other devices.
        hideLoading()
        val deviceID = deviceDetailModel.deviceID ?: ""
        val currentStatus = DeviceUtil.transformRealStatus(deviceDetailModel.status ?: "")
        // Events with an empty ID or another device's ID are ignored. A mapped status of 3 shows a
        // tip and closes the screen.
        if (deviceID.isNotEmpty() && deviceID == viewModel.deviceID) {
            if (currentStatus == 3) {
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTip9"))
                finish()
                return
            }
            // U1 devices take hasMs straight from the event. Other types force it to false while
            // viewModel.isSlot is set.
            if (viewModel.deviceType == SZDeviceType.device_U1.value) {
                val data = mapOf(
                    "deviceID" to (deviceDetailModel.deviceID ?: ""),
                    "msModel" to deviceDetailModel.matlStationInfo,
                    "hasMs" to (deviceDetailModel.hasMs ?: false),
                    "ipdmsModel" to deviceDetailModel.indepMatlInfo
                )
                // true marks a refresh, so usability flags are left as they were and colours and
                // the model are refreshed.
                _initData(data, true)
                // 更新后 更新数据
                viewModel.updateModel()
                return
            }
            val data = mapOf(
                "deviceID" to (deviceDetailModel.deviceID ?: ""),
                "msModel" to deviceDetailModel.matlStationInfo,
                "hasMs" to (if (viewModel.isSlot) false else (deviceDetailModel.hasMs ?: false)),
                "ipdmsModel" to deviceDetailModel.indepMatlInfo
            )
            _initData(data, true)
            // 更新后 更新数据
            viewModel.updateModel()
        }
    }

    /**
     * Fills the alert view model for an in action on the selected slot, then either starts the
     * action directly or first asks for a material. Nothing happens while the in button is
     * unusable.
     */
    private fun inAction(items: List<SZMaterial>?) {
        if (!viewModel.isMaterialInBtnUsable) return
        alertViewModel.index = viewModel.selectIndex
        alertViewModel.isMaterialIn = true
        alertViewModel.isMaterialOff = false
        alertViewModel.deviceType = viewModel.deviceType
        var materialType: String? = null
        var colorStr: String? = null
        if (!viewModel.hasMs) {
            // The elvis binds tighter than >, so this reads (length ?: 0) > 0, which means a
            // non-empty name.
            if (viewModel.ipdmsModel?.materialName?.length ?: 0 > 0) {
                materialType = viewModel.ipdmsModel?.materialName
                colorStr = viewModel.ipdmsModel?.materialColor
            }
        } else {
            // With no slot list or no selection, materialType stays null, which later opens the
            // picker.
            if (viewModel.msModel?.slotInfos.isNullOrEmpty() || viewModel.selectIndex < 0) {

            } else {
                if (viewModel.selectIndex < items!!.size) {
                    val item: SZMaterial = items!![viewModel.selectIndex]
                    // A slot with filament but an empty name clears both values. A slot without
                    // filament gets "". Either result still counts as empty below.
                    if (item.hasFilament == true) {
                        materialType = item.materialName
                        colorStr = item.materialColor
                        if (materialType.isNullOrEmpty()) {
                            materialType = null
                            colorStr = null
                        }
                    } else {
                        materialType = ""
                    }
                }
            }
        }
        alertViewModel.hasMs = viewModel.hasMs
        alertViewModel.materialType = materialType ?: ""
        if (materialType.isNullOrEmpty()) {
            alertViewModel.currentColor = null
        } else {
            if (colorStr.isNullOrEmpty()) {
                alertViewModel.currentColor = null
            } else {
                alertViewModel.currentColor = Color.parseColor(colorStr);
            }
        }
        // An independent setup in state 6 starts the in action directly, skipping the material
        // check.
        if (!viewModel.hasMs && viewModel.ipdmsModel?.stateAction == 6) {
            viewModel.externalCaseInAction()
        } else {
            // An unknown material opens the picker first. A known one starts the action straight
            // away.
            if (materialType.isNullOrEmpty()) {
                if (alertViewModel.materialType?.isEmpty() == true) alertViewModel.materialType = "PLA"
                XPopup.Builder(this)
                    .asCustom(
                        SZSelectMaterialPopup(this, alertViewModel) { type, color ->
                            if (viewModel.hasMs) {
                                val slotIndex = viewModel.selectIndex
                                viewModel.setMaterials(slotIndex, type, color, {
                                    // Runs on the main thread and is cancelled if the activity is
                                    // destroyed. The row updated is the slot that was sent.
                                    lifecycleScope.launch {
                                        uAdapter.list.getOrNull(slotIndex)?.let { m ->
                                            m.materialName = type
                                            m.materialColor = color
                                            uAdapter.notifyItemChanged(slotIndex)
                                        }
                                        hideLoading()
                                    }
                                }, {
                                    lifecycleScope.launch {
                                        hideLoading()
                                    }
                                })
                                // Called as soon as setMaterials returns, not from its success
                                // callback.
                                viewModel.materialInAction(viewModel.selectIndex)
                            } else {
                                // The chosen material is stored before the external in action
                                // starts.
                                viewModel.setExternalCase(type, color)
                                viewModel.externalCaseInAction()
                            }
                        }
                    )
                    .show()
            } else {
                if (viewModel.hasMs) {
                    viewModel.materialInAction(viewModel.selectIndex)
                } else {
                    viewModel.externalCaseInAction()
                }
            }
        }
    }

    // 进料/退料步骤的适配器
    private val stepAdapter: InOffAdapter by lazy {
        // Starts empty. _initData replaces its list and step whenever action 1 or 2 is active.
        InOffAdapter(listOf())
    }

    private var deviceType: String = ""

    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = 12.dp.toInt()
            }
        }
    }

    /**
     * A tap stores the position in selectedIndex, which the edit button reads and _initData uses
     * to keep the highlight.
     */
    val uAdapter: SeriesUAdapter by lazy { SeriesUAdapter(mutableListOf()) { position ->
        selectedIndex = position
    } }

    /**
     * -1 means no slot is selected. Grid taps set it.
     */
    internal var selectedIndex = -1

    /**
     * Created on first use in initView, with that moment's column count.
     */
    private var itemUDecoration: TemperatureSpaceItemDecoration? = null
}
