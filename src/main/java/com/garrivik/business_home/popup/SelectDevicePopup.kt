/*
 * Shows a bottom sheet that lists the user's devices. The device whose id matches nowDevice is
 * marked selected, and tapping a row passes that device to callback and closes the sheet. onCreate
 * injects the services, fills the localized labels, loads the unfiltered list and sets up the add,
 * location, filter and shop buttons. Location and filter choices come back from child popups and
 * call getData again, and each such call clears the other criteria. Bind events from EventBus and
 * status pushes from DeviceStatusCache keep the list current until onDestroy detaches both.
 */
package com.garrivik.business_home.popup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.R
import com.garrivik.business_home.activity.OneKeyPrintActivity
import com.garrivik.business_home.adapter.PopupDeviceAdapter
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.event.BindSuccessEvent
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.DeviceType
import com.garrivik.lib_service.http.resp.SZPositionModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.DeviceStatusCache
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.router.BusinessRoute
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.library.flowlayout.SpaceItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.java.KoinJavaComponent.inject

class SelectDevicePopup (val activity: AppCompatActivity, val nowDevice: DeviceEntity, val modelName:String, val deviceVm: DeviceVMService, val callback: (entity: DeviceEntity) -> Unit) :
    BottomPopupView(activity) {

    private var filterPop: BasePopupView? = null
    private var locationPop: BasePopupView? = null
    @Autowired(name = "/login/loginVM")
    lateinit var loginViewModel: LoginVMService
    private lateinit var entity:DeviceEntity
    @Autowired
    lateinit var devVM: DeviceVMService

    /**
     * Cached after the first fetch so later filter taps skip the request; it stays null until
     * then.
     */
    private var devType:List<String>?=null
    /**
     * Cached the same way as devType, for location entries.
     */
    private var devPos:List<SZPositionModel>?=null
    /**
     * Kept as a field so getData can make it visible once data arrives.
     */
    private var tvMall: TextView?=null

    private val modelVM: ModelDetailVM by inject(ModelDetailVM::class.java)


    /**
     * Lazy, so it exists before getData or the status observer first touch it. A row tap stores
     * the entity, reports it through callback, then closes the popup.
     */
    private val adapter: PopupDeviceAdapter by lazy {
        PopupDeviceAdapter(ArrayList() , nowDevice) {
            entity = it
            callback(entity)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int=R.layout.popup_select_device

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        // Must run before any use of loginViewModel or devVM below, including getConfig at the end
        // of this method, or the lateinit access throws.
        ARouter.getInstance().inject(this);
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_device_sheet_device_popup_title")
        val tvAdd = findViewById<TextView>(R.id.tvAdd)
        tvAdd.text = I18nTextFinder.findText(BaseApplication.instance!!, "addDeviceTitle1")
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val rlAdd = findViewById<RelativeLayout>(R.id.rlAdd)
        val vFilter = findViewById<ConstraintLayout>(R.id.vFilter)
        val vLocation = findViewById<ConstraintLayout>(R.id.vLocation)
        vLocation.setBackgroundColor(ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.color_F5F5F5))
        vFilter.setBackgroundColor(ContextCompat.getColor(context, com.garrivik.lib_resource.R.color.color_F5F5F5))
        tvMall = findViewById<TextView>(R.id.tvMall)
        tvMall?.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_material_not_popup_shop_btn")
        val tvLName = vLocation.findViewById<TextView>(R.id.tvName)
        val tvFName = vFilter.findViewById<TextView>(R.id.tvName)
        val ivArrow = vFilter.findViewById<ImageView>(R.id.ivArrow)

        tvFName.text = I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle2")
        tvLName.text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceSettingTitle2")
        ivArrow.load(com.garrivik.lib_resource.R.mipmap.icon_filter)

        // Initial load with no location, status or model filter.
        getData("","","")
        recyclerView.apply {
            itemAnimator = null
            adapter = this@SelectDevicePopup.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(6.dp.toInt()))
        }
        // Posted so it runs after the current setup finishes rather than inline.
        recyclerView.post {
            adapter.emptyViewHeight = (300.dp).toInt()
        }

        rlAdd.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    if(activity is OneKeyPrintActivity)"preprint" else "3d_edit",
                    "firmware_check",
                    "add_new",
                    immediately = true
                )
                deviceVm.fromOneKeyPrint(context as AppCompatActivity,true)
                BusinessRoute.route("/device/qrcodeScan")
            }
        })
        vLocation.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // Location and filter both require login. Without it the user is sent to login and
                // nothing else happens.
                if (!loginViewModel.isLogin()) {
                    loginViewModel.toLogin()
                    return
                }
                if(devPos!=null){
                    showLocationPopup()
                }else {
                    // The first tap fetches positions. The second lambda caches what it receives
                    // and opens the popup, and the first lambda does nothing.
                    devVM.getAllPosition(
                        activity,
                        { },
                        {
                            devPos = it
                            showLocationPopup()
                        }
                    )
                }

            }
        })
        vFilter.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                if (!loginViewModel.isLogin()) {
                    loginViewModel.toLogin()
                    return
                }
                if (devType != null) {
                    showFilterPopup(devType!!)
                } else {
                    devVM.getDeviceType(activity) { types ->
                        devType = types
                        showFilterPopup(types)
                    }
                }
            }
        })
        // The shop click handler is attached only once the config arrives, so taps before that do
        // nothing. buyConfig is captured at that moment.
        loginViewModel.getConfig(context as AppCompatActivity){
            val buyConfig = it?.system?.buyMachineConfig
            tvMall?.setOnClickListener (object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View) {
                    SZTrackManager.getInstance().trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        if(activity is OneKeyPrintActivity)"preprint" else "3d_edit",
                        "firmware_check",
                        "mall",
                        immediately = true
                    )
                    if (SZLocaleLangCode.isForeign()) {
                        // A missing or non-string shopUrl falls back to an empty string instead of
                        // failing.
                        val shopUrl = buyConfig?.get("shopUrl") as? String ?: ""
                        BusinessRoute.routeWeb("", shopUrl, "")
                    } else {
                        // Opens a fixed app URI. If no installed app handles it, startActivity
                        // throws and a toast is shown instead.
                        try {
                            val uri = Uri.parse("taobao://store.example/shop/view_shop.htm")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!! , "mallTitle1"))
                        }
                    }
                }
            })
        }
        // observeForever ignores lifecycle, so the observer stays active until onDestroy removes
        // it.
        DeviceStatusCache.statusUpdateLiveData.observeForever(statusObserver)
    }

    private val statusObserver = Observer<DeviceStatusCache.StatusUpdate> { update ->
        syncDeviceStatus(update.deviceID, update.status)
    }

    /**
     * Finds the first row with a matching deviceID, and an unknown id yields -1 and is ignored.
     * Only a real change rebinds the row: if row 2 moves to a different status,
     * notifyItemChanged(2) runs, while a repeated push of the same status does nothing.
     */
    private fun syncDeviceStatus(deviceID: String, status: String) {
        val index = adapter.list.indexOfFirst { it.deviceID == deviceID }
        if (index >= 0 && adapter.list[index].status != status) {
            adapter.list[index].status = status
            adapter.notifyItemChanged(index)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both registrations made in onCreate are undone here, so nothing is delivered to the
        // popup after it is destroyed.
        DeviceStatusCache.statusUpdateLiveData.removeObserver(statusObserver)
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindDeviceSuccess(event: BindSuccessEvent) {
        // After a device is bound, the list reloads unfiltered, dropping any active location or
        // filter choice.
        getData("","","")
    }
    private fun showLocationPopup() {
        devPos?.let { pos ->
            if(pos.size==1&&pos.first()?.total == -1){
                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!! , "deviceHomeTip4"))
                return
            }
        }
        locationPop = XPopup.Builder(context)
            .hasNavigationBar(false)
            .asCustom(PrintPositionPopup(context, devPos?.toMutableList() ?: arrayListOf()) { pos ->
                getData(pos,"", "")
            })
        locationPop?.show()
    }

    private fun showFilterPopup(types: List<String>) {
        // Every type starts unselected, and an extra entry labelled by homeDeviceTitle1 is put
        // first. For types [A, B] the popup gets three entries, with the extra one at index 0.
        val filterTypes = types.map { DeviceType(false, it) }.toMutableList()
        filterTypes.add(0, DeviceType(false, I18nTextFinder.findText(BaseApplication.instance!!, "homeDeviceTitle1")))
        filterPop = XPopup.Builder(context)
            .hasNavigationBar(false)
            .asCustom(PrintFilterPopup(context, filterTypes) { status, model ->
                getData("", status, model)
            })
        filterPop?.show()
    }

    /**
     * API从网络获取数据，更新UI
     * @param pos：位置名称
     * @param model：设备类型
     * @param status：设备状态
     */
    private fun getData(pos:String?, status:String?, model:String?) {
        // Null arguments become empty strings and name is always empty, so getData("","","") asks
        // for the unfiltered list.
        val map = mapOf(
            "name" to "",
            "location" to (pos ?: ""),
            "models" to (model?:""),
            "status" to (status?:"")
        )
        lifecycleScope.launch {
            // Each emitted response replaces the whole adapter list. A null response or null
            // detail gives an empty list.
            modelVM.getDeviceAllList(map).collect { response ->
                tvMall?.visibility = View.VISIBLE
                val list = response?.detail ?: arrayListOf()
                DeviceStatusCache.mergeFromApi(list)
                for (i in list){
                    // Only the device whose deviceID equals nowDevice's is marked selected. All
                    // others are cleared, so flags from an earlier load do not carry over.
                    i.isSelect = i.deviceID == nowDevice.deviceID
                }
                adapter.setList(list)
            }
        }

    }
}
