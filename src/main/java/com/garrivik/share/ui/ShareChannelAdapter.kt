/*
 * Lists share channels as tappable tiles. buildItems decides for each channel whether it counts as
 * installed. onBindViewHolder shows the channel's label and icon, and dims any tile that is not
 * installed. Every tap is handed to onClick whatever the installed flag, so the caller chooses
 * what to do with a missing app.
 */
package com.garrivik.share.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garrivik.share.R
import com.garrivik.share.data.ShareChannel
import com.garrivik.share.data.ShareRegion
import com.garrivik.share.util.ShareAppChecker

class ShareChannelAdapter(
    private val onClick: (ShareChannelItem) -> Unit,
) : BaseQuickAdapter<ShareChannelItem, QuickViewHolder>() {

    companion object {
        fun buildItems(context: Context, channels: List<ShareChannel>): List<ShareChannelItem> {
            return channels.map { channel ->
                val installed = if (ShareRegion.OVERSEAS in channel.regions) {
                    when (channel.key) {
                        "facebook", "instagram" -> ShareAppChecker.isInstalled(context, channel)
                        else -> true
                    }
                } else {
                    ShareAppChecker.isInstalled(context, channel)
                }
                ShareChannelItem(channel, installed)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_share_channel, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ShareChannelItem?) {
        if (item == null) return
        val context = holder.itemView.context
        val channel = item.channel
        val ivChannel = holder.getView<ImageView>(R.id.ivChannel)
        holder.setText(R.id.tvChannel, channel.shareLabel)
        ivChannel.setImageResource(channel.iconRes)
        // Both branches set alpha because recycled holders keep the alpha from the last item bound
        // to them. An uninstalled tile is only faded and still gets the click listener below.
        if (item.installed) {
            holder.itemView.alpha = 1f
        } else {
            holder.itemView.alpha = 0.5f
        }
        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }
}
