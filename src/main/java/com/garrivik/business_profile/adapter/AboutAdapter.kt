/*
 * Shows the rows of an About screen, where each row is a key/label pair and the key decides both
 * how the row is drawn and what a tap does. The rows live in the mutable list passed in, which
 * addList and setList change in place before notifying. The "check_update" row also reads
 * hasNewVersion and newVersionName, which only updateVersionState sets; that call then rebinds
 * every row, so the row switches between its "latest" and "new version" layouts. Tapping that row
 * calls onCheckUpdateClick, and the other known keys open a route or a web page.
 */
package com.garrivik.business_profile.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ItemAboutLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.util.LocaleHelper
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute

/**
 * In each pair, first is the key matched in both bind and click, and second is the title shown for
 * plain rows and for the new-version row.
 */
class AboutAdapter(
    private val list: MutableList<Pair<String, String>>,
    private val onCheckUpdateClick: () -> Unit
) :
    RecyclerView.Adapter<AboutAdapter.Vh>() {

    /**
     * Starts false, so until updateVersionState is called the check row shows the "already latest"
     * layout.
     */
    private var hasNewVersion = false
    /**
     * Null makes the version line fall back to the installed package's own versionName.
     */
    private var newVersionName: String? = null

    inner class Vh(val binding: ItemAboutLayoutBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Vh(
            ItemAboutLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: Vh, position: Int) {
        /**
         * Keys are compared as exact strings, and any other key is drawn as a plain title row.
         * Each branch sets the visibility of all three layouts because holders are recycled and
         * may still carry another row's state.
         */
        if (list[position].first == "check_update"){
            if (hasNewVersion) {
                holder.binding.checkUpdateLayout.visibility = View.GONE
                holder.binding.hasNewVersionLayout.visibility = View.VISIBLE
                holder.binding.tvTitle.visibility = View.GONE
                holder.binding.tvNewTitle.text = list[position].second
                holder.binding.tvNewVersion.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_setting_about_check_updates_new")
                // newVersionName "2.1.0" gives "V2.1.0". When it is null, the text is "V" plus the
                // versionName that PackageManager reports for this package.
                holder.binding.tvVersion.text = "V${newVersionName ?: holder.itemView.context.packageManager.getPackageInfo(holder.itemView.context.packageName, 0).versionName}"
            }else{
                holder.binding.checkUpdateLayout.visibility = View.VISIBLE
                holder.binding.hasNewVersionLayout.visibility = View.GONE
                // The plain title is hidden in both check-update states, so only one of the two
                // check layouts shows.
                holder.binding.tvTitle.visibility = View.GONE
                holder.binding.tvCheckTitle.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_setting_about_check_updates")
                holder.binding.tvCheckVersion.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_setting_about_check_updates_latest")
            }
        }else{
            holder.binding.tvTitle.visibility = View.VISIBLE
            holder.binding.checkUpdateLayout.visibility = View.GONE
            holder.binding.hasNewVersionLayout.visibility = View.GONE
            holder.binding.tvTitle.text = list[position].second
        }
        /**
         * A new listener replaces the old one on every bind. Taps within 300 ms of each other
         * count as one.
         */
        holder.itemView.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // A key with no branch here does nothing when tapped.
                when (list[position].first) {
                    "check_update" -> {
                        onCheckUpdateClick()
                    }

                    "contact_us" -> BusinessRoute.route("/profile/aboutContact")
                    "view_log" -> BusinessRoute.route("/profile/logcat")
                    "user_agreement" -> {
                        // Extra languages fall back to the English page
                        val policy = String.format(
                            "https://desktop.share-portal.example/privacy/user_policy_%s.html",
                            if (SZUtil.isExtraLanguage())
                                "en"
                            else LocaleHelper.getCurrentLanguage()
                        )
                        // The title comes from a string resource, the third argument is passed
                        // empty, and the PRIVACY page type is set for the web page.
                        BusinessRoute.routeWeb(
                            ContextCompat.getString(
                                holder.itemView.context,
                                R.string.aboutTitle3
                            ), policy, "", pageType = BusinessRoute.WebPageType.PRIVACY
                        )
                    }

                    "privacy_policy" -> {
                        // Same language rule as the user agreement. If the current language is
                        // "de", the page name ends in "privacy_policy_de.html".
                        val policy = String.format(
                            "https://desktop.share-portal.example/privacy/privacy_policy_%s.html",
                            if (SZUtil.isExtraLanguage())
                                "en"
                            else LocaleHelper.getCurrentLanguage()
                        )
                        BusinessRoute.routeWeb(
                            ContextCompat.getString(
                                holder.itemView.context,
                                R.string.aboutTitle4
                            ), policy, "", pageType = BusinessRoute.WebPageType.PRIVACY
                        )
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addList(it: List<Pair<String, String>>) {
        // start is the old size, so the new range begins right after the last row. With 3 rows and
        // 2 new ones, this calls notifyItemRangeInserted(3, 2).
        val start = list.size
        list.addAll(it)
        notifyItemRangeInserted(start, it.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(it: List<Pair<String, String>>) {
        // The whole list is replaced, so a full refresh is used instead of range notifications.
        list.clear()
        list.addAll(it)
        notifyDataSetChanged()
    }

    /**
     * 更新版本状态
     */
    fun updateVersionState(hasNewVersion: Boolean, newVersionName: String? = null) {
        // Both fields are stored before notifying. notifyDataSetChanged rebinds every row, even
        // though only the "check_update" row reads them.
        this.hasNewVersion = hasNewVersion
        this.newVersionName = newVersionName
        notifyDataSetChanged()
    }
}
