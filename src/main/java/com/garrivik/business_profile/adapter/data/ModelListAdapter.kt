/*
 * Shows one RecyclerView row that holds a title, a status filter, a search box and a nested
 * ModelItemAdapter list. Pages arrive through setData or addData, and each bind copies the whole
 * accumulated list, along with startDay, endDay and index, into the inner adapter. The status
 * picked in DataStatusPopup is passed out through statusCallback. The search text is passed out
 * through searchCallback. This adapter does no filtering itself.
 */
package com.garrivik.business_profile.adapter.data

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.ModelListLayoutBinding
import com.garrivik.business_profile.xpopup.DataStatusPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.resp.DataCenterModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.XPopup

class ModelListAdapter(
    private val list: MutableList<DataCenterModel> = arrayListOf(),
    private val type:Int? = 0,
    private val statusCallback:(status:String)->Unit,
    private val searchCallback:(name:String)->Unit
) : RecyclerView.Adapter<ModelListAdapter.ModelListVh>() {
    /**
     * Created on the first bind and reused for every later bind, so it keeps the context of the
     * holder that first bound it.
     */
    private var dataStatusPopup:DataStatusPopup? = null
    var startDay:String = ""
    var endDay:String = ""
    var index = 0
    /**
     * Records whether the last change came from addData (true) or setData (false). Either way the
     * next bind hands the whole accumulated list to the inner adapter through setData.
     */
    private var loadMore = false

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data:List<DataCenterModel>){
        list.clear()
        list.addAll(data)
        loadMore = false
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data:List<DataCenterModel>){
        list.addAll(data)
        loadMore = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelListVh {
        val binding = ModelListLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModelListVh(binding,type)
    }

    override fun onBindViewHolder(holder: ModelListVh, position: Int) {
        (holder.binding.recyclerView.adapter as ModelItemAdapter).startDay = startDay
        (holder.binding.recyclerView.adapter as ModelItemAdapter).endDay = endDay
        (holder.binding.recyclerView.adapter as ModelItemAdapter).index = index
        if (loadMore){
            (holder.binding.recyclerView.adapter as ModelItemAdapter).setData(list)
        }else{
            (holder.binding.recyclerView.adapter as ModelItemAdapter).setData(list)
        }

        if (dataStatusPopup == null){
            dataStatusPopup = DataStatusPopup(holder.itemView.context){
                statusCallback.invoke(it)
            }
        }

        holder.binding.tvStatus.setOnClickListener {
            XPopup.Builder(holder.itemView.context)
                .hasNavigationBar(false)
                .asCustom(dataStatusPopup)
                .show()
        }

        holder.binding.etSearch.hint = if (type == 0){I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_model_list_model_search_tips")}else{I18nTextFinder.findText(BaseApplication.instance!!,"app_web_homepage_model_list_printprofile_search_tips")}

        // Removes the watcher left by this holder's previous bind, so rebinding does not stack
        // several TextWatchers on the same EditText.
        holder.searchWatcher?.let { holder.binding.etSearch.removeTextChangedListener(it) }
        val watcher = object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the field has text; null or empty text hides it.
                holder.binding.ivClear.isVisible = s?.let { t-> t.isNotEmpty() } == true
            }

        }
        holder.searchWatcher = watcher
        holder.binding.etSearch.addTextChangedListener(watcher)

        holder.binding.tvSearch.setOnClickListener {
            // Sends the current text, which may be empty, only when the search button is tapped;
            // typing alone does not start a search.
            searchCallback.invoke(holder.binding.etSearch.text.toString())
        }

        holder.binding.ivClear.setOnClickListener {
            holder.binding.etSearch.text.clear()
        }

        holder.binding.tvTitle.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_list")
        holder.binding.tvStatus.text = I18nTextFinder.findText(BaseApplication.instance!!,"app_web_analytics_main_status")
        holder.binding.tvSearch.text = I18nTextFinder.findText(BaseApplication.instance!!,"all_home_search_btn")
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, because the whole header and the nested list live
        // inside a single ModelListVh.
        return 1
    }

    /**
     * Each holder builds its own inner ModelItemAdapter once, with a fresh empty list and the
     * outer type; the casts in onBindViewHolder rely on the adapter being set here.
     */
    class ModelListVh(val binding:ModelListLayoutBinding,val type:Int? = 0):RecyclerView.ViewHolder(binding.root){
        var searchWatcher: TextWatcher? = null
        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            binding.recyclerView.adapter = ModelItemAdapter(type = type)
        }
    }
}
