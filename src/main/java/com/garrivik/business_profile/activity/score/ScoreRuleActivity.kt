/*
 * Shows a points-rule screen: a title, a vertical list of sections, each with a heading and its
 * detail lines, and a closing text below the list. Every string is looked up by key through
 * I18nTextFinder, using the application instance as the context. initView applies the status-bar
 * padding helper to the title, attaches the adapter and layout manager, then fills ruleList
 * through initRuleData and hands it to the adapter with setList. ruleList is only ever appended
 * to, so each call of initRuleData adds three more sections.
 */
package com.garrivik.business_profile.activity.score

import androidx.recyclerview.widget.LinearLayoutManager
import com.garrivik.business_profile.adapter.point.ScoreRuleAdapter
import com.garrivik.business_profile.databinding.ActivityScoreRuleBinding
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_service.http.resp.ScoreRuleEntity
import com.garrivik.lib_service.i18n.I18nTextFinder

class ScoreRuleActivity : BaseActivity<ActivityScoreRuleBinding>() {
    /**
     * Created lazily with an empty list, so the adapter first exists when initView assigns it to
     * the RecyclerView.
     */
    private val adapter: ScoreRuleAdapter by lazy {
        ScoreRuleAdapter(ArrayList())
    }
    /**
     * Only initRuleData writes to this list, and the adapter gets it once, in initView.
     */
    private var ruleList = mutableListOf<ScoreRuleEntity>()

    override fun initData() {
        super.initData()
    }

    override fun initConfig() {
        super.initConfig()
    }

    override fun initView() {
        super.initView()
        binding.viewTitle.flTitle.paddingTopStatusBarHeight()
        // The !! after getInstance throws a NullPointerException if there is no application
        // instance, here and in every lookup below.
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_web_points_rule"
            )
        )
        binding.run {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this@ScoreRuleActivity)
        }
        // The list is filled before setList receives it, so the adapter gets all three sections in
        // a single call.
        initRuleData()
        adapter.setList(ruleList)
        binding.tvBottom.text = I18nTextFinder.findText(
            BaseApplication.getInstance()!!,
            "app_web_points_Points_explain"
        )
    }

    /** Builds the usage, earning and rule sections from localized texts. */
    private fun initRuleData() {
        // First section, the usage heading, has a single detail line.
        ruleList.add(ScoreRuleEntity(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_web_points_Points_Usage"
            ), mutableListOf(
                ScoreRuleEntity.ScoreRuleItemEntity(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_points_Points_Usage_det"
                    )
                )
            )
        ))
        // Second section, the earning heading, has two detail lines, keyed with the suffixes _det
        // and _det_1.
        ruleList.add(ScoreRuleEntity(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_web_points_Points_Earn"
            ),
            mutableListOf(
                ScoreRuleEntity.ScoreRuleItemEntity(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_points_Points_Earn_det"
                    )
                ),
                ScoreRuleEntity.ScoreRuleItemEntity(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_points_Points_Earn_det_1"
                    )
                ),
            )
        )
        )
        // Third section, the rule heading, has four detail lines, _det1 to _det4, so the list ends
        // with three sections and seven detail lines in all.
        ruleList.add(ScoreRuleEntity(
            I18nTextFinder.findText(
                BaseApplication.getInstance()!!,
                "app_web_points_Points_Rule"
            ),
            mutableListOf(
                ScoreRuleEntity.ScoreRuleItemEntity(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_points_Points_Rule_det1"
                    )
                ),
                ScoreRuleEntity.ScoreRuleItemEntity(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_points_Points_Rule_det2"
                    )
                ),
                ScoreRuleEntity.ScoreRuleItemEntity(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_points_Points_Rule_det3"
                    )
                ),
                ScoreRuleEntity.ScoreRuleItemEntity(
                    I18nTextFinder.findText(
                        BaseApplication.getInstance()!!,
                        "app_web_points_Points_Rule_det4"
                    )
                ),
            )
        )
        )
    }
}
