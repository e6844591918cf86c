/*
 * Shows one questionnaire question: newInstance packs the question item and a text size into the
 * fragment arguments, and initView reads them back to bind the title, question text and option
 * list. Single-choice questions list options vertically, while other types wrap them in spaced
 * rows. Whatever the adapter passes to its callback is posted as a QuestionEvent on the default
 * EventBus.
 */
package com.garrivik.business_home.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.adapter.QuestionOptionAdapter
import com.garrivik.business_home.databinding.FragmentQuestionnaireCommBinding
import com.garrivik.business_home.view.QuestionnaireItemDecoration
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.event.QuestionEvent
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.greenrobot.eventbus.EventBus

class QuestionnaireCommFragment: BaseFragment<FragmentQuestionnaireCommBinding>() {

    companion object {

        const val MODEL = "model"
        const val TEXT_SIZE = "size"
        fun newInstance(model: SZQuestionnaireModel.SZQuestionItem, textSize: Float) = QuestionnaireCommFragment().apply {
            arguments = Bundle().apply {
                putSerializable(MODEL, model)
                putFloat(TEXT_SIZE, textSize)
            }
        }
    }

    override fun initView() {
        super.initView()
        // The fragment must be created through newInstance, because the item is read back with a
        // non-null cast.
        val question = arguments?.getSerializable(MODEL) as SZQuestionnaireModel.SZQuestionItem
        val textSize = arguments?.getFloat(TEXT_SIZE)?: 0f
        binding.bean = question
        binding.tvTitle.textSize = textSize
        binding.tvQues.textSize = textSize
        binding.recyclerView.run {
            itemAnimator = null
            // Only the exact type "single" gets the vertical list; any other value takes the
            // wrapping flexbox path.
            if (question.type == "single") {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            } else {
                layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW).apply {
                    justifyContent = JustifyContent.FLEX_START
                }
                // The 16 dp spacing, converted to pixels, applies only to the wrapping layout.
                addItemDecoration(QuestionnaireItemDecoration(16.dp.toInt()))
            }

            // The flag is true for every type except "single", matching the layout choice above,
            // and the options are copied into a new mutable list.
            adapter = QuestionOptionAdapter(question.options.toMutableList(), question.type != "single",) {
                EventBus.getDefault().post(QuestionEvent(it))
            }
        }
    }

}
