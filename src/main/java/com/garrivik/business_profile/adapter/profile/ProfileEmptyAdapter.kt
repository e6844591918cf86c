/*
 * Shows a one-row empty-state placeholder in a RecyclerView. When isSelf is true it shows a
 * no-login image, a login prompt and a login link; otherwise it shows the empty-device image and
 * tip with the link hidden. All text is looked up by key through I18nTextFinder with the
 * application instance.
 */
package com.garrivik.business_profile.adapter.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.UserManager

class ProfileEmptyAdapter(
    val isSelf: Boolean,
    val loginCallback: (() -> Unit)? = null
) : RecyclerView.Adapter<ProfileEmptyAdapter.EmptyViewHolder>() {

    class EmptyViewHolder(val binding: EmptyProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val bind =  EmptyProfileLayoutBinding.inflate(inflater, parent, false)
        return EmptyViewHolder(bind)
    }

    /**
     * The image, the tip and the link's visibility are all chosen from isSelf on every bind; the
     * link text is set even when the link is hidden.
     */
    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {
        holder.binding.ivEmpty.load(if (isSelf) R.mipmap.icon_profile_no_login else R.mipmap.icon_device_empty)
        holder.binding.tvEmpty.text = if (isSelf) I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_me_nologin_login_tips"
        ) else I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_web_homepage_homepage_mymodel_empty_tips"
        )

        holder.binding.tvLink.visibility = if (isSelf) View.VISIBLE else View.GONE
        holder.binding.tvLink.text = I18nTextFinder.findText(
            BaseApplication.instance!!,
            "app_me_nologin_login_tips_login_btn"
        )

        // A tap within 300 ms of the previous one is dropped. The callback fires only while the
        // user is logged out, so a tap while logged in does nothing.
        holder.binding.tvLink.setOnClickListener(object :ClickUtils.OnDebouncingClickListener(300L){
            override fun onDebouncingClick(v: View?) {
                if (!UserManager.isLogin()) {
                    loginCallback?.invoke()
                }
            }
        })
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, so the placeholder appears once.
        return 1
    }

}
