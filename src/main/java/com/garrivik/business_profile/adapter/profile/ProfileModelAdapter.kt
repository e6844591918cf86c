/*
 * Shows a profile's model list as cards in a RecyclerView, or a single placeholder row when the
 * list is empty. When the list is empty, getItemCount reports one row and getItemViewType returns
 * 0, so onCreateViewHolder builds the placeholder holder; otherwise every row is type 1 and is
 * bound from list[position]. Card taps check removed status and login through loginVMService, then
 * call the owner's like and more callbacks or route to a detail page. The placeholder's look
 * depends on isFirstNoEmpty, isLogin and isSelf, and addList and setList change the shared list
 * and then notify.
 */
package com.garrivik.business_profile.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemProfileHomeModelListLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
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
 * The list is changed in place by addList and setList, and both callbacks receive this adapter,
 * the bound entity and the position it had when the row was bound.
 */
class ProfileModelAdapter(val list: MutableList<ModelEntity> = arrayListOf(),
                          val actionCallback: (adapter: ProfileModelAdapter, model: ModelEntity, position: Int) -> Unit,
                          val likeCallback: (adapter: ProfileModelAdapter, model: ModelEntity, position: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When this is null, the `isLogin() == false` checks evaluate to false, so taps go straight to
     * the callbacks and the toLogin calls do nothing.
     */
    var loginVMService: LoginVMService? = null



    /**
     * Placeholder text depends on this flag, so setting it rebinds every row.
     */
    var isSelf = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This has no setter, so the caller must trigger a rebind after changing it for the
     * placeholder to update.
     */
    var isLogin = false

    /**
     * When true, the placeholder shows a gray background with all its children hidden.
     */
    var isFirstNoEmpty = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 0 is the empty placeholder shown when the list has no items
        if (viewType == 0) {
            return EmptyViewHolder(
                EmptyProfileLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return ViewHolder(
            ItemProfileHomeModelListLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }


    /**
     * An empty list still yields one row so the placeholder can appear: 0 items gives 1 row, and 3
     * items give 3 rows.
     */
    override fun getItemCount(): Int {
        return if (list.isEmpty()) {
            1;
        } else {
            list.size;
        }
    }


    class ViewHolder(val binding: ItemProfileHomeModelListLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * The type depends on the whole list, not on the position, so either every row is a card
         * or the only row is the placeholder.
         */
        return if (list.isNotEmpty()) 1 else 0
    }

  override  fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
  ) {
      if (holder is ViewHolder) {
          // Any exception during binding is logged and swallowed, so the row may be left partly
          // bound.
          try {
              val entity = list[position]
              holder.binding.siv.load(entity.mainImage?.url ?: "")
              holder.binding.ivPrivate.visibility =
                  if (entity.privateFlag) View.VISIBLE else View.GONE
              // status "2": the model has been removed, so it is dimmed and its name prefixed
              if (entity.status == "2") {
                  holder.binding.clContainer.alpha = 0.5f
                  // The entity is changed in place, so this check stops the prefix being added
                  // again on rebind: "Cube" gets the prefix on the first bind and stays unchanged
                  // after that.
                  if (!(entity.modelName?.contains(
                          I18nTextFinder.findText(
                              BaseApplication.instance!!,
                              "all_printlist_page_removed_tips"
                          )
                      ) ?: false)
                  ) {
                      entity.modelName = "" + I18nTextFinder.findText(
                          BaseApplication.instance!!,
                          "all_printlist_page_removed_tips"
                      ) + (entity.modelName ?: "")
                  }
              } else {
                  // Holders are recycled, so alpha must be reset here or a card for a live model
                  // could stay dimmed.
                  holder.binding.clContainer.alpha = 1.0f
              }

              if (entity.free) {
                  holder.binding.tvTitle.text = entity.modelName
              } else {
                  holder.binding.tvTitle.setPayModelText(entity.modelName)
              }
              // The source match ignores case, so "VoxelShare" also shows the creator's avatar and
              // nickname; any other source shows its source image and name.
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
              // A null printAdded counts as not added, for both the icon and the text color.
              holder.binding.tvAdd.mLeftDrawable = if (entity.printAdded ?: false) R.drawable.icon_shoucang2 else R.mipmap.icon_shoucang
              holder.binding.tvAdd.setTextColor(
                  if (entity.printAdded ?: false) holder.itemView.context.getColor(R.color.color_FF4D4D) else
                      holder.itemView.context.getColor(R.color.black555)
              )
              holder.binding.tvLike.setNumText(list[position].likeCount.toString())
              holder.binding.tvLike.mLeftDrawable = if (entity.liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up
              holder.binding.tvLike.setTextColor(
                  if (entity.liked)
                      holder.itemView.context.getColor(R.color.color_FF4D4D)
                  else holder.itemView.context.getColor(R.color.black555)
              )
              // The listener is replaced on every bind and captures the entity and position from
              // that bind.
              holder.binding.tvLike.setOnClickListener {
                  if (entity.status == "2") {
                      ToastUtil.show(
                          I18nTextFinder.findText(
                              BaseApplication.instance!!,
                              "all_printlist_page_removed_toast"
                          )
                      )
                      return@setOnClickListener
                  }
                  // The removed check runs before the login check, so removed models show the
                  // toast even to logged-out users.
                  if (loginVMService?.isLogin() == false) {
                      loginVMService?.toLogin()
                      return@setOnClickListener
                  }
                  likeCallback(this, entity, position)
              }

              // Enlarges the touch target of the small more icon by getDp(10) pixels.
              ClickUtils.expandClickArea(holder.binding.ivMore, getDp(10).toInt())
              holder.binding.ivMore.setOnClickListener {
                  if (loginVMService?.isLogin() == false) {
                      loginVMService?.toLogin()
                      return@setOnClickListener
                  }
                  actionCallback(this, entity, position)
              }
              holder.itemView.setOnClickListener {

                  // Removed models show a toast instead of opening.
                  if (entity.status == "2") {
                      ToastUtil.show(
                          I18nTextFinder.findText(
                              BaseApplication.instance!!,
                              "all_printlist_page_removed_toast"
                          )
                      )
                      return@setOnClickListener
                  }
                  if (entity.source?.lowercase() == "voxelshare") {
                      BusinessRoute.routeWithString("/home/modelDetail", entity.modelId)
                  } else {
                      // Third-party models open in a web page, which receives the model URL plus
                      // the current added, liked and like-count state.
                      BusinessRoute.routeWebModel(
                          I18nTextFinder.findText(BaseApplication.instance!!,"all_thirdparty_model_page_title"),
                          entity.modelUrl ?: "",
                          1,
                          entity.modelId,
                          entity.printAdded ?: false,
                          entity.liked,
                          entity.likeCount
                      )

                  }

                  // Records the tap after routing, tagged "mine" for the user's own models and
                  // "creator_detail" otherwise.
                  SZTrackManager.instance.trackAction(
                      TrackEventName.EVENT_NAME_CLICK,
                      if (entity.isMine) "mine" else "creator_detail",
                      "model_list",
                      "model",
                      entity.modelId
                  )
              }
          } catch (e: Exception) {
              LogUtils.e(e)
          }
      } else if (holder is EmptyViewHolder) {
          if (isFirstNoEmpty) {
              holder.binding.llContainer.setBackgroundColor(holder.itemView.context.getColor(R.color.color_F2F3F5))
              holder.binding.llContainer.children.forEach {
                  it.visibility = View.GONE
              }
          } else {
              holder.binding.llContainer.setBackgroundColor(holder.itemView.context.getColor(R.color.white))
              // Restores background and visibility, since this holder may earlier have been bound
              // with isFirstNoEmpty true.
              holder.binding.llContainer.children.forEach {
                  it.visibility = View.VISIBLE
              }
              if (isLogin) {
                  holder.binding.ivEmpty.load(R.mipmap.icon_device_empty)
                  // The owner's own empty list shows the title and a tip on two lines, while
                  // another user's list shows only the title.
                  holder.binding.tvEmpty.text = if (isSelf) {
                      val title = I18nTextFinder.findText(
                          BaseApplication.instance!!,
                          "workOrderTitle22"
                      )
                      val tips = I18nTextFinder.findText(
                          BaseApplication.instance!!,
                          "app_homepage_model_list_empty_tips"
                      )
                      "$title\r\n$tips"
                  } else {
                      I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
                  }
                  // The login link is only needed when logged out, so it is hidden here.
                  holder.binding.tvLink.visibility = View.GONE
              } else {
                  holder.binding.ivEmpty.load(R.mipmap.icon_profile_no_login)
                  holder.binding.tvEmpty.text = I18nTextFinder.findText(
                      BaseApplication.instance!!,
                      "app_me_nologin_login_tips"
                  )
                  holder.binding.tvLink.visibility = View.VISIBLE
                  holder.binding.tvLink.text = I18nTextFinder.findText(
                      BaseApplication.instance!!,
                      "app_me_nologin_login_tips_login_btn"
                  )
                  // The login link opens the login flow, and does nothing when loginVMService is
                  // null.
                  holder.binding.tvLink.setOnClickListener {
                      loginVMService?.toLogin()
                  }
              }
          }

      }
    }

    /**
     * Appending to an empty list needs a full refresh because the placeholder row must be
     * replaced; otherwise only the new range is inserted, so 3 items plus 2 gives
     * notifyItemRangeInserted(3, 2).
     */
    fun addList(data: List<ModelEntity>) {
        val wasEmpty = this.list.isEmpty()
        this.list.addAll(data)
        if (wasEmpty) {
            this.notifyDataSetChanged()
        } else {
            this.notifyItemRangeInserted(list.size - data.size, data.size)
        }
    }

    /**
     * Replaces the contents of the same list instance rather than the list itself, then redraws
     * everything, which covers switching between the placeholder and the cards.
     */
    fun setList(data: List<ModelEntity>) {
        this.list.clear()
        this.list.addAll(data)
        this.notifyDataSetChanged()
    }
}
