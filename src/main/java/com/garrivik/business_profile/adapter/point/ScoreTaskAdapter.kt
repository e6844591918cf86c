/*
 * Shows the point tasks, or a single placeholder row when there are none. The view type comes from
 * whether the list is empty, not from the position. Each task row shows its title with progress,
 * its reward, an action button styled by state, and a help icon. A tap on the row goes to
 * itemCallback and a tap on the action button goes to callback. setList refills the constructor's
 * mutable list in place and redraws everything.
 */
package com.garrivik.business_profile.adapter.point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemScoreTaskLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ScoreTaskListRsp
import com.garrivik.lib_service.i18n.I18nTextFinder

//积分任务列表
class ScoreTaskAdapter constructor(
    private var taskList: MutableList<ScoreTaskListRsp.Group.Task>,
    private val callback: (ScoreTaskListRsp.Group.Task) -> Unit,
    private val itemCallback: (ScoreTaskListRsp.Group.Task) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class EmptyVh(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    inner class Vh(val binding: ItemScoreTaskLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 occurs only when the list is empty, through getItemViewType, and inflates the
        // placeholder layout.
        if (viewType == 0) {
            val binding =
                EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyVh(binding)
        }
        val binding =
            ItemScoreTaskLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            val data = taskList[position]
            // Name and progress are joined with a space; for example "Sign in" and "1/3" give
            // "Sign in 1/3".
            holder.binding.tvTitle.text = data.rule_name + " " + data.progress_text
            holder.binding.tvContent.text = " +" + data.reward_points
            holder.binding.tvComplete.text = data.action_text
            holder.binding.ivBg.load(data.icon_url)
            // Completed tasks and unavailable ones share one look, and only tasks that are both
            // open and available get the other background with white text.
            if (data.completed || !data.available) {
                holder.binding.tvComplete.setBackgroundResource(R.drawable.shape_rectangle_solid_fe5c01_corner20)
                holder.binding.tvComplete.setTextColor(holder.itemView.context.getColor(R.color.color_FE5C01))
            } else {
                holder.binding.tvComplete.setBackgroundResource(R.drawable.shape_rectangle_solid_ffe_corner20)
                holder.binding.tvComplete.setTextColor(holder.itemView.context.getColor(R.color.white))
            }
            // The help icon appears only when the description is neither null nor empty.
            holder.binding.ivHelp.visibility = if (!data.description.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    itemCallback.invoke(data)
                }
            })
            // The button has its own listener, so its taps go to callback instead of the row's
            // itemCallback. Both listeners ignore repeat taps within 300 ms.
            holder.binding.tvComplete.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    callback.invoke(data)
                }
            })
        } else if (holder is EmptyVh) {
            // The placeholder text is looked up by key through the application instance, and the
            // !! throws if that instance is null.
            holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
        }
    }

    fun setList(data: List<ScoreTaskListRsp.Group.Task>) {
        taskList.clear()
        taskList.addAll(data)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        // An empty list still reports one item, so the placeholder row is drawn.
        if (taskList.isEmpty()) {
            return 1
        }
        return taskList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (taskList.isNotEmpty()) {
            return 1
        }
        return 0
    }
}
