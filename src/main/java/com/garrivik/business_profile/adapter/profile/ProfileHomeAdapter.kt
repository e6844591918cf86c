/*
 * Renders one model section of a profile page from a list whose entries carry their own row type.
 * setList and clearList store isSelf and section, rebuild the list around a leading title entry
 * and redraw everything; hideList just empties the list. onBindViewHolder reads these two fields
 * to choose the title text, the target of the more button and the empty row's link. Like taps go
 * back to the caller with the holder's current position. Card taps open either the in-app model
 * detail or a web model page, depending on the model's source.
 */
package com.garrivik.business_profile.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemProfileHomeLayoutBinding
import com.garrivik.business_profile.databinding.ItemProfileHomeTitleLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.event.ProfileTabEvent
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.UserManager
import com.garrivik.lib_service.util.setNumText
import com.garrivik.lib_service.util.setPayModelText
import com.garrivik.router.BusinessRoute
import org.greenrobot.eventbus.EventBus

/**
 * One model section of the profile home page: a title row (view type 0), model cards (view type
 * 1, one grid column each) and an empty row (view type 2). The row type is the model's own type.
 * Section 0 is the pinned models, section 1 the creator's top models.
 */
class ProfileHomeAdapter(
    val list: MutableList<ModelEntity> = mutableListOf(),
    val loginAction: () -> Unit,
    val modelLikeClick: (position: Int, model: ModelEntity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by setList and clearList. It decides where the more button leads and whether the empty
     * row shows its link.
     */
    private var isSelf = false
    /**
     * 0 picks the pinned title and lets the owner open pinned editing. Any other value uses the
     * models tab title.
     */
    private var section = 0

    inner class TitleVh(val binding: ItemProfileHomeTitleLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class Vh(val binding: ItemProfileHomeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyVh(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * Any type other than 0 or 1, including 2, gets the empty row.
         */
        return when (viewType) {
            0 -> TitleVh(ItemProfileHomeTitleLayoutBinding.inflate(inflater, parent, false))
            1 -> Vh(ItemProfileHomeLayoutBinding.inflate(inflater, parent, false))
            else -> EmptyVh(EmptyProfileLayoutBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Each entry carries its own row type, so the caller must build card entries with type 1.
     */
    override fun getItemViewType(position: Int): Int = list[position].type

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Texts are looked up through the application instance; if that instance is null, this
        // line throws.
        val context = BaseApplication.getInstance()!!
        when (holder) {
            is TitleVh -> {
                // The edit icon is hidden in every section.
                holder.binding.ivEdit.visibility = View.GONE
                holder.binding.tvTitle.text = I18nTextFinder.findText(
                    context,
                    if (section == 0) "app_web_homepage_homepage_mypinned_title"
                    else "app_web_homepage_model_list_model_tab"
                )
                holder.binding.tvMore.text = I18nTextFinder.findText(
                    context, "app_web_homepage_homepage_mymodel_more_btn"
                )
                holder.binding.tvMore.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {
                        // The owner edits the pinned models; otherwise the models tab is shown.
                        if (isSelf && section == 0) {
                            BusinessRoute.routeWithBundle(
                                BusinessRoute.ProfileRoute.MODEL_TOP, bundleOf("isMine" to true)
                            )
                        } else {
                            // The event carries tab index 1 and isSelf. This branch also covers
                            // the owner in any section other than 0.
                            EventBus.getDefault().post(ProfileTabEvent(1, isSelf))
                        }
                    }
                })
            }

            is Vh -> {
                val entity = list[position]
                holder.binding.siv.load(entity.mainImage?.url ?: "")
                holder.binding.ivPrivate.visibility =
                    if (entity.privateFlag) View.VISIBLE else View.GONE
                if (entity.free) {
                    holder.binding.tvTitle.text = entity.modelName
                } else {
                    // Paid models get their title through setPayModelText; free ones show the
                    // plain name.
                    holder.binding.tvTitle.setPayModelText(entity.modelName)
                }
                // Source is compared case-insensitively. voxelshare models show their creator, and
                // all others show the source's image and name.
                if (entity.source?.lowercase() == "voxelshare") {
                    holder.binding.ivAvatar.load(
                        entity.creator?.avatar ?: "", R.drawable.avatar_placeholder
                    )
                    holder.binding.tvAuthor.text = entity.creator?.nickname ?: ""
                } else {
                    holder.binding.ivAvatar.load(
                        entity.sourceImage ?: "", R.drawable.avatar_placeholder
                    )
                    holder.binding.tvAuthor.text = entity.source ?: ""
                }
                holder.binding.tvDownload.setNumText(entity.downloadCount.toString())
                holder.binding.tvAdd.setNumText(entity.collectCount.toString())
                holder.binding.tvLike.setNumText(entity.likeCount.toString())
                // The icon and the color both follow liked, so a changed like state shows only
                // after this row is rebound.
                holder.binding.tvLike.mLeftDrawable =
                    if (entity.liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up
                holder.binding.tvLike.setTextColor(
                    holder.itemView.context.getColor(
                        if (entity.liked) R.color.color_FF4D4D else R.color.black555
                    )
                )
                holder.binding.tvLike.setOnClickListener {
                    // bindingAdapterPosition is read at tap time, so the callback gets the row's
                    // current position even after rows above it have moved. The position is
                    // NO_POSITION if the row has been removed. The entity is the one bound here.
                    modelLikeClick(holder.bindingAdapterPosition, entity)
                }
                holder.itemView.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {
                        // voxelshare models open the in-app detail by modelId. Others open the web
                        // model page with modelUrl, or an empty URL if it is missing, together
                        // with the like state and count.
                        if (entity.source?.lowercase() == "voxelshare") {
                            BusinessRoute.routeWithString("/home/modelDetail", entity.modelId)
                        } else {
                            BusinessRoute.routeWebModel(
                                I18nTextFinder.findText(context, "all_thirdparty_model_page_title"),
                                entity.modelUrl ?: "",
                                1,
                                entity.modelId,
                                entity.printAdded ?: false,
                                entity.liked,
                                entity.likeCount
                            )
                        }
                    }
                })
            }

            is EmptyVh -> {
                holder.binding.tvEmpty.text = I18nTextFinder.findText(
                    context, "app_web_homepage_homepage_mymodel_empty_tips"
                )
                // Only the owner sees the link. Its text and its action both depend on the login
                // state.
                holder.binding.tvLink.visibility = if (isSelf) View.VISIBLE else View.GONE
                holder.binding.tvLink.text = I18nTextFinder.findText(
                    context,
                    if (UserManager.isLogin()) "app_web_homepage_homepage_empty_add_btn"
                    else "app_me_nologin_login_tips_login_btn"
                )
                holder.binding.tvLink.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {
                        // Logged-out users go to loginAction. Logged-in owners go to the
                        // MODEL_TOP_SEARCH route.
                        if (!UserManager.isLogin()) {
                            loginAction()
                        } else {
                            BusinessRoute.route(BusinessRoute.ProfileRoute.MODEL_TOP_SEARCH)
                        }
                    }
                })
            }
        }
    }

    /**
     * Index 0 is the title row; the models follow with the type their caller gave them (1).
     */
    fun setList(isSelf: Boolean, data: List<ModelEntity>, section: Int) {
        this.isSelf = isSelf
        this.section = section
        list.clear()
        // The title entry is added here, so data must not hold a title of its own. Example: three
        // models give four rows, with the title at index 0.
        list.add(ModelEntity(type = 0))
        list.addAll(data)
        // The whole list is rebuilt, so every row is redrawn.
        notifyDataSetChanged()
    }

    /**
     * The own profile keeps the title with an empty row under it; other profiles hide the section.
     */
    fun clearList(isSelf: Boolean, section: Int) {
        // Example: the owner's empty section becomes two rows, the title and then the empty row.
        // Another user's empty section becomes zero rows.
        this.isSelf = isSelf
        this.section = section
        list.clear()
        if (isSelf) {
            list.add(ModelEntity(type = 0))
            list.add(ModelEntity(type = 2))
        }
        notifyDataSetChanged()
    }

    /**
     * isSelf and section keep their values; only the rows are removed.
     */
    fun hideList() {
        list.clear()
        notifyDataSetChanged()
    }
}
