/*
 * Shows point benefits in a two-column grid with pull-to-refresh, and handles taps on them.
 * initData and each pull call refreshAction, which requests the benefits and the user's points.
 * initConfig observes pointBenefitLiveData and pushes each result into the adapter. A tap on the
 * item with one specific name opens a score tip popup. Any other tap goes to shopMallAction, which
 * opens the shop directly only when a stored agreement and the login email both check out, and
 * otherwise shows an agreement alert first. The injected loginViewModel must be set before any tap
 * reaches these paths.
 */
package com.garrivik.business_profile.fragment.point

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.garrivik.business_profile.adapter.point.PointBenefitAdapter
import com.garrivik.business_profile.databinding.FragmentPointBenefitBinding
import com.garrivik.business_profile.viewModel.PointBenefitVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.xpopup.SZAppScoreTipPopup
import com.garrivik.business_profile.xpopup.SZShopifyAlertPopup
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.base.BaseFragment
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_common.util.SpUtil
import com.garrivik.lib_service.http.req.ShopifyParam
import com.garrivik.lib_service.http.resp.SZBenefitModel
import com.garrivik.lib_service.http.resp.ShopifyData
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.util.SZUtil
import com.garrivik.router.LoginVMService
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointBenefitFragment :BaseFragment<FragmentPointBenefitBinding>() {
    private val pointBenefitVM: PointBenefitVM by viewModel()
    private val profileVM: ProfileVM by viewModel()
    // Injected from "/login/loginVM" by PointBenefitFragment$$ARouter$$Autowired
    lateinit var loginViewModel: LoginVMService

    /**
     * Created on first use with an empty list and filled later by the observer in initConfig; the
     * lambda is the item-click handler.
     */
    private val adapter : PointBenefitAdapter by lazy {
        PointBenefitAdapter( arrayListOf(),{data->
            val title = data.description?:""
            val url = data.redirect?:""
            // This item only shows the popup, so its redirect and description go unused.
            if(data.name == "orca_list_mypoints_benefits_image3d"){
               XPopup.Builder(requireActivity()).asCustom(
                    SZAppScoreTipPopup(requireActivity(),
                        I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle45"),
                        I18nTextFinder.findText(BaseApplication.instance!!, "scoreTitle46")
                    )
                ).show()
            }else{
                shopMallAction(url,title)
            }
        } )
    }
    /**
     * The checks run in order, and the first that fails shows the alert and returns: stored key
     * present, non-empty login email, non-empty stored value, then the parsed currentEmail flag.
     */
    private fun shopMallAction(shopUrl:String,title:String){
        val data =SpUtil.contains("kAgreeShopifyKey")
        if (!data) {
            alert(shopUrl,title)
            return
        }
        if(!(loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty().isNotEmpty())){
            alert(shopUrl,title)
            return
        }
        val saveAgree: String? = SpUtil.getString("kAgreeShopifyKey")
        if (saveAgree.isNullOrEmpty()) {
            alert(shopUrl,title)
            return
        }
        val shopifyData =
            Gson().fromJson(saveAgree, ShopifyData::class.java)
         if(shopifyData.currentEmail){
             goToShopify(shopUrl,title)
         }else{
             alert(shopUrl,title)
         }
    }
    private fun alert(shopUrl:String, title:String){
        val popup = XPopup.Builder(
            requireActivity()
        ).hasNavigationBar(false)
            .asCustom(
                SZShopifyAlertPopup(requireActivity()) {
                    // Agreement is saved only when an email exists; without one, the next tap
                    // fails the email check and shows this alert again.
                    if (loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty().isNotEmpty()){
                        SpUtil.put("kAgreeShopifyKey", Gson().toJson(
                            ShopifyData(
                                true
                            )
                        ))
                    }
                    // Runs whether or not the agreement was saved.
                    goToShopify(shopUrl,title)
                }
            )
        popup.show()
    }

    private fun goToShopify(shopUrl:String,title:String){
        val country = SZUtil.getDefaultCountry()
        // When no email is known, an empty string is sent in ShopifyParam.
        val email =loginViewModel.getEmail(requireActivity() as AppCompatActivity).orEmpty()
        pointBenefitVM.shopify(ShopifyParam(country,email),shopUrl,title)
    }

    override fun initView() {
        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setOnRefreshListener {
                refreshAction()
                // Closes the refresh indicator after 500 ms, without waiting for the requests in
                // refreshAction to finish.
                finishRefresh(500)
            }
        }
        binding.recyclerView.apply {
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With 2 spans, a type-0 item at position 0 fills the first row, and the next two
                // items of other types share the second row.
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 0 take both columns, all others take one
                    return if (this@PointBenefitFragment.adapter.getItemViewType(position) == 0) 2 else 1
                }
            }
            layoutManager = gridLayoutManager
            addItemDecoration(
                MyGridSpaceItemDecoration(
                    2,
                    16.dp.toInt(), true
                )
            )
            adapter = this@PointBenefitFragment.adapter
        }
    }

    override fun initConfig() {
        pointBenefitVM.pointBenefitLiveData.observeKt {
            // Each emission replaces the adapter's whole list.
            adapter.setList(it as MutableList<SZBenefitModel>)
        }
    }

    override fun initData() {
        super.initData()
        // Loads data once when the fragment first sets up its data.
        refreshAction()
    }

    /**
     * Public, and also called by the pull-to-refresh listener; it issues both requests on every
     * call.
     */
    fun refreshAction(){
        pointBenefitVM.getPointBenefit()
        profileVM.getUserPoints()
    }

}
