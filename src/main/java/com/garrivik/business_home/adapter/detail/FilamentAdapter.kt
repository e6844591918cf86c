/*
 * Renders a filament recommendation card as a single RecyclerView row: a title, an optional
 * discount banner, the selected sales site, a horizontal product list, and add-to-cart and buy
 * buttons. onBindViewHolder fills the card from dataList and siteList and records the row height
 * in HeightRegistry under slot 4 for modelId. The nested Vh owns a FilamentItemAdapter; a color
 * pick refreshes one product and then rebinds the whole card. setList resets every product's
 * curCount to 1 and rebinds, while setShopSiteList only rebuilds siteList, so site changes appear
 * only after a later rebind.
 */
package com.garrivik.business_home.adapter.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ItemDetailRecommedFilamentLayoutBinding
import com.garrivik.business_home.popup.FilamentStationFilterPopup
import com.garrivik.business_home.popup.ModelFilamentColorPopup
import com.garrivik.business_home.util.LinearListExploreUtil
import com.garrivik.business_home.view.HeightRegistry
import com.garrivik.business_home.view.HistorySearchItemDecoration
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.FilamentRecommendListResp
import com.garrivik.lib_service.http.resp.ScoreMallFilterItem
import com.garrivik.lib_service.http.resp.ScoreSiteListRspItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.XPopup

/**
 * The callbacks carry user actions out to the host: cart, buy, product tap, site choice and
 * product title tap.
 */
class FilamentAdapter(
    val mContext: AppCompatActivity,
    var dataList: FilamentRecommendListResp,
    private val carCallback: () -> Unit,
    private val shopCallback: () -> Unit,
    private val itemCallback: (item: FilamentRecommendListResp.ProductRecommendItem) -> Unit,
    private val siteCallback: (ScoreMallFilterItem, position: Int) -> Unit,
    private val titleCallback: (item: FilamentRecommendListResp.ProductRecommendItem) -> Unit,
) : RecyclerView.Adapter<FilamentAdapter.Vh>() {

    /**
     * This list is shared by reference with FilamentStationFilterPopup and read by Vh.
     */
    var siteList: MutableList<ScoreMallFilterItem> = arrayListOf()

    /**
     * Key for the HeightRegistry entry that the bound row reports its height to.
     */
    var modelId = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding =
            ItemDetailRecommedFilamentLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The refresh lambda rebinds the whole card, so button colors and enabled state follow a
        // changed product selection.
        return Vh(
            mContext,
            binding,
            itemCallback = itemCallback,
            {
                notifyDataSetChanged()
            },
            titleCallback = titleCallback,
        )
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val lp = holder.itemView.layoutParams
        // Makes the row span every column when it sits in a staggered grid.
        if (lp is StaggeredGridLayoutManager.LayoutParams) lp.isFullSpan = true
        holder.itemView.apply {
            // When the row is already laid out with no pending layout, its height is final and is
            // stored at once. Otherwise a one-shot listener, which removes itself on first call,
            // stores the height after the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                HeightRegistry.getRegistry(modelId).update(4, height)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        HeightRegistry.getRegistry(modelId).update(4, v.height)
                    }
                })
            }
        }

        holder.binding.tvTitle.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_model_detail_filament_recommend_title"
        )
        // A null product list binds as empty.
        holder.itemAdapter.setList(dataList.items ?: arrayListOf())

        // The banner is shown only for non-empty discount text and is hidden otherwise.
        if (!dataList.discount_info.isNullOrEmpty() && dataList.discount_info!!.length > 0) {
            holder.binding.tvDiscount.text = dataList.discount_info
            holder.binding.tvDiscount.visibility = View.VISIBLE
            holder.binding.tvDiscount.isSelected = true
        } else {
            holder.binding.tvDiscount.visibility = View.GONE
        }

        // With an empty siteList the station views keep whatever they showed before. Otherwise the
        // first site flagged selected is shown and passed to LinearListExploreUtil; with none
        // flagged, an empty name is used.
        if (siteList.isNotEmpty()) {
            // 渲染站点信息
            val siteItem = siteList.firstOrNull { it.selected == true }
            holder.binding.tvStation.text = siteItem?.name ?: ""
            LinearListExploreUtil.setSite(siteItem?.name ?: "")
            holder.binding.ivStation.load(siteItem?.icon ?: "")
        }

        // 底部
        val item = dataList.items?.firstOrNull { it.selected }
        // The bottom buttons depend on whether any product is selected. With none selected, both
        // buttons turn color_DDDDDD and are disabled; with one selected, cart turns colorPrimary
        // and buy turns white.
        holder.binding.tvShopCar.setTextColor(
            holder.binding.tvShopCar.context.getColor(
                if (item != null) R.color.colorPrimary else R.color.color_DDDDDD
            )
        )
        holder.binding.tvBuy.setTextColor(
            holder.binding.tvShopCar.context.getColor(
                if (item != null) R.color.white else R.color.color_DDDDDD
            )
        )
        holder.binding.tvShopCar.isEnabled = item != null
        holder.binding.tvBuy.isEnabled = item != null
        holder.binding.tvShopCar.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_model_detail_filament_addToCart"
        )
        // Clicks are debounced to 300 ms. The callbacks pass no product, so the host reads the
        // selection itself.
        holder.binding.tvShopCar.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                carCallback()
            }
        })
        holder.binding.tvBuy.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_model_detail_filament_buyNow"
        )
        holder.binding.tvBuy.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                shopCallback()
            }
        })

        holder.binding.rlStation.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                // The popup works on siteList itself. On a pick it updates the station name and
                // the explore site right away, then reports the site and its position. The station
                // icon is not changed here.
                val modelFilamentColorPopup = XPopup.Builder(holder.binding.tvStation.context)
                    .hasNavigationBar(false)
                    .asCustom(
                        FilamentStationFilterPopup(
                            holder.binding.tvStation.context,
                            siteList,
                            { item, position ->
                                holder.binding.tvStation.text = item.name
                                LinearListExploreUtil.setSite(item.name)
                                siteCallback(
                                    item,
                                    position,
                                )
                            }
                        )
                    )
                modelFilamentColorPopup.show()
            }
        })
    }

    /**
     * Replaces the data, resets each product's count to 1, and rebinds the single row.
     */
    fun setList(data: FilamentRecommendListResp) {
        dataList = data
        data.items?.forEach {
            it.curCount = 1
        }
        notifyDataSetChanged()
    }

    // 设置站点数据
    fun setShopSiteList(data: List<ScoreSiteListRspItem>) {
        siteList.clear()
        data.forEach {
            siteList.add(
                ScoreMallFilterItem(
                    it.id,
                    it.name ?: "",
                    it.site_url,
                    it.selected ?: false,
                    it.icon
                )
            )
        }
    }

    /**
     * The adapter always shows exactly one card.
     */
    override fun getItemCount(): Int = 1


    /**
     * Declared inner so it can read the outer siteList.
     */
    inner class Vh(
        val mContext: AppCompatActivity,

        val binding: ItemDetailRecommedFilamentLayoutBinding,
        private val itemCallback: (item: FilamentRecommendListResp.ProductRecommendItem) -> Unit,
        private val refreshCallback: () -> Unit,
        private val titleCallback: (item: FilamentRecommendListResp.ProductRecommendItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once when the holder is created; this value is not recomputed when siteList
         * changes later.
         */
        val site = siteList.firstOrNull { it.selected == true }
        /**
         * Created lazily and first touched in init. A color pick in ModelFilamentColorPopup
         * refreshes only that product, then refreshCallback rebinds the outer card.
         */
        val itemAdapter by lazy {
            FilamentItemAdapter(
                arrayListOf(),
                site,
                { item ->
                    itemCallback(item)
                },
                {
                },
                {
                    titleCallback(it)
                },
                { options ->
                    XPopup.Builder(binding.recyclerView.context)
                        .asCustom(
                            ModelFilamentColorPopup(
                                binding.recyclerView.context,
                                options,
                                { pos ->
                                    refreshItem(pos)
                                    refreshCallback()
                                }
                            )
                        ).show()
                }
            )
        }

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = itemAdapter
            // Clearing the animator makes notifyItemChanged redraw in place without a change
            // animation.
            binding.recyclerView.itemAnimator = null
            // Adds 8 dp spacing between horizontal products.
            binding.recyclerView.addItemDecoration(HistorySearchItemDecoration(8.getDp().toInt(), 0.getDp().toInt()))
            // The cast always succeeds because AppCompatActivity is a LifecycleOwner. Exposure
            // tracking is tied to the activity lifecycle under the page id model_detail.
            LinearListExploreUtil.startExplore(mContext as LifecycleOwner, itemAdapter, binding.recyclerView, pageId = "model_detail")
        }

        /**
         * Called from the color popup with the position that popup reports.
         */
        fun refreshItem(position: Int) {
            itemAdapter.notifyItemChanged(position)
        }
    }

}
