package com.garrivik.business_home.activity

import android.content.Context
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.onekeyprint.CfgSetAdapter
import com.garrivik.business_home.adapter.onekeyprint.ModelFilePlateAdapter
import com.garrivik.business_home.databinding.ActivityModelFilePrintBinding
import com.garrivik.business_home.stl.SzSourceRenderer
import com.garrivik.business_home.stl.ThreeMfModel
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.business_home.viewmodel.ModelViewerVM
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.message.MessageSender
import com.garrivik.router.DeviceVMService
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModelFilePrintActivity: BaseActivity<ActivityModelFilePrintBinding>() {

    /**
     * Written by coroutines started from renderer callbacks. Volatile so any thread that reads it
     * sees the latest result.
     */
    @Volatile
    private var anyPartInPrintableBed = false

    private var currentCfgParam: PrintConfigParam? = null

    lateinit var deviceVm: DeviceVMService

    private var isFlow = false
    private var isLeaving = false

    private var conditionCheck = false
    private var modelCheck = false

    //模型是否有视频
    private var isVideo = false

    //模型详情vm
    private val modelDetailVm by viewModel<ModelDetailVM>()

    //一键打印vm
    private val oneKeyPrintVm by viewModel<OneKeyPrintVM>()

    //模型Viewer
    private val viewerVM by viewModel<ModelViewerVM>()

    //模型Viewer
    private lateinit var renderer: SzSourceRenderer

    @Volatile
    private var model: ThreeMfModel? = null

    /**
     * replay = 1 hands the latest state to each new collector. The unbounded buffer means tryEmit
     * never has to drop or suspend an emission.
     */
    private val btnFlow = MutableSharedFlow<BtnState>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)

    //页面所选设备实时数据
    private var nowDevice: DeviceEntity?  = null

    //消息抓发者
    private val messageSender by inject<MessageSender>()

    //连开toast判断
    private var toastNeeded = true

    private var cfgPop: BasePopupView? = null
    private var lastIndex = 0
    /**
     * The title order is auto, on, off, and lastIndex indexes into it. Building this throws if
     * BaseApplication.instance is still null when the activity is constructed.
     */
    private var titles = arrayOf(
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_auto_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_on_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_off_btn")
    )

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_title"))

        binding.platesRecyclerView.addItemDecoration(itemDecoration)
        binding.platesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.platesRecyclerView.adapter = plateAdapter.apply {
            // An empty list from the intent leaves the adapter's current data untouched. Otherwise
            // the data is replaced in place, which needs a full notifyDataSetChanged.
            val list = readPlateListFromIntent()
            if (list.isNotEmpty()) {
                data.clear()
                data.addAll(list)
                notifyDataSetChanged()
            }
        }

        //初始化设置
        binding.rlDevice.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                showDeviceFilterPop()
            }
        })

        binding.rvCfg.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = cfgSetAdapter
            addItemDecoration(MyGridSpaceItemDecoration(2, 8.dp.toInt(), false))
        }

        binding.materialRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.materialRecyclerView.addItemDecoration(itemDecoration)


        binding.rlBrace.visibility = View.GONE
        binding.llCfg.visibility = View.VISIBLE

        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            // Adjust mode spreads the three titles evenly across the width.
            isAdjustMode = true
            adapter = navigatorAdapter
        }

        // Each change of the selected model re-checks whether any part still lies on the printable bed
        renderer = SzSourceRenderer().apply {
            // The rotation, translation and span values are ignored; only the fact that something
            // changed matters. Each query runs in lifecycleScope on the main dispatcher and is
            // cancelled when the activity is destroyed.
            setSelectedModelRotationEulerDegListener { rxDeg, ryDeg, rzDeg ->
                lifecycleScope.launch {
                    this@ModelFilePrintActivity.anyPartInPrintableBed = queryAnyPartInPrintableBed()
                }
            }
            setSelectedModelTranslationMmListener { tx, ty, tz, _, _ ->
                lifecycleScope.launch {
                    this@ModelFilePrintActivity.anyPartInPrintableBed = queryAnyPartInPrintableBed()
                }
            }
            setSelectedModelWorldAabbSpanMmListener { _, _, _ ->
                lifecycleScope.launch {
                    this@ModelFilePrintActivity.anyPartInPrintableBed = queryAnyPartInPrintableBed()
                }
            }
        }
        // Given before the renderer is attached to the view, so it is in place before the GL
        // thread starts drawing.
        renderer.setPlateAssetManager(assets)

        // The GLES version must be set before setRenderer. setRenderer may be called only once and
        // starts the GL thread, and renderMode can only be set after it.
        binding.glView.setEGLContextClientVersion(2)
        binding.glView.setRenderer(renderer)
        binding.glView.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    private val modelViewerVM by viewModel<ModelViewerVM>()

    private var status = "auto"

    private val itemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // gap after each item of the horizontal lists
                outRect.right = 8.dp.toInt()
            }
        }
    }
    private val cfgSetAdapter by lazy {
        // Picking any entry closes the config popup if one is showing.
        CfgSetAdapter(arrayListOf()) { _ -> cfgPop?.dismiss() }
    }

    private val plateAdapter by lazy { ModelFilePlateAdapter() }
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SimplePagerTitleView(context).apply {
                    text = titles[index]
                    setOnClickListener {
                        // No ViewPager is attached, so selection and a zero-offset scroll are
                        // pushed to the indicator by hand.
                        lastIndex = index
                        binding.magicIndicator.onPageSelected(index)
                        binding.magicIndicator.onPageScrolled(index, 0f, 0)
                    }
                }
            }

            /**
             * No indicator is drawn; only the title views show the selection.
             */
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
    }

}
