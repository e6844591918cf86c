/*
 * Shows a bottom sheet where the user picks a material type and a color, then passes both to
 * sureAction. The material type comes from an attached drop-down list that the view model
 * supplies. The color comes from tapping a swatch in the color library grid. Three grids share one
 * item layout and the colorItem binder: a single swatch for the current color, an optional
 * read-only grid of material station slot colors, and the tappable library. Each pick is written
 * into SelectMaterialsAlertVM, and after each change the confirm button's enabled state is
 * recomputed from isEnableSure.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.R
import com.garrivik.business_device.viewmodel.SelectMaterialsAlertVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_service.const_.SZDeviceType
import com.garrivik.lib_service.const_.SZFourColorValue
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZHexColor
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * sureAction receives the material type, or "" when there is none, and the current color formatted
 * by SZHexColor.colorToString6. Only the confirm button calls it, right before the popup
 * dismisses.
 */
class SZSelectMaterialPopup(context: Context, private val viewModel:SelectMaterialsAlertVM,private val sureAction:(String,String)->Unit) : BottomPopupView(context){

    /**
     * Backing list for the single current-color swatch, holding zero or one entry. A library tap
     * replaces the whole list rather than mutating it, and ColorAdapter reads the new value on
     * rebind.
     */
    private var color1 = mutableListOf<Int?>()
    private val colorAdapter by lazy { ColorAdapter() }
    // Colors of the material station slots; slots without a known material are skipped
    private val color2 by lazy {
        // Without a station model the list is empty, so the station grid gets zero items.
        val models = viewModel.msModel?.slotInfos ?: run {
            return@lazy listOf<Int?>()
        }
        if (models.isEmpty()) return@lazy listOf<Int?>()
        val tempList = mutableListOf<Int>()
        models.forEach { model ->
            val inFilament = model.hasFilament ?: false
            // A null hasFilament counts as empty. An empty slot maps to an empty name and a loaded
            // but unnamed slot maps to null, so the isNullOrEmpty check below drops both. For
            // example, slots [empty, "PLA" with "00FF00", loaded but unnamed] give one entry,
            // 0xFF00FF00.
            val (materialName, materialColor) = if (!inFilament) {
                Pair("", null)
            } else if (model.materialName.isNullOrEmpty()) {
                Pair(null, null)
            } else {
                Pair(model.materialName, model.materialColor)
            }
            // Color.parseColor throws IllegalArgumentException on a malformed string such as
            // "red1". An accepted "#RRGGBB" string gets an opaque alpha; a missing "#" is added.
            if (!materialName.isNullOrEmpty()) tempList.add(
                if (materialColor.isNullOrEmpty()) 0 else Color.parseColor(
                    if (materialColor.startsWith("#")) materialColor else "#$materialColor"
                )
            )
        }
        tempList
    }
    private val materialsStationAdapter by lazy { MaterialsStationAdapter() }
    /**
     * Library palettes, chosen by viewModel.deviceType. Both library adapter methods must pick the
     * same list so that the item count and the indexes agree.
     */
    private val color3 by lazy { SZFourColorValue.getColorList() }
    private val color4 by lazy { SZFourColorValue.getUColorList() }
    private val colorLibraryAdapter by lazy { ColorLibraryAdapter() }
    /**
     * A null or empty material type, or a null current color, keeps the confirm button disabled.
     */
    private val isEnableSure get() = !(viewModel.materialType ?: "").isNullOrEmpty() && viewModel.currentColor != null

    override fun getImplLayoutId(): Int = R.layout.popup_sz_select_material

    override fun getPopupHeight(): Int = getDp(620).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvMaterial).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "fourColorTitle7"
        )
        findViewById<TextView>(R.id.tvCurrentColor).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "fourColorTitle9"
        )
        findViewById<TextView>(R.id.tv).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "fourColorTitle10"
        )
        findViewById<TextView>(R.id.tvColorLibrary).text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "fourColorTitle11"
        )
        findViewById<TextView>(R.id.tvCancel).text = I18nTextFinder.findText(
            BaseApplication.instance!!,"cancel")
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        val tvSure = findViewById<TextView>(R.id.tvSure)
        tvSure.setOnClickListener {
            // currentColor is dereferenced with !!, which relies on isEnableSure having disabled
            // this button while the color is null.
            sureAction.invoke(viewModel.materialType?:"",SZHexColor.colorToString6(viewModel.currentColor!!))
            dismiss()
        }
        val tvColor = findViewById<TextView>(R.id.tvColor)
        // The label shows "PLA" when no type is set, but viewModel.materialType stays null. The
        // confirm button therefore stays disabled until a type is picked from the drop-down.
        tvColor.text = viewModel.materialType ?: "PLA"

        findViewById<View>(R.id.rlDrop).setOnClickListener { view ->
            XPopup.Builder(context)
                .atView(view)
                .popupWidth(view.measuredWidth)
                .popupHeight(getDp(183).toInt())
                .asAttachList(viewModel.materialItemList().toTypedArray(), null) { _, text ->
                    if (!text.isNullOrEmpty()) {
                        tvColor.text = text
                        viewModel.updateMaterials(text)
                        tvSure.isEnabled = isEnableSure
                    }
                }
                .show()
        }
        // isMaterialIn is checked first, so if both flags are true its label wins.
        val surText = if (viewModel.isMaterialIn) {
            I18nTextFinder.findText(BaseApplication.instance!!,"fourColorTitle12")
        } else if(viewModel.isMaterialOff) {
            I18nTextFinder.findText(BaseApplication.instance!!,"fourColorTitle16")
        } else {
            I18nTextFinder.findText(BaseApplication.instance!!,"sure")
        }
        // Sets only the initial state. The drop-down and library handlers re-evaluate it after
        // each pick.
        tvSure.isEnabled = isEnableSure
        tvSure.text = surText

        // Seeds the current swatch before the adapters bind, so it shows the view model's color
        // from the start.
        color1 = if (viewModel.currentColor!=null) mutableListOf(viewModel.currentColor) else mutableListOf()

        findViewById<RecyclerView>(R.id.rvColor).apply {
            // All three grids use five columns with 18dp spacing between items.
            layoutManager = GridLayoutManager(this@SZSelectMaterialPopup.context, 5, GridLayoutManager.VERTICAL, false)
            addItemDecoration(MyGridSpaceItemDecoration(5, getDp(18).toInt(), false))
            adapter = colorAdapter
        }
        val rvMaterialsStation = findViewById<RecyclerView>(R.id.rvMaterialsStation).apply {
            layoutManager = GridLayoutManager(this@SZSelectMaterialPopup.context, 5, GridLayoutManager.VERTICAL, false)
            addItemDecoration(MyGridSpaceItemDecoration(5, getDp(18).toInt(), false))
            adapter = materialsStationAdapter
        }

        findViewById<RecyclerView>(R.id.rvColorLibrary).apply {
            layoutManager = GridLayoutManager(this@SZSelectMaterialPopup.context, 5, GridLayoutManager.VERTICAL, false)
            addItemDecoration(MyGridSpaceItemDecoration(5, getDp(18).toInt(), false))
            adapter = colorLibraryAdapter
        }
        if (viewModel.hasMs) {
            findViewById<View>(R.id.tv).visibility = View.VISIBLE
            rvMaterialsStation.visibility = View.VISIBLE

        } else {
            findViewById<View>(R.id.tv).visibility = View.GONE
            rvMaterialsStation.visibility = View.GONE
        }
    }

    /**
     * Binds one swatch. A non-null color hides the text: white gets a stroked oval drawable, and
     * any other color fills the view, clipped to a circle by ColorItemOutlineProvider. A null
     * color shows "/" over a dot when containsEmptyMaterial is true, otherwise "?" over a mask. It
     * also clears the click listener so a recycled placeholder view does not react to taps.
     */
    fun colorItem(color: Int?, isGesture:Boolean,containsEmptyMaterial:Boolean,fl:FrameLayout, tv: TextView) {
        if (color!=null) {
            tv.visibility = View.GONE
            if (color==Color.WHITE) {
                fl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_oval_stroke_333_width_1)
            }else {
                fl.outlineProvider = ColorItemOutlineProvider()
                fl.clipToOutline = true
                fl.setBackgroundColor(color)
            }
            fl.setOnClickListener {
                // Only library swatches pass isGesture as true. A tap stores the color, rebuilds
                // color1 from the view model's value, redraws the one-item current swatch and
                // re-checks the confirm button. Swatches with isGesture false still get a
                // listener, but it does nothing.
                if (isGesture) {
                    viewModel.updateColor(color)
                    color1 = mutableListOf(viewModel.currentColor)
                    colorAdapter.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tvSure).isEnabled = isEnableSure
                }
            }
        }else {
            tv.visibility = View.VISIBLE
            if(containsEmptyMaterial) {
                tv.text = "/"
                fl.setBackgroundResource(com.garrivik.lib_resource.R.mipmap.icon_dot)
            } else {
                tv.text = "?"
                fl.setBackgroundResource(com.garrivik.lib_resource.R.mipmap.icon_mask)
            }
            fl.setOnClickListener(null)
        }
    }

    inner class ColorViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val fl = itemView.findViewById<FrameLayout>(R.id.fl)
        val tv = itemView.findViewById<TextView>(R.id.tv)
    }

    private inner class ColorAdapter : RecyclerView.Adapter<ColorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_color_layout, parent, false)
            return ColorViewHolder(itemView)
        }
        override fun getItemCount(): Int {
            // Always exactly one item. When color1 is empty, colorItem draws a placeholder
            // instead.
            return 1
        }
        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            // For the two listed SZDeviceType values without a material station, a missing or
            // empty ipdmsModel material name selects the "/" placeholder. In every other case a
            // missing color shows "?".
            val containsEmptyMaterial = if ((viewModel.deviceType == SZDeviceType.device_M1.value || viewModel.deviceType == SZDeviceType.device_G4P.value)&&!viewModel.hasMs) {
                val ipdmsModel = viewModel.ipdmsModel
                (ipdmsModel?.materialName ?: "").isNullOrEmpty()
            } else {
                false
            }
            val color = if(color1.isNotEmpty()) color1[0] else null
            colorItem(color, false,containsEmptyMaterial , holder.fl, holder.tv)
        }
    }

    private inner class ColorLibraryAdapter : RecyclerView.Adapter<ColorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_color_layout, parent, false)
            return ColorViewHolder(itemView)
        }
        override fun getItemCount(): Int {
            // The five listed SZDeviceType values use color4 and all others use color3.
            // onBindViewHolder repeats the same test so that position indexes the list counted
            // here.
            return (if (viewModel.deviceType == SZDeviceType.device_U1.value||viewModel.deviceType == SZDeviceType.device_U1Pro.value||viewModel.deviceType == SZDeviceType.device_U1Mini.value||viewModel.deviceType == SZDeviceType.device_U2.value||viewModel.deviceType == SZDeviceType.device_U2Pro.value) color4 else color3).size
        }
        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            val color  = if (viewModel.deviceType == SZDeviceType.device_U1.value||viewModel.deviceType == SZDeviceType.device_U1Pro.value||viewModel.deviceType == SZDeviceType.device_U1Mini.value||viewModel.deviceType == SZDeviceType.device_U2.value||viewModel.deviceType == SZDeviceType.device_U2Pro.value) {
                if (color4.isNotEmpty()) color4[position] else null
            }else {
                if (color3.isNotEmpty()) color3[position] else null
            }
            colorItem(color, true,false, holder.fl, holder.tv)
        }
    }

    private inner class MaterialsStationAdapter : RecyclerView.Adapter<ColorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_color_layout, parent, false)
            return ColorViewHolder(itemView)
        }
        override fun getItemCount(): Int {
            // Reading color2 here triggers its lazy build from the current msModel. The result is
            // cached, so later changes to msModel are not picked up.
            return color2.size
        }
        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            val color  = if (color2.isNotEmpty()) color2[position] else null
            // Station swatches are display only, because isGesture is false and taps do nothing.
            colorItem(color, false,false, holder.fl, holder.tv)
        }
    }

    // Clips a color item to a circle
    private inner class ColorItemOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The oval fills the view's current bounds, so a square item becomes a circle and a
            // non-square item becomes an ellipse.
            outline.setOval(0, 0, view.width, view.height)
        }
    }
}
