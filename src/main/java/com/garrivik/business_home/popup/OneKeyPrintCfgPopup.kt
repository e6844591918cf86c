/*
 * A bottom popup for choosing one-key print settings, split into four tabs (quality, strength,
 * support, brim) that are hosted in a ViewPager2 and linked to a MagicIndicator tab strip. When it
 * is created, it either adopts the passed-in config or builds a default PrintConfigParam from the
 * device model and the first nozzle, and it reports that default through the callback. While
 * registered on EventBus, it keeps the latest PrintCfgItemParamEvent value of each type posted by
 * the tab fragments. On confirm it copies the chosen values into the config and posts it as a
 * sticky PrintConfigParamEvent. Registration happens in onCreate or onShow and is removed in
 * onDismiss.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.fragment.onekey.QualityCfgFragment
import com.garrivik.business_home.fragment.onekey.SupCfgFragment
import com.garrivik.business_home.view.TagTitleView
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ViewPager2Helper
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.event.PrintCfgItemParamEvent
import com.garrivik.lib_service.event.PrintConfigParamEvent
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.req.SupportParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.PrintParamCfgUtil
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A null currentCfgParam makes onCreate build a default config, and position picks the tab shown
 * first, falling back to 0 when null.
 */
class OneKeyPrintCfgPopup(
    context: Context,
    val device: DeviceEntity,
    var currentCfgParam: PrintConfigParam?,
    val filamentType: List<String>,
    val position: Int? = 0,
    private val onCfgParamCreated: ((PrintConfigParam) -> Unit)? = null,
) : BottomPopupView(context) {


    private var magicIndicator: MagicIndicator? = null
    private var viewPager:ViewPager2? = null
    /**
     * Overwritten on every tab click; it is read only as the tracking parameter.
     */
    private var targetType = "model"
    /**
     * The index of the shown tab, updated by both tab clicks and page swipes, so a tap on the
     * active tab can be ignored.
     */
    private var lastIndex = 0

    /**
     * The config that confirm edits and posts; when currentCfgParam is given, this is that same
     * object, so confirm changes the caller's instance.
     */
    private var configParam: PrintConfigParam? = null

    /**
     * The order must match titles, because page i is labelled with titles[i]. Each fragment gets
     * the first entry of the semicolon-separated nozzle_model, so "0.4mm;0.6mm" gives "0.4mm". The
     * two instances of each fragment class differ only in the boolean flag.
     */
    private val fragments by lazy {
        arrayOf(
            QualityCfgFragment.newInstance( true,device.model,device.nozzle_model.split(";").toSet().first(),currentCfgParam),
            QualityCfgFragment.newInstance( false,device.model,device.nozzle_model.split(";").toSet().first(),currentCfgParam),
            SupCfgFragment.newInstance( true,device.model,device.nozzle_model.split(";").toSet().first(),currentCfgParam),
            SupCfgFragment.newInstance(false,device.model,device.nozzle_model.split(";").toSet().first(),currentCfgParam)
        )
    }

    /**
     * Localized tab labels, read through I18nTextFinder with the application instance, which must
     * be non-null.
     */
    private val titles by lazy {
        arrayOf(
            I18nTextFinder.findText(
                BaseApplication.instance!!, "app_print_setting_popup_quality_tab"
            ),
            I18nTextFinder.findText(
                BaseApplication.instance!!, "app_print_setting_popup_strength_tab"
            ),
            I18nTextFinder.findText(
                BaseApplication.instance!!, "app_print_setting_popup_support_tab"
            ),
            I18nTextFinder.findText(
                BaseApplication.instance!!, "app_print_setting_popup_brim_tab"
            )
        )
    }

    private val navigatorAdapter by lazy {
        object: CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            /**
             * Builds one clickable tab; the click both records the tab name for tracking and moves
             * the pager.
             */
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tagTitle = TagTitleView(context)
                tagTitle.text = titles[index]
                tagTitle.setNormalColor(ContextCompat.getColor(context,R.color.color888))
                tagTitle.setSelectedColor(ContextCompat.getColor(context,R.color.colorPrimary))
                tagTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                tagTitle.setOnClickListener {
                    when(index){
                        0 -> targetType = "quality"
                        1 -> targetType = "strength"
                        2 -> targetType = "support"
                        3 -> targetType = "attach"
                    }
                    // Tapping the tab already shown still updates targetType, but it sends no
                    // tracking event and leaves the pager alone.
                    if(lastIndex == index) return@setOnClickListener
                    SZTrackManager.instance.trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        "3d_edit",
                        "print_set",
                        extend = mapOf("param1" to targetType),
                        immediately = true
                    )
                    viewPager?.currentItem = index
                    lastIndex = index
                }
                return tagTitle
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 32dp rather than the width
                // of the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(ContextCompat.getColor(context,R.color.colorPrimary))
                indicator.lineHeight = getDp(2)
                indicator.lineWidth = getDp(32)
                indicator.yOffset = getDp(4)
                return indicator
            }
        }
    }

    override fun getImplLayoutId(): Int = com.garrivik.business_home.R.layout.popup_one_key_print_cfg

    /**
     * Empty string, 0 and null mean "not chosen"; confirm copies a value into configParam only
     * when it differs from these.
     */
    private var curProcess = ""
    private var curDensity = 0
    private var curWallLoops = 0
    private var curSupport:SupportParam? = null
    private var curBrimType = ""

    // Collects the values chosen in the tab fragments until the user confirms
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(
        event: PrintCfgItemParamEvent
    ) {
        // Type codes 1 to 5 map to process, density, wall loops, support and brim; any other type
        // is ignored.
        when(event.type){
            1 -> {
                curProcess = event.param.toString()
            }
            2 -> {
                // A value such as "20%" becomes 20; a non-numeric value throws
                // NumberFormatException on the main thread.
                curDensity = event.param.replace("%", "").toInt()
            }
            3 -> {
                curWallLoops = event.param.toInt()
            }
            4 -> {
                // Support arrives as a JSON string and is parsed into a new SupportParam.
                curSupport = Gson().fromJson(event.param,SupportParam::class.java)
            }
            5 -> {
                curBrimType = event.param
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registering here, before the first show, lets values posted while the fragments start up
        // reach the popup.
        EventBus.getDefault().register(this)
        magicIndicator = findViewById(com.garrivik.business_home.R.id.indicator)
        viewPager = findViewById(com.garrivik.business_home.R.id.viewPager)
        val tvConfirm = findViewById<TextView>(com.garrivik.business_home.R.id.tvConfirm)
        val ivClose = findViewById<ImageView>(com.garrivik.business_home.R.id.ivClose)
        val tvTitle = findViewById<TextView>(com.garrivik.business_home.R.id.tvTitle)
        tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_ready_print_setting_title")
        tvConfirm.text = I18nTextFinder.findText(BaseApplication.instance!!,"sure")
        ivClose.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                dismiss()
            }
        })

        magicIndicator?.let {
            val commonNavigator = CommonNavigator(context)
            // Adjust mode spreads the four titles evenly across the strip's width.
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = navigatorAdapter
            it.navigator = commonNavigator
        }


        viewPager?.let {
            // This cast requires the popup to be created with an AppCompatActivity context; any
            // other context throws ClassCastException.
            it.adapter = object: FragmentStateAdapter(context as AppCompatActivity) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        }
        // Both views must exist in the layout, since they are force-unwrapped; binding after the
        // adapter is set keeps the indicator in sync with swipes.
        ViewPager2Helper.bind(magicIndicator!!,viewPager!!)
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps lastIndex correct after a swipe, so a later tap on the new tab is treated
                // as a repeat.
                lastIndex = position
            }
        })
        lastIndex = position ?: 0
        // Jumps to the starting tab without animation.
        viewPager?.setCurrentItem(position ?: 0, false)

        // The same first-nozzle rule that the fragments use, so both work from one nozzle.
        val nozzle =
            device.nozzle_model.split(";").toSet().first()

        // Takes the first nozzle parameter marked selected; if none is marked, process in the
        // default stays null.
        val nozzleParam =
            PrintParamCfgUtil.getNozzleParam(device.model, nozzle).firstOrNull { nozzleParam -> nozzleParam.selected }

        currentCfgParam?.let {
            configParam = it
        } ?: kotlin.run {
            // For nozzle "0.4mm" the name reads "Garrivik <short name> 0.4 nozzle.json". 5M and
            // 5M Pro use "Nozzle" with a capital N.
            PrintConfigParam(
                version = 2,
                machine = "Garrivik ${PrintParamCfgUtil.getShortDeviceName(device.model)} ${
                    nozzle.replace("mm", "")
                } ${
                    if (device.model == SZDeviceType.device_5M.value || device.model == SZDeviceType.device_5MPro.value) "Nozzle" else "nozzle"
                }.json",
                process = nozzleParam?.fileName,
                filaments = PrintParamCfgUtil.getFilamentName(
                    device.model,
                    filamentType,
                    nozzle
                ),
                support = SupportParam("auto","tree(auto)"),
                wall_loops = if(device.model == SZDeviceType.device_AD5M2.value && nozzle == "0.25mm") 3 else 2,
                sparse_infill_density = 15,
                brim_type = "auto_brim"
            ).let { param ->
                configParam = param
                // The callback fires only when a default was built, not when currentCfgParam was
                // supplied.
                onCfgParamCreated?.invoke(param)
            }

        }

        tvConfirm.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View?) {
                // If configParam is null, nothing is posted, but the popup still dismisses.
                // Because the event is sticky, subscribers that register later also receive the
                // confirmed config.
                configParam?.let {
                    if (curBrimType.isNotEmpty()) configParam!!.brim_type = curBrimType
                    if (curSupport != null) configParam!!.support = curSupport!!
                    if (curWallLoops != 0) configParam!!.wall_loops = curWallLoops
                    if (curDensity != 0) configParam!!.sparse_infill_density = curDensity
                    if (curProcess.isNotEmpty()) configParam!!.process = curProcess
                    EventBus.getDefault().postSticky(PrintConfigParamEvent(it))
                }
                dismiss()
            }
        })
    }

    override fun onShow() {
        super.onShow()
        // onDismiss unregisters, so a popup shown again needs to register anew; the check avoids
        // registering twice on the first show after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops collecting fragment values once the popup is gone; the collected cur values
        // themselves stay set.
        EventBus.getDefault().unregister(this)
    }

}
