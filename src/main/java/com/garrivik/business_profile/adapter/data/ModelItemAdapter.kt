/*
 * Renders DataCenterModel entries as cards in a RecyclerView, or one placeholder row when the list
 * is empty. setData replaces the backing list and addData appends to it, and each then refreshes
 * the whole view. getItemCount and getItemViewType both test only whether the list is empty, so
 * they switch together between the placeholder and real rows. The type given at construction
 * decides whether a tap is tracked, whether llModel shows and which id goes into the route bundle.
 * startDay, endDay and index are set from outside and read when a card is tapped.
 */
package com.garrivik.business_profile.adapter.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemDataCenterModelItemLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DataCenterModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.BusinessRoute
import com.garrivik.track.TrackEventName

/**
 * type defaults to 0 and may be null; a null type fails every type == 0 check, so it takes the
 * non-zero paths and is still put into the bundle as fromType.
 */
class ModelItemAdapter(val list:MutableList<DataCenterModel> = arrayListOf(),val type:Int? =0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These three fields are not used for binding; the click listener reads them when the tap
     * happens, so changing them later also affects rows already bound.
     */
    var startDay = ""
    var endDay = ""
    var index = 0

    /**
     * Clears before adding, so the entries of data are copied into list; data must not be list
     * itself, or the clear would empty it before the copy.
     */
    fun setData(data:List<DataCenterModel>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing; the full refresh also covers the switch from the single
     * placeholder row to real rows when list was empty before.
     */
    fun addData(data:List<DataCenterModel>){
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0){
            val binding = EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyVh(binding)
        }else{
            val binding = ItemDataCenterModelItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ModelItemVh(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ModelItemVh){
            val item = list[position]
            holder.binding.siv.load(item.mainImageUrl, R.drawable.pic_placeholder)
            holder.binding.tvName.text = item.name
            val status = item.status
            // Only the statuses normal and abnormal set the badge's background, text color and
            // text.
            if (status == "normal"){
                holder.binding.tvStatus.setBackgroundResource(R.drawable.shape_rectangle_solid5alpha_main_corners2)
                holder.binding.tvStatus.setTextColor(holder.binding.root.context.getColor(R.color.colorPrimary))
                holder.binding.tvStatus.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_status_normal")
            }else if (status == "abnormal"){
                holder.binding.tvStatus.setBackgroundResource(R.drawable.shape_rectangle_solid5alpha_de2910_corners2)
                holder.binding.tvStatus.setTextColor(holder.binding.root.context.getColor(R.color.color_DE2910))
                holder.binding.tvStatus.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_status_abnormal")
            }
            // publishAt is multiplied by 1000 before formatting, so a value of 2 reaches
            // formatTime3 as 2000.
            holder.binding.tvDate.text = SZDateUtils.formatTime3(item.publishAt * 1000)
            holder.binding.tvExposure.text = item.exposureCnt
            holder.binding.tvLike.text = item.likeCnt
            holder.binding.tvCollect.text = item.collectCnt
            holder.binding.tvClick.text = item.clickCnt
            holder.binding.tvDownload.text = item.downloadCnt
            holder.binding.tvPrint.text = item.printCnt

            // A tap opens the /profile/dataCenter/model route with the date range and index; item
            // is captured at bind time, and type picks which id goes with it.
            holder.itemView.setOnClickListener {
                // Only type 0 sends the widget-click tracking event before routing.
                if (type == 0){
                    SZTrackManager.instance.trackWidget(
                        TrackEventName.EVENT_NAME_WIDGET_CLICK,
                        "data_center",
                        null,
                        null,
                        "model_list",
                        null,
                        null,
                        null,
                        true,
                    )
                }
                BusinessRoute.routeWithBundle("/profile/dataCenter/model", bundleOf(
                    "startDay"  to startDay,
                    "endDay"  to endDay,
                    "fromType" to type,
                    "index"  to index
                ).also {
                    // Type 0 sends modelId; any other type, null included, sends printConfigId
                    // under the key printCfgId.
                    if (type != 0){
                         it.putString("printCfgId",item.printConfigId)
                    }else{
                        it.putString("modelId",item.modelId)
                    }
                })
            }

            // Shown only when type is exactly 0; a null type gives null from let, which is not ==
            // true, so the view is hidden.
            holder.binding.llModel.isVisible = type?.let { t-> t == 0 } == true
            holder.binding.tvExposureTip.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_exp")
            holder.binding.tvLikeTip.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_like")
            holder.binding.tvCollectTip.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_collect")
            holder.binding.tvClickTip.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_views")
            holder.binding.tvDownloadTip.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_downloads")
            holder.binding.tvPrintTip.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_prints")
        }else if (holder is EmptyVh){
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!,"workOrderTitle22")
        }
    }

    // 0代表显示 empty view  1展示实际数据
    override fun getItemViewType(position: Int): Int {
        return if (list.isEmpty()) 0 else 1
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row so the placeholder can appear; for example 0 entries
        // give 1 row and 3 entries give 3 rows.
        if (list.isEmpty()){
            return 1
        }else{
            return list.size
        }
    }

    class ModelItemVh(val binding:ItemDataCenterModelItemLayoutBinding):RecyclerView.ViewHolder(binding.root)

    class EmptyVh(val binding: EmptyProfileLayoutBinding):RecyclerView.ViewHolder(binding.root)
}
