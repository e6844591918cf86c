package com.garrivik.business_home.activity

import android.content.Context
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.onekeyprint.CfgSetAdapter
import com.garrivik.business_home.adapter.onekeyprint.PlateAdapter
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBinding
import com.garrivik.business_home.stl.ModelPlacementMark
import com.garrivik.business_home.stl.SzModelRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.business_home.viewmodel.ModelViewerVM
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.router.DeviceVMService
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OneKeyPrintActivity : BaseActivity<ActivityOneKeyPrintBinding>() {
    lateinit var deviceVm: DeviceVMService

    private var modelName = ""
    private var isVideo = false
    private var isFlow = false
    private var isLeaving = false

    private val messageSender: MessageSender by inject()

    private lateinit var renderer: SzModelRenderer

    private val modelViewerVM: ModelViewerVM by viewModel()

    private var cfg: PrintCfgDetailEntity? = null

    // 3MF 模型数据
    @Volatile
    private var model: ThreeMfModel? = null

    /**
     * replay = 1 lets a late collector see the latest state, and the unbounded buffer means emits
     * never suspend and tryEmit never fails.
     */
    private val btnFlow = MutableSharedFlow<BtnState>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)

    private var toastNeeded = true

    private val oneKeyPrintVm: OneKeyPrintVM by viewModel()
    private val modelDetailVm: ModelDetailVM by viewModel()

    private var currentPlate: PrintCfgDetailEntity.PlateInfo? = null
    private var modelCheck = false
    private var conditionCheck = false

    @Volatile
    private var modelPlacementMarkAtLoad =ModelPlacementMark.CONFORMING

    private var currDeviceMs: MutableList<PrintCfgDetailEntity.PlateInfo.Filament> = mutableListOf()

    @Volatile
    private var sortedFilaments: List<PrintCfgDetailEntity.PlateInfo.Filament>? = null

    private val platesAdapter: PlateAdapter
            by lazy {
                PlateAdapter(mutableListOf()) { position, plate ->
                    if (position == lastIndex) return@PlateAdapter
                    lastIndex = position
                    plate?.apply {
                        currentPlate = this
                        modelViewerVM.showPlateModelsOnly(plate)
                        val filaments = sorted()
                        cfgSetAdapter.updateData(suitableFlItems)
                        val items = suitableProItems
                        cfgSetAdapter.updateData(items)
                        // 强制写入首项并同步渲染器工具槽
                        binding.tvPrintFlow.text = items.first().name
                        // Assumes the plate has at least one suitableProItems entry; first()
                        // throws on an empty list.
                        renderer.setFlowData(items.first().carouselSize)
                        platesAdapter.updateData(plates)

                        // 切板后按新板的耗材颜色重设渲染配色
                        filaments.takeIf { it.isNotEmpty() }?.let { mats ->
                            val colorIndices = IntArray(mats.size) { idx ->
                                mats.getOrNull(idx)?.color ?: idx
                            }
                            // Each slot takes its filament's color, or its own index when the
                            // color is null. For example, colors [3, null, 5] give [3, 1, 5]. A
                            // plate with no filaments keeps the previous indices.
                            renderer.defaultColorIndices = colorIndices
                        }
                    }
                }
            }

    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 13dp to the left and bottom of every item; it is shared by the plate and
                // material lists.
                outRect.set(13.getDp().toInt(), 0, 0, 13.getDp().toInt())
            }
        }
    }

    private val cfgSetAdapter: CfgSetAdapter by lazy {
        CfgSetAdapter(mutableListOf()) { plateInfo ->
            binding.tvPrintCfg.text = plateInfo?.suitableFlItems?.first()?.name
            plateInfo?.select()
        }
    }

    private var nowDevice: DeviceEntity? = null
    private var cfgPop: BasePopupView? = null

    private var status = "auto"

    private lateinit var plates: MutableList<PrintCfgDetailEntity.PlateInfo>

    // 打印支撑选项的指示器标签
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            /**
             * The titles order (auto, on, off) defines the indicator index of each support option.
             */
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply {
                    text = titles[index]
                    setOnClickListener {
                        // No pager drives the indicator, so a tap must select the page and reset
                        // the scroll offset by hand.
                        binding.magicIndicator.onPageSelected(index)
                        binding.magicIndicator.onPageScrolled(index, 0f, 0)
                    }
                }

            /**
             * No underline or marker is drawn; only the title views show the selection.
             */
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
    }

    /*加载弹窗*/
    private val logLoading by lazy {
        // The loader can't be closed by an outside touch or Back, so it stays up until code
        // dismisses it.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading()
    }

    private var lastIndex = 0
    private var currentCfgParam: PrintConfigParam? = null

    private var titles = arrayOf(
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_auto_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_on_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_off_btn")
    )


    override fun initView() {
        super.initView()
        cfg =
            intent.extras?.getSerializable("cfg")
                    as? PrintCfgDetailEntity
        modelName = intent.extras?.getString("modelName") ?: ""
        // Unlike cfg, plates is a required extra: a missing or non-list value makes this cast
        // throw instead of yielding null.
        plates =
            intent.extras?.getSerializable("plates")
                    as MutableList<PrintCfgDetailEntity.PlateInfo>
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_title"))
        binding.platesRecyclerView.addItemDecoration(itemDecoration)
        binding.platesRecyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        binding.platesRecyclerView.adapter = platesAdapter.apply {
            // Clears any selection carried in the extras so that only the first plate is marked,
            // which matches lastIndex starting at 0.
            plates.onEach {
                it.isSelect = false
            }
            if (plates.isNotEmpty()) {
                plates.first().isSelect = true
            }
            updateData(plates)
            if (plates.isNotEmpty()) {
                currentPlate = plates.first()
            }
        }

        // The 300 ms debounce keeps rapid taps from opening the device filter more than once.
        binding.rlDevice.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                showDeviceFilterPop()
            }
        })

        binding.rvCfg.layoutManager = GridLayoutManager(this, 2)
        binding.rvCfg.adapter = cfgSetAdapter
        binding.rvCfg.addItemDecoration(MyGridSpaceItemDecoration(2, 8.getDp().toInt(), false))

        binding.materialRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        binding.materialRecyclerView.addItemDecoration(itemDecoration)

        binding.rlBrace.isVisible = false
        // The config section shows only when makeFrom is 1 or 2; a null cfg hides it.
        binding.llCfg.isVisible = cfg?.makeFrom == 1 || cfg?.makeFrom == 2

        //对指示器进行配置
        binding.magicIndicator.run {
            val navigator = CommonNavigator(this@OneKeyPrintActivity)
            navigator.isAdjustMode = true
            navigator.adapter = navigatorAdapter
            setNavigator(navigator)
        }

        renderer = SzModelRenderer().apply {
            // Event arguments are ignored. Each sync reads the renderer's current state in
            // lifecycleScope, which runs on the main thread and stops when the activity is
            // destroyed.
            setSelectedModelRotationEulerDegListener { _, _, _ ->
                lifecycleScope.launch {
                    syncRotationToModel(this@apply)
                }
            }
            setSelectedModelTranslationMmListener { _, _, _, _, _ ->
                lifecycleScope.launch {
                    syncTranslationToModel(this@apply)
                }
            }
            setSelectedModelWorldAabbSpanMmListener { _, _, _ ->
                lifecycleScope.launch {
                    syncAabbSpanToModel(this@apply)
                }
            }
        }
        renderer.setPlateAssetManager(assets)

        binding.glView.apply {
            // GLSurfaceView requires the client version to be set before setRenderer.
            setEGLContextClientVersion(2)
            setRenderer(renderer)
            // Render mode can only be set after setRenderer. Continuous mode redraws every frame,
            // not only on requestRender.
            renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        }
    }



}
