package com.garrivik.business_profile.adapter.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ItemModelDetailTopLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.SZDateUtils
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.DataCenterModel
import com.garrivik.lib_service.i18n.I18nTextFinder

/**
 * Shows a single header row for one DataCenterModel: its image with a placeholder, its name, a
 * status badge and a formatted publish time. Assigning model triggers a full rebind. While model
 * is null, the bind leaves the views as inflated. Only the status values "normal" and "abnormal"
 * style the badge, each with its own background, text colour and localized text.
 */
class ModelDetailTopAdapter : RecyclerView.Adapter<ModelDetailTopAdapter.ModelDetailTopVh>() {

    /**
     * The custom setter stores the value and then notifies, so any assignment, including null,
     * redraws the row.
     */
    var model: DataCenterModel? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelDetailTopVh {
        return ModelDetailTopVh(
            ItemModelDetailTopLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ModelDetailTopVh, position: Int) {
        model?.run {
            holder.binding.siv.load(
                mainImageUrl,
                R.drawable.pic_placeholder
            )
            holder.binding.tvName.text = name
            // Any other status value matches neither branch, so the badge keeps whatever style and
            // text it had before.
            when (status) {
                "normal" -> {
                    holder.binding.tvStatus.setBackgroundResource(R.drawable.shape_rectangle_solid5alpha_main_corners2)
                    holder.binding.tvStatus.setTextColor(holder.binding.root.context.getColor(R.color.colorPrimary))
                    holder.binding.tvStatus.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_analytics_main_status_normal"
                    )
                }

                "abnormal" -> {
                    holder.binding.tvStatus.setBackgroundResource(R.drawable.shape_rectangle_solid5alpha_de2910_corners2)
                    holder.binding.tvStatus.setTextColor(holder.binding.root.context.getColor(R.color.color_DE2910))
                    holder.binding.tvStatus.text = I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_analytics_main_status_abnormal"
                    )

                }
            }
            // publishAt is multiplied by 1000 before formatting; a value of 2 reaches formatTime3
            // as 2000.
            holder.binding.tvDate.text = SZDateUtils.formatTime3(publishAt * 1000)
        }
    }

    /**
     * One row is always reported, even while model is still null.
     */
    override fun getItemCount() = 1

    class ModelDetailTopVh(val binding: ItemModelDetailTopLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
