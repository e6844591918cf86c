/*
 * Shows a tabbed list of print settings in one of two modes picked by the boolean argument:
 * quality mode has one tab of layer heights, and strength mode has an infill tab and a wall tab.
 * newInstance packs the arguments. initView reads them, builds the three lists from
 * PrintParamCfgUtil, marks the entries that match the serialized PrintConfigParam, and attaches a
 * MagicIndicator navigator. Clicking a tab title swaps the adapter's list and the header labels.
 * Tapping an item posts a PrintCfgItemParamEvent on EventBus, and lastIndex, written by the
 * navigator and read by the item callback, decides which strength list that tap refers to.
 */
package com.garrivik.business_home.fragment.onekey

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_home.adapter.onekeyprint.QualityCfgItemAdapter
import com.garrivik.business_home.databinding.FragmentQualityCfgLayoutBinding
import com.garrivik.business_home.view.TagTitleView
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.PrintCfgItemParamEvent
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.resp.CfgSetItemParamEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.PrintParamCfgUtil
import com.garrivik.lib_service.util.titleViewMargin
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus

class QualityCfgFragment: BaseFragment<FragmentQualityCfgLayoutBinding>() {
    /**
     * Index of the selected tab. The navigator reads it to style titles, and the item callback
     * reads it to choose between layerList and wallList. Only a title click changes it.
     */
    private var lastIndex = 0
    private var isQuality = true  //是打印质量 还是 打印强度
    private var model =""
    private var nozzle =""
    private var targetType="model"
    private lateinit var titles: Array<String?>
    private var qualityList = mutableListOf<CfgSetItemParamEntity>()  // 打印厚度
    private var layerList= listOf<CfgSetItemParamEntity>()        // 填充百分比
    private var wallList = listOf<CfgSetItemParamEntity>()        // 墙列表

    /**
     * Starts with the strength titles. initView replaces them to fit the mode before the navigator
     * is attached, which matters because getCount reads titles.
     */
    init {
        titles = arrayOf(
            I18nTextFinder.findText(BaseApplication.instance!!,"app_print_setting_popup_strength_tab_infill"),
            I18nTextFinder.findText(BaseApplication.instance!!,"app_print_setting_popup_strength_tab_wall"),
        )
    }

    /**
     * The callback gets the tapped position and reads it from the list for the current mode, so it
     * relies on the adapter holding that same list. Type 1 carries the nozzle file name, or an
     * empty string when it is null. Type 2 carries the infill title, for example "15%", and type 3
     * the wall title.
     */
    private val cfgAdapter: QualityCfgItemAdapter by lazy {
        QualityCfgItemAdapter(arrayListOf()){ position->
            if (isQuality){
                EventBus.getDefault().post(PrintCfgItemParamEvent(1,qualityList[position].nozzleEntity.fileName?:""))
            }else {
                if (lastIndex == 0){
                    // The scroll is posted so that it runs on a later message-loop pass instead of
                    // inside the tap handling. This only happens on the infill tab.
                    binding.recyclerView.post {
                        binding.recyclerView.smoothScrollToPosition(position)
                    }
                    EventBus.getDefault().post(PrintCfgItemParamEvent(2,layerList[position].title))
                }else{
                    EventBus.getDefault().post(PrintCfgItemParamEvent(3,wallList[position].title))
                }
            }
        }
    }

    companion object{
        const val CFGPARAM ="cfgParam"
        const val PARAM ="param"
        const val MODEL ="model"
        const val NOZZLE ="nozzle"
        /**
         * param true selects quality mode. A null cfgParam is stored as is, and initView then
         * keeps each entry's own selected flag.
         */
        fun newInstance(param: Boolean, model:String, nozzle: String, cfgParam: PrintConfigParam?): QualityCfgFragment{
            val bundle = Bundle()
            bundle.putBoolean(PARAM,param)
            bundle.putString(MODEL,model)
            bundle.putString(NOZZLE,nozzle)
            bundle.putSerializable(CFGPARAM,cfgParam)
            val fragment = QualityCfgFragment()
            fragment.arguments= bundle
            return fragment
        }
    }


    override fun initView() {
        super.initView()
        // If an argument is missing, the mode falls back to quality, the model to empty and the
        // nozzle to "0.4mm".
        isQuality = arguments?.getBoolean(PARAM)?:true
        model = arguments?.getString(MODEL)?:""
        nozzle = arguments?.getString(NOZZLE)?:"0.4mm"
        titles = if (isQuality) {
            arrayOf(
                I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_quality_tab_layer")
            )
        } else {
            arrayOf(
                I18nTextFinder.findText(
                    BaseApplication.instance!!,
                    "app_print_setting_popup_strength_tab_infill"
                ),
                I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_strength_tab_wall")
            )
        }
        // This is null when the argument is absent or is not a PrintConfigParam, and in that case
        // no selection is overridden.
        var cfgParam = (arguments?.getSerializable(CFGPARAM) as? PrintConfigParam)

        val magicIndicator = binding.magicIndicator

        val commonNavigator = CommonNavigator(requireContext()).also {

            // With adjustMode false the titles keep their own widths instead of sharing the
            // navigator width equally.
            it.adjustMode= false
            it.adapter = navigatorAdapter
        }
        magicIndicator.navigator = commonNavigator

        val list = PrintParamCfgUtil.getNozzleParam(model, nozzle)
        qualityList.clear()
        val cfgList = mutableListOf<CfgSetItemParamEntity>()

        // layer holds the text of process before the first "mm". For example, "0.20mm Standard"
        // gives "0.20".
        var layer = ""
        if (cfgParam!=null){
            cfgParam.process?.let {
                layer = it.substring(0,it.indexOf("mm"))
            }

        }
        list.mapIndexed { index, nozzle ->
            var leftSize =0
            var rightSize =0
            // Gives each of the first three entries a left/right pair that always adds up to 8:
            // 2/6, then 4/4, then 6/2. Every later entry also gets 6/2.
            when(index){
                0-> {
                    leftSize=2
                    rightSize=6
                }
                1->{
                    leftSize=4
                    rightSize=4
                }
                else->{
                    leftSize=6
                    rightSize=2
                }
            }
            // The title is the layer height with "mm" appended. The initial selection comes from
            // the nozzle entry.
            val cfgEntity = CfgSetItemParamEntity("${nozzle.layerHeight}mm", "", nozzle, leftSize, rightSize,nozzle.selected)
            // The nozzle's own flag is overridden only when a process string was given. The
            // comparison is textual, so "0.20" does not match "0.2".
            if (cfgParam!=null&& cfgParam.process!=null){
                if (TextUtils.equals(layer,nozzle.layerHeight)){
                    cfgEntity.selected= true
                }else{
                    cfgEntity.selected= false
                }
            }
            cfgList.add(cfgEntity)

        }
        qualityList.addAll(cfgList)

        // mapIndexed is used only to visit the entries, and the flags are set on the returned
        // entities in place. For example, a density of 15 is compared as "15%".
        layerList =  PrintParamCfgUtil.getFillParam()
        layerList.mapIndexed{ index, cfgSet->

            if(cfgParam!=null){
                if (TextUtils.equals("${cfgParam.sparse_infill_density}%",cfgSet.title)){
                    cfgSet.selected=true
                }else{
                    cfgSet.selected=false
                }
            }
        }
        wallList= PrintParamCfgUtil.getWallLayerParam(model)
        wallList.mapIndexed{ index, cfgSet->
            if(cfgParam!=null){
                // The loop count is compared as plain text, so 3 must match a title of "3".
                if (TextUtils.equals("${cfgParam.wall_loops}",cfgSet.title)){
                    cfgSet.selected=true
                }else{
                    cfgSet.selected=false
                }
            }
        }
        // The first list shown matches tab 0, which lines up with lastIndex starting at 0.
        if (isQuality) {
            cfgAdapter.setList(qualityList)
         }else  cfgAdapter.setList(layerList)

        magicIndicator.titleViewMargin(getDp(4).toInt(), getDp(16).toInt())
        binding.recyclerView.run {
            // With no item animator, setList swapping the whole list redraws without change
            // animations.
            itemAnimator = null
            adapter = cfgAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Sets the header labels for the first tab. Later tabs get theirs from the title click
        // handler.
        changeTab(0)

    }

    override fun initData() {
        super.initData()
    }

    override fun initConfig() {
        super.initConfig()
    }

    /**
     * Built lazily when initView assigns it to the navigator, so it sees the titles already chosen
     * for the mode.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tagTitleView = TagTitleView(context)
                tagTitleView.run {
                    text = titles[index]
                    mSelectBg = R.drawable.shape_print_cfg_param_bg_select
                    mNormalBg = R.drawable.shape_print_cfg_param_bg_normal
                    normalColor = ContextCompat.getColor(requireContext(),R.color.color888)
                    selectedColor = ContextCompat.getColor(requireContext(),R.color.colorPrimary)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setPadding(getDp(12).toInt(), 0, getDp(12).toInt(), 0)
                }
                // In quality mode only the first tab gets an icon, and it uses the same drawable
                // for both states. In strength mode tab 0 and tab 1 each get a normal and a
                // selected icon.
                if (isQuality) {
                    if (index==0){
                        tagTitleView.mNormalDrawableLeft = R.mipmap.icon_param_layer
                        tagTitleView.mSelectDrawableLeft = R.mipmap.icon_param_layer
                    }
                }else if (index == 0){
                    tagTitleView.mNormalDrawableLeft = R.mipmap.icon_param_fill_normal
                    tagTitleView.mSelectDrawableLeft = R.mipmap.icon_param_fill_selected
                }else if (index == 1){
                    tagTitleView.mNormalDrawableLeft = R.mipmap.icon_param_wall_normal
                    tagTitleView.mSelectDrawableLeft = R.mipmap.icon_param_wall_selected
                }
                // The starting style comes from lastIndex. The left icon is set only when a
                // drawable id is non-zero, so tabs without an icon show text alone.
                if (index == lastIndex) {
                    tagTitleView.setBackgroundResource(tagTitleView.mSelectBg)
                    if (tagTitleView.mSelectDrawableLeft!= 0) {
                        tagTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds( tagTitleView.mSelectDrawableLeft, 0,0,0)
                    }
                } else {
                    tagTitleView.setBackgroundResource(tagTitleView.mNormalBg)
                    if ( tagTitleView.mNormalDrawableLeft!= 0) {
                        tagTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds( tagTitleView.mNormalDrawableLeft, 0,0,0)
                    }
                }
                // Notifies the indicator so it restyles the titles, then swaps the list and
                // headers, and finally records the new tab in lastIndex. Item taps made after this
                // read the updated index.
                tagTitleView.setOnClickListener {
                    binding.magicIndicator.onPageSelected(index)
                    binding.magicIndicator.onPageScrolled(index, 0F, 0)
                    if (isQuality){
                        cfgAdapter.setList(qualityList)
                    }else{
                        // Strength mode has only two titles, so only indexes 0 and 1 are handled
                        // here.
                        when(index){
                            0->{
                                targetType ="layer"
                                cfgAdapter.setList(layerList)
                            }
                            1->{
                                targetType ="wall"
                                cfgAdapter.setList(wallList)
                            }

                        }
                    }

                    changeTab(index)
                    // changeTab and setList still run when the same tab is clicked again. Only the
                    // update of lastIndex is skipped.
                    if (lastIndex == index) {
                        return@setOnClickListener
                    }
                    lastIndex = index
                }
                return tagTitleView
            }

            /**
             * Returning null means no indicator line is drawn under the titles.
             */
            override fun getIndicator(context: Context?): IPagerIndicator? {

                return null
            }
        }
    }

    /**
     * Fills the three column headers. Quality mode ignores index, and in strength mode the two
     * tabs differ only in the first label.
     */
    private fun changeTab(index : Int){
        if (isQuality){
            binding.tvOne.text =  I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_quality_tab_layer")
            binding.tvTwo.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_speed")
            binding.tvThree.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup__quality_tab_quality")
            return
        }

        if (index==0){
            binding.tvOne.text =  I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_strength_tab_infill")
            binding.tvTwo.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_speed")
            binding.tvThree.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_strength_tab_strength")
        }else{
            binding.tvOne.text =  I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_strength_tab_wall")
            binding.tvTwo.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_speed")
            binding.tvThree.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_print_setting_popup_strength_tab_strength")
        }


    }

}
