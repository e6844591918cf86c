/*
 * Bottom sheet with two toggle chips, normal and abnormal, that returns the chosen status through
 * callback when the confirm view is tapped. Both chips start selected. The click handlers keep at
 * least one chip selected, since a chip can only change while the other one is selected. The
 * shared status field is recomputed after each toggle: both selected gives an empty string, only
 * normal gives "normal", otherwise "abnormal". The cancel icon dismisses without calling callback.
 */
package com.garrivik.business_profile.xpopup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrivik.business_profile.R
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class DataStatusPopup(context: Context, val callback: (String) -> Unit) :
    BottomPopupView(context) {
    /**
     * Starts empty to match the initial both-selected state, so confirming without touching either
     * chip passes an empty string.
     */
    private var status:String = ""
    override fun getImplLayoutId(): Int {
        return R.layout.popup_data_status
    }

    override fun onCreate() {
        super.onCreate()
        val tv = findViewById<TextView>(R.id.tv)
        // Texts are looked up by key through I18nTextFinder. BaseApplication.instance is
        // force-unwrapped, so a null instance throws here.
        tv.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_status")

        val tvNormal = findViewById<TextView>(R.id.tvNormal)
        tvNormal.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_status_normal")
        val tvAbnormal = findViewById<TextView>(R.id.tvAbnormal)
        tvAbnormal.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_status_abnormal")
        val tvEnsure = findViewById<TextView>(R.id.tvEnsure)
        tvEnsure.text = I18nTextFinder.findText(BaseApplication.instance!!,"sure")

        findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tvEnsure).setOnClickListener {
            callback(status)
            dismiss()
        }

        val tvNormalSel = findViewById<TextView>(R.id.tvNormal)
        val tvAbnormalSel = findViewById<TextView>(R.id.tvAbnormal)
        tvNormalSel.isSelected = true
        tvNormalSel.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_main_alpha5_stroke_main_corner8)
        tvNormalSel.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.colorPrimary))
        tvAbnormalSel.isSelected = true
        tvAbnormalSel.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_main_alpha5_stroke_main_corner8)
        tvAbnormalSel.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.colorPrimary))
        tvNormalSel.setOnClickListener {
            // If abnormal is already off, normal is the only selected chip and the tap is ignored.
            // Example: from both on, tapping normal turns it off and status becomes "abnormal".
            // Tapping normal again is allowed because abnormal is still on, which restores both
            // chips and sets status back to empty.
            if (!tvAbnormalSel.isSelected) {
                return@setOnClickListener
            }
            // Toggle, then restyle. A selected chip gets the main-tinted drawable and colorPrimary
            // text; an unselected one gets the white stroked drawable and black text.
            tvNormalSel.isSelected = !tvNormalSel.isSelected
            tvNormalSel.setBackgroundResource(if (tvNormalSel.isSelected) com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_main_alpha5_stroke_main_corner8 else com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)
            tvNormalSel.setTextColor(if (tvNormalSel.isSelected) context.getColor(com.garrivik.lib_resource.R.color.colorPrimary) else context.getColor(com.garrivik.lib_resource.R.color.black))

            if(tvNormalSel.isSelected && tvAbnormalSel.isSelected){
                status = ""
            }else if(tvNormalSel.isSelected && !tvAbnormalSel.isSelected){
                status = "normal"
            }else{
                status = "abnormal"
            }
        }

        tvAbnormalSel.setOnClickListener {
            // Mirrors the normal chip's guard: abnormal cannot be turned off while it is the only
            // chip selected.
            if (!tvNormalSel.isSelected) {
                return@setOnClickListener
            }
            tvAbnormalSel.isSelected = !tvAbnormalSel.isSelected
            tvAbnormalSel.setBackgroundResource(if (tvAbnormalSel.isSelected) com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_main_alpha5_stroke_main_corner8 else com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_stroke_ebebeb_corner8)
            tvAbnormalSel.setTextColor(if (tvAbnormalSel.isSelected) context.getColor(com.garrivik.lib_resource.R.color.colorPrimary) else context.getColor(com.garrivik.lib_resource.R.color.black))
            if(tvNormalSel.isSelected && tvAbnormalSel.isSelected){
                status = ""
            }else if(tvNormalSel.isSelected && !tvAbnormalSel.isSelected){
                status = "normal"
            }else{
                status = "abnormal"
            }
        }
    }
}
