/*
 * Shows one model's print configurations as a selectable card list under a row of device-model
 * tabs, and fills the detail area and bottom button from the chosen configuration. Entries come
 * from ModelDetailVM.cfgFileRspLv. Print mode keeps entries whose oneClickPrint is not false and
 * whose status is not "2"; the other mode keeps entries whose status is not "2" or that the
 * current user created. The choice lives in each entity's select flag, which is shared with the
 * ViewModel's list and read back by the print button and the bind-success handler. initView builds
 * the tab titles, wires the lists and selects the first configuration through updateViews.
 */
package com.garrivik.business_home.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.adapter.CfgAdapter
import com.garrivik.business_home.adapter.DeviceModelAdapter
import com.garrivik.business_home.adapter.detail.MatItemAdapter
import com.garrivik.business_home.databinding.FragmentCfgLayoutBinding
import com.garrivik.business_home.view.TagTitleView
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.setUnderline
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.BindSuccessEvent
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SZMaterial
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.router.BusinessRoute
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

import kotlinx.coroutines.launch

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class CfgFragment : BaseFragment<FragmentCfgLayoutBinding>() {

    /**
     * This is the configuration shown now. It is assigned only in updateViews and read by the
     * report and comment click handlers, so reading it before any configuration has been shown
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currConfig: PrintCfgDetailEntity

    /**
     * These three services are not created here. They are assigned by the inject method of
     * CfgFragment$$ARouter$$Autowired and must be set before any click handler runs.
     */
    lateinit var loginVMService: LoginVMService

    lateinit var profileService: ProfileService

    lateinit var deviceVM: DeviceVMService

    private val detailVM: ModelDetailVM by viewModel()

    /**
     * These are the tab labels for the device-model navigator. Index 0 holds the "all devices"
     * label, and each later index is a distinct device model name that is matched against the
     * configurations' deviceModels.
     */
    private var titles: MutableList<String> = arrayListOf()

    /**
     * Read once from the arguments set in newInstance; missing arguments give false. It switches
     * both the initial configuration filter and the tab filter.
     */
    private val isPrint: Boolean by lazy {
        arguments?.getBoolean("isPrint") ?: false
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started. A granted permission continues like the
     * already-granted branch in showBottomBtn: it marks the flow as coming from one-key print and
     * opens the QR scanner.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        if (granted) {
            deviceVM.fromOneKeyPrint(requireActivity() as AppCompatActivity,true)
            BusinessRoute.route("/device/qrcodeScan")
        } else {
            showNoPermissionAlert()
        }
    }

    /**
     * Lazy because the binding does not exist while the fragment is constructed.
     * handlePageSelected on this helper moves the indicator's selected tab.
     */
    private val fragmentContainer: FragmentContainerHelper by lazy {
        FragmentContainerHelper(binding.magicIndicatorModels)
    }

    /**
     * Tapping a configuration card shows its details and centers the card in the horizontal list.
     */
    private val cfgAdapter: CfgAdapter by lazy {
        CfgAdapter { position, item, _ ->
            updateViews(item)
            scrollToCenter(position)
        }
    }

    private val typeAdapter: MatItemAdapter by lazy {
        MatItemAdapter()
    }

    private val deviceModelAdapter: DeviceModelAdapter by lazy {
        DeviceModelAdapter()
    }

    override fun initView() {
        LogUtils.dTag(TAG, "from CfgFileActivity : isPrint = $isPrint")

        // Collects the device models of every relevant configuration. Each comma-separated
        // deviceModels string is split and appended, then passed through a set to drop duplicates:
        // "A,B" and "B,C" give A, B, B, C and end as A, B, C. In print mode only entries with
        // oneClickPrint true and status other than "2" contribute. A missing response gives an
        // empty list.
        titles = detailVM.cfgFileRspLv.value?.let {
            it.cfgRsp?.items?.fold(mutableListOf<String>()) { acc, item ->
                if (isPrint) {
                    if (item.status != "2") {
                        if(item.oneClickPrint==true){
                            acc.addAll(item.deviceModels.split(","))
                        }
                    }
                } else {
                    acc.addAll(item.deviceModels.split(","))
                }
                acc
            }?.toMutableSet()?.toMutableList()
        } ?: mutableListOf()
        // The "all devices" label is prepended so that tab index 0 means no model filter; the tab
        // click handler relies on this offset.
        titles.add(0, I18nTextFinder.findText(BaseApplication.instance!!, "all_model_detail_comments_all_device"))
        LogUtils.dTag(TAG, "initView: titles = $titles")

        // titles is complete before the navigator gets its adapter, so getCount and getTitleView
        // see the final list.
        binding.magicIndicatorModels.navigator = CommonNavigator(requireContext()).apply {
            isAdjustMode = false
            adapter = navigatorAdapter
            leftPadding = getDp(10).toInt()
            rightPadding = getDp(10).toInt()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Every card gets 10dp on its left, and only the last card also gets 10dp on its right.
        // Three cards are therefore laid out as 10, card, 10, card, 10, card, 10.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = getDp(10).toInt()
                outRect.right = if (parent.getChildAdapterPosition(view) + 1 ==
                    state.itemCount
                ) {
                    getDp(10).toInt()
                } else {
                    0
                }
            }
        })
        binding.recyclerView.adapter = cfgAdapter

        // Uses the same scheme with 20dp, but finds the last item through the adapter's itemCount
        // rather than the layout state.
        binding.recyclerViewModels.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = getDp(20).toInt()
                outRect.right = if (parent.getChildAdapterPosition(view) == deviceModelAdapter.itemCount - 1) {
                    getDp(20).toInt()
                } else {
                    0
                }
            }
        })
        binding.recyclerViewModels.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerViewModels.adapter = deviceModelAdapter

        // Shows five filament chips per row with 6dp spacing; false leaves the outer edges without
        // spacing.
        binding.recyclerViewType.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recyclerViewType.addItemDecoration(GridSpacingItemDecoration(5, getDp(6).toInt(), false))
        binding.recyclerViewType.adapter = typeAdapter

        binding.tvModelReport.setUnderline(true)
        // Reports need a login. A logged-out user is sent to login, and the report page is not
        // opened.
        binding.tvModelReport.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (loginVMService.isLogin()) {
                    BusinessRoute.routeWithBundle(
                        "/home/modelReport", bundleOf(Pair("param", currConfig.id), Pair("type", "print_config"))
                    )
                } else {
                    loginVMService.toLogin()
                }
            }
        })

        // Opens the model's comments. isCreator is true when the creator id equals the current
        // user id. Every value taken from modelDetailLiveData is null while the detail has not
        // loaded.
        binding.rlComment.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                val detail = detailVM.modelDetailLiveData.value
                BusinessRoute.routeWithBundle(
                    "/home/modelComment",
                    bundleOf(
                        Pair("modelId", detail?.modelId),
                        Pair("isCreator", detail?.creator?.id == UserManager.uid),
                        Pair("creatorId", detail?.creator?.id),
                        Pair("modelName", detail?.modelName),
                        Pair("printConfigId", currConfig.id)
                    )
                )
            }
        })
        // 打印进入固件列表过滤所有审核中的固件
        val items = detailVM.cfgFileRspLv.value?.cfgRsp?.items ?: arrayListOf()
        // Print mode keeps entries whose oneClickPrint is true or null and whose status is not
        // "2".
        if (isPrint) {

            // 打印进入固件列表过滤所有审核的固件
            // 默认选中fragment 初始化id对应的固件
            val filteredList = items.filter { !(it.oneClickPrint != true && it.oneClickPrint != null) }
                .filter { it.status != "2" }.toMutableList()

            // Looks up the id passed to newInstance, comparing an absent id as an empty string. No
            // match gives -1, and the first entry is then selected instead.
            val select = filteredList.indexOfFirst { it.id == (arguments?.getString("id") ?: "") }
            if (select < 0) {
                // 没有找到选select = 0 ，找到了select = index
                if(filteredList.isEmpty()){
                    // When nothing is left after filtering, the method returns before submitting a
                    // list or calling updateViews. The card list stays empty and currConfig stays
                    // unset.
                    return
                }
                // Clearing every flag before setting one keeps exactly one filtered entry
                // selected. The entities are the same objects as in the ViewModel's list, so the
                // flags are visible there too.
                filteredList.forEach {
                    it.select = false
                }
                filteredList.first().select = true
                cfgAdapter.submitList(filteredList)
                updateViews(filteredList.first())
            } else {
                filteredList.forEach {
                    it.select = false
                }
                filteredList[select].select = true
                cfgAdapter.submitList(filteredList)
                updateViews(filteredList[select])
                // Only a found id is scrolled to, since the default first entry already sits at
                // the start of the list.
                scrollToCenter(select)
            }
        } else {
            // 查看详情进入固件列表过滤所有审核的固件
            // 默认选中fragment 初始化id对应的固件
            val filteredList: MutableList<PrintCfgDetailEntity> =
                items.filter { it.creator?.id == UserManager.uid || it.status != "2" }
                    .toMutableList()

            // Outside print mode, configurations with status "2" stay visible only to their
            // creator. Selection then follows the same rules as in the print branch.
            val select = filteredList.indexOfFirst { it.id == (arguments?.getString("id") ?: "") }

            if (select < 0) {
                // 没有找到选select = 0 ，找到了select = index
                if(filteredList.isEmpty()){
                    return
                }
                filteredList.forEach {
                    it.select = false
                }
                filteredList.first().select = true
                cfgAdapter.submitList(filteredList)
                updateViews(filteredList.first())
            } else {
                filteredList.forEach {
                    it.select = false
                }
                filteredList[select].select = true
                cfgAdapter.submitList(filteredList)
                updateViews(filteredList[select])
                scrollToCenter(select)
            }

        }

    }

    /**
     * Stores cfg as currConfig and hides the report link when the current user created cfg. It
     * fills the counts, date, device models, plate and rating texts and filament chips, then
     * rebinds the plate click and the bottom button to this configuration. It is called for the
     * initial choice, on card taps and on tab taps.
     */
    private fun updateViews(cfg: PrintCfgDetailEntity) {
        currConfig = cfg
        binding.tvModelReport.isVisible = cfg.creator?.id != UserManager.uid
        binding.tvDownloadCount.setNumText(cfg.downloadCount.toString(), true)
        binding.tvPrintCount.setNumText(cfg.printCount.toString(), true)
        // Multiplies publishTime by a Long 1000 before formatting, so the product is a Long.
        binding.tvDate.text = SZDateUtils.formatTime3(cfg.publishTime * 1000L)
        deviceModelAdapter.submit(cfg.deviceModels.split(",").toMutableList())
        // Appends the count to the label in parentheses, so a label "Plates" with plateCount 3
        // reads "Plates(3)". A missing comment count is shown as 0.
        binding.tvPlate.text = String.format(
            I18nTextFinder.findText(BaseApplication.instance!!,"all_model_detail_printprofile_detail_printplate") + "(%s)",
            cfg.plateCount
        )
        binding.tvComment.text = String.format(
            I18nTextFinder.findText(BaseApplication.instance!!,"all_model_detail_printprofile_detail_ratings") + "(%s)",
            cfg.commentCount ?: "0"
        )
        binding.tvRate.text = cfg.rate ?: "0.0"
        // Rebound on every call so the plate page opens with the plates and nozzle of the
        // configuration shown now, not of an earlier one.
        binding.rlPlate.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                BusinessRoute.routeWithBundle(
                    "/home/modelPrintPlate", bundleOf(
                        Pair("result", cfg.plateInfos),
                        Pair("nozzles", cfg.nozzle)
                    )
                )
            }
        })
        // Copies the filaments into SZMaterial chips, and a null filament list clears the grid.
        // notifyDataSetChanged is needed because the list is replaced by assignment.
        typeAdapter.list = (cfg.filaments?.map {
            SZMaterial().apply {
                this.weight = it.weight.toString()
                this.materialName = it.type
                this.materialColor = it.color
            }
        }?.toMutableList() ?: mutableListOf())
        typeAdapter.notifyDataSetChanged()
        showBottomBtn(cfg)
    }

    /**
     * A one-click configuration gets a "next" button that leads to one-key printing or to device
     * binding. Any other configuration gets an add/collected toggle whose look follows printAdded
     * on the model detail.
     */
    private fun showBottomBtn(cfg: PrintCfgDetailEntity) {
        if (cfg.oneClickPrint == true) {
            binding.tvAdd.setBackgroundResource(R.drawable.shape_rectangle_solid_328d_corner36)
            binding.tvAdd.setTextColor(AppGlobals.getApplication().getColor(R.color.white))
            binding.tvAdd.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_model_detail_printprofile_next_btn")
            binding.tvAdd.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                override fun onDebouncingClick(v: View) {
                    if (!loginVMService.isLogin()) {
                        loginVMService.toLogin()
                        return
                    }
                    // A user with at least one device goes straight to one-key print. Otherwise
                    // the flow turns to scanning a device QR code, which needs the camera
                    // permission.
                    checkDevice { hasDevice ->
                        if (hasDevice) {
                            SZTrackManager.instance.trackWidget(
                                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                "model_print_set",
                                "",
                                "",
                                "next",
                                immediately = true
                            )
                            // The target is read back from the ViewModel's items by the select
                            // flag, not taken from cfg. A configuration whose plate list exists
                            // but is empty opens nothing, while a null plate list is sent as an
                            // empty list.
                            val currentCfg = detailVM.cfgFileRspLv.value?.cfgRsp?.items?.firstOrNull { it.select }
                            val plates = currentCfg?.plateInfos
                            if (currentCfg != null && plates != null && plates.isEmpty()) {
                                return@checkDevice
                            }
                            val modelName = currentCfg?.fullDeviceModels ?: ""
                            BusinessRoute.routeWithBundle(
                                "/home/oneKeyPrint",
                                bundleOf(Pair("plates", plates ?: arrayListOf()), Pair("modelName", modelName),Pair("cfg",currentCfg))
                            )
                            return@checkDevice
                        }


                        // If the permission is already granted, this marks the scan as coming from
                        // one-key print and opens the scanner. Otherwise it requests the
                        // permission and lets cameraPermissionLauncher finish the step.
                        if (PermissionChecker.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) == PermissionChecker.PERMISSION_GRANTED
                        ) {
                            deviceVM.fromOneKeyPrint(requireContext() as AppCompatActivity,true)
                            BusinessRoute.route("/device/qrcodeScan")
                        } else {
                            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                        }

                    }
                }
            })
            // Returning here keeps the collection styling below from overwriting the one-click
            // button.
            return
        }
        binding.tvAdd.setBackgroundResource(
            if (detailVM.modelDetailLiveData.value?.printAdded == true) R.drawable.shape_rectangle_solid_white_stroke_328_corner36 else R.drawable.shape_rectangle_solid_328d_corner36
        )
        binding.tvAdd.setTextColor(
            AppGlobals.getApplication()
                .getColor(if (detailVM.modelDetailLiveData.value?.printAdded == true) R.color.colorPrimary else R.color.white)
        )
        binding.tvAdd.text = if (detailVM.modelDetailLiveData.value?.printAdded == true) {
            I18nTextFinder.findText(BaseApplication.instance!!,"app_model_detail_collected_btn")
        } else {
            I18nTextFinder.findText(BaseApplication.instance!!,"app_web_model_detail_collection_add_page_title")
        }
        binding.tvAdd.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (!loginVMService.isLogin()) {
                    loginVMService.toLogin()
                    return
                }
                val activity = requireActivity() as AppCompatActivity
                // The callback result decides the new state: a non-empty result marks the model as
                // added, and an empty or null one as removed. The value is posted so observers
                // update, the button is redrawn for the same cfg, and the matching add or remove
                // event is tracked.
                profileService.addCollection(
                    activity,
                    listOf(detailVM.modelDetailLiveData.value?.modelId ?: ""),
                    "",
                    {
                        detailVM.modelDetailLiveData.value?.printAdded = !it.isNullOrEmpty()
                        detailVM.modelDetailLiveData.postValue(detailVM.modelDetailLiveData.value)
                        showBottomBtn(cfg)
                        SZTrackManager.instance.trackAction(
                            if (detailVM.modelDetailLiveData.value?.printAdded == true) TrackEventName.EVENT_NAME_ADD_PRINT else TrackEventName.EVENT_NAME_DEL_PRINT,
                            "model_detail",
                            "model_interaction",
                            "model",
                            detailVM.modelDetailLiveData.value?.modelId ?: "",
                            mapOf("" to "")
                        )
                    })
            }
        })
    }

    /**
     * Sets the target on the shared scroller and starts it. The card list must already use a
     * LinearLayoutManager.
     */
    private fun scrollToCenter(position: Int) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    // Scrolls the target item to the center of the list
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(requireContext()) {
            /**
             * Returns the offset that puts the item's center on the list's center. With a box from
             * 0 to 1000 and an item from 800 to 1000, it gives 500 - 900 = -400, moving the item
             * 400px toward the start.
             */
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
            }
        }
    }

    /**
     * Loads the device list and calls back with whether it has any entry; a null list or detail
     * counts as no device. The loading indicator is hidden, and the callback runs, once per
     * emission. Logged-out users are sent to login and the callback is not called.
     */
    private fun checkDevice(callback: (Boolean) -> Unit) {
        if (loginVMService.isLogin()) {
            lifecycleScope.launch {
                showLoading()
                detailVM.getDeviceAllList(mapOf()).collect { deviceList ->
                    hideLoading()
                    val hasDevice = deviceList?.detail?.isNotEmpty() == true
                    callback.invoke(hasDevice)
                }
            }
        } else {
            loginVMService.toLogin()
        }
    }



    /**
     * Builds one TagTitleView per entry of titles. The selected tab uses the primary color and the
     * filled background; the others use grey text and no background.
     */
    private val navigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = TagTitleView(context)
            titleView.setText(titles[index])
            titleView.setPadding(getDp(12).toInt(), 0, getDp(12).toInt(), 0)
            titleView.setGravity(Gravity.CENTER)
            titleView.mSelectBg = R.drawable.shape_rectangle_solid_328d_corner2
            titleView.mNormalBg = 0
            titleView.setSelectedColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            titleView.setNormalColor(ContextCompat.getColor(requireContext(), R.color.color_777777))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

            // Rebuilds the card list for the tapped tab from the ViewModel's items, using the same
            // mode filters as initView. Tab 0 shows the whole filtered list. Any other tab keeps
            // only configurations whose comma-split deviceModels contain the tab title exactly,
            // and selects the first of them.
            titleView.setOnClickListener {
                try {
                    fragmentContainer.handlePageSelected(index)
                    // 点击了 ‘全部*设备’的话，需要重置一下固件列表
                    var cfgFileTitle: MutableList<PrintCfgDetailEntity> = mutableListOf()
                    cfgFileTitle.addAll(detailVM.cfgFileRspLv.value?.cfgRsp?.items ?: mutableListOf())

                    //检测审核状态对应的
                    if (isPrint) {
                        cfgFileTitle =
                            cfgFileTitle.filter { it.oneClickPrint == true || it.oneClickPrint == null }
                                .filter { it.status != "2" }
                                .toMutableList()
                        // In print mode, an empty filtered list leaves the cards untouched.
                        if(cfgFileTitle.isEmpty()){
                            return@setOnClickListener
                        }
                    } else {
                        cfgFileTitle =
                            cfgFileTitle.filter { it.creator?.id == UserManager.uid || it.status != "2" }
                                .toMutableList()
                    }
                    if (index == 0) {
                        if(cfgFileTitle.isEmpty()){
                            return@setOnClickListener
                        }
                        cfgFileTitle.forEach {
                            it.select = false
                        }
                        cfgFileTitle.first().select = true
                        cfgAdapter.submitList(cfgFileTitle)
                        updateViews(cfgFileTitle.first())
                    } else {
                        // Outside print mode, a model with no matching configuration leaves the
                        // cards unchanged. In print mode, first() on an empty match throws
                        // NoSuchElementException, which the catch below logs.
                        val firstOrNull = cfgFileTitle.filter {
                            it.deviceModels.split(",")
                                .contains(titles[index])
                        }.toMutableList()
                        if(!isPrint && firstOrNull.isEmpty()){
                            return@setOnClickListener
                        }
                        firstOrNull.forEach {
                            it.select = false
                        }
                        firstOrNull.first().select = true
                        // The matches are the same objects as in cfgFileTitle. Clearing all flags
                        // and then setting the matched one again leaves only the first match
                        // selected, and indexOf finds that same object.
                        cfgFileTitle.forEach {
                            it.select = false
                        }
                        cfgFileTitle[cfgFileTitle.indexOf(firstOrNull.first())].select = true
                        cfgAdapter.submitList(firstOrNull)
                        updateViews(firstOrNull.first())
                    }

                } catch (e: Exception) {
                    LogUtils.e(e)
                }

                // The early returns above leave the lambda, so this tracking call runs only when
                // the try block finishes or throws.
                SZTrackManager.instance.trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "model_print_set",
                    "",
                    "",
                    "firmware",
                    immediately = true
                )
            }
            return titleView
        }

        // No indicator is drawn; the selection shows through the title views' own backgrounds and
        // colors.
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }


    /**
     * Delivered on the main thread, this continues the one-click flow after a device is bound. It
     * opens one-key print with the configuration whose select flag is set, and only a visible
     * fragment acts on the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindDeviceSuccess(event: BindSuccessEvent) {
        if (isVisible) {
            val currentCfg = detailVM.cfgFileRspLv.value?.cfgRsp?.items?.firstOrNull { it.select }
            val plates = currentCfg?.plateInfos
            BusinessRoute.routeWithBundle(
                "/home/oneKeyPrint",
                bundleOf(
                    Pair("plates", plates ?: arrayListOf()),
                    Pair("modelName", currentCfg?.fullDeviceModels ?: ""),
                    Pair("cfg",currentCfg)
                )
            )
        }
    }

    /**
     * Shows an alert whose confirm action opens this app's details page in system settings,
     * addressed by the app's package name.
     */
    private fun showNoPermissionAlert() {
        AlertViewUtil.createAlertView(
            requireContext(),
            I18nTextFinder.findText(BaseApplication.instance!!,"permissionTip0"),
            I18nTextFinder.findText(BaseApplication.instance!!,"permissionTip3"),
            sureAction = {
                startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", this@CfgFragment.requireContext().packageName, null)
                })
            }
        ).show()
    }

    companion object {
        private const val TAG = "TAG_CfgFragment"

        /**
         * Stores the configuration id to preselect and the mode flag in the arguments that
         * initView and isPrint read.
         */
        fun newInstance(id: String, isPrint: Boolean = false): CfgFragment {
            val fragment = CfgFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putBoolean("isPrint", isPrint)
            fragment.arguments = bundle
            return fragment
        }
    }
}
