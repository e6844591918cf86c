/*
 * Runs a paged profile questionnaire. initView reads the question list from the launching intent
 * and wires the pager and buttons. initConfig, which relies on that list, builds one fragment per
 * question. Next and Previous move the pager, and EventBus QuestionEvents turn the Next button on
 * or off as options are picked. The final Next or Skip gathers the selected option keys and
 * uploads them through QuestionVM, and any emission of its answer LiveData closes the screen.
 * Pager position, fragments and list share one index.
 */
package com.garrivik.business_home.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.garrivik.business_home.databinding.ActivityQuestionnaireBinding
import com.garrivik.business_home.fragment.QuestionnaireCommFragment
import com.garrivik.business_home.viewmodel.QuestionVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.QuestionEvent
import com.garrivik.lib_service.http.req.UploadAnswerParam
import com.garrivik.lib_service.http.req.UploadQuestionnaireParam
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel.SZQuestionItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionnaireActivity : BaseActivity<ActivityQuestionnaireBinding>() {

    /**
     * Assigned from outside by the generated injector rather than by Koin, so reading it before
     * injection throws.
     */
    lateinit var settingVM : ProfileService

    private val questionVM by viewModel<QuestionVM>()
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Questions in page order; entry i backs fragments[i] and pager position i.
     */
    private var list: List<SZQuestionItem> = ArrayList()
    override fun initView() {
        super.initView()
        binding.tvTitle.paddingTopStatusBarHeight()
        binding.tvSkip.paddingTopStatusBarHeight()
        val bundle = intent.extras
        // With no extra the list stays empty and initConfig builds no pages.
        val szQuestionnaireModel = bundle?.getSerializable("question") as SZQuestionnaireModel?
        list = szQuestionnaireModel?.items ?: mutableListOf()
        binding.tvPreStep.visibility = View.GONE
        // Next stays disabled until the current page reports a selected option.
        binding.tvNextStep.isEnabled = false
        binding.tvNextStep.setTextColor(getColor(R.color.color_999999))
        binding.vp.adapter = adapter
        // Swiping is off, so pages change only through nextPage and prePage, which also keep the
        // Next button state in step.
        binding.vp.isUserInputEnabled = false
        binding.vp.registerOnPageChangeCallback(onPageCallback)
        binding.tvNextStep.setOnClickListener {
            nextPage()
        }
        binding.tvPreStep.setOnClickListener {
            prePage()
        }
        // Skip uploads whatever was selected so far; if nothing was selected, uploadAnswer just
        // finishes.
        binding.tvSkip.setOnClickListener {
            uploadAnswer()
            SZTrackManager.getInstance()
                .trackAction(
                    TrackEventName.EVENT_NAME_SKIP,
                    "userfile",
                    "userfile",
                    "userfile",
                    "userfile_1"
                )
        }
    }

    override fun initConfig() {
        super.initConfig()
        if (list.isNotEmpty()) {
            // Profile completion is recorded remotely and in SpUtil as soon as a non-empty
            // questionnaire opens, before any answer is given.
            settingVM.updateUserConfig(this,
                mapOf("profileCompleted" to true))
            SpUtil.put("profileCompleted", true)
            fragments.clear()
            // Only the first question's title decides the font size, and every fragment gets that
            // same size.
            val pageTitle: String = list.get(0).pageTitle ?: I18nTextFinder.findText(BaseApplication.instance!!, "all_userprofile_title")
            var textSize = 18f
            //title字符长的地方需要设置字体大小
            if (pageTitle.length > 28) {
                textSize = 14f
                binding.tvTitle.textSize = textSize
            } else if (pageTitle.length > 20) {
                textSize = 16f
                binding.tvTitle.textSize = textSize
            } else if (pageTitle.length > 10) {
                textSize = 18f
                binding.tvTitle.textSize = textSize
            }

            for (item in list) {
                fragments.add(QuestionnaireCommFragment.newInstance(item, textSize))
            }
            binding.tvTitle.text = pageTitle
            binding.tvIndex.text = "${binding.vp.currentItem + 1} / ${list.size}"
            // The adapter was attached in initView and holds this same fragments list, so it must
            // be told about the new pages.
            adapter.notifyItemRangeChanged(0, list.size)
        }
        // The emitted value is ignored; any upload result closes the activity.
        questionVM.answerLiveData.observe(this, Observer {
            finish()
        })
    }

    private val adapter by lazy {
        QuestionPagerAdapter(this, fragments)
    }

    private val onPageCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectPageBottom(position)
            }
        }
    }

    @Subscribe
    fun getPageSelect(event: QuestionEvent) {
        if (event.isSelect) {
            binding.tvNextStep.isEnabled = true
            binding.tvNextStep.setTextColor(getColor(R.color.colorPrimary))
        } else {
            binding.tvNextStep.isEnabled = false
            binding.tvNextStep.setTextColor(getColor(R.color.color_999999))
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vp.unregisterOnPageChangeCallback(onPageCallback)
    }

    /**
     * On the last position the same button submits; with 3 questions, positions 0 and 1 advance
     * and position 2 uploads.
     */
    private fun nextPage() {
        if (binding.vp.currentItem < fragments.size - 1) {
            binding.vp.currentItem = binding.vp.currentItem + 1
            // currentItem has already moved, so this checks the new page; Next is enabled only if
            // that page already has a selected option, for example after going back and forward
            // again.
            val q: SZQuestionItem? = list.get(binding.vp.currentItem);
            if (!q?.options?.filter { item -> item.selected == true }.isNullOrEmpty()) {
                binding.tvNextStep.isEnabled = true
                binding.tvNextStep.setTextColor(getColor(R.color.colorPrimary))
            } else {
                binding.tvNextStep.isEnabled = false
                binding.tvNextStep.setTextColor(getColor(R.color.color_999999))
            }
        } else {
            uploadAnswer()
        }
        binding.tvTitle.text = list.get(binding.vp.currentItem)?.pageTitle
            ?: I18nTextFinder.findText(BaseApplication.instance!!, "all_userprofile_title")
    }

    private fun prePage() {
        if (binding.vp.currentItem > 0) {
            binding.vp.currentItem = binding.vp.currentItem - 1
        }
        // Next is enabled without a check, because a page before the current one could only be
        // left through an enabled Next.
        binding.tvTitle.text = list.get(binding.vp.currentItem)?.pageTitle
            ?: I18nTextFinder.findText(BaseApplication.instance!!, "all_userprofile_title")
        binding.tvNextStep.isEnabled = true
        binding.tvNextStep.setTextColor(getColor(R.color.colorPrimary))
    }

    private fun uploadAnswer() {
        // Builds one UploadAnswerParam per question that has at least one selected option, with
        // keys in option order. For example, Q1 with b selected and Q2 with nothing gives a single
        // entry holding [b].
        val answerParams = mutableListOf<UploadAnswerParam>()
        list.forEach {
            var checked = false
            val ids: MutableList<String> = ArrayList()
            it.options.forEach {
                if (it.selected == true) {
                    ids.add(it.key)
                    checked = true
                }
            }
            if (checked) {
                answerParams.add(UploadAnswerParam(it.questionId, it.questionKey, ids))
            }
        }
        // If nothing was answered, no request is sent; otherwise the activity stays open until
        // answerLiveData emits.
        if (!answerParams.isNullOrEmpty()) {
            questionVM.uploadQuestionnaire(UploadQuestionnaireParam(answerParams))
            SZTrackManager.getInstance()
                .trackAction(
                    TrackEventName.EVENT_NAME_SUBMIT,
                    "userfile",
                    "userfile",
                    "userfile",
                    "userfile_1"
                )
        } else {
            finish()
        }
    }


    private fun selectPageBottom(pos: Int) {
        val total = fragments.size
        binding.tvPreStep.visibility = View.VISIBLE
        var nextText = I18nTextFinder.findText(BaseApplication.instance!!, "all_userprofile_next_btn")
        // The first page hides Previous, and the last page labels Next as done.
        if (pos == 0) {
            binding.tvPreStep.visibility = View.GONE
        } else if (pos == total - 1) {
            nextText = I18nTextFinder.findText(BaseApplication.instance!!, "all_userprofile_done_btn")
        }
        binding.tvNextStep.text = nextText
        // For example, position 1 of 4 shows 2 / 4.
        binding.tvIndex.text = "${binding.vp.currentItem + 1} / $total"
    }
}
