/*
 * Lets the user pick either support settings or brim settings for a print job, and posts each
 * change over EventBus. initView reads the boolean and PrintConfigParam arguments written by
 * newInstance. For support it shows an auto/on/off tab strip and a two-entry support-type list;
 * for brim it hides that container and shows a three-entry brim list. In both cases it flags the
 * entry that matches the stored values. Support changes come from the tab click handler and the
 * list callback, which both combine the shared status and supIndex fields into a JSON SupportParam
 * posted with code 4; brim picks post a plain brim string with code 5.
 */
package com.garrivik.business_home.fragment.onekey

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_home.adapter.onekeyprint.SupCfgItemAdapter
import com.garrivik.business_home.databinding.FragmentSupCfgLayoutBinding
import com.garrivik.business_home.view.TagTitleView
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.PrintCfgItemParamEvent
import com.garrivik.lib_service.http.req.PrintConfigParam
import com.garrivik.lib_service.http.req.SupportParam
import com.garrivik.lib_service.http.resp.SupParamEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus

class SupCfgFragment : BaseFragment<FragmentSupCfgLayoutBinding>() {

    /**
     * Tab index last applied to the indicator: 0 is auto, 1 is on and 2 is off. The click handler
     * compares against it, so only a change of tab posts an event and a tracking call.
     */
    private var lastIndex = 0
    /**
     * List position last chosen for support, 0 for tree and 1 for normal. initView sets it from
     * the stored type, and the list callback updates it when the user picks an entry.
     */
    private var supIndex = 0
    /**
     * Read once in initView. The list callback checks it to choose between a support event and a
     * brim event.
     */
    private var isSup: Boolean = true//是否为支撑


    /**
     * Sets status, lastIndex and supIndex, which both click paths read, so it has to run before
     * any user input. Only one branch builds list data. The adapter is lazy, so the setList call
     * creates it before the RecyclerView is given it at the end.
     */
    override fun initView() {
        super.initView()
        // A missing bundle or key falls back to the support branch.
        isSup = arguments?.getBoolean(PARAM) ?: true
        // The as? cast yields null for a missing or differently typed value, and null sends both
        // branches below to their defaults.
        val printCfgParam = arguments?.getSerializable(CFGPARAM) as? PrintConfigParam

        // Adjust mode spreads the titles evenly across the strip. The navigator is set up in both
        // branches.
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = navigatorAdapter
        binding.magicIndicator.navigator = commonNavigator

        // Support branch: the tab strip decides the mode and the list decides the type.
        if (isSup) {//支撑
            binding.rlBrace.visibility = View.VISIBLE
            printCfgParam?.support?.apply {

                // Maps the stored mode to a tab index and toggles the tip text against the list.
                // Off shows the tip and hides the list; auto and on do the reverse.
                val placeIndex = when (this.mode) {
                    "auto" -> {
                        binding.tvBraceTips.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        0
                    }

                    "on" -> {
                        binding.tvBraceTips.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        1
                    }

                    "off" -> {
                        binding.tvBraceTips.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        2
                    }

                    else -> {
                        // Any other mode falls back to the auto tab but leaves both views'
                        // visibility as the layout defines it.
                        0
                    }
                }
                lastIndex = placeIndex
                // status follows the tab index, so an unknown mode becomes "auto". For example,
                // mode "off" gives index 2 and status "off".
                this@SupCfgFragment.status = arrayOf("auto", "on", "off")[placeIndex]
                // No pager drives the indicator, so the fragment moves it itself. onPageSelected
                // marks the title, and onPageScrolled with zero offset places the line under it.
                binding.magicIndicator.onPageSelected(placeIndex)
                binding.magicIndicator.onPageScrolled(placeIndex, 0f, 0)

                // Any type containing "tree", such as "tree(auto)", maps to 0. A null or other
                // type maps to 1, the normal entry.
                this@SupCfgFragment.supIndex = if (this.type?.contains("tree") == true) 0 else 1
                // Both arrays hold the same two entries in the same order, and only the last flag
                // differs, set on the entry matching supIndex. List position 0 is therefore always
                // tree and 1 is normal, which matches what the callbacks send.
                val data = if (this.type?.contains("tree") == true) {
                    arrayOf(
                        SupParamEntity(
                            R.mipmap.icon_param_tree,
                            0,
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_print_setting_popup_support_tab_type_tree"
                            ),
                            4, 2, true
                        ),
                        SupParamEntity(
                            R.mipmap.icon_param_normal,
                            0,
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_print_setting_popup_support_tab_type_normal"
                            ),
                            5, 5, false
                        )
                    )
                } else {
                    arrayOf(
                        SupParamEntity(
                            R.mipmap.icon_param_tree,
                            0,
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_print_setting_popup_support_tab_type_tree"
                            ),
                            4, 2, false
                        ),
                        SupParamEntity(
                            R.mipmap.icon_param_normal,
                            0,
                            I18nTextFinder.findText(
                                BaseApplication.instance!!,
                                "app_print_setting_popup_support_tab_type_normal"
                            ),
                            5, 5, true
                        )
                    )
                }
                cfgAdapter.setList(data.toMutableList())


            } ?: run {
                // With no stored support settings, status stays "auto" and lastIndex and supIndex
                // keep their initial 0. The tree entry is flagged, which agrees with supIndex 0.
                val data = arrayOf(
                    SupParamEntity(
                        R.mipmap.icon_param_tree,
                        0,
                        I18nTextFinder.findText(
                            BaseApplication.instance!!, "app_print_setting_popup_support_tab_type_tree"
                        ),
                        4, 2, true
                    ),
                    SupParamEntity(
                        R.mipmap.icon_param_normal,
                        0,
                        I18nTextFinder.findText(
                            BaseApplication.instance!!,
                            "app_print_setting_popup_support_tab_type_normal"
                        ),
                        5, 5, false
                    )
                )
                cfgAdapter.setList(data.toMutableList())
            }
        } else {//边拖
            // Brim branch: the tab container is hidden and only the list produces events.
            binding.rlBrace.visibility = View.GONE
            printCfgParam?.brim_type?.apply {
                // Each known brim type flags the matching entry among three in a fixed order: off,
                // auto, outer. The list callback maps positions back to strings in that same
                // order. A value outside these three sets no data, which leaves the list empty.
                when (this) {
                    "no_brim" -> {
                        val data = arrayOf<SupParamEntity>(
                            SupParamEntity(
                                R.mipmap.icon_param_brim_off,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!, "app_print_setting_popup_brim_off"
                                ),
                                2, 2, true
                            ),
                            SupParamEntity(
                                R.mipmap.icon_param_brim_auto,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!, "app_print_setting_popup_brim_auto"
                                ),
                                4, 4, false
                            ),
                            SupParamEntity(
                                R.mipmap.icon_param_brim_outer,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!,
                                    "app_print_setting_popup_brim_outer"
                                ),
                                6, 6, false
                            )
                        )
                        cfgAdapter.setList(data.toMutableList())
                    }

                    "auto_brim" -> {
                        val data = arrayOf<SupParamEntity>(
                            SupParamEntity(
                                R.mipmap.icon_param_brim_off,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!, "app_print_setting_popup_brim_off"
                                ),
                                2, 2, false
                            ),
                            SupParamEntity(
                                R.mipmap.icon_param_brim_auto,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!, "app_print_setting_popup_brim_auto"
                                ),
                                4, 4, true
                            ),
                            SupParamEntity(
                                R.mipmap.icon_param_brim_outer,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!, "app_print_setting_popup_brim_outer"
                                ),
                                6, 6, false
                            )
                        )
                        cfgAdapter.setList(data.toMutableList())
                    }

                    "outer_and_inner" -> {
                        val data = arrayOf<SupParamEntity>(
                            SupParamEntity(
                                R.mipmap.icon_param_brim_off,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!, "app_print_setting_popup_brim_off"
                                ),
                                2, 2, false
                            ),
                            SupParamEntity(
                                R.mipmap.icon_param_brim_auto,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!, "app_print_setting_popup_brim_auto"
                                ),
                                4, 4, false
                            ),
                            SupParamEntity(
                                R.mipmap.icon_param_brim_outer,
                                1,
                                I18nTextFinder.findText(
                                    BaseApplication.instance!!,
                                    "app_print_setting_popup_brim_outer"
                                ),
                                6, 6, true
                            )
                        )
                        cfgAdapter.setList(data.toMutableList())
                    }
                }

            } ?: run {
                // With no stored brim type the outer entry is flagged, the same as for
                // "outer_and_inner".
                val data = arrayOf<SupParamEntity>(
                    SupParamEntity(
                        R.mipmap.icon_param_brim_off,
                        1,
                        I18nTextFinder.findText(
                            BaseApplication.instance!!, "app_print_setting_popup_brim_off"
                        ),
                        2, 2, false
                    ),
                    SupParamEntity(
                        R.mipmap.icon_param_brim_auto,
                        1,
                        I18nTextFinder.findText(
                            BaseApplication.instance!!, "app_print_setting_popup_brim_auto"
                        ),
                        4, 4, false
                    ),
                    SupParamEntity(
                        R.mipmap.icon_param_brim_outer,
                        1,
                        I18nTextFinder.findText(
                            BaseApplication.instance!!, "app_print_setting_popup_brim_outer"
                        ),
                        6, 6, true
                    )
                )
                cfgAdapter.setList(data.toMutableList())
            }
        }


        binding.recyclerView.apply {
            // With no item animator, list updates redraw without change animations.
            this.itemAnimator = null
            this.adapter = cfgAdapter
            this.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Nothing beyond the base class setup.
     */
    override fun initConfig() {
        super.initConfig()
    }

    override fun initData() {
        super.initData()
    }


    companion object {
        /**
         * Packs the arguments that initView reads. param picks support (true) or brim (false), and
         * a null cfgParam makes initView use its defaults.
         */
        fun newInstance(
            param: Boolean, model: String, nozzle: String, cfgParam: PrintConfigParam?
        ): SupCfgFragment {
            val fragment = SupCfgFragment()
            val args = Bundle()
            args.putBoolean(PARAM, param)
            args.putString(MODEL, model)
            args.putString(NOZZLE, nozzle)
            args.putSerializable(CFGPARAM, cfgParam)
            fragment.arguments = args
            return fragment
        }


        /**
         * Bundle keys shared by newInstance and initView.
         */
        const val PARAM = "param"
        const val MODEL = "model"
        const val NOZZLE = "nozzle"
        const val CFGPARAM = "cfgParam"

    }


    /**
     * Created on first access in initView. titles is already set by then, because property
     * initializers run when the fragment is constructed.
     */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            /**
             * There are three titles, so tab indexes 0 to 2 line up with the status values auto,
             * on and off.
             */
            override fun getCount(): Int {
                return titles.size
            }

            /**
             * Builds one TagTitleView per index with separate backgrounds and colours for the
             * selected and normal states. Its click handler captures that index.
             */
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TagTitleView(context).apply {
                    this.text = titles[index]
                    this.mSelectBg = R.drawable.selector_radio_brace_bg
                    this.mNormalBg = 0
                    this.normalColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
                    this.selectedColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    // Updates status and the tip/list visibility on every click, even on the tab
                    // already shown. It posts and tracks only when the tab actually changes.
                    setOnClickListener {
                        // value reported to tracking, differs from the support mode sent to the printer
                        val trackValue = when (index) {
                            0 -> {
                                status = "auto"
                                binding.tvBraceTips.visibility = View.GONE
                                binding.recyclerView.visibility = View.VISIBLE
                                "auto"
                            }

                            1 -> {
                                status = "on"
                                binding.tvBraceTips.visibility = View.GONE
                                binding.recyclerView.visibility = View.VISIBLE
                                "enable"
                            }

                            2 -> {
                                status = "off"
                                binding.tvBraceTips.visibility = View.VISIBLE
                                binding.recyclerView.visibility = View.GONE
                                "disable"
                            }

                            else -> {
                                "auto"
                            }
                        }

                        // Skips posting on a repeat click. For example, with lastIndex 1 a click
                        // on index 1 posts and tracks nothing.
                        if (lastIndex != index) {
                            // Code 4 carries a JSON SupportParam built from the new status and the
                            // current supIndex. For example, moving to "on" with supIndex 1 sends
                            // status "on" and type "normal(auto)", while "off" with supIndex 0
                            // sends "tree".
                            EventBus.getDefault().post(
                                PrintCfgItemParamEvent(
                                    4,
                                    Gson().toJson(
                                        SupportParam(
                                            status, if (status == "auto") {
                                                if (supIndex == 0) {
                                                    "tree(auto)"
                                                } else {
                                                    "normal(auto)"
                                                }
                                            } else if (status == "on") {
                                                if (supIndex == 0) {
                                                    "tree(auto)"
                                                } else {
                                                    "normal(auto)"
                                                }
                                            } else {
                                                if (supIndex == 0) {
                                                    "tree"
                                                } else {
                                                    "normal"
                                                }
                                            }
                                        )
                                    )
                                )
                            )
                            // The indicator moves and lastIndex updates only after posting, so the
                            // next click compares against this tab.
                            binding.magicIndicator.onPageSelected(index)
                            binding.magicIndicator.onPageScrolled(index, 0f, 0)
                            lastIndex = index
                            // Reports the tab change with the tracking value chosen above,
                            // "enable" or "disable" rather than "on" or "off".
                            SZTrackManager.instance.trackWidget(
                                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                                "preprint",
                                "",
                                "",
                                trackValue,
                                null,
                                null,
                                null,
                                true
                            )
                        }
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    this.mode = LinePagerIndicator.MODE_EXACTLY
                    this.setColors(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_primary_30_alpha
                        )
                    )
                    this.lineHeight = 2.dp.toFloat()
                    this.lineWidth = 32.dp.toFloat()
                    this.yOffset=4.dp.toFloat()
                }
            }

        }
    }

    /**
     * Evaluated at construction, so BaseApplication.instance must already be set or the !! throws.
     * The order auto, on, off is the order that initView and the click handler index into.
     */
    var titles = arrayOf(
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_auto_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_on_btn"),
        I18nTextFinder.findText(BaseApplication.instance!!, "app_ready_print_support_off_btn")
    )



    /**
     * Support mode sent in every support event. initView sets it from the stored mode, and the tab
     * click handler updates it.
     */
    private var status = "auto"
    /**
     * The callback receives the tapped list position. The adapter starts empty and is filled by
     * initView.
     */
    private val cfgAdapter by lazy {
        SupCfgItemAdapter(arrayListOf()) {
            if (isSup) {
                // Stores the pick so that a later tab change sends the same support type.
                supIndex = it
                // Sends the same code-4 payload as the tab handler, but with the new position and
                // the current status. For example, status "auto" with position 0 sends
                // "tree(auto)", and status "off" with position 1 sends "normal".
                EventBus.getDefault().post(
                    PrintCfgItemParamEvent(
                        4,
                        Gson().toJson(
                            SupportParam(
                                status, if (status == "auto") {
                                    if (it == 0) {
                                        "tree(auto)"
                                    } else {
                                        "normal(auto)"
                                    }
                                } else if (status == "on") {
                                    if (it == 0) {
                                        "tree(auto)"
                                    } else {
                                        "normal(auto)"
                                    }
                                } else {
                                    if (it == 0) {
                                        "tree"
                                    } else {
                                        "normal"
                                    }
                                }
                            )
                        )
                    )
                )
            } else {
                // Brim picks post code 5 with a plain string, not JSON. Position 0 sends
                // "no_brim", 1 sends "auto_brim", and any other position sends "outer_and_inner".
                EventBus.getDefault().post(
                    PrintCfgItemParamEvent(
                        5, if (it == 0) {
                            "no_brim"
                        } else if (it == 1) {
                            "auto_brim"
                        } else {
                            "outer_and_inner"
                        }
                    )
                )
            }
        }
    }
}
