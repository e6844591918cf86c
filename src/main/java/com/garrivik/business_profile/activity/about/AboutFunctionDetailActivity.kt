/*
 * Shows a list built from an IntArray that the caller passes through start() under the "data"
 * extra. It reuses the function screen's layout binding and title. initView reads the extra into
 * data, and initData passes that array to the adapter.
 */
package com.garrivik.business_profile.activity.about

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.AboutFunctionDetailAdapter
import com.garrivik.business_profile.databinding.ActivityAboutFunctionBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_resource.R

class AboutFunctionDetailActivity : BaseActivity<ActivityAboutFunctionBinding>() {
    companion object {
        /**
         * The extra key shared by start() and the read in initView.
         */
        val DATA = "data"
        fun start(context: Context, decs: IntArray) {
            context.startActivity(
                Intent(
                    context,
                    AboutFunctionDetailActivity::class.java
                ).putExtra(
                    DATA,
                    decs
                )
            )
        }
    }

    private val adapter: AboutFunctionDetailAdapter by lazy {
        AboutFunctionDetailAdapter(mutableListOf())
    }
    /**
     * Stays null until initView runs.
     */
    private var data: IntArray? = null

    override fun initView() {
        super.initView()
        setTitleName(R.string.aboutTitle2)
        // A missing extra becomes an empty array, so the list then shows nothing and data is still
        // non-null.
        data = intent.getIntArrayExtra(DATA) ?: intArrayOf()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

    }

    override fun initConfig() {
        super.initConfig()
    }

    override fun initData() {
        super.initData()
        // The !! needs initView to have run first; otherwise data is still null and this throws.
        adapter.setList(data!!)
    }


}
