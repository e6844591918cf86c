/*
 * Shows a list of model cards, or a single full-height placeholder row when the list is empty.
 * Data enters through setList and addList, which change the shared currentList in place and then
 * notify the RecyclerView. Binding reads each ModelEntity and writes checkbox changes back into
 * item.isSelect. Select, action and like taps go to the optional callbacks, and a row tap opens a
 * route chosen by the item's source. isEdit switches every row between checkbox mode and
 * action-button mode.
 */
package com.garrivik.business_profile.adapter.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.business_profile.databinding.ItemDownloadModelLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.ModelEntity
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.setNumText
import com.garrivik.lib_service.util.setPayModelText
import com.garrivik.router.BusinessRoute

class DownloadModelsAdapter(
    val currentList: MutableList<ModelEntity> = mutableListOf(),
    val onSelect: ((position: Int, model: ModelEntity) -> Unit)? = null,
    val onAction: ((position: Int, model: ModelEntity) -> Unit)? = null,
    val onLike: ((position: Int, model: ModelEntity, adapter: DownloadModelsAdapter) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Changing isEdit rebinds every row, so checkboxes and action icons swap visibility on all
     * rows together.
     */
    var isEdit = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    class ViewHolder(val binding: ItemDownloadModelLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(val binding: EmptyProfileLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        /**
         * View type 0 is the placeholder and any other value is a model row, matching the two
         * values getItemViewType returns.
         */
        if (viewType == 0) {
            return EmptyViewHolder(
                EmptyProfileLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            return ViewHolder(
                ItemDownloadModelLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * An empty list still reports one item so the placeholder row exists: 0 models gives a count
     * of 1, 3 models gives 3.
     */
    override fun getItemCount(): Int = if (currentList.isEmpty()) 1 else currentList.size

    /**
     * The type depends only on whether the list is empty, never on position, so every row has the
     * same type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList.isNotEmpty()) {
            1
        } else {
            0
        }
    }

    /**
     * Throws for any position outside currentList, including position 0 while the placeholder is
     * showing.
     */
    fun getItem(position: Int): ModelEntity {
        return currentList[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {

            val item = getItem(position)
            if (item != null) {

                // The old listener is cleared first so that setting the checked state on a
                // recycled row does not run the previous item's listener and overwrite its
                // isSelect.
                holder.binding.cb.setOnCheckedChangeListener(null)
                holder.binding.cb.isChecked = item.isSelect
                holder.binding.cb.visibility = if (isEdit) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The callbacks receive the position captured when the row was bound, not one read
                // again at tap time.
                holder.binding.cb.setOnCheckedChangeListener { buttonView, isChecked ->
                    item.isSelect = isChecked
                    onSelect?.invoke(position, item)
                }

                holder.binding.siv.load(
                    item.mainImage?.url,
                    R.drawable.shape_rectangle_solid_f0f4f8_corner8
                )
                // The avatar is loaded again below in both source branches, and that later load
                // decides the final image.
                holder.binding.ivAvatar.load(
                    item.creator?.avatar ?: "",
                    R.drawable.avatar_placeholder
                )
                holder.binding.tvLike.setNumText(item.likeCount.toString())

                holder.binding.tvLike.mLeftDrawable = if (item.liked) {
                    R.mipmap.icon_hands_thumb_up2
                } else {
                    R.mipmap.icon_hands_thumb_up
                }

                holder.binding.tvLike.setTextColor(
                    holder.itemView.context.getColor(
                        if (item.liked) {
                            R.color.color_FF4D4D
                        } else {
                            R.color.color_555555
                        }
                    )
                )
                holder.binding.tvLike.setOnClickListener {
                    // The adapter itself is passed along so the caller can refresh the row after
                    // changing the like state.
                    onLike?.invoke(position, item, this)
                }

                holder.binding.ivAction.visibility = if (isEdit) View.GONE else View.VISIBLE
                holder.binding.ivAction.setOnClickListener {
                    onAction?.invoke(position, item)
                }

                if (item.free) {
                    holder.binding.tvTitle.text = item.modelName
                } else {
                    holder.binding.tvTitle.setPayModelText(item.modelName)
                }

                // Lowercasing makes the source check case-insensitive. A null source falls to the
                // else branch, which shows an empty author and the sourceImage avatar.
                if (item.source?.lowercase() == "voxelshare") {
                    holder.binding.tvAuthor.text = item.creator?.nickname ?: ""
                    holder.binding.ivAvatar.load(
                        item.creator?.avatar ?: "",
                        R.drawable.avatar_placeholder
                    )

                } else {
                    holder.binding.tvAuthor.text = item.source ?: ""
                    holder.binding.ivAvatar.load(
                        item.sourceImage ?: "",
                        R.drawable.avatar_placeholder
                    )
                }


                holder.itemView.setOnClickListener {

                    // Matching items open the in-app detail route by modelId. All others open a
                    // web page with modelUrl, a missing printAdded treated as false, and the
                    // current like state.
                    if (item.source?.lowercase() == "voxelshare") {
                        BusinessRoute.routeWithString("/home/modelDetail", item.modelId)
                    } else {
                        BusinessRoute.routeWebModel(
                            I18nTextFinder.findText(
                                BaseApplication.getInstance()!!,
                                "all_thirdparty_model_page_title"
                            ),
                            item.modelUrl ?: "",
                            1,
                            item.modelId,
                            item.printAdded ?: false,
                            item.liked,
                            item.likeCount
                        )
                    }

                }
            }
        } else {
            (holder as EmptyViewHolder).binding.tvEmpty.text =
                I18nTextFinder.findText(BaseApplication.getInstance()!!, "workOrderTitle22")

            // The placeholder row is stretched to the parent's height so the empty message fills
            // the list area.
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = layoutParams
        }


    }

    /**
     * Replaces the contents of the same list instance that was given to the constructor, so a list
     * the caller passed in changes too.
     */
    fun setList(newData: List<ModelEntity>) {
        currentList.clear()
        currentList.addAll(newData)
        notifyDataSetChanged()
    }

    fun addList(newData: List<ModelEntity>) {
        val wasEmpty = currentList.isEmpty()
        currentList.addAll(newData)
        // When the list was empty, the placeholder row must give way to model rows, so a full
        // refresh is used instead of a range insert. Adding an empty list to an empty one also
        // takes this path, and the placeholder stays.
        if (wasEmpty) {
            notifyDataSetChanged()
            return
        }
        // The new rows start after the old ones. For example, 5 existing items plus 3 new gives a
        // size of 8, so rows are inserted from position 5 with a count of 3.
        notifyItemRangeInserted(currentList.size - newData.size, newData.size)
    }
}
