/*
 * Shows a list of ModelEntity records, or a single placeholder row when the list is empty.
 * getItemCount and getItemViewType both depend on whether the list is empty: an empty list yields
 * one row of type 0 (EmptyVh), and otherwise there is one type 1 row (Vh) per entry.
 * onBindViewHolder fills each model row with its image, title, author and like state. It passes
 * like taps to likeCallback and sends row taps to a native or web page. The placeholder shows
 * either a login prompt or an empty message, depending on isLogin. setList replaces the data and
 * addList appends to it, and both notify the view.
 */
package com.garrivik.business_profile.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemProfileHomePraiseRecordLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.lib_service.util.setPayModelText
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.garrivik.track.TrackEventName

/**
 * likeCallback receives this adapter, the bound position and that entity; the adapter never
 * changes liked or likeCount itself, so the callback must update the entity and notify the
 * adapter.
 */
class ProfilePraiseAdapter(
    val list: MutableList<ModelEntity> = mutableListOf(),
    val likeCallback:(ProfilePraiseAdapter, Int, ModelEntity)->Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when binding the placeholder row; the setter rebinds all rows so the placeholder
     * switches between the login prompt and the empty message.
     */
    var isLogin:Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Used only by the placeholder's login link; while null, tapping the link does nothing.
     */
    var service : LoginVMService? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, where 0 means the list is empty and a placeholder
        // is needed.
        return if(viewType == 0){
            val binding = EmptyProfileLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            EmptyVh(binding)
        }else{
            val binding = ItemProfileHomePraiseRecordLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            Vh(binding)
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if(holder is Vh){
            holder.binding.siv.load(list[position].mainImage?.url,R.drawable.shape_rectangle_solid_f0f4f8_corner8)
            // Free models show the plain name, and all others go through setPayModelText.
            if(list[position].free){
                holder.binding.tvTitle.text = list[position].modelName
            }else{
                holder.binding.tvTitle.setPayModelText(list[position].modelName)
            }
            // The source is compared in lowercase, so "VoxelShare" also matches and uses the
            // creator's avatar and nickname; any other or null source shows the source image and
            // the source string itself, and null values become empty strings.
            when(list[position].source?.lowercase()){
                "voxelshare"->{
                    holder.binding.ivAvatar.load(list[position].creator?.avatar?:"",R.drawable.avatar_placeholder)
                    holder.binding.tvAuthor.text =list[position].creator?.nickname?:""
                }
                else->{
                    holder.binding.ivAvatar.load(list[position].sourceImage?:"",R.drawable.avatar_placeholder)
                    holder.binding.tvAuthor.text = list[position].source?:""
                }
            }

            holder.binding.tvLike.setNumText(list[position].likeCount.toString())
            holder.binding.tvLike.setTextColor(
                if (list[position].liked) holder.itemView.context.getColor(R.color.color_FF4D4D) else holder.itemView.context
                    .getColor(R.color.black555)
            )
            // The liked flag picks both the text colour and the left icon, so rebinding after a
            // toggle updates both.
            holder.binding.tvLike.mLeftDrawable = if (list[position].liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up
            // The position is captured at bind time, and list[position] is read only when the tap
            // happens.
            holder.binding.tvLike.setOnClickListener {
                likeCallback.invoke(this,position,list[position])
            }

            // Debounced at 300 ms, so a burst of taps opens one page.
            holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    val item = list[position]
                    // Own models open the native detail page, third-party ones the web page
                    if(item.source?.lowercase() == "voxelshare"){
                        BusinessRoute.routeWithString("/home/modelDetail", item.modelId)
                    }else{
                        BusinessRoute.routeWebModel(
                            I18nTextFinder.findText(BaseApplication.getInstance()!!,"all_thirdparty_model_page_title"),
                            list[position].modelUrl?:"",1,item.modelId,item.printAdded?:false,item.liked,item.likeCount)
                    }
                    // The click is tracked after routing in both branches and is tagged with the
                    // model id.
                    SZTrackManager.getInstance().trackAction(
                        TrackEventName.EVENT_NAME_CLICK,
                        "mine",
                        "like_history",
                        "model",
                        item.modelId
                    )
                }
            })
        }else{
            (holder as EmptyVh)
            // Stretches the placeholder to the RecyclerView's height.
            holder.itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            if(!isLogin){
                holder.binding.ivEmpty.setImageResource(R.mipmap.icon_profile_no_login)
                holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_me_nologin_login_tips")
                holder.binding.tvLink.text =  I18nTextFinder.findText(BaseApplication.getInstance()!!, "app_me_nologin_login_tips_login_btn")
                holder.binding.tvLink.visibility = View.VISIBLE
                holder.binding.tvLink.setOnClickListener {
                    service?.toLogin()
                }
            }else{
                holder.binding.ivEmpty.setImageResource(R.mipmap.icon_device_empty)
                holder.binding.tvEmpty.text = I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")
                holder.binding.tvLink.visibility = View.GONE
            }

        }

    }

    /**
     * All model rows share type 1, so type 0 only ever appears as the single placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if(list.isEmpty()){
            0
        }else{
            1
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row, which is the placeholder.
        return if(list.isEmpty()) {
            1
        } else{
            list.size
        }
    }

    /**
     * Replaces the contents in place and rebinds everything; empty data leaves only the
     * placeholder.
     */
    fun setList(data:List<ModelEntity>){
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data:List<ModelEntity>){
        val wasEmpty = list.isEmpty()
        list.addAll(data)
        if(wasEmpty){
            // The placeholder row is replaced by the new items, so all rows are rebound.
            notifyDataSetChanged()
            return
        }
        // The insert range starts at the old size; for example, 10 existing items plus 5 new ones
        // notify 5 inserts from index 10.
        notifyItemRangeInserted(list.size - data.size,data.size)
    }

    /**
     * Each holder keeps its view binding so onBindViewHolder can reach the views directly.
     */
    class Vh (val binding: ItemProfileHomePraiseRecordLayoutBinding): RecyclerView.ViewHolder(binding.root)
    class EmptyVh (val binding: EmptyProfileLayoutBinding): RecyclerView.ViewHolder(binding.root)

}
