/*
 * Shows a list of comment and reply notifications in a RecyclerView, with one empty-state row when
 * there is no data. setList replaces the contents of the shared `list` and addList appends to it.
 * getItemCount and getItemViewType both check whether that list is empty, so the placeholder row
 * and real rows never appear together. onBindViewHolder fills each row from a MsgCommentItem and
 * sets its click handlers. Taps on the name or avatar open the actor's profile, while like, reply
 * and whole-row taps pass one model-state check before calling the constructor callbacks or
 * opening the model detail.
 */
package com.garrivik.business_profile.adapter.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemMessageCommentBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.MsgCommentItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.lib_service.util.UserManager
import com.garrivik.router.BusinessRoute

/**
 * `list` is the constructor argument itself, not a copy, and setList and addList change that same
 * object. A caller holding the list sees every change, and any change it makes directly still
 * needs a notify call on the adapter.
 */
class MessageCommentAdapter(
    val list: MutableList<MsgCommentItem> = mutableListOf(),
    val likeCallback: (it: MsgCommentItem, position: Int, adapter: MessageCommentAdapter) -> Unit,
    val replyCallback: (it: MsgCommentItem, position: Int, adapter: MessageCommentAdapter) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {




    /**
     * Clears the existing list object and refills it in place. notifyDataSetChanged then redraws
     * every row, which also switches between the placeholder row and real rows; passing an empty
     * list leaves only the placeholder.
     */
    fun setList(data: List<MsgCommentItem>) {
        this.list.clear()
        this.list.addAll(data)

        notifyDataSetChanged()
    }


    /**
     * Type 0 comes from getItemViewType only while the list is empty, so at most one EmptyVh row
     * is ever requested.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            EmptyVh(
                EmptyProfileLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false

                )
            )
        } else {
            MsgCommentVh(
                ItemMessageCommentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * All positions share one type: 0 while the list is empty, when getItemCount reports a single
     * row, and 1 otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list.isEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MsgCommentVh) {

            // Any exception in the binding steps below is caught and logged, and the remaining
            // steps for that row are skipped.
            try {
                val context = holder.itemView.context
                val item = list[position]
                holder.binding.siv.load(
                    item.actorUserInfo.avatar,
                    R.drawable.avatar_placeholder
                )
                holder.binding.tvName.text = item.actorUserInfo.nickname


                // A relatedType of "comment" selects the "reply model" label; every other value,
                // including the reply types, selects the "reply comment" label.
                holder.binding.tv1.text =
                    if (item.relatedType == "comment") I18nTextFinder.findText(
                        BaseApplication.instance!!, "app_web_message_reply_model"
                    ) else I18nTextFinder.findText(
                        BaseApplication.instance!!,
                        "app_web_message_reply_comment"
                    )




                // triggerAt is read as seconds and multiplied into milliseconds as a Long, so
                // 1,700,000,000 becomes 1,700,000,000,000 before relative formatting.
                holder.binding.tvDate.text = SZUtil.formatRelativeTime(item.triggerAt * 1000L)
                holder.binding.siv2.load(
                    item.extra.mainImage,
                    R.drawable.pic_placeholder
                )

                // The thumb icon is set on every bind so that a recycled row does not keep the
                // liked state of a previous item.
                holder.binding.tvPraise.mLeftDrawable = if (item.extra.liked) R.mipmap.icon_hands_thumb_up2 else R.mipmap.icon_hands_thumb_up


                holder.binding.tvContent.text = item.extra.currentContent


                holder.binding.tvReply.text = I18nTextFinder.findText(
                    BaseApplication.instance!!, "app_web_message_reply_button"
                )


                // A relatedType outside these three values leaves tvOriginContent with whatever
                // visibility the recycled view already had.
                when (item.relatedType) {


                    RelatedType.COMMENT.value -> {
                        holder.binding.tvOriginContent.visibility = View.GONE
                    }

                    RelatedType.COMMENT_REPLY.value, RelatedType.REPLY_REPLY.value -> {
                        holder.binding.tvOriginContent.visibility = View.VISIBLE
                        // A null parentContent is shown as an empty string.
                        holder.binding.tvOriginContent.text =item.extra.parentContent ?: ""
                    }


                }

                // A deleted parent replaces the origin text set above with the deleted label and
                // hides like and reply. The else branch shows both again and sets parentContent
                // again, so recycled rows are reset.
                if (item.extra.parentDeleted) {

                    holder.binding.tvPraise.visibility = View.GONE
                    holder.binding.tvReply.visibility = View.GONE

                    holder.binding.tvOriginContent.text = I18nTextFinder.findText(
                        BaseApplication.instance!!, "app_web_comment_list_deleted"
                    )


                } else {
                    holder.binding.tvPraise.visibility = View.VISIBLE
                    holder.binding.tvReply.visibility = View.VISIBLE
                    holder.binding.tvOriginContent.text = item.extra.parentContent
                }



                // Name and avatar taps open the same profile route, and the 300 ms debounce drops
                // repeated taps. Missing actor fields are passed as empty strings.
                holder.binding.tvName.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {
                        BusinessRoute.routeWithCreator(
                            "/profile/otherProfile",
                            item.actorUserInfo?.id ?: "",
                            name = item.actorUserInfo?.nickname ?: "",
                            avatar = item.actorUserInfo?.avatar ?: ""

                        )
                    }

                })
                holder.binding.siv.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {
                        BusinessRoute.routeWithCreator(
                            "/profile/otherProfile",
                            item.actorUserInfo?.id ?: "",
                            name = item.actorUserInfo?.nickname ?: "",
                            avatar = item.actorUserInfo?.avatar ?: ""

                        )
                    }

                })
                // Like rule: a "normal" model always calls likeCallback, and a "privacy" model
                // calls it only when modelCreatorId equals UserManager.uid. Any other state shows
                // the not-found toast. The position passed is the one captured when this row was
                // bound.
                holder.binding.tvPraise.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {

                        if (item.extra.modelState == "normal") {

                            likeCallback.invoke(item, position, this@MessageCommentAdapter)

                        } else if (item.extra.modelState == "privacy") {
                            if (item.extra.modelCreatorId == UserManager.uid) {
                                likeCallback.invoke(item, position, this@MessageCommentAdapter)

                            }else{
                                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"app_message_model_notfound_toast"))
                            }

                        } else {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"app_message_model_notfound_toast"))

                        }

                    }

                })


                // Reply uses the same state check as like, but calls replyCallback instead.
                holder.binding.tvReply.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {

                        if (item.extra.modelState == "normal") {
                            replyCallback.invoke(item, position, this@MessageCommentAdapter)

                        } else if (item.extra.modelState == "privacy") {
                            if (item.extra.modelCreatorId == UserManager.uid) {
                                replyCallback.invoke(item, position, this@MessageCommentAdapter)

                            }else{
                                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"app_message_model_notfound_toast"))
                            }

                        } else {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"app_message_model_notfound_toast"))

                        }

                    }

                })


                // Tapping the row opens the model detail page by modelId under the same state
                // check. Taps on the name, avatar, like or reply views use their own listeners.
                holder.itemView.setOnClickListener(object :
                    ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View?) {
                        if (item.extra.modelState == "normal") {

                            BusinessRoute.routeWithString(
                                "/home/modelDetail",
                                item.extra.modelId
                            )

                        } else if (item.extra.modelState == "privacy") {
                            if (item.extra.modelCreatorId == UserManager.uid) {
                                BusinessRoute.routeWithString(
                                    "/home/modelDetail",
                                    item.extra.modelId
                                )

                            }else{
                                ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"app_message_model_notfound_toast"))
                            }

                        } else {
                            ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"app_message_model_notfound_toast"))

                        }

                    }

                })


            } catch (e: Exception) {

                // Bind failures are only logged, so the row keeps whatever content was set before
                // the exception.
                LogUtils.e(e)

            }


        } else if (holder is EmptyVh) {
            // The placeholder row only receives its text from the i18n key.
            holder.binding.tvEmpty.text =
                I18nTextFinder.findText(BaseApplication.instance!!, "workOrderTitle22")
        }
    }

    /**
     * When empty, this still reports one row for the placeholder: 0 items gives 1 and 3 items
     * gives 3.
     */
    override fun getItemCount(): Int {
        return if (list.isEmpty()) {
            1
        } else {
            list.size
        }
    }

    /**
     * Records whether the list was empty before appending, because that decides whether the
     * placeholder row must be replaced or new rows can simply be inserted.
     */
    fun addList(data: List<MsgCommentItem>) {
        val wasEmpty = this@MessageCommentAdapter.list.isEmpty()
        this@MessageCommentAdapter.list.addAll(data)
        if (wasEmpty) {
            // The placeholder row is replaced, so every row is redrawn.
            this@MessageCommentAdapter.notifyDataSetChanged()
            return
        }
        // New rows start at the old size. With 5 existing items and 3 added, the size becomes 8
        // and the insert is reported at position 5 with a count of 3; an empty `data` reports a
        // zero-count insert.
        this@MessageCommentAdapter.notifyItemRangeInserted(
            this@MessageCommentAdapter.list.size - data.size,
            data.size
        )
    }


    /**
     * Holds the generated binding so onBindViewHolder can reach the row's views without lookups.
     */
    class MsgCommentVh(val binding: ItemMessageCommentBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    /**
     * Holds the binding for the single empty-state row, whose tvEmpty text is set in
     * onBindViewHolder.
     */
    class EmptyVh(val binding: EmptyProfileLayoutBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
