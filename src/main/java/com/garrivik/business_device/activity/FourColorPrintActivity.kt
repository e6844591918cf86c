/*
 * Shows a device's material slots, lets the user load or unload filament, and follows the device's
 * progress while it works. When hasMs is true the slots come from msModel.slotInfos; otherwise one
 * entry is built from ipdmsModel. The companion start() packs the arguments into extras, and
 * initConfig reads them into FourColorPrintVM and SelectMaterialsAlertVM, builds the lists and
 * click handlers, and runs _initData once. Each SZDeviceDetailModel event for the same deviceID
 * runs _initData again with isUpdate true. That call recomputes the selected slot, the button
 * states, the slot strip, the indicator colour and the step panel from the latest models. The load
 * and unload buttons and slot taps fill alertViewModel, then either call a view-model action
 * directly or first open SZSelectMaterialPopup to pick a material.
 */
package com.garrivik.business_device.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.garrivik.business_device.adapter.InOffAdapter
import com.garrivik.business_device.adapter.MaterialsItemAdapter
import com.garrivik.business_device.databinding.ActivityFourColorPrintBinding
import com.garrivik.business_device.viewmodel.FourColorPrintVM
import com.garrivik.business_device.viewmodel.SelectMaterialsAlertVM
import com.garrivik.business_device.xpopup.SZSelectMaterialPopup
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.http.resp.BoxItem
import com.garrivik.lib_service.http.resp.InOffEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZFourColorIpdmsModel
import com.garrivik.lib_service.http.resp.SZFourColorMsModel
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.DeviceUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Both view models hold their own references to hasMs, msModel and ipdmsModel, and _initData
 * overwrites them together on every pass. useEventBus returns true, and onUpdateDeviceInfo is an
 * EventBus subscriber, so device updates redraw this screen.
 */
class FourColorPrintActivity : BaseActivity<ActivityFourColorPrintBinding>() {
    companion object {
        /**
         * Extra keys must match the ones read back in initConfig. msModel and ipdmsModel are read
         * back with getSerializable and a safe cast, so a value that cannot be read that way
         * arrives as null.
         */
        fun start(
            context: Context,
            deviceID: String,
            msModel: SZFourColorMsModel,
            hasMs: Boolean,
            isSlot: Boolean,
            ipdmsModel: SZFourColorIpdmsModel,
            deviceType: String,
            accountID: String
        ) {
            val intent = Intent(context, FourColorPrintActivity::class.java).apply {
                putExtra("deviceID", deviceID)
                putExtra("msModel", msModel)
                putExtra("hasMs", hasMs)
                putExtra("isSlot", isSlot)
                putExtra("ipdmsModel", ipdmsModel)
                putExtra("deviceType", deviceType)
                putExtra("accountID", accountID)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the device state the screen draws from: selectIndex, hasMs, both models and the
     * load/unload button flags.
     */
    private val viewModel: FourColorPrintVM by viewModel()
    /**
     * Serves only as the input bundle for SZSelectMaterialPopup: index, material type, colour and
     * the in/off flags are set just before each popup opens.
     */
    private val alertViewModel: SelectMaterialsAlertVM by viewModel()
    /**
     * Starts empty and is filled with four step labels by _initData only while stateAction is 1 or
     * 2.
     */
    private val stepAdapter: InOffAdapter by lazy { InOffAdapter(listOf()) }
    /**
     * Created in initConfig after the first _initData call, so _initData checks isInitialized
     * before refreshing it.
     */
    private lateinit var adapter: MaterialsItemAdapter

    override fun initConfig() {
        super.initConfig()
        setTitleName(R.string.fourColorTitle2)

        // A missing extra becomes an empty string rather than null.
        viewModel.accountID = intent.getStringExtra("accountID") ?: ""
        deviceType = intent.getStringExtra("deviceType") ?: ""
        viewModel.deviceType = deviceType
        // isSlot is read only for M1 and G4P devices, so other types keep the view model's
        // default. On later updates a true isSlot forces hasMs to false for non-AD5M2 devices.
        if (viewModel.deviceType == SZDeviceType.device_M1.value || viewModel.deviceType == SZDeviceType.device_G4P.value) {
            viewModel.isSlot = intent.getBooleanExtra("isSlot", false)
        }
        // The first pass uses isUpdate false, which is the only time the load/unload button flags
        // are set from device state here. On later passes they keep these values or the ones set
        // by selectSlot.
        _initData(
            mapOf(
                "deviceID" to (intent.extras?.getString("deviceID") ?: ""),
                "msModel" to (intent.extras?.getSerializable("msModel") as? SZFourColorMsModel),
                "hasMs" to (intent.extras?.getBoolean("hasMs") ?: false),
                "ipdmsModel" to (intent.extras?.getSerializable("ipdmsModel") as? SZFourColorIpdmsModel)
            ),
            isUpdate = false
        )

        // Runs when a slot in rvMaterials is tapped, with idx as its position. It only edits the
        // slot's material through the popup and never starts a load or unload, which is why both
        // in/off flags are cleared.
        adapter = MaterialsItemAdapter(createSZMaterial(), viewModel) { idx ->
            alertViewModel.index = idx
            alertViewModel.isMaterialIn = false
            alertViewModel.isMaterialOff = false
            alertViewModel.deviceType = viewModel.deviceType

            var materialName: String? = null
            var materialColor: String? = null
            // Without hasMs there is a single external entry, so idx is ignored and ipdmsModel
            // supplies the name and colour.
            if (!viewModel.hasMs) {
                if (viewModel.ipdmsModel?.materialName.isNullOrEmpty().not()) {
                    materialName = viewModel.ipdmsModel?.materialName
                    materialColor = viewModel.ipdmsModel?.materialColor

                }
            } else {
                if (viewModel.msModel?.slotInfos.isNullOrEmpty().not()) {
                    // An empty slot sets materialName to "", while a filled slot with no name
                    // leaves it null. Both end up as an empty materialType below, which then
                    // defaults to "PLA".
                    if (viewModel.msModel?.slotInfos!![idx].hasFilament == true) {
                        if (viewModel.msModel?.slotInfos!![idx].materialName.isNullOrEmpty()
                                .not()
                        ) {
                            materialName = viewModel.msModel?.slotInfos!![idx].materialName
                            materialColor = viewModel.msModel?.slotInfos!![idx].materialColor
                        }
                    } else {
                        materialName = ""
                    }
                }
            }

            alertViewModel.hasMs = viewModel.hasMs
            // Example: a filled slot with null name gives materialName null, so materialType is
            // "", currentColor is null, and materialType becomes "PLA".
            alertViewModel.materialType = materialName ?: ""

            if (materialName.isNullOrEmpty().not()) {
                if (materialColor.isNullOrEmpty()) {
                    alertViewModel.currentColor = null
                } else {
                    // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and some colour
                    // names, and throws IllegalArgumentException for any other string.
                    alertViewModel.currentColor = Color.parseColor(materialColor ?: "")
                }
            } else {
                alertViewModel.currentColor = null
            }
            if (alertViewModel.materialType?.isEmpty() == true) {
                alertViewModel.materialType = "PLA"
            }

            // The popup opens only when stateAction is 0 or 6. It is read from msModel with a
            // station and from ipdmsModel without one.
            val tapState = if (viewModel.hasMs) viewModel.msModel?.stateAction else viewModel.ipdmsModel?.stateAction
            val is1 = tapState == 0
            val is5 = tapState == 6
            if (is1 || is5) {
                // The popup's two callback values are passed unchanged to setMaterials for the
                // tapped slot, or to setExternalCase without hasMs.
                XPopup.Builder(this).asCustom(SZSelectMaterialPopup(this, alertViewModel) { v1, v2 ->
                    if (viewModel.hasMs) {
                        viewModel.setMaterials(idx, v1, v2)
                    } else {
                        viewModel.setExternalCase(v1, v2)
                    }
                }).show()
            }

        }

        // Adds a raw 50 px gap to the right of every slot card in the horizontal list.
        binding.rvMaterials.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = 50
            }
        })
        binding.rvMaterials.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvMaterials.adapter = adapter

        binding.rvStep.layoutManager = LinearLayoutManager(this)
        // rvStep uses a LinearLayoutManager, so this decoration gives each step row a 50 px right
        // inset.
        binding.rvStep.addItemDecoration(itemDecoration)
        binding.rvStep.adapter = stepAdapter

        // Taps on the slot strip go through selectSlot, which ignores them unless msModel's
        // stateAction is 0.
        binding.sv.setOnItemSelectCallback { selectSlot(it) }

        // The 300 ms debounce stops a double tap from sending two load requests. With no
        // material station msModel is null, and inAction takes the null list on its own branch.
        binding.llInBtn.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                inAction(viewModel.msModel?.slotInfos)
            }
        })

        binding.llOffBtn.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                offAction()
            }
        })

        // Besides this observer, the cancel buttons call showLoading directly, and any device
        // event calls hideLoading.
        viewModel.isLoading.observe(this) { loading ->
            if (loading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    private var deviceType: String = ""

    /**
     * Copies a device snapshot into both view models and redraws everything from it. The map must
     * hold a String under "deviceID" and a Boolean under "hasMs", because those hard casts throw
     * otherwise; either model may be null. isUpdate is false only for the call from initConfig.
     */
    private fun _initData(map: Map<String, Any?>, isUpdate: Boolean) {
        viewModel.deviceID = map["deviceID"] as String
        viewModel.msModel = map["msModel"] as? SZFourColorMsModel
        viewModel.hasMs = map["hasMs"] as Boolean

        viewModel.ipdmsModel = map["ipdmsModel"] as? SZFourColorIpdmsModel

        alertViewModel.hasMs = map["hasMs"] as Boolean
        alertViewModel.msModel = map["msModel"] as? SZFourColorMsModel

        alertViewModel.ipdmsModel = map["ipdmsModel"] as? SZFourColorIpdmsModel

        //当前选中的槽位
        if (viewModel.hasMs) {
            // In stateAction 0 a slot the user already picked is kept, and only an unset index
            // (-1) adopts currentSlot. In any other state the device's currentSlot overrides the
            // choice. Example: with selectIndex 2 and currentSlot 1, state 0 keeps 2 and state 1
            // moves to 1; a null msModel gives -1.
            val stateAction = viewModel.msModel?.stateAction ?: -1
            val currentSlot = viewModel.msModel?.currentSlot ?: -1
            if (stateAction == 0) {
                if (viewModel.selectIndex == -1) {
                    viewModel.selectIndex = currentSlot
                }
            } else {
                viewModel.selectIndex = currentSlot
            }
        }
        // Applied even without hasMs, where selectIndex is the view model's current value.
        binding.sv.setSelectIndex(viewModel.selectIndex)
        if (isUpdate.not()) {
            if (!viewModel.hasMs) {
                val stateAction = viewModel.ipdmsModel?.stateAction ?: -1
                if (stateAction == 0 || stateAction == 6) {
                    // M1 and G4P allow both buttons whenever stateAction is 0 or 6. Other types
                    // also need a non-empty ipdmsModel material name. In any other state the flags
                    // are left as they were.
                    val isUsable = if(viewModel.deviceType == SZDeviceType.device_M1.value || viewModel.deviceType == SZDeviceType.device_G4P.value) true else !viewModel.ipdmsModel?.materialName.isNullOrEmpty()
                    viewModel.isMaterialOffBtnUsable =isUsable
                    viewModel.isMaterialInBtnUsable =isUsable
                    viewModel.updateCurrentMaterialsColor()
                }
            } else {
                // A selected slot with filament enables both buttons only in stateAction 0 or 6,
                // and an empty slot disables both. With no slots or no selection the flags are
                // untouched.
                if (viewModel.msModel?.slotInfos.isNullOrEmpty().not() && viewModel.selectIndex >= 0) {
                    if (viewModel.msModel?.slotInfos!![viewModel.selectIndex].hasFilament == true) {
                        val stateAction = viewModel.msModel?.stateAction ?: -1
                        val isUsable = stateAction == 0 || stateAction == 6
                        viewModel.isMaterialOffBtnUsable = isUsable
                        viewModel.isMaterialInBtnUsable = isUsable
                        viewModel.updateCurrentMaterialsColor()
                    } else {
                        viewModel.isMaterialOffBtnUsable = false
                        viewModel.isMaterialInBtnUsable = false
                        viewModel.updateCurrentMaterialsColor()
                    }
                }
            }
        }

        if (viewModel.hasMs) {
            val stateAction = viewModel.msModel?.stateAction ?: -1
            val currentSlot = viewModel.msModel?.currentSlot ?: -1
            // In states 1 and 2 the device's currentSlot is also passed to updateCurrentIndex. On
            // updates, both branches refresh colours and the model.
            if (stateAction == 1 || stateAction == 2) {
                viewModel.updateCurrentIndex(currentSlot)
                if (isUpdate) {
                    viewModel.updateCurrentMaterialsColor()
                    viewModel.updateModel()
                }
            } else {
                if (isUpdate) {
                    viewModel.updateCurrentMaterialsColor()
                    viewModel.updateModel()
                }
            }
        }else{
            if (isUpdate) {
                // On updates without hasMs the selection is reset to -1 before refreshing.
                viewModel.selectIndex = -1
                viewModel.updateCurrentMaterialsColor()
                viewModel.updateModel()
            }
        }

        // The slot strip and the material list are rebuilt on every pass so they show the latest
        // slot data.
        boxItems()
        if (::adapter.isInitialized) {
            adapter.setData(createSZMaterial())
            adapter.notifyDataSetChanged()
        }
        //设置指示器
        var currentMaterialColor = getColor(R.color.color_C2C2C2)
        if (viewModel.hasMs) {
            // currentLoadSlot is treated as 1-based: a value of 3 reads slotInfos[2], while 0 or a
            // missing value keeps grey.
            val idx = (viewModel.msModel?.currentLoadSlot ?: -1)
            if (idx > 0) {
                val color = viewModel.msModel!!.slotInfos!![idx - 1].materialColor ?: ""
                if (color.isNotEmpty()) {
                    currentMaterialColor = Color.parseColor(color)
                } else {
                    currentMaterialColor = getColor(R.color.color_C2C2C2)
                }
            }
        } else {
            if (viewModel.ipdmsModel?.materialName.isNullOrEmpty().not()) {
                val color = viewModel.ipdmsModel?.materialColor ?: ""
                if (color.isNotEmpty()) {
                    currentMaterialColor = Color.parseColor(color)
                } else {
                    currentMaterialColor = getColor(R.color.color_C2C2C2)
                }
            }
        }

        // Pure white is swapped for the color_FFFAFA resource. Any colour equal to that resource,
        // swapped or reported, then picks icon_materials_line_white instead of the normal line
        // icon.
        if (currentMaterialColor == Color.WHITE) {
            currentMaterialColor = getColor(R.color.color_FFFAFA)
        }
        binding.iv.setImageResource(
            if (currentMaterialColor == getColor(R.color.color_FFFAFA)) {
                R.mipmap.icon_materials_line_white
            } else {
                R.mipmap.icon_materials_line
            }
        )

        binding.iv.setColorFilter(currentMaterialColor)
        // Shown only when ipdmsModel.filament is true, and with hasMs only when currentLoadSlot is
        // also above 0. INVISIBLE keeps the view's layout space.
        binding.iv.visibility =
            if ((viewModel.hasMs && (viewModel.msModel?.currentLoadSlot ?: -1) > 0 && viewModel.ipdmsModel?.filament == true) ||
                (!viewModel.hasMs && viewModel.ipdmsModel?.filament == true)
            ) View.VISIBLE else View.INVISIBLE

        binding.sv.setTransformColor(currentMaterialColor)

        // Converts the 1-based currentLoadSlot to a strip index, so 3 becomes 2 and a missing
        // value gives -1 - 1 = -2. Without hasMs it is 0 when ipdmsModel has a material name and
        // -1 otherwise.
        binding.sv.setCurrentIndex(
            if (viewModel.hasMs) (viewModel.msModel?.currentLoadSlot
                ?: -1) - 1 else if (viewModel.ipdmsModel?.materialName.isNullOrEmpty()
                    .not()
            ) 0 else -1
        )

        // Cancel is allowed only at stateStep 1. The cancel listeners capture this local value,
        // and each pass installs new listeners, so the latest value always applies.
        var isHasClick = false
        val stateAction = if (viewModel.hasMs) {
            viewModel.msModel?.stateAction ?: -1
        } else {
            viewModel.ipdmsModel?.stateAction ?: -1
        }
        var stateStep = 0
        if (viewModel.hasMs) {
            stateStep = viewModel.msModel?.stateStep ?: 0
            if (stateStep == 1) isHasClick = true
        } else {
            stateStep = viewModel.ipdmsModel?.stateStep ?: 0
            if (stateStep == 1) isHasClick = true
        }
        // The tip is hidden while stateAction is 1 or 2, the two states that show the step panel.
        binding.llTip.visibility = if (stateAction == 1 || stateAction == 2) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Mirrors the indicator only for stateAction 1; every other state restores the unmirrored
        // image.
        inOffMaterial(stateAction == 1)
        if (stateAction == 1) {
            // In state 1 a raw stateStep of 6 is shown as step 5, and other values pass through
            // unchanged.
            stateStep = when {
                stateStep == 6 -> 5
                else -> stateStep
            }
            // Each pass replaces the list with four labels looked up by key through
            // I18nTextFinder. BaseApplication.instance must be set, or the !! throws.
            stepAdapter.list = mutableListOf(
                InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle13")),
                InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle14")),
                InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle15")),
                InOffEntity(
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle7")
                )
            )
            stepAdapter.currStep = stateStep
            stepAdapter.isIn = true

            binding.clInoff.visibility = View.VISIBLE
            // The cancel button is styled with the primary colour when cancel is allowed and with
            // grey DDDDDD otherwise.
            binding.tvCancel.setTextColor(getColor(if (isHasClick) R.color.colorPrimary else R.color.color_DDDDDD))
            binding.tvCancel.setBackgroundResource(
                if (isHasClick) R.drawable.shape_rectangle_corners4_stroke_main else R.drawable.shape_rectangle_corners4_stroke_ddd
            )
            binding.tvCancel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    //可点击时才取消加料
                    if (isHasClick) {
                        showLoading()
                        // The loading dialog is hidden by the next device update (onUpdateDeviceInfo).
                        if (viewModel.hasMs) {
                            viewModel.materialCancelAction(viewModel.selectIndex)
                        } else {
                            viewModel.externalCaseCancelAction()
                        }
                    }
                }
            })
        } else if (stateAction == 2) {
            // In state 2 raw steps are remapped before display: 4 shows as 2, 5 as 3, 6 as 5, and
            // other values pass through.
            stateStep = when (stateStep) {
                4 -> 2
                5 -> 3
                6 -> 5
                else -> stateStep
            }
            stepAdapter.list = mutableListOf(
                InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle13")),
                InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle17")),
                InOffEntity(I18nTextFinder.findText(BaseApplication.instance!!, "fourColorTitle18")),
                InOffEntity(
                    I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle7")
                )
            )
            stepAdapter.currStep = stateStep
            stepAdapter.isIn = false
            binding.clInoff.visibility = View.VISIBLE
            binding.tvCancel.setTextColor(getColor(if (isHasClick) R.color.colorPrimary else R.color.color_DDDDDD))
            binding.tvCancel.setBackgroundResource(
                if (isHasClick) R.drawable.shape_rectangle_corners4_stroke_main else R.drawable.shape_rectangle_corners4_stroke_ddd
            )
            binding.tvCancel.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    //可点击时才取消退料
                    if (isHasClick) {
                        showLoading()
                        // The loading dialog is hidden by the next device update (onUpdateDeviceInfo).
                        if (viewModel.hasMs) {
                            viewModel.materialCancelAction(viewModel.selectIndex)
                        } else {
                            viewModel.externalCaseCancelAction()
                        }
                    }
                }
            })
        } else {
            // In any other state the step panel is hidden, but its list and listener stay as last
            // set.
            binding.clInoff.visibility = View.GONE
        }

        // Copies the view-model flags to the buttons at the end of every pass, including updates
        // where the flags were not recomputed.
        binding.llInBtn.isEnabled = viewModel.isMaterialInBtnUsable
        binding.llOffBtn.isEnabled = viewModel.isMaterialOffBtnUsable
    }

    /**
     * Lazy, so the decoration is built once and shared. A LinearLayoutManager gets a 50 px right
     * gap. Any other layout manager is cast to StaggeredGridLayoutManager, with a 1 or 2 px right
     * offset for every column but the last and a 25 dp bottom gap. Example with spanCount 3:
     * positions 0, 1 and 2 get right offsets of 1, 2 and none.
     */
    private val itemDecoration: RecyclerView.ItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val lm = parent.layoutManager
                if (lm is LinearLayoutManager) {
                    outRect.right = 50
                } else {
                    val pos = parent.getChildAdapterPosition(view)
                    if (((parent.layoutManager as StaggeredGridLayoutManager).spanCount - 1) != pos % (parent.layoutManager as StaggeredGridLayoutManager).spanCount) {
                        outRect.right = pos % (parent.layoutManager as StaggeredGridLayoutManager).spanCount + 1
                    }
                    outRect.bottom = SizeUtils.dp2px(25f)
                }
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private val paint: Paint by lazy {
        Paint().apply {
            this.color = getColor(R.color.black333)
            this.style = Paint.Style.STROKE
            this.strokeWidth = 1.dp.toFloat()
            this.isAntiAlias = true
        }
    }

    /**
     * With hasMs this returns msModel's own slot list. Otherwise it returns one new SZMaterial
     * with slotId 0 built from ipdmsModel, with hasFilament true only when a material name is
     * present.
     */
    private fun createSZMaterial(): List<SZMaterial> {
        if (viewModel.hasMs) {
            return viewModel.msModel?.slotInfos ?: emptyList()
        } else {
            val hasFilament = viewModel.ipdmsModel?.materialName.isNullOrEmpty().not()
            val material = SZMaterial()
            material.slotId = 0
            material.materialName = viewModel.ipdmsModel?.materialName
            material.materialColor = viewModel.ipdmsModel?.materialColor
            material.hasFilament = hasFilament
            return listOf(material)
        }
    }

    /**
     * Unloads the selected slot. It first restores the unmirrored indicator and does not check
     * isMaterialOffBtnUsable itself. The index is bounds-checked against slotInfos before use.
     */
    private fun offAction() {
        inOffMaterial()
        var materialName: String? = null
        var materialColor: String? = null
        alertViewModel.index = viewModel.selectIndex
        alertViewModel.isMaterialIn = false
        alertViewModel.isMaterialOff = true
        alertViewModel.deviceType = viewModel.deviceType
        if (!viewModel.hasMs) {
            if (viewModel.ipdmsModel?.materialName.isNullOrEmpty().not()) {
                materialName = viewModel.ipdmsModel?.materialName
                materialColor = viewModel.ipdmsModel?.materialColor

            }
        } else {
            if (viewModel.msModel?.slotInfos.isNullOrEmpty()
                    .not() && viewModel.selectIndex >= 0 && viewModel.selectIndex < viewModel.msModel?.slotInfos!!.size
            ) {
                if (viewModel.msModel?.slotInfos!![viewModel.selectIndex].hasFilament == true) {
                    if (viewModel.msModel?.slotInfos!![viewModel.selectIndex].materialName.isNullOrEmpty()
                            .not()
                    ) {
                        materialName =
                            viewModel.msModel?.slotInfos!![viewModel.selectIndex].materialName
                        materialColor =
                            viewModel.msModel?.slotInfos!![viewModel.selectIndex].materialColor
                    }
                } else {
                    materialName = ""
                }
            }
        }

        alertViewModel.hasMs = viewModel.hasMs
        alertViewModel.materialType = materialName ?: ""

        if (materialName.isNullOrEmpty().not()) {
            if (materialColor.isNullOrEmpty()) {
                alertViewModel.currentColor = null
            } else {
                alertViewModel.currentColor = Color.parseColor(materialColor ?: "")
            }
        } else {
            alertViewModel.currentColor = null
        }
        // When no material name is known, for example an empty slot (""), a slot with no name
        // (null) or no ipdmsModel name, the popup asks for one. The choice is saved with
        // setMaterials or setExternalCase, and the unload starts from the popup callback.
        // Otherwise the unload starts at once.
        if (materialName.isNullOrEmpty()) {
            if (alertViewModel.materialType?.isEmpty() == true) {
                alertViewModel.materialType = "PLA"
            }
            XPopup.Builder(this).asCustom(SZSelectMaterialPopup(this, alertViewModel) { v1, v2 ->
                if (viewModel.hasMs) {
                    viewModel.setMaterials(viewModel.selectIndex, v1, v2)
                    viewModel.materialOffAction(viewModel.selectIndex)
                } else {
                    viewModel.setExternalCase(v1, v2)
                    viewModel.externalCaseOffAction()
                }

            }).show()
        } else {
            if (viewModel.hasMs) {
                viewModel.materialOffAction(viewModel.selectIndex)
            } else {
                viewModel.externalCaseOffAction()
            }
        }
    }

    /**
     * Loads into the selected slot. It mirrors the indicator first, even when the load button flag
     * is false, and does nothing else in that case. slotInfos is the list read from msModel at
     * click time.
     */
    private fun inAction(slotInfos: List<SZMaterial>?) {
        inOffMaterial(true)
        if (viewModel.isMaterialInBtnUsable) {
            var materialName: String? = null
            var materialColor: String? = null
            alertViewModel.index = viewModel.selectIndex
            alertViewModel.isMaterialIn = true
            alertViewModel.isMaterialOff = false
            alertViewModel.deviceType = viewModel.deviceType

            if (!viewModel.hasMs) {
                if (viewModel.ipdmsModel?.materialName.isNullOrEmpty().not()) {
                    materialName = viewModel.ipdmsModel?.materialName
                    materialColor = viewModel.ipdmsModel?.materialColor

                }
            } else {
                if (viewModel.msModel?.slotInfos.isNullOrEmpty()
                        .not() && viewModel.selectIndex >= 0
                ) {
                    // Guards only the upper bound; selectIndex >= 0 was checked above.
                    if (viewModel.selectIndex < slotInfos!!.size) {
                        if (slotInfos[viewModel.selectIndex].hasFilament == true) {
                            if (slotInfos[viewModel.selectIndex].materialName.isNullOrEmpty()
                                    .not()
                            ) {
                                materialName =
                                    slotInfos[viewModel.selectIndex].materialName
                                materialColor =
                                    slotInfos[viewModel.selectIndex].materialColor
                            }
                        } else {
                            materialName = ""
                        }
                    }


                }
            }

            alertViewModel.hasMs = viewModel.hasMs
            alertViewModel.materialType = materialName ?: ""

            if (materialName.isNullOrEmpty().not()) {
                if (materialColor.isNullOrEmpty()) {
                    alertViewModel.currentColor = null
                } else {
                    alertViewModel.currentColor = Color.parseColor(materialColor ?: "")
                }
            } else {
                alertViewModel.currentColor = null
            }
            if (!viewModel.hasMs) {
                val isEx = viewModel.ipdmsModel?.stateAction == 6
                if (isEx) {
                    //直接出料出去
                    viewModel.externalCaseInAction();
                    return
                }
            }
            // As in offAction, an unknown material opens the popup, and the load is sent only
            // after a choice is made; a known material loads directly.
            if (materialName.isNullOrEmpty()) {
                if (alertViewModel.materialType?.isEmpty() == true) {
                    alertViewModel.materialType = "PLA"
                }
                XPopup.Builder(this).asCustom(SZSelectMaterialPopup(this, alertViewModel) { v1, v2 ->
                    if (viewModel.hasMs) {
                        viewModel.setMaterials(
                            viewModel.selectIndex,
                            v1,
                            v2
                        );
                        viewModel.materialInAction(viewModel.selectIndex)
                    } else {
                        viewModel.setExternalCase(v1, v2)
                        viewModel.externalCaseInAction()
                    }
                }).show()
            } else {
                if (viewModel.hasMs) {
                    viewModel.materialInAction(viewModel.selectIndex)
                } else {
                    viewModel.externalCaseInAction()
                }
            }
        }
    }

    /**
     * Only works with hasMs while msModel's stateAction is 0, and only for a slot that has
     * filament. Taps on empty slots or in other states change nothing. idx is used as an index
     * into slotInfos without a size check.
     */
    private fun selectSlot(idx: Int) {
        if (viewModel.hasMs) {
            if (viewModel.msModel?.stateAction == 0 && (viewModel.msModel?.slotInfos?.size ?: 0) > 0 && viewModel.msModel?.slotInfos!![idx].hasFilament == true) {
                viewModel.updateSelectIndex(idx)
                binding.sv.setSelectIndex(viewModel.selectIndex)
                val action = viewModel.msModel?.stateAction ?: -1
                val isUsable = action == 0 || action == 6
                // Both buttons end up enabled here, since action is 0 by the check above.
                viewModel.updateInOffBtnStatus(isUsable, isUsable)
                binding.llInBtn.isEnabled = viewModel.isMaterialInBtnUsable
                binding.llOffBtn.isEnabled = viewModel.isMaterialOffBtnUsable
            }
        }

    }

    /**
     * Posted to the view's queue so binding.iv.width is already measured when the matrix is built.
     * For a load, a horizontal scale of -1 followed by a translation by the width mirrors the
     * image within its bounds. Example: with width 100, x maps to 100 - x. The view is then
     * shifted by -7 dp, while other cases reset the matrix and shift by +7 dp. imageMatrix only
     * takes effect when the ImageView's scaleType is MATRIX.
     */
    private fun inOffMaterial(isIn: Boolean? = false) {
        binding.iv.post {
            if (isIn == true) {
                val matrix = Matrix().apply {
                    setScale(
                        -1f, 1f
                    )
                    postTranslate(binding.iv.width.toFloat(), 0f)
                }
                binding.iv.imageMatrix = matrix
                binding.iv.translationX = (-7).dp.toFloat()
            } else {
                val matrix = Matrix()
                binding.iv.imageMatrix = matrix
                binding.iv.translationX = 7.dp.toFloat()
            }
        }

    }

    /**
     * Feeds the slot strip. With hasMs it uses msModel's slot list, and without it one synthesized
     * entry from ipdmsModel. An empty result still gives the strip one BoxItem(null, null), so it
     * never receives an empty list.
     */
    private fun boxItems() {
        var mutableList = mutableListOf<SZMaterial>()
        if (viewModel.hasMs) {
            mutableList = (viewModel.msModel?.slotInfos ?: mutableListOf()) as MutableList<SZMaterial>
        } else {
            val hasFilament =
                if (viewModel.deviceType == SZDeviceType.device_M1.value || viewModel.deviceType == SZDeviceType.device_G4P.value)
                    !viewModel.ipdmsModel?.materialName.isNullOrEmpty()
                else
                    viewModel.ipdmsModel?.materialName.isNullOrEmpty().not()

            val material = SZMaterial()
            material.slotId = 0
            material.materialName = viewModel.ipdmsModel?.materialName
            material.materialColor = viewModel.ipdmsModel?.materialColor
            material.hasFilament = hasFilament
            mutableList.clear()
            mutableList.add(material)
        }
        if (mutableList.isEmpty()) {
            binding.sv.setList(mutableListOf(BoxItem(null, null)))
        } else {
            binding.sv.setList(mutableList.mapIndexed { index, material ->
                boxItem(index, material)
            }.toMutableList())
        }

    }

    /**
     * Without hasMs the material argument is ignored and ipdmsModel is read. With hasMs an empty
     * slot gets "" as its name, while a filled slot with no name gets null for both name and
     * colour.
     */
    private fun boxItem(idx: Int, material: SZMaterial): BoxItem {
        var materialName: String? = null
        var materialColor: String? = null
        if (!viewModel.hasMs) {
            if (viewModel.ipdmsModel?.materialName.isNullOrEmpty().not()) {
                materialName = viewModel.ipdmsModel?.materialName
                materialColor = viewModel.ipdmsModel?.materialColor
            }
        } else {
            if (viewModel.msModel?.slotInfos.isNullOrEmpty().not()) {
                if (material.hasFilament == true) {
                    if (material.materialName.isNullOrEmpty().not()) {
                        materialName = material.materialName
                        materialColor = material.materialColor
                    }
                } else {
                    materialName = ""
                }
            }
        }
        return BoxItem(materialName, materialColor)
    }

    /**
     * Runs on the main thread for every posted SZDeviceDetailModel and hides the loading dialog
     * even when the event is for another device. Only events whose non-empty deviceID matches this
     * screen redraw it. A transformed status of 3 shows a toast and closes the screen before any
     * redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDeviceInfo(deviceDetailModel: SZDeviceDetailModel) {
        hideLoading()
        val deviceID = deviceDetailModel.deviceID ?: ""
        //设备状态
        val deviceStatus = DeviceUtil.transformRealStatus(deviceDetailModel.status ?: "")
        if (deviceID.isNotEmpty() && deviceID == viewModel.deviceID) {
            if (deviceStatus == 3) {
                ToastUtil.show(
                    I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "deviceDetailTip9"
                    )
                )
                finish()
                return
            }
            // AD5M2 takes hasMs from the event as reported. Other types force hasMs to false when
            // isSlot was set at start, so they keep the single-entry layout.
            if (viewModel.deviceType == SZDeviceType.device_AD5M2.value) {
                _initData(
                    mapOf(
                        "deviceID" to (deviceDetailModel.deviceID ?: ""),
                        "msModel" to deviceDetailModel.matlStationInfo,
                        "hasMs" to (deviceDetailModel.hasMs ?: false),
                        "ipdmsModel" to deviceDetailModel.indepMatlInfo

                    ),
                    isUpdate = true
                )
                viewModel.updateModel()
            } else {
                val mHasMs = if (viewModel.isSlot) false else (deviceDetailModel.hasMs ?: false)
                _initData(
                    mapOf(
                        "deviceID" to (deviceDetailModel.deviceID ?: ""),
                        "msModel" to deviceDetailModel.matlStationInfo,
                        "hasMs" to mHasMs,
                        "ipdmsModel" to deviceDetailModel.indepMatlInfo

                    ),
                    isUpdate = true
                )
                viewModel.updateModel()
            }

        }
    }
}
