/*
 * Shows a bottom sheet before printing that explains a nozzle mismatch, a material mismatch, or
 * both, for a given printer model. onCreate fills the fixed texts, wires the buttons and the
 * one-time scroll tracking, then calls initViews. initViews asks the injected loginVMService for
 * the system config. In its callback it picks the matching entry by model (and by nozzle name),
 * binds the mall button and fills llContainer with that entry's images. currIndex is shared by the
 * tab clicks, the scroll tracker and the mall button, so when both mismatches are shown, the
 * selected tab decides which images and shop link are used.
 */
package com.garrivik.business_home.popup

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.ext.loadNormal
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.core.BottomPopupView

/**
 * model is matched by name against the suppliesNotMatchConfig entries, and nozzle against that
 * entry's nozzle list; a null nozzle only matches a nozzle item whose name is also null. title and
 * content are shown as given.
 */
class OneKeyPrintTipPopup(
    context: Context,
    val nozzle: String? = null,
    val nozzleOrMsOrBoth: Int,
    val model: String,
    val title: String = "",
    val content: String = "",
) :
    BottomPopupView(context) {
    /**
     * The selected tab: 0 for the nozzle tab (the default) and 1 for the material tab. It is only
     * changed by the tab clicks, which can only be reached when the tab row is visible in mode 2.
     */
    var currIndex = 0
    /**
     * Set after the first vertical scroll is tracked, so the scroll event is reported at most once
     * per popup instance.
     */
    private var isUpload = false

    /**
     * Filled by the ARouter inject call at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginVMService: LoginVMService
    override fun getImplLayoutId(): Int {
        return R.layout.popup_one_key_print_tip
    }

    /**
     * The height is fixed at 640 dp, converted to pixels, no matter how many images get loaded.
     */
    override fun getPopupHeight(): Int {
        return 640.dp.toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // This must run before the initViews call below, because initViews reads loginVMService.
        ARouter.getInstance().inject(this)
        val tvKnown = findViewById<TextView>(R.id.tvKnown)
        val tvMall = findViewById<TextView>(R.id.tvMall)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val llContainer = findViewById<LinearLayout>(R.id.llContainer)
        val llTab = findViewById<LinearLayout>(R.id.llTab)
        val tvNozzle = findViewById<TextView>(R.id.tvNozzle)
        val tvMaterial = findViewById<TextView>(R.id.tvMaterial)
        // Texts come from the i18n lookup by key, using the application instance; the !! throws if
        // that instance is not available yet.
        tvKnown.text =
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_material_not_popup_ok_btn"
            )
        tvMall.text =
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_material_not_popup_shop_btn"
            )
        tvNozzle.text =
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_nozzle_material_not_popup_nozzle_tab"
            )
        tvMaterial.text =
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_ready_print_nozzle_material_not_popup_material_tab"
            )
        tvKnown.setOnClickListener {
            dismiss()
        }
        // Selecting a tab restyles both tabs, stores the index and reruns initViews. In mode 2
        // that clears and refills the images and rebinds the mall button for the chosen tab.
        tvNozzle.setOnClickListener {
            tvNozzle.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_white_corner6)
            tvNozzle.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.colorPrimary))
            tvMaterial.setBackgroundResource(0)
            tvMaterial.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.black333))
            currIndex = 0
            initViews(tvMall, llContainer, tvKnown)
        }
        tvMaterial.setOnClickListener {
            tvNozzle.setBackgroundResource(0)
            tvNozzle.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.black333))
            tvMaterial.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_white_corner6)
            tvMaterial.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.colorPrimary))
            currIndex = 1
            initViews(tvMall, llContainer, tvKnown)
        }
        // The click label follows nozzleOrMsOrBoth: 0 gives nozzle_check, 1 gives supply_check,
        // and any other value gives nozzle_supply_check. The popup is dismissed after tracking.
        tvKnown.setOnClickListener {
            SZTrackManager.getInstance().trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "preprint",
                when (nozzleOrMsOrBoth) {
                    0 -> "nozzle_check"
                    1 -> "supply_check"
                    else -> "nozzle_supply_check"
                },
                "",
                "i_know",
                null,
                null,
                null,
                true
            )
            dismiss()
        }
        (llContainer.parent as View).setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY != oldScrollY && !isUpload) {
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "preprint",
                    when (nozzleOrMsOrBoth) {
                        0, 1 -> "slide_image"
                        else -> {
                            if (currIndex == 0) {
                                "slide_nozzle_image"
                            } else {
                                "slide_supply_image"
                            }
                        }
                    },
                    "",
                    "i_know",
                    null,
                    null,
                    null,
                    true
                )
                isUpload = true
            }
        }
        // The tab row only appears when both mismatches are shown (mode 2). So in modes 0 and 1
        // initViews runs only once, and adding images there without clearing does not duplicate
        // them.
        llTab.visibility = if (nozzleOrMsOrBoth == 2) View.VISIBLE else View.GONE
        initViews(tvMall, llContainer, tvKnown)
        tvTitle.text = title
        tvContent.text = content
    }

    /**
     * Loads the system config through loginVMService and does all view binding inside the
     * callback. It casts context to AppCompatActivity, which throws ClassCastException if the
     * popup was built with another Context. Each call replaces the mall button listener, so the
     * latest mode and tab decide what a tap opens.
     */
    private fun initViews(tvMall: TextView, llContainer: LinearLayout, tvKnown: TextView) {
        loginVMService.getConfig(context as AppCompatActivity) { systemConfigModel ->
            // 0: nozzle mismatch, 1: material mismatch, otherwise both with tabs
            when (nozzleOrMsOrBoth) {
                0 -> {
                    // This is a two-step lookup: first the config entry whose name equals model,
                    // then the item in its nozzle list whose name equals nozzle. If any level is
                    // missing the result is null, so no images are added and the shop link falls
                    // back to an empty string.
                    val showNotMatchConfigList =
                        systemConfigModel?.system?.suppliesNotMatchConfig?.firstOrNull {
                            it.name == model
                        }?.nozzle
                    val showNotMatchConfig = showNotMatchConfigList?.firstOrNull {
                        it.name == nozzle
                    }
                    // Debounced to 300 ms, so rapid taps send one tracking event and open one
                    // page.
                    tvMall.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                        override fun onDebouncingClick(v: View?) {
                            SZTrackManager.getInstance().trackWidget(
                                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                "preprint",
                                "nozzle_check",
                                "",
                                "mall",
                                null,
                                null,
                                null,
                                true
                            )
                            // Foreign locales open the configured shop link through the in-app web
                            // route. Other locales fire an ACTION_VIEW intent for a fixed
                            // app-scheme URI. If no installed activity handles that intent, the
                            // catch shows the mallTitle1 text as a toast instead of crashing.
                            if (SZLocaleLangCode.isForeign()) {
                                BusinessRoute.routeWeb("", showNotMatchConfig?.shopLink ?: "", "")
                            } else {
                                try {
                                    val i = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("taobao://store.example/shop/view_shop.htm")
                                    )
                                    context.startActivity(i)
                                } catch (e: ActivityNotFoundException) {
                                    ToastUtil.show(
                                        I18nTextFinder.findText(
                                            BaseApplication.getInstance()!!,
                                            "mallTitle1"
                                        )
                                    )
                                }
                            }
                        }
                    })
                    showNotMatchConfig?.imgs?.forEach {
                        // Each image URL gets its own ImageView at full width (-1) and
                        // wrap-content height (-2); adjustViewBounds keeps the image's aspect
                        // ratio at that width.
                        ImageView(context).apply {
                            adjustViewBounds = true
                            loadNormal(this, it)
                            llContainer.addView(this, LinearLayout.LayoutParams(-1, -2))
                        }
                    }
                }

                1 -> {
                    // Material mode needs only the model-level lookup: the ms object of the entry
                    // whose name equals model.
                    val showNotMatchConfig =
                        systemConfigModel?.system?.suppliesNotMatchConfig?.firstOrNull {
                            it.name == model
                        }?.ms
                    tvMall.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                        override fun onDebouncingClick(v: View?) {
                            SZTrackManager.getInstance().trackWidget(
                                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                "preprint",
                                "supply_check",
                                "",
                                "mall",
                                null,
                                null,
                                null,
                                true
                            )
                            if (SZLocaleLangCode.isForeign()) {
                                BusinessRoute.routeWeb("", showNotMatchConfig?.shopLink ?: "", "")
                            } else {
                                try {
                                    val i = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("taobao://store.example/shop/view_shop.htm")
                                    )
                                    context.startActivity(i)
                                } catch (e: ActivityNotFoundException) {
                                    ToastUtil.show(
                                        I18nTextFinder.findText(
                                            BaseApplication.getInstance()!!,
                                            "mallTitle1"
                                        )
                                    )
                                }
                            }
                        }
                    })
                    showNotMatchConfig?.imgs?.forEach {
                        ImageView(context).apply {
                            adjustViewBounds = true
                            loadNormal(this, it)
                            llContainer.addView(this, LinearLayout.LayoutParams(-1, -2))
                        }
                    }
                }

                else -> {
                    val showNotMatchConfigList =
                        systemConfigModel?.system?.suppliesNotMatchConfig?.firstOrNull {
                            it.name == model
                        }?.nozzle
                    val showNotMatchConfig = showNotMatchConfigList?.firstOrNull {
                        it.name == nozzle
                    }
                    // Both lookups are resolved up front, so the mall button and the images can
                    // switch on currIndex without another config request.
                    val showNotMatchConfigMs =
                        systemConfigModel?.system?.suppliesNotMatchConfig?.firstOrNull {
                            it.name == model
                        }?.ms
                    tvMall.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                        override fun onDebouncingClick(v: View?) {
                            SZTrackManager.getInstance().trackWidget(
                                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                "preprint",
                                "nozzle_supply_check",
                                "",
                                "mall",
                                null,
                                null,
                                null,
                                true
                            )
                            // The link follows the current tab: currIndex 0 uses the nozzle item's
                            // shopLink and currIndex 1 uses the ms shopLink, each falling back to
                            // an empty string.
                            if (SZLocaleLangCode.isForeign()) {
                                BusinessRoute.routeWeb(
                                    "",
                                    if (currIndex == 0) showNotMatchConfig?.shopLink ?: "" else showNotMatchConfigMs?.shopLink
                                        ?: "",
                                    ""
                                )
                            } else {
                                try {
                                    val i = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("taobao://store.example/shop/view_shop.htm")
                                    )
                                    context.startActivity(i)
                                } catch (e: ActivityNotFoundException) {
                                    ToastUtil.show(
                                        I18nTextFinder.findText(
                                            BaseApplication.getInstance()!!,
                                            "mallTitle1"
                                        )
                                    )
                                }
                            }
                        }
                    })
                    // The container is cleared first because tab clicks rerun this branch; without
                    // this, the images of both tabs would pile up.
                    llContainer.removeAllViews()
                    (if (currIndex == 0) showNotMatchConfig?.imgs else showNotMatchConfigMs?.imgs)?.forEach {
                        ImageView(context).apply {
                            adjustViewBounds = true
                            loadNormal(this, it)
                            llContainer.addView(this, LinearLayout.LayoutParams(-1, -2))
                        }
                    }
                }
            }
            // Once the config arrives, the confirm button text is replaced with the text for
            // another key, overriding the text set in onCreate.
            tvKnown.text =
                I18nTextFinder.findText(
                    BaseApplication.getInstance()!!,
                    "app_me_likes_popup_ok"
                )
        }

    }
}
