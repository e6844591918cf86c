/*
 * Backs a RecyclerView list of print-config models, showing one row per ModelEntity or, when the
 * list is empty, a single placeholder row. setList and addList change the shared list and notify
 * the adapter, while getItemViewType and getItemCount derive everything from whether that list is
 * empty. Binding fills each row from its entity, dims and prefixes the name of entries whose
 * status is "2", and routes taps to a toast, the login flow, actionCallback or the model detail
 * route. The placeholder's content depends on isFirstNoEmpty, isLogin and isSelf, and only a
 * change to isLogin triggers a rebind.
 */
package com.garrivik.business_profile.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemProfilePrintConfigBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.setNumText
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService

/**
 * actionCallback receives this adapter, the tapped entity and the position it was bound at, and is
 * reached only from the more button.
 */
class ProfilePrintConfigAdapter(
    val list: MutableList<ModelEntity> = mutableListOf(),
    var loginVMService: LoginVMService? = null,
    val actionCallback: (ProfilePrintConfigAdapter, ModelEntity, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A full refresh lets the empty placeholder switch between its logged-in content and its login
     * prompt.
     */
    var isLogin = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * When true, the empty row hides every child of its container and shows a grey background
     * instead of the placeholder.
     */
    var isFirstNoEmpty=false
    var isSelf = false

    class Vh(val binding: ItemProfilePrintConfigBinding) :
        RecyclerView.ViewHolder(binding.root)
    class EmptyViewHolder(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
    fun addList(data: List<ModelEntity>) {
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        /**
         * If the list was empty, the lone placeholder row is replaced by real rows, so a range
         * insert would not match the old count.
         */
        if (wasEmpty) {
            notifyDataSetChanged()
            return
        }
        /**
         * Inserted rows start at the old size: with 10 existing entries and 5 added, positions 10
         * to 14 are inserted.
         */
        notifyItemRangeInserted(list.size - data.size, data.size)
    }

    fun setList(data: List<ModelEntity>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The type ignores position: every row is type 1 while entries exist, and the only row is
        // type 0 when none do.
        return if (list.isNotEmpty())
            1
        else
            0
    }
    override fun getItemCount(): Int {
        if (list.isEmpty()) {
            // An empty list still reports one row so the placeholder can be shown.
            return 1
        }
        return list.size
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = EmptyProfileLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return EmptyViewHolder(binding)
        }else{
            val binding = ItemProfilePrintConfigBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Vh(binding)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Vh) {
            try {
               val item = list[position]
                // The contains check stops the removed tip from being prefixed again on each
                // rebind, because the prefixed name is written back into the entity.
                if(item.status=="2") {
                    holder.binding.cl.setAlpha(0.5f)
                    // prefix the removed tip only once
                    val isLoss=item.name?.contains(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_tips"))
                   val name= if(isLoss==true)
                       "${item.name}"
                   else
                       "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_tips")}${item.name}"
                    item.name=name
                }else{
                    holder.binding.cl.setAlpha(1f)
                }
                // Name and model name are shown on two lines of one text view.
                holder.binding.tvName.text = item.name + "\n" + item.modelName
                holder.binding.ivPrivate.setVisibility(if (item.privateFlag) View.VISIBLE else View.GONE)
                holder.binding.siv.load(item.mainImage?.url ?: "")
                holder.binding.tvNozzle.text = item.deviceModels?.replace(",", " / ") ?: ""
                holder.binding.tv1.setNumText(item.downloadCount ?: "")
                holder.binding.tv2.setNumText(item.printCount.toString() + "")
                holder.binding.tvRate.setNumText(item.rate)


                holder.binding.ivMore.setOnClickListener {
                    // The removed check comes before the login check, so removed entries only ever
                    // show the toast.
                    if(item.status=="2"){
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                        return@setOnClickListener
                    }
                    // A null loginVMService does not compare equal to false, so the callback still
                    // runs in that case.
                    if (loginVMService?.isLogin()==false){
                        loginVMService?.toLogin()
                        return@setOnClickListener
                    }
                    // The position is captured at bind time and is not refreshed if rows shift
                    // later.
                    actionCallback.invoke(this, item, position)
                }
                holder.itemView.setOnClickListener {
                    if(item.status=="2"){
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.getInstance()!!, "all_printlist_page_removed_toast"))
                        return@setOnClickListener
                    }
                    // Row taps open the model detail route without any login check.
                    BusinessRoute.routeWithString("/home/modelDetail", item.modelId)
                }

            } catch (e: Exception) {
                // Any failure while binding is only logged, so the row may keep partly old
                // content.
                LogUtils.e(e)
            }
        }else{
            (holder as EmptyViewHolder)
            // Children are made visible again because a recycled holder may have been hidden by
            // the isFirstNoEmpty branch.
            if(!isFirstNoEmpty){
                holder.binding.llContainer.setBackgroundColor(
                    holder.itemView.context.getColor(
                        R.color.white
                ))
               for (c in holder.binding.llContainer.children){
                   c.isVisible=true
               }
                if(isLogin){
                    holder.binding.ivEmpty.load(  R.mipmap.icon_device_empty)
                    holder.binding.tvLink.isVisible=false
                    // Only when isSelf is true is a second tip line added under the empty text.
                    holder.binding.tvEmpty.text  =if (isSelf==true){
                        "${I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")}\r\n${I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_homepage_model_list_empty_tips")}"
                    }else{
                        I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")
                    }
                }else{
                    holder.binding.ivEmpty.load(R.mipmap.icon_profile_no_login)
                    holder.binding.tvLink.isVisible = true
                    holder.binding.tvLink.text=I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_me_nologin_login_tips_login_btn")
                    // The link text is shown only when logged out and starts the login flow.
                    holder.binding.tvLink.setOnClickListener {
                        loginVMService?.toLogin()
                    }
                }
            }else{
                holder.binding.llContainer.setBackgroundColor(
                    holder.itemView.context.getColor(
                        R.color.color_F2F3F5
                    ))
                for (c in holder.binding.llContainer.children){
                    c.isVisible=false
                }
            }
        }
    }


}
