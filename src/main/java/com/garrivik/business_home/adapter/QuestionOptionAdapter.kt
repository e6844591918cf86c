/*
 * Shows questionnaire options in a RecyclerView and keeps each option's selected flag inside the
 * shared list, which is the only selection state. A row tap goes through refreshSelect: in multi
 * mode it flips that option, and in single mode it makes that option the only one selected. The
 * callback then receives whether any option is now selected. Binding reads the flags back from the
 * list, so code holding the list sees changes directly.
 */
package com.garrivik.business_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemQuestionnaireOptionBinding
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel

class QuestionOptionAdapter(
    val list: MutableList<SZQuestionnaireModel.SZQuestionItem.SZQuestionOption>,
    val isMulti: Boolean,
    private val callback: (Boolean) -> Unit
) : RecyclerView.Adapter<QuestionOptionAdapter.Vh>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val vh = Vh(
            ItemQuestionnaireOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // The listener is attached once per holder, so it reads bindingAdapterPosition at click
        // time instead of keeping the position from a bind.
        vh.itemView.setOnClickListener {
            val refreshSelect = refreshSelect(vh.bindingAdapterPosition)

            callback.invoke(refreshSelect)
        }
        return vh
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val bean = list[position]

        holder.binding.apply {
            this.clOption.layoutParams =
                clOption.layoutParams.apply {
                    // Multi-choice rows shrink to their content, and single-choice rows span the
                    // full width.
                    width = if (isMulti) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                    height = 40.dp.toInt()
                }
            this.bean = bean
            // A null selected value shows as unselected.
            clOption.isSelected = bean.selected ?: false
            // Applies the bean binding at once, so a reused holder does not briefly show the
            // previous option.
            executePendingBindings()
        }
    }

    // Updates the selection state and returns whether any option is selected afterwards.
    private fun refreshSelect(pos: Int): Boolean {
        var hasSelect = false
        list.forEachIndexed { index, option ->
            if (pos == index) {
                // In multi mode a null value becomes true. In single mode the tapped option is
                // always set to true, so tapping it again keeps it selected.
                option.selected = if (isMulti) !(option.selected ?: false) else true
            } else if (!isMulti) {
                option.selected = false
            }

            if(option.selected == true){
                hasSelect = true
            }
        }

        // Single mode may have cleared other rows, so every row is refreshed; in multi mode only
        // the tapped row changed.
        if (isMulti) notifyItemChanged(pos) else notifyItemRangeChanged(0, list.size)
        return hasSelect
    }

    override fun getItemCount() = list.size

    inner class Vh(val binding: ItemQuestionnaireOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

}
