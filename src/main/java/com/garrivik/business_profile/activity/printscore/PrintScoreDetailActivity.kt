/*
 * Shows one print-configuration rating passed in through the launching intent: the header image,
 * model and configuration names, star rating, comment text and a horizontal row of feedback
 * pictures. Everything is filled in once in initView. The pictures go through a lazily built
 * adapter that starts empty and then gets the comment's image URLs. The edit button passes the
 * same entity, under the same "entity" key, to the edit route.
 */
package com.garrivik.business_profile.activity.printscore

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.adapter.message.PrintFeedbackPicAdapter
import com.garrivik.business_profile.databinding.ActivityPrintScoreDetailBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.PrintCfgScoreEntity
import com.garrivik.router.BusinessRoute

class PrintScoreDetailActivity : BaseActivity<ActivityPrintScoreDetailBinding>() {

    private val adapter: PrintFeedbackPicAdapter by lazy {
        PrintFeedbackPicAdapter(mutableListOf())
    }

    override fun initView() {
        super.initView()

        val titleBarView = binding.layoutTitle.flTitle

        titleBarView.paddingTopStatusBarHeight()
        setTitleName(getString(R.string.app_web_homepage_ratings_rate_page_title))

        // The caller must put a PrintCfgScoreEntity under "entity"; if the extra is missing, the
        // cast throws.
        val entity =
            intent.extras?.getSerializable("entity") as PrintCfgScoreEntity

        binding.apply {
            ivBg.load(entity.mainImage)
            tvName.text = entity.modelName
            tvTitle.text = entity.printConfigName
            // A record with no comment shows zero stars and empty text instead of failing.
            ratingBar.setRating(entity.comment?.rate ?: 0.0f)
            tvComment.text = entity.comment?.comment ?: ""

            recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The qualified this is needed because a bare adapter inside recyclerView.apply
                // would refer to the RecyclerView's own property.
                adapter = this@PrintScoreDetailActivity.adapter
            }
            // A null comment or null image list gives an empty list, so the row simply shows
            // nothing.
            adapter.setList(entity.comment?.imgs?.map { it.url }?.toMutableList() ?: mutableListOf())

            // Taps within 300 ms of the last one are dropped, so one quick double tap opens the
            // edit page only once.
            tvEdit.setOnClickListener(object: ClickUtils.OnDebouncingClickListener(300L){
                override fun onDebouncingClick(v: View?) {
                    BusinessRoute.routeWithBundle("/profile/printScoreEdit",
                        bundleOf("entity" to entity)
                    )
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        getData()
    }

    override fun initConfig() {
        super.initConfig()
    }

    private fun getData() {
    }
}
