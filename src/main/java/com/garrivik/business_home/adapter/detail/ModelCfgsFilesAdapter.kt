/*
 * Binds a single full-width row whose five properties each trigger a full rebind when set. type
 * picks the child list on every bind. MODEL_FILES shows a horizontal ModelFilesAdapter over
 * sourceFiles, EMPTY shows nothing, and any other type shows a vertical ModelCfgsAdapter over
 * configs. Both child adapters need modelDetailVM. The model id and license come from its
 * model-detail LiveData, and the row height goes to slot 2 of the HeightRegistry.
 */
package com.garrivik.business_home.adapter.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.databinding.ModelCfgsFilesLayoutBinding
import com.garrivik.business_home.view.HeightRegistry
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.PrintCfgDetailEntity
import com.garrivik.lib_service.http.resp.SourceFile
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute

/**
 * The print-profile / model-file block of the model detail page (block 2): its title, the first
 * configs (vertical list) or source files (horizontal strip) and the model's license.
 */
class ModelCfgsFilesAdapter : RecyclerView.Adapter<ModelCfgsFilesAdapter.Vh>() {

    /**
     * Every setter calls refresh, so setting title, type and both lists in a row rebinds the row
     * that many times.
     */
    var title = ""
        set(value) {
            field = value
            refresh()
        }
    /**
     * By default the block shows print configs until the owner chooses files or EMPTY.
     */
    var type = ModelConfigFileType.MODEL_CONFIGS
        set(value) {
            field = value
            refresh()
        }
    var configs: MutableList<PrintCfgDetailEntity> = mutableListOf()
        set(value) {
            field = value
            refresh()
        }
    var sourceFiles: MutableList<SourceFile> = mutableListOf()
        set(value) {
            field = value
            refresh()
        }
    /**
     * Until this is set, the block shows its title but no list, and no license.
     */
    var modelDetailVM: ModelDetailVM? = null
        set(value) {
            field = value
            refresh()
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() = notifyDataSetChanged()

    class Vh(val binding: ModelCfgsFilesLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ModelCfgsFilesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Nested scrolling is off so that drags move the outer detail page.
        binding.recyclerView.isNestedScrollingEnabled = false
        return Vh(binding)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) lp.isFullSpan = true
        val vm = modelDetailVM
        // The detail is null while the LiveData holds no value. The license section is then
        // hidden.
        val detail = vm?.modelDetailLiveData?.value
        registerHeight(holder.itemView, detail?.modelId ?: "")
        val context = holder.itemView.context
        holder.binding.tvCfgFilsTitle.text = title
        // The block's list shows only once the view model is known; EMPTY hides it.
        holder.binding.clCfgFils.isVisible = type != ModelConfigFileType.EMPTY
        // With no view model and type MODEL_FILES, the container shows but its list stays hidden.
        holder.binding.recyclerView.isVisible = vm != null && type != ModelConfigFileType.EMPTY
        if (vm != null) {
            // A new layout manager and child adapter are built on every bind. The else branch
            // covers MODEL_CONFIGS and any other type.
            when (type) {
                ModelConfigFileType.MODEL_FILES -> {
                    holder.binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    holder.binding.recyclerView.adapter = ModelFilesAdapter(sourceFiles, vm)
                }
                ModelConfigFileType.EMPTY -> {}
                else -> {
                    holder.binding.recyclerView.layoutManager = LinearLayoutManager(context)
                    holder.binding.recyclerView.adapter = ModelCfgsAdapter(vm, configs)
                }
            }
        }
        holder.binding.tvMore.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_model_detail_describe_more_btn")
        // The debouncing listener ignores repeat taps within 300 ms, so a double tap opens one
        // screen.
        holder.binding.tvMore.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View?) {
                BusinessRoute.routeWithStringBoolean("/home/modelCfgFiles", "", false)
            }
        })
        // This is hidden when the license is null or empty.
        holder.binding.clLic.isVisible = !detail?.license.isNullOrEmpty()
        holder.binding.tvLicDesc.text = detail?.license
    }

    /** Records the block's height for the tab scroll offsets, once it is laid out. */
    private fun registerHeight(view: View, modelId: String) {
        // The modelId passed in is kept by the listener, so a late layout still records under the
        // id seen at bind time.
        if (view.isLaidOut && !view.isLayoutRequested) {
            HeightRegistry.getRegistry(modelId).update(2, view.height)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    HeightRegistry.getRegistry(modelId).update(2, v.height)
                }
            })
        }
    }

    /**
     * The block is always one row, even for type EMPTY, so its title and more link still show.
     */
    override fun getItemCount(): Int = 1
}
