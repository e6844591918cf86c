/*
 * Shows a bottom sheet describing one filament type. onCreate first fills in the fixed localized
 * headings and wires the close button. It then sets up two lists: a two-column grid of print
 * settings and a wrapping row of use-case tags. Finally it collects cartVM.getFilamentCard(type)
 * in the popup's lifecycleScope. Each non-null emission refreshes the image, name, description,
 * settings grid and tags, and null emissions leave the views untouched. Both lists stay empty
 * until the first non-null value arrives.
 */
package com.garrivik.business_home.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.adapter.detail.FilamentDetailItemAdapter
import com.garrivik.business_home.adapter.detail.FilamentDetailTagAdapter
import com.garrivik.business_home.view.HistorySearchItemDecoration
import com.garrivik.business_home.viewmodel.FilamentCartVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.FilamentDetailPopEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ModelFilamentDetailPopup constructor(
    val activity: Context,
    val type: String,
    val imgUrl: String
) : BottomPopupView(activity) {

    /**
     * Resolved lazily from Koin. The view model is only looked up when the coroutine in onCreate
     * first calls getFilamentCard.
     */
    private val cartVM: FilamentCartVM by KoinJavaComponent.inject(FilamentCartVM::class.java)

    /**
     * Starts empty. Its rows are replaced wholesale by setList on every non-null emission from the
     * filament card flow.
     */
    private val adapter: FilamentDetailItemAdapter by lazy {
        FilamentDetailItemAdapter(mutableListOf())
    }

    private val recommendAdapter: FilamentDetailTagAdapter by lazy {
        FilamentDetailTagAdapter(mutableListOf())
    }

    /**
     * Adds 8dp spacing, passed as both constructor arguments. Because the instance is cached, the
     * remove-then-add in onCreate always targets the same object, so the tag list never carries
     * more than one copy of this decoration.
     */
    private val hisItemDecoration: HistorySearchItemDecoration by lazy {
        HistorySearchItemDecoration(
            getDp(8).toInt(),
            getDp(8).toInt()
        )
    }

    override fun getImplLayoutId(): Int {
        return com.garrivik.business_home.R.layout.popup_model_filament_detail
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(com.garrivik.business_home.R.id.recyclerView)
        val rvScene = findViewById<RecyclerView>(com.garrivik.business_home.R.id.rvScene)
        val tvTitle = findViewById<TextView>(com.garrivik.business_home.R.id.tvTitle)
        val ivClose = findViewById<ImageView>(com.garrivik.business_home.R.id.ivClose)
        val ivBg = findViewById<ImageView>(com.garrivik.business_home.R.id.ivBg)
        val tvName = findViewById<TextView>(com.garrivik.business_home.R.id.tvName)
        val tvDesc = findViewById<TextView>(com.garrivik.business_home.R.id.tvDesc)
        val tvSceneTitle = findViewById<TextView>(com.garrivik.business_home.R.id.tvSceneTitle)
        val tvParamTitle = findViewById<TextView>(com.garrivik.business_home.R.id.tvParamTitle)
        // Each heading is looked up by key in the localized text store. Each lookup throws if
        // BaseApplication.getInstance() returns null.
        tvTitle.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_filament_detail_page_title"
        )
        tvSceneTitle.text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_filament_use_cases_title")
        tvParamTitle.text =
            I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_filament_print_settings")

        // Debounced by 300 ms, so a burst of taps on the close icon is collapsed into one dismiss
        // call.
        ivClose.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                dismiss()
            }
        })
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        // The span count of 2 matches the GridLayoutManager above, so the spacing lines up with
        // the two columns.
        recyclerView.addItemDecoration(MyGridSpaceItemDecoration(2, getDp(8).toInt(), false))
        // Keeps the tag list from taking part in nested scrolling with its parent.
        rvScene.isNestedScrollingEnabled = false
        rvScene.adapter = recommendAdapter
        // With a horizontal flex direction, the tags are laid out left to right and wrap onto new
        // lines when a row is full.
        rvScene.layoutManager = FlexboxLayoutManager(activity, RecyclerView.HORIZONTAL)
        // Removing the decoration before adding it keeps the spacing from being applied twice if
        // onCreate runs again on the same popup.
        rvScene.removeItemDecoration(hisItemDecoration)
        rvScene.addItemDecoration(hisItemDecoration)
        // The collection is tied to the popup's lifecycle and is cancelled with it. Every emission
        // overwrites the previous content, so the views always show the latest value, and a null
        // value is skipped by the safe call.
        lifecycleScope.launch {
            cartVM.getFilamentCard(type).collect {
                it?.apply {
                    // The image comes from the constructor's imgUrl, not from the emitted data.
                    // The placeholder shows while it loads or if it fails.
                    ivBg.load(imgUrl, R.mipmap.icon_placeholder_collection)
                    tvName.text = material_type
                    tvDesc.text = features
                    // Replaces the grid with exactly five rows in a fixed order: nozzle
                    // temperature, bed temperature, print speed, fan and drying conditions. Each
                    // row pairs an icon and a localized label with the matching field of the
                    // emitted card.
                    adapter.setList(
                        mutableListOf(
                            FilamentDetailPopEntity(
                                R.mipmap.icon_filament_nozlle_tmp,
                                I18nTextFinder.findText(
                                    BaseApplication.getInstance()!!,
                                    "app_filament_nozzle_temperature"
                                ),
                                nozzle_temp
                            ),
                            FilamentDetailPopEntity(
                                R.mipmap.icon_filament_bed_tmp,
                                I18nTextFinder.findText(
                                    BaseApplication.getInstance()!!,
                                    "app_filament_bed_temperature"
                                ),
                                bed_temp
                            ),
                            FilamentDetailPopEntity(
                                R.mipmap.icon_filament_speed,
                                I18nTextFinder.findText(
                                    BaseApplication.getInstance()!!,
                                    "app_filament_print_speed"
                                ),
                                print_speed
                            ),
                            FilamentDetailPopEntity(
                                R.mipmap.icon_filament_fan,
                                I18nTextFinder.findText(
                                    BaseApplication.getInstance()!!,
                                    "app_filament_fan"
                                ),
                                fan_speed
                            ),
                            FilamentDetailPopEntity(
                                R.mipmap.icon_filament_drying,
                                I18nTextFinder.findText(
                                    BaseApplication.getInstance()!!,
                                    "app_filament_drying_conditions"
                                ),
                                drying_condition
                            )
                        )
                    )

                    // The scenarios are copied into a new mutable list, which replaces the current
                    // tags on each emission.
                    recommendAdapter.setList(scenarios.toMutableList())
                }
            }
        }
    }

}
