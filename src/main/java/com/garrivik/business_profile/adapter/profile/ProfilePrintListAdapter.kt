/*
 * Feeds a RecyclerView with model cards, or with a single full-height placeholder row when the
 * list is empty. Each card shows the cover, the title and an author, then sends like and more
 * taps, after a login check through the optional service, to the constructor callbacks along with
 * the position and item. A tap on the card body opens either an in-app detail route or a web page,
 * and records a click event. setList replaces the contents and redraws every row, while addList
 * appends and notifies only the new range.
 */
package com.garrivik.business_profile.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemProfileHomePrintListLayoutBinding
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

class ProfilePrintListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    constructor(
        list: MutableList<ModelEntity> = mutableListOf(),
        likeCallback:(adapter: ProfilePrintListAdapter, like: Int, item: ModelEntity) -> Unit,
        moreActionCallback: (adapter: ProfilePrintListAdapter, moreAction: Int, item: ModelEntity) -> Unit,
    ) : super() {
        this.list = list
        this.likeCallback = likeCallback
        this.moreActionCallback = moreActionCallback
    }

    val list: MutableList<ModelEntity>
    val likeCallback:(adapter: ProfilePrintListAdapter, like: Int, item: ModelEntity) -> Unit
    val moreActionCallback: (adapter: ProfilePrintListAdapter, moreAction: Int, item: ModelEntity) -> Unit
    /**
     * Setting this forces every visible row to rebind.
     */
    var isLogin :Boolean = false
    set(value) {
        field = value
        notifyDataSetChanged()
    }
    /**
     * When this is null, the login checks below are skipped and the callbacks fire directly.
     */
    var service: LoginVMService? = null

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 only arises from getItemViewType when the list is empty, so the placeholder
        // layout is inflated for that single row.
        return when (viewType) {
            0 -> {
                 EmptyVh(
                     EmptyProfileLayoutBinding.inflate(
                         LayoutInflater.from(parent.context),
                         parent,
                         false
                     )
                 )
            }
            else ->{
                Vh(
                    ItemProfileHomePrintListLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Vh -> {
                holder.binding.siv.load(list[position].mainImage?.url,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8
                )
                // Paid models get their title through setPayModelText, and free ones get plain
                // text.
                if (list[position].free){
                    holder.binding.tvTitle.text = list[position].modelName
                }else{
                    holder.binding.tvTitle.setPayModelText(list[position].modelName)
                }
                // The comparison ignores case, so "VoxelShare" also matches. These models show the
                // creator's avatar and nickname, and all others show the source image and source
                // name. Missing values are passed as empty strings.
                if (list[position].source?.lowercase() == "voxelshare") {
                    holder.binding.ivAvatar.load(
                        list[position].creator?.avatar?:"",
                        R.drawable.avatar_placeholder
                    )
                    holder.binding.tvAuthor.text = list[position].creator?.nickname ?: ""
                } else {
                    holder.binding.ivAvatar.load(
                         list[position].sourceImage?:"",
                        R.drawable.avatar_placeholder
                    )
                    holder.binding.tvAuthor.text = list[position].source ?: ""
                }
                holder.binding.tvLike.setNumText(list[position].likeCount.toString())
                // The liked flag picks both the text colour and the thumb icon, so the two always
                // agree.
                holder.binding.tvLike.setTextColor(if (list[position].liked) holder.itemView.context.getColor(R.color.color_FF4D4D) else holder.itemView.context.getColor(R.color.black555))
                holder.binding.tvLike.mLeftDrawable = if (list[position].liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up
                // The listener captures the position bound here and reads list[position] only when
                // tapped.
                holder.binding.tvLike.setOnClickListener{
                    // Only an explicit false from the service redirects to login. A null service
                    // makes the check evaluate false, so the callback runs.
                    if (service?.isLogin() == false){
                        service?.toLogin()
                        return@setOnClickListener
                    }
                    likeCallback(this@ProfilePrintListAdapter,position, list[position])
                }
                holder.binding.ivMore.setOnClickListener{
                    if (service?.isLogin() == false){
                        service?.toLogin()
                        return@setOnClickListener
                    }
                    moreActionCallback(this@ProfilePrintListAdapter,position, list[position])
                }
                // Taps that arrive within 300 ms of the previous one are ignored, which stops the
                // route from opening twice.
                holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {

                    override fun onDebouncingClick(v: View?) {
                        if (list[position].source?.lowercase() == "voxelshare") {
                            BusinessRoute.routeWithString("/home/modelDetail", list[position].modelId)
                        }else{
                            // Third-party models open a web page with a localized title, the model
                            // URL (or an empty one), the model id, printAdded (defaulting to
                            // false), and the current like state and count.
                            BusinessRoute.routeWebModel(I18nTextFinder.findText(BaseApplication.instance!!,"all_thirdparty_model_page_title"), list[position].modelUrl?:"", 1, list[position].modelId, list[position].printAdded?:false, list[position].liked, list[position].likeCount)
                        }
                        SZTrackManager.instance.trackAction(
                            TrackEventName.EVENT_NAME_CLICK,
                            "creator_detail",
                            "print_list", "model",
                            list[position].modelId)
                    }
                })
            }
            is EmptyVh ->{
                // The placeholder is stretched to the parent's height so the empty view fills the
                // list area.
                val lp = holder.itemView.layoutParams
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                holder.itemView.layoutParams = lp
            }
        }
    }

    // 0: empty placeholder, 1: model item
    override fun getItemViewType(position: Int): Int {
        // The list is never null, so this check is simply an emptiness test that picks the
        // placeholder type.
        return if (list.isNullOrEmpty()) 0 else 1
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so that the placeholder is shown. For example, 0
        // models gives a count of 1, and 3 models gives 3.
        if (list.isNullOrEmpty()){
            return 1
        }
        return list.size
    }
    class Vh constructor(val binding: ItemProfileHomePrintListLayoutBinding): RecyclerView.ViewHolder(binding.root)
    class EmptyVh constructor(val binding: EmptyProfileLayoutBinding): RecyclerView.ViewHolder(binding.root)

    fun setList(data: List<ModelEntity>){
        /**
         * The backing list is mutated in place, because the field is a val shared with the
         * constructor argument.
         */
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<ModelEntity>){
        // The start is the size before appending. For example, 10 existing items plus 5 new ones
        // notifies positions 10 to 14.
        val start = list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }
}
