/*
 * Shows the message center entries, routes each one to its list screen and labels them with unread
 * counts. initView sets the localized titles and debounced clicks. onResume asks MessageVM for the
 * counts each time the screen comes back. The unreadNumLv observer then rewrites the follow, like
 * and comment titles and the system badge from the reply.
 */
package com.garrivik.business_profile.activity.message

import android.view.View
import com.garrivik.business_profile.databinding.ActivityMessageCenterBinding
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.onDebounceClick
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Message center: entries for follow, like, comment, print task and system messages. The unread
 * counts are fetched each time the screen shows; a count of 0 shows no number.
 */
class MessageCenterActivity : BaseActivity<ActivityMessageCenterBinding>() {

    private val msgVM by viewModel<MessageVM>()

    override fun initView() {
        super.initView()
        setTitleName(I18nTextFinder.findText(BaseApplication.instance!!, "app_message_title"))
        binding.apply {
            tvFocus.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_message_follower")
            tvPraise.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_message_like")
            tvComment.text = I18nTextFinder.findText(BaseApplication.instance!!, "app_web_message_comments")
            flFocus.onDebounceClick { BusinessRoute.route(BusinessRoute.ProfileRoute.MESSAGE_FOLLOW) }
            flPraise.onDebounceClick { BusinessRoute.route(BusinessRoute.ProfileRoute.MESSAGE_PRAISE) }
            flComment.onDebounceClick { BusinessRoute.route(BusinessRoute.ProfileRoute.MESSAGE_COMMENT) }
            rlPrintJob.onDebounceClick { BusinessRoute.route(BusinessRoute.ProfileRoute.PRINT_TASK) }
            rlSysMsg.onDebounceClick { BusinessRoute.route(BusinessRoute.ProfileRoute.MESSAGE_SYSTEM) }
        }
    }

    override fun initConfig() {
        super.initConfig()
        // A null reply counts every number as 0. That resets each label to its plain title and
        // hides the system badge.
        msgVM.unreadNumLv.observe(this) { data ->
            binding.apply {
                tvFocus.setNum("app_message_follower", data?.follow ?: 0)
                tvPraise.setNum("app_message_like", data?.like ?: 0)
                tvComment.setNum("app_web_message_comments", data?.comment ?: 0)
                // The system count is shown as a bare number badge, not inside a title. For
                // example, 3 shows "3" with the badge visible, while 0 hides it.
                tvSys.text = if ((data?.system ?: 0) > 0) (data?.system ?: 0).toString() else ""
                tvSys.visibility = if ((data?.system ?: 0) > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        msgVM.getUnreadNum()
    }

    private fun android.widget.TextView.setNum(key: String, num: Int) {
        val title = I18nTextFinder.findText(BaseApplication.instance!!, key)
        // Example: a count of 5 shows the title followed by "(5)". A count of 0 or less shows the
        // title alone.
        text = if (num > 0) "$title($num)" else title
    }
}
