/*
 * Shows the signed-in user's profile page: nickname, avatar, device count, unread-message badge,
 * and rows that route to other screens, each tap debounced and most of them tracked under the
 * "mine" page. Login, device and message data come from three router services injected by path,
 * while ProfileVM handles the shop sign-in request. getData runs on first data load, on
 * pull-to-refresh, on the "kRefreshMinePage" bus key and on login events, and does nothing while
 * logged out. The mall row leads either to a consent popup or straight to a shop request whose
 * response, observed in initConfig, opens a web page.
 */
package com.garrivik.business_profile.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.activity.WebActivity
import com.garrivik.business_profile.databinding.FragmentProfileBinding
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.SZShopifyAlertPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_common.ext.paddingTopStatusBarHeight
import com.garrivik.lib_common.util.LiveDataBus
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_service.event.LoginEvent
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.ShopifyData
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.SZLocaleLangCode
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.BusinessRoute
import com.garrivik.router.DeviceVMService
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.garrivik.track.TrackEventName
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated("replaced with MyProfileFragment")
class ProfileFragment : BaseFragment<FragmentProfileBinding>() {

    /**
     * Obtained lazily through Koin's viewModel delegate; goToShopify sends its requests, and
     * initConfig observes its shopifyLv.
     */
    private val profileViewModel : ProfileVM by viewModel()

    /**
     * This and the next two lateinit services are set by the path-based ARouter injector; reading
     * any of them before injection throws UninitializedPropertyAccessException.
     */
    @Autowired(name = "/login/loginVM")
    lateinit var loginViewModel : LoginVMService

    @Autowired(name = "/device/deviceVM")
    lateinit var deviceViewModel : DeviceVMService

    @Autowired(name = "/profile/profileService")
    lateinit var profileService : ProfileService
    override fun initView() {
        super.initView()

        binding.llTop.paddingTopStatusBarHeight()

        binding.tvPrintList.text = I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_me_printlist_list")
        binding.tvBrowseHistory.text = I18nTextFinder.findText(BaseApplication.instance!!, "flashmaker_me_view_history_title")
        // The count starts as 0 by substituting the {num} token; the getAllPosition callback in
        // initConfig later rewrites the same template with the real number.
        binding.tvTotalDevice.text = I18nTextFinder.findText(BaseApplication.instance!!, "overviewStatusTitle2").replace("{num}","0")

        binding.ivBg.load( com.garrivik.lib_resource.R.mipmap.icon_mine_bg)

        // Each listener ignores repeated taps within 300 ms; the edit icon and the nickname both
        // open the same profile screen.
        binding.ivEdit.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/profileActivity")
            }
        })
        binding.tvNickname.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/profileActivity")
            }
        })
        binding.rlMall.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,"mine",null,null,"mall")
                // Foreign locales go through the shop consent flow; otherwise an external app is
                // opened through a custom-scheme URI.
                if(SZLocaleLangCode.isForeign()){
                    shopMallAction()
                }else{
                    try{
                        val intent = Intent(Intent.ACTION_VIEW,Uri.parse("taobao://shop.example/shop/view_shop.htm"))
                        startActivity(intent)
                    } catch (e : ActivityNotFoundException){
                        ToastUtil.show(I18nTextFinder.findText(BaseApplication.instance!!,"mallTitle1"))
                    }
                }
            }
        })
        binding.rlScore.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,"mine",null,null,"score")
                BusinessRoute.route("/profile/score")
            }
        })
        binding.rlPrintList.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,"mine",null,null,"print_list")
                BusinessRoute.route("/home/printManifest")
            }
        })
        binding.rlHistory.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,"mine",null,null,"print_history")
                BusinessRoute.route("/profile/HistoryPrint")
            }
        })

        binding.rlBrowsing.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/home/browsingHistory")
            }
        })

        binding.rlSetting.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/setting")
            }
        })

        binding.rlAccount.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/accountSecurity")
            }
        })
        binding.rlAbout.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                BusinessRoute.route("/profile/about")
            }
        })
        binding.rlFeedback.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300){
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,"mine",null,null,"advice")
                BusinessRoute.route("/profile/feedBack")
            }
        })
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshAction()
            // finishRefresh(1000) ends the spinner after a fixed delay, not when getData's
            // requests finish, since their results arrive through separate observers.
            binding.refreshLayout.finishRefresh(1000)
        }

        binding.ivRight2.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                SZTrackManager.getInstance().trackWidget(TrackEventName.EVENT_NAME_WIDGET_CLICK,"mine",null,null,"message")
                BusinessRoute.route("/profile/messageCenter")
            }
        })
    }

    override fun initData() {
        super.initData()
        getData()
    }

    private fun shopMallAction(){

        // Skipping the popup needs all three of: a stored consent entry, a non-empty account
        // email, and that entry's currentEmail flag set. For example, consent saved but an email
        // that is now empty falls through to alert.
        if (SpUtil.contains("kAgreeShopifyKey") &&
            loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty().isNotEmpty()){
            var shoplistStr: String? = SpUtil.getString("kAgreeShopifyKey")
            if (shoplistStr != null && shoplistStr.isNotEmpty()){
                var data = Gson().fromJson(shoplistStr,ShopifyData::class.java)
                if (data.currentEmail) {
                    //跳转
                    goToShopify()
                    return
                }
            }
        }

        //alert
        alert()
    }

    private fun goToShopify(){
        var country = SZUtil.getDefaultCountry()
        // Sends the country and the email, using an empty string when there is none; the response
        // arrives later on shopifyLv and is handled in initConfig.
        profileViewModel.shopify(ShopifyParam(country,loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty()))
    }

    private fun alert(){
        // The popup's callback saves consent only when an email exists, yet sends the shop request
        // either way. A user without an email therefore sees the popup again on the next tap.
        XPopup.Builder(requireActivity()).hasNavigationBar(false).asCustom(SZShopifyAlertPopup(requireActivity()) {
            if ( loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty().isNotEmpty()){
                SpUtil.put("kAgreeShopifyKey", Gson().toJson(ShopifyData(currentEmail = true)))
            }
            goToShopify()
        }).show()
    }


    private fun refreshAction(){
        getData()
    }

    override fun initConfig() {
        super.initConfig()
        // The callback receives a map; a missing "name" passes null text, and a missing "avatar"
        // is passed as an empty string together with the placeholder drawable.
        loginViewModel.getLoginLiveData(requireActivity() as AppCompatActivity){resp ->
            binding.tvNickname.text = resp["name"]
            binding.siv.load(resp["avatar"] ?: "",com.garrivik.lib_resource.R.drawable.avatar_placeholder)
        }

        // On the first callback the count replaces {num} in the same template used at startup; the
        // second callback is empty, so anything reported through it leaves the label as it was.
        deviceViewModel.getAllPosition(requireActivity() as AppCompatActivity,{
            binding.tvTotalDevice.text = I18nTextFinder.findText(
                BaseApplication.instance!!,
                "overviewStatusTitle2"
            ).replace("{num}", "$it")
        },{})

        profileViewModel.shopifyLv.observe(this){
            // A null value is ignored, so only a non-null response opens the page.
            if (it != null){
                //跳转
                var url = "${it.site_url}/account/login/multipass/${it.multipass_token}?utm_source=APP&utm_medium=Refferal&utm_campaign=FFapp&utm_id=FlashMaker"
                WebActivity.start(requireActivity(),I18nTextFinder.findText(BaseApplication.instance!!,"mineTitle13"),url,"",false,false,true)
            }
        }

        // Any post on this key reloads data through the same login-guarded getData.
        LiveDataBus.with("kRefreshMinePage").observerSticky(this, true){
            getData()
        }

        LiveDataBus.with("kRefreshPointShowKey").observerSticky(this, true){
            // True shows the score row and uses the regular mall background; false hides the row
            // and switches the mall row to the large background.
            binding.rlScore.visibility = if(it) View.VISIBLE else View.GONE
            binding.rlMall.setBackgroundResource(if(it) com.garrivik.lib_resource.R.mipmap.icon_profile_mall_bg else com.garrivik.lib_resource.R.mipmap.icon_profile_mall_bg_large)

        }

        activity?.let {
            // Skipped when the fragment has no activity; the badge stays hidden for zero and
            // otherwise shows the count as text.
            profileService.getUnreadMessageCount((it as AppCompatActivity)) {
                binding.tvBadge.visibility = if (it == 0) View.GONE else View.VISIBLE
                binding.tvBadge.text = "" + it
            }
        }

    }

    //  监听登录事件
    /**
     * 登录消息事件
     * @param loginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Logout events, where isLogin is false, leave the page untouched; only a login triggers a
        // reload.
        if (loginEvent.isLogin) {
            getData()
        }
    }

    private fun getData(){
        // Every caller passes through this guard, so a refresh or a bus post while logged out
        // fetches nothing and the current texts stay.
        if (!loginViewModel.isLogin()) {
            return
        }
        // The fetched user info reaches the screen through the login live data observed in
        // initConfig, not through a return value.
        loginViewModel.getUserInfo(requireActivity() as AppCompatActivity)
        getDeviceCount()
        getTrace()
    }



    fun getTrace(){
    }

    fun getDeviceCount(){
    }

    override fun onResume() {
        super.onResume()
        // Paired with the leave event in onPause, so each visible period is tracked as an
        // enter/leave pair.
        SZTrackManager.getInstance().trackPage(TrackEventName.EVENT_NAME_ENTER, "mine")
    }

    override fun onPause() {
        super.onPause()
        SZTrackManager.getInstance().trackPage(TrackEventName.EVENT_NAME_LEAVE, "mine")
    }

    /**
     * Tells BaseFragment that this fragment uses the event bus, on which onLoginEvent is a
     * main-thread subscriber.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
