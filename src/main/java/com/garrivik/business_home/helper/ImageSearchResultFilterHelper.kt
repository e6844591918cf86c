package com.garrivik.business_home.helper

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ViewFilterArrowBinding
import com.garrivik.business_home.popup.ModelSearchFilterPopup
import com.garrivik.business_home.popup.ModelSearchRelatedPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition

/**
 * 模型搜索结果筛选（最相关/时间/筛选 + 相关 Popup + 筛选 Popup）
 */
class ImageSearchResultFilterHelper(
    private val context: Context,
    private val relatedBinding: ViewFilterArrowBinding,
    private val timeBinding: ViewFilterArrowBinding,
    private val filterBinding: ViewFilterArrowBinding,
    private val getSearchParam: () -> SearchModelParam,
    private val onFilterChanged: (SearchModelParam) -> Unit
) {

    /**
     * Holds the one popup built for whichever entry was opened last; all three entries share it,
     * and it is reused only when the same entry is tapped again.
     */
    private var relatedPop: BasePopupView? = null
    /**
     * Records which entry built relatedPop: 0 for relevance, 1 for time, 2 for filter. It starts
     * at 0, and a null relatedPop simply falls through to building a new one.
     */
    private var lastPopType = 0

    /**
     * Is rebuilt on every popup opening, so its selected flags always start again with "score"
     * marked.
     */
    private var relateList: MutableList<SZSearchResultModel.Attribute.Option> = mutableListOf()
    /**
     * Is built only while empty, so the time selection flags persist between openings; choosing
     * most relevance sorts can reset them.
     */
    private var timeList: MutableList<SZSearchResultModel.Attribute.Option> = mutableListOf()
    /**
     * Holds the filter attributes whose options' selected flags applyFilterSelections reads after
     * the filter popup confirms.
     */
    private var modelList: List<SZSearchResultModel.Attribute> = mutableListOf()

    /**
     * Must run before the entries can respond. It fills both option lists, sets the three labels
     * and icon, and attaches the tap listeners.
     */
    fun setup() {
        initRelatedList()
        initTimeList()
        relatedBinding.tvName.text =
            context.getString(com.garrivik.lib_resource.R.string.all_search_finish_page_sorting_relevance)
        timeBinding.tvName.text =
            context.getString(com.garrivik.lib_resource.R.string.all_search_finish_page_time_filter_all)
        filterBinding.tvName.text =
            context.getString(com.garrivik.lib_resource.R.string.all_search_finish_page_sorting_filter)
        filterBinding.ivArrow.load(com.garrivik.lib_resource.R.mipmap.icon_filter)

        // Shrinks all three labels together when the relevance label is longer than 8 characters.
        // For example, a 9-character translation sets each label to 12sp, keeping the row
        // consistent.
        if ((relatedBinding.tvName.text?.length ?: 0) > 8) {
            relatedBinding.tvName.textSize = 12f
            timeBinding.tvName.textSize = 12f
            filterBinding.tvName.textSize = 12f
        }

        // Each entry passes its own index to showRelatedPop, and a second tap within 300 ms is
        // ignored.
        relatedBinding.ll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) = showRelatedPop(0)
        })
        timeBinding.ll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) = showRelatedPop(1)
        })
        filterBinding.ll.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) = showRelatedPop(2)
        })
    }

    /** 接收筛选配置列表，用于「筛选」Popup 展示；为空时隐藏「筛选」入口。 */
    fun setFilterConfig(list: List<SZSearchResultModel.Attribute>) {
        modelList = list
        // showRelatedPop(2) also returns early on an empty list, so the hidden entry could not
        // open anything anyway.
        filterBinding.root.visibility = if (modelList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun dismissPopup() {
        relatedPop?.dismiss()
        // Clearing the reference makes the next tap build a fresh popup instead of re-showing this
        // one.
        relatedPop = null
    }

    private fun showRelatedPop(position: Int) {
        // Taps while any popup is visible are ignored, so only one popup is shown at a time.
        if (relatedPop?.isShow == true) return
        initRelatedList()
        if (timeList.isEmpty()) initTimeList()

        val target = when (position) {
            0 -> relatedBinding
            1 -> timeBinding
            2 -> {
                // getDefaultFilterList returns an empty list, so with no configured attributes the
                // tap returns here before any styling is applied.
                if (modelList.isEmpty()) modelList = getDefaultFilterList()
                if (modelList.isEmpty()) return
                filterBinding
            }
            else -> return
        }
        // Only the two arrow entries rotate; the filter entry keeps its icon and is only tinted.
        if (position != 2) target.ivArrow.animate().rotation(180f).setDuration(160).start()
        target.ivArrow.setColorFilter(context.getColor(com.garrivik.lib_resource.R.color.colorPrimary))
        target.tvName.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.colorPrimary))

        // Switching to a different entry discards the previous popup, so each entry gets a popup
        // built from its own list.
        if (lastPopType != position) {
            relatedPop?.dismiss()
            relatedPop = null
        }
        // When a popup for the same entry still exists, show() re-displays it and its non-null
        // result ends the method; a null relatedPop falls through to building one.
        if (relatedPop?.show() != null) return

        val pop: BasePopupView = when (position) {
            2 -> ModelSearchFilterPopup(
                context,
                modelList,
                {
                    // Selections are written into filterParams first, so onFilterChanged receives
                    // the param object already updated.
                    applyFilterSelections()
                    onFilterChanged(getSearchParam())
                },
                {
                    // The filter icon was never rotated, so dismissal only clears the tint and
                    // restores the text colour.
                    target.ivArrow.setColorFilter(null)
                    target.tvName.setTextColor(context.getColor(com.garrivik.lib_resource.R.color.black333))
                }
            )
            else -> {
                // Position 0 lists sort orders and position 1 lists time ranges; the index passed
                // back is a position in that same list.
                val dataList = if (position == 0) relateList else timeList
                ModelSearchRelatedPopup(
                    context,
                    dataList,
                    { status, index ->
                        applyRelatedOrTimeSelection(position, index)
                        // The entry label is replaced with the chosen option's text, e.g. a weekly
                        // time range instead of "all".
                        target.tvName.text = status
                        onFilterChanged(getSearchParam())
                    },
                    {
                        // Colours are restored only after the 160 ms rotate-back finishes, so the
                        // arrow stays tinted while turning.
                        target.ivArrow.animate().rotation(0f).setDuration(160)
                            .withEndAction {
                                target.ivArrow.setColorFilter(null)
                                target.tvName.setTextColor(
                                    context.getColor(com.garrivik.lib_resource.R.color.black333)
                                )
                            }.start()
                    }
                )
            }
        }

        // Anchors the popup below the tapped entry with no dimmed background behind it.
        relatedPop = XPopup.Builder(context)
            .atView(target.ll)
            .popupPosition(PopupPosition.Bottom)
            .hasShadowBg(false)
            .isViewMode(false)
            .asCustom(pop)
        relatedPop?.show()
        // Is set only after a popup is actually shown; the early returns above leave the previous
        // value.
        lastPopType = position
    }

    /** 根据 ModelSearchFilterPopup 中的选中项更新 SearchModelParam.filterParams */
    private fun applyFilterSelections() {
        // Gathers the keys of selected options for each known attribute name; attributes with any
        // other name are ignored.
        val sourceList = mutableListOf<String>()
        val innerList = mutableListOf<String>()
        var freeStr = ""
        val colorStr = mutableListOf<String>()
        modelList.forEach { attribute ->
            when (attribute.name) {
                "source" -> attribute.options?.filter { it.selected == true }?.forEach {
                    it.key?.let { sourceList.add(it) }
                }
                "free" -> attribute.options?.filter { it.selected == true }?.forEach {
                    // free holds a single value, so the last selected key wins: selected keys "a"
                    // then "b" give "b", and none selected leaves "".
                    it.key?.let { freeStr = it }
                }
                "license" -> attribute.options?.filter { it.selected == true }?.forEach {
                    it.key?.let { innerList.add(it) }
                }
                "colorType" -> attribute.options?.filter { it.selected == true }?.forEach {
                    it.key?.let { colorStr.add(it) }
                }
            }
        }
        // Replaces filterParams on the object getSearchParam returns; the fourth argument is
        // always false here.
        getSearchParam().filterParams =
            SearchModelParam.FilterParam(freeStr, sourceList, innerList,false, colorStr)
    }

    /** 根据相关/时间 Popup 的选择更新 SearchModelParam */
    private fun applyRelatedOrTimeSelection(position: Int, index: Int) {
        // Mutates the shared param in place; the caller then passes the same object to
        // onFilterChanged.
        val param = getSearchParam()
        if (position == 0) {
            // Every sort except index 1 ("publishTime") marks the "all" time option (id 4) as
            // selected. Only timeList flags change; param.publishTime is left as it is.
            if (index != 1) {
                timeList.forEach { it.selected = it.id == 4 }
            }
            // An out-of-range index yields an empty property. Index 2, for example, gives sorts =
            // [{property: "prints", direction: "DESC"}].
            val key = relateList.getOrNull(index)?.key ?: ""
            param.sorts = listOf(mapOf("property" to key, "direction" to "DESC"))
        } else if (position == 1) {
            // Index 4 ("all") sets an empty key, and an out-of-range index sets null.
            param.publishTime = timeList.getOrNull(index)?.key
        }
    }

    /**
     * Option ids 0–4 equal their list positions, and the "all" option (id 4) is the only one
     * preselected, with an empty key.
     */
    private fun initTimeList() {
        timeList = mutableListOf(
            SZSearchResultModel.Attribute.Option(
                0,
                I18nTextFinder.findText(
                    BaseApplication.Companion.instance!!,
                    "all_search_finish_page_time_filter_day"
                ), "day", false
            ),
            SZSearchResultModel.Attribute.Option(
                1,
                I18nTextFinder.findText(
                    BaseApplication.Companion.instance!!,
                    "all_search_finish_page_time_filter_week"
                ), "week", false
            ),
            SZSearchResultModel.Attribute.Option(
                2,
                I18nTextFinder.findText(
                    BaseApplication.Companion.instance!!,
                    "all_search_finish_page_time_filter_month"
                ), "month", false
            ),
            SZSearchResultModel.Attribute.Option(
                3,
                I18nTextFinder.findText(
                    BaseApplication.Companion.instance!!,
                    "all_search_finish_page_time_filter_year"
                ), "year", false
            ),
            SZSearchResultModel.Attribute.Option(
                4, context.getString(com.garrivik.lib_resource.R.string.all_search_finish_page_time_filter_all),
                "", true
            )
        )
    }

    /**
     * Ids equal list positions, so a popup index maps straight to a sort key; index 1 is the
     * publish-time sort that applyRelatedOrTimeSelection exempts from the time reset.
     */
    private fun initRelatedList() {
        relateList = mutableListOf(
            SZSearchResultModel.Attribute.Option(
                0,
                context.getString(com.garrivik.lib_resource.R.string.all_search_finish_page_sorting_relevance),
                "score",
                true
            ),
            SZSearchResultModel.Attribute.Option(
                1,
                context.getString(com.garrivik.lib_resource.R.string.all_search_finish_page_sorting_new),
                "publishTime",
                false
            ),
            SZSearchResultModel.Attribute.Option(
                2,
                I18nTextFinder.findText(
                    BaseApplication.Companion.instance!!,
                    "all_search_finish_page_sorting_print"
                ), "prints", false
            ),
            SZSearchResultModel.Attribute.Option(
                3,
                context.getString(com.garrivik.lib_resource.R.string.all_search_finish_page_sorting_like),
                "likes",
                false
            )
        )
    }

    /** 默认筛选项（当接口未配置时） */
    private fun getDefaultFilterList(): MutableList<SZSearchResultModel.Attribute> = mutableListOf()
}
