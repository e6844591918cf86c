/*
 * Shows a fixed-height bottom sheet that warns the user before a one-key print. Its body is filled
 * with images taken from the remote config for the given model, and it records tracking events for
 * the acknowledge tap and for the first scroll. onCreate runs ARouter injection first because
 * initViews needs the injected loginVMService to fetch that config. nozzleOrMsOrBoth decides which
 * images are loaded and which tracking labels are sent. currIndex and isUpload are the state
 * shared by the tab handlers, initViews and the scroll listener, and the mall button hands control
 * back to the caller through callback.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.loadNormal
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName
import com.lxj.xpopup.core.BottomPopupView

/**
 * nozzleOrMsOrBoth is read as 0, 1 or anything else: only 1 loads images, 0 and 1 share one scroll
 * label, and 0, 1 and any other value each map to their own acknowledge label.
 */
class OneKeyPrintTip5MPopup(
    context: Context,
    val nozzleOrMsOrBoth: Int,
    val model: String,
    val title: String = "",
    val content: String = "",
    val callback: () -> Unit
) : BottomPopupView(context) {
    /**
     * Selected tab, 0 for nozzle and 1 for material; it is read only by the scroll label when
     * nozzleOrMsOrBoth is neither 0 nor 1.
     */
    private var currIndex: Int = 0
    /**
     * Set once the first scroll is tracked, so each popup instance reports scrolling at most once.
     */
    private var isUpload = false
    /**
     * Filled by ARouter.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginVMService: LoginVMService
    override fun getImplLayoutId(): Int = R.layout.popup_one_key_print_tip

    /**
     * The height is fixed rather than wrapping the content; getDp(640) is truncated to an Int by
     * toInt().
     */
    override fun getPopupHeight(): Int {
        return getDp(640).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // This must come before the initViews call below, which dereferences loginVMService.
        ARouter.getInstance().inject(this)
        val tvKnown = findViewById<TextView>(R.id.tvKnown)
        val tvMall = findViewById<TextView>(R.id.tvMall)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val llContainer = findViewById<LinearLayout>(R.id.llContainer)
        val llTab = findViewById<LinearLayout>(R.id.llTab)
        val tvNozzle = findViewById<TextView>(R.id.tvNozzle)
        val tvMaterial = findViewById<TextView>(R.id.tvMaterial)
        tvKnown.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_ready_print_material_not_popup_ok_btn"
        )
        tvKnown.setOnClickListener {
            dismiss()
        }
        tvMall.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_ready_print_material_not_popup_shop_btn"
        )
        tvNozzle.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_ready_print_nozzle_material_not_popup_nozzle_tab"
        )
        tvMaterial.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_ready_print_nozzle_material_not_popup_material_tab"
        )

        // Highlights the nozzle tab, clears the material tab's background with resource 0, then
        // sets currIndex to 0 and reloads the content.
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

        // Sends the acknowledge event and then closes the sheet; for example, nozzleOrMsOrBoth 2
        // is tracked as nozzle_supply_check.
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
                immediately = true
            )
            dismiss()
        }
        // Only a vertical change counts, and isUpload limits reporting to the first one.
        llContainer.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY != oldScrollY && !this@OneKeyPrintTip5MPopup.isUpload) {
                SZTrackManager.getInstance().trackWidget(
                    TrackEventName.EVENT_NAME_WIDGET_CLICK,
                    "preprint",
                    when (nozzleOrMsOrBoth) {
                        // For example, nozzleOrMsOrBoth 2 with currIndex 0 is tracked as
                        // slide_nozzle_image, and with currIndex 1 as slide_supply_image.
                        0, 1 -> "slide_image"
                        else -> if (currIndex == 0) "slide_nozzle_image" else "slide_supply_image"
                    },
                    "",
                    "i_know",
                    immediately = true
                )
                this@OneKeyPrintTip5MPopup.isUpload = true
            }
        }
        // Hides the tab row, so currIndex keeps its initial 0 while the row stays hidden.
        llTab.visibility = View.GONE
        initViews(tvMall, llContainer, tvKnown)

        tvTitle.text = title
        tvContent.text = content
        // Taps within 300 ms of each other are debounced, and callback runs before the dismiss
        // call.
        tvMall.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                callback()
                dismiss()
            }
        })
    }

    private fun initViews(tvMall: TextView, llContainer: LinearLayout, tvKnown: TextView) {
        // The popup's context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        this@OneKeyPrintTip5MPopup.loginVMService.getConfig(context as AppCompatActivity) {
            when (nozzleOrMsOrBoth) {
                1 -> {
                    // Takes the first entry whose name equals model, then its ms field; a null at
                    // any step leaves imgs empty, and no images are added.
                    val config = it?.system?.suppliesNotMatchConfig?.firstOrNull { it.name == this@OneKeyPrintTip5MPopup.model }?.ms
                    val imgs = config?.imgs ?: arrayListOf()
                    imgs.forEachIndexed { index, s ->
                        val imageView = ImageView(context)
                        imageView.adjustViewBounds = true
                        imageView.loadNormal(s)
                        // Each image fills the width (-1) and wraps its height (-2), and
                        // adjustViewBounds keeps the aspect ratio.
                        llContainer.addView(imageView, LinearLayout.LayoutParams(-1, -2))
                    }
                }
            }
            // Once the config callback runs, this replaces the acknowledge label that onCreate
            // set.
            tvKnown.text = I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_me_likes_popup_ok"
            )
        }
    }
}
