/*
 * Shows one store product's detail screen and lets the user buy it or add it to the cart. Product
 * detail and the address list arrive through MallVM live data. Each product detail rebuilds the
 * whole page: the header image banner with an optional video tab, the price lines, an HTML
 * description in a WebView that collapses to a fixed height until "show more" is tapped, a stack
 * of "material" blocks (single images, galleries, videos), and a points section. The buttons open
 * MallProductOptionsPopup, whose confirm callback goes to buyNow or addToCart and whose address
 * callback opens the address picker for a result. Material video players are kept in parallel
 * lists indexed by play position, and one OrientationUtils per player drives fullscreen rotation.
 */
package com.garrivik.business_profile.activity.mall

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrivik.business_profile.R
import com.garrivik.business_profile.databinding.ActivityMallDetailBinding
import com.garrivik.business_profile.databinding.ItemMallMaterialGalleryBinding
import com.garrivik.business_profile.databinding.ItemMallMaterialVideoBinding
import com.garrivik.business_profile.viewModel.MallVM
import com.garrivik.business_profile.xpopup.ImagePreviewPopup
import com.garrivik.business_profile.xpopup.MallProductOptionsPopup
import com.garrivik.business_profile.xpopup.MallPurchaseAction
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.load
import com.garrivik.lib_service.http.req.AddToCartParam
import com.garrivik.lib_service.http.req.CheckoutCartParam
import com.garrivik.lib_service.http.resp.AddressItem
import com.garrivik.lib_service.http.resp.Material
import com.garrivik.lib_service.http.resp.OrderAddressResp
import com.garrivik.lib_service.http.resp.ProductDetailResp
import com.garrivik.lib_service.http.resp.Variant
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.BusinessRoute
import com.garrivik.router.LoginVMService
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *Description: 商城详情
 */
class MallDetailActivity : BaseActivity<ActivityMallDetailBinding>() {

    /**
     * Intent keys are used both to read this screen's extras and to pass site id and code on to
     * the address manager. The private constants set the collapsed description height in dp, the
     * two values of currentTab, and the log tag for video tracing.
     */
    companion object {
        const val KEY_HANDLE = "handle"
        const val KEY_WEB_SITE_ID = "websiteId"
        const val KEY_WEB_SITE_CODE = "websiteCode"
        const val KEY_WEB_SITE_NAME = "websiteName"
        private const val DESC_COLLAPSE_DP = 200
        private const val TAB_IMAGE = 0
        private const val TAB_VIDEO = 1
        private const val TAG_VIDEO = "MallDetailVideo"
    }

    /**
     * A missing extra becomes an empty string, and initData then skips the detail request.
     */
    private val handle by lazy { intent.getStringExtra(KEY_HANDLE) ?: "" }
    /**
     * Defaults to 0 when absent. The detail request needs a positive id, but the address request
     * is sent whatever the value.
     */
    private val webSiteId by lazy { intent.getIntExtra(KEY_WEB_SITE_ID, 0) }
    private val webSiteCode by lazy { intent.getStringExtra(KEY_WEB_SITE_CODE) ?: "" }
    private val webSiteName by lazy { intent.getStringExtra(KEY_WEB_SITE_NAME) ?: "" }

    /**
     * Field injected through the router annotation. Because it is lateinit, reading it before
     * injection throws UninitializedPropertyAccessException, so injection has to happen before
     * initView runs.
     */
    @Autowired
    lateinit var loginVMService: LoginVMService
    /**
     * Resolved lazily by Koin on first access.
     */
    private val mallVM by viewModel<MallVM>()

    /**
     * URLs currently shown in the header banner. The banner click handler reads this field at
     * click time, so a preview always uses the latest list.
     */
    private var bannerImages: List<String> = emptyList()
    /**
     * Playable URL chosen for the header video. An empty string means the tab strip stays hidden
     * and initVideo is never called.
     */
    private var videoUrl: String = ""
    /**
     * Holds TAB_IMAGE or TAB_VIDEO. The single tab view reads it to decide which tab to switch to
     * next.
     */
    private var currentTab = TAB_IMAGE
    /**
     * Once true, applyDescriptionHeight always applies the full height. It is reset to false for
     * every new product detail.
     */
    private var descExpanded = false
    /**
     * Measured description height in physical pixels. A value of 0 means nothing has been measured
     * yet, and both applyDescriptionHeight and expandDescription do nothing until a measurement
     * lands.
     */
    private var descFullHeightPx = 0
    /**
     * Converts the dp constant to pixels. At density 2.75 this gives 200 × 2.75 = 550 px. It is
     * lazy because resources are only usable once the activity exists.
     */
    private val descCollapseHeightPx by lazy {
        (DESC_COLLAPSE_DP * resources.displayMetrics.density).toInt()
    }

    /**
     * The most recently built options popup, kept so an address picked in another activity can be
     * pushed into it.
     */
    private var optionsPopup: MallProductOptionsPopup? = null
    /**
     * Null until the first detail arrives. While it is null, showProductOptionsPopup returns
     * without showing anything.
     */
    private var productDetail: ProductDetailResp? = null
    /**
     * Written by bindAddresses, which sets the default address or null, and by the picker result.
     * Whichever write happens later wins.
     */
    private var selectedAddress: AddressItem? = null

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Only RESULT_OK with an AddressItem under "selected_address" is
     * used; any other result or extra type is ignored.
     */
    private val addressSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            (result.data?.getSerializableExtra("selected_address") as? AddressItem)
                ?.let { addr ->
                    selectedAddress = addr
                    // If no popup has been built yet, the address is still stored and is handed to
                    // the next popup through bindAddress.
                    optionsPopup?.bindAddress(addr)
                }
        }
    }

    /**
     * Links a material player to its root view, which is used for scroll visibility checks, and to
     * its cover view, which is reattached as the thumbnail after a reset.
     */
    private data class MaterialVideoItem(
        val player: StandardGSYVideoPlayer,
        val root: View,
        val videoUrl: String,
        val useCache: Boolean,
        val cover: View?
    )

    /**
     * Orientation helper for the header player only. It is null until initVideo runs.
     */
    private var orientationUtils: OrientationUtils? = null
    /**
     * The list index equals the play position given to each player. In each successful addVideo,
     * materialVideoPlayers, materialVideoItems and materialOrientationUtilsList each get one
     * entry, so indices line up across all three, and onConfigurationChanged depends on that.
     */
    private val materialVideoPlayers = mutableListOf<StandardGSYVideoPlayer>()
    private val materialVideoItems = mutableListOf<MaterialVideoItem>()
    private val materialOrientationUtilsList = mutableListOf<OrientationUtils>()

    /**
     * Checks login first: a logged-out user is sent to login and the screen finishes before any
     * listeners, WebView settings or scroll handling are set up.
     */
    override fun initView() {
        super.initView()
        if (!loginVMService.isLogin()) {
            loginVMService.toLogin()
            finish()
            return
        }
        initListeners()
        initWebViewSettings()
        initToolbarFade()
        selectImageTab()
        // Replaces the default back handling. If a player is in window fullscreen,
        // GSYVideoManager.backFromWindowFull leaves fullscreen and returns true, and the
        // orientation is then put back to portrait. Otherwise the activity finishes explicitly,
        // because this callback consumes the back event.
        onBackPressedDispatcher.addCallback {
            if (GSYVideoManager.backFromWindowFull(this@MallDetailActivity)) {
                restorePortraitOrientation()
            } else {
                finish()
            }
        }
    }

    override fun initConfig() {
        super.initConfig()
        // Every loading change toggles the shared loading indicator. Only a literal true shows it,
        // so null hides it.
        mallVM.isLoading.observeKt { loading ->
            if (loading == true) showLoading() else hideLoading()
        }
        // Each non-null emission reruns bindProductDetail. That method is built to be rerun: it
        // resets description state and releases old material players before rebuilding.
        mallVM.productDetailLv.observeKt {
            it?.let { detail -> bindProductDetail(detail) }
        }
        // A null response is passed through and treated as an empty list by bindAddresses.
        mallVM.addressListLv.observeKt { addressResp ->
            bindAddresses(addressResp)
        }
    }

    /**
     * Starts both loads. Results come back through the observers registered in initConfig.
     */
    override fun initData() {
        super.initData()
        if (handle.isNotEmpty() && webSiteId > 0) {
            mallVM.getMallProductDetail(webSiteId, handle)
        }
        mallVM.getAddresses(webSiteId, 1)
    }

    /**
     * Selects the first address whose default_flag is set. If none is flagged, or the list is
     * empty or null, selectedAddress becomes null and any open popup is told so.
     */
    private fun bindAddresses(resp: OrderAddressResp?) {
        val items = resp?.items.orEmpty()
        val defaultAddress = items.firstOrNull { it.default_flag }
        selectedAddress = defaultAddress
        optionsPopup?.bindAddress(selectedAddress)
    }

    /**
     * Every click handler is debounced with ClickUtils at 300 ms, so repeat taps inside that
     * window are dropped.
     */
    private fun initListeners() {
        binding.ivBack.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                finish()
            }
        })
        binding.ivShopCart.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                // Opens the cart route with the site id and name under the bundle keys that the
                // destination reads.
                BusinessRoute.routeWithBundle(
                    "/home/filamentShopCar",
                    bundleOf(
                        "param" to webSiteId,
                        "param1" to webSiteName,
                        "fromType" to 1
                    )
                )
            }
        })
        // One view works as a toggle between the image and video tabs, and each select method
        // swaps its icon.
        binding.tvTabImage.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                if (currentTab == TAB_IMAGE) {
                    selectVideoTab()
                } else {
                    selectImageTab()
                }
            }
        })
        binding.btnBuyNow.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                showProductOptionsPopup(MallPurchaseAction.BUY_NOW)
            }
        })
        binding.btnAddToCart.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                showProductOptionsPopup(MallPurchaseAction.ADD_TO_CART)
            }
        })
        binding.ivBackToTop.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View?) {
                binding.scrollView.smoothScrollTo(0, 0)
            }
        })
        binding.llShowMore.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                expandDescription()
            }
        })
        // Opens the points task route with the site id, code and name taken from this screen's
        // extras.
        binding.clPoints.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                BusinessRoute.routeWithBundle(
                    "/profile/scoreTask", bundleOf(
                        "websiteId" to webSiteId,
                        "websiteCode" to webSiteCode,
                        "websiteName" to webSiteName
                    )
                )
            }
        })
    }

    /**
     * Rebuilds every section from a fresh detail: price, header media, description, materials and
     * points, in that order. Visibility of each section follows from whether its data is present.
     */
    private fun bindProductDetail(detail: ProductDetailResp) {
        binding.llProductInfo.visibility = View.VISIBLE
        productDetail = detail
        binding.tvTitle.text = detail.title.orEmpty()
        // Uses the minimum variant price. A missing amount leaves the price text as the currency
        // followed by a space.
        val price = detail.price_range?.min_variant_price?.amount.orEmpty()
        binding.tvPrice.text = "${detail.currency} $price"
        val compareAtPrice = detail.compare_at_price_range?.min_variant_price?.amount.orEmpty()
        // The struck-through old price appears only when its text is non-empty, differs from the
        // price text, and parses to a number above zero. For example, price "19.99" with compare
        // "29.99" is shown, compare "19.99" is hidden, and "0.00" or "n/a" are hidden.
        if (compareAtPrice.isNotEmpty() && compareAtPrice != price && compareAtPrice.toDoubleOrNull()?.let { it > 0 } == true) {
            val content = SpannableString("${detail.currency} $compareAtPrice")
            // The strike covers the whole string, currency included.
            content.setSpan(StrikethroughSpan(), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvOldPrice.text = content
            binding.tvOldPrice.visibility = View.VISIBLE
        } else {
            binding.tvOldPrice.visibility = View.GONE
        }

        // Takes media entries of type IMAGE (case-insensitive), uses url or else
        // preview_image_url, and drops entries where both are empty.
        val imageUrls = (detail.media?.filter {
            it.media_content_type.equals("IMAGE", ignoreCase = true)
        }?.map { media ->
            (media.url ?: "").ifEmpty { media.preview_image_url ?: "" }
        }?.filter { it.isNotEmpty() } ?: emptyList())
        // Falls back to the plain images list only when media gave no image URLs at all.
        bannerImages = imageUrls.ifEmpty {
            detail.images?.mapNotNull { image -> image.url?.takeIf { it.isNotEmpty() } } ?: emptyList()
        }
        // initBanner returns at once on an empty list, yet the media frame is still made visible.
        initBanner()
        binding.flMedia.visibility = View.VISIBLE

        // Only the first VIDEO media entry is considered, and its sources go through the same
        // selection rules as material videos.
        val videoSource = detail.media?.firstOrNull {
            it.media_content_type.equals("VIDEO", ignoreCase = true)
        }
        val videoUrl = resolvePlayableVideoUrl(videoSource?.sources)
        this.videoUrl = videoUrl
        binding.llTabs.visibility = if (videoUrl.isNotEmpty()) View.VISIBLE else View.GONE
        if (videoUrl.isNotEmpty()) {
            initVideo()
        }

        // Clears the previous measurement and expansion state before new HTML loads, so an old
        // height is never applied to new content.
        descExpanded = false
        descFullHeightPx = 0
        binding.llShowMore.visibility = View.GONE
        // Prefers the HTML description and falls back to the plain one. Plain text is wrapped in
        // the same HTML template.
        val html = detail.description_html.orEmpty().ifEmpty { detail.description.orEmpty() }
        loadRichHtml(wrapHtml(html))
        // When both descriptions are empty, the section is hidden, but the WebView still loads the
        // empty template.
        binding.llDesc.visibility = if (html.isEmpty()) View.GONE else View.VISIBLE

        // Keeps only materials whose platform is APP (case-insensitive) and sorts them ascending
        // by sort_order. sortedBy is stable, so equal orders keep their server order.
        val sortedMaterials = detail.materials
            .orEmpty()
            .filter { it.platform.equals("APP", ignoreCase = true) }
            .sortedBy { it.sort_order }
        bindMaterials(sortedMaterials)

        // Shows the points block only when there is at least one option.
        binding.clPoints.visibility =
            if (detail.points_info?.options.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Joins each option's discount text with newlines, with none after the last. Three options
        // "a", "b", "c" give "a\nb\nc".
        val discountDesc = StringBuilder()
        detail.points_info?.options?.forEachIndexed { i, item ->
            discountDesc.append(item.config_value.discount_desc)
            if (i < detail.points_info?.options?.size!! - 1)
                discountDesc.append("\n")
        }
        binding.pointsCenterTip.text = discountDesc
        // Builds the balance line from the localized label text, " : " and the points value.
        binding.pointsCenter.text =
            "${I18nTextFinder.findText(BaseApplication.instance!!, "app_orca_mall_points_balance")} : ${detail.points_info?.points}"
    }

    /**
     * Releases old players and removes old views first, so play positions restart at 0 and the
     * parallel lists stay aligned with the new views. The "product details" heading is shown only
     * when there are materials. Types other than the three handled are skipped without adding
     * anything.
     */
    private fun bindMaterials(sortedMaterials: List<Material>) {
        releaseMaterialPlayers()
        binding.llMaterials.removeAllViews()
        binding.llMaterials.visibility = if (sortedMaterials.isEmpty()) View.GONE else View.VISIBLE
        binding.tvProductDetails.visibility = if (sortedMaterials.isEmpty()) View.GONE else View.VISIBLE
        if (sortedMaterials.isNotEmpty()) {
            val inflater = LayoutInflater.from(this)
            sortedMaterials.forEach { material ->
                when ((material.type ?: "").uppercase()) {
                    "SINGLE_IMAGE" -> addSingleImages(material)
                    "GALLERY" -> addGallery(inflater, material)
                    "VIDEO" -> addVideo(inflater, material)
                }
            }
        }
    }

    /**
     * Adds one ImageView per non-empty URL. Each starts as a square of screen width by screen
     * width with FIT_XY, and that size stays if loading fails.
     */
    private fun addSingleImages(material: Material) {
        val width = ScreenUtils.getScreenWidth()
        (material.images ?: emptyList()).forEach { img ->
            val url = img.url
            if (!url.isNullOrEmpty()) {
                val imageView = ImageView(this)
                imageView.layoutParams = LinearLayout.LayoutParams(
                    width,
                    width
                )
                imageView.adjustViewBounds = true
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                binding.llMaterials.addView(imageView)
                // Glide loads the image at screen width with its natural height. The listener
                // returns false in both callbacks, so Glide still sets the drawable or error
                // itself.
                Glide.with(imageView)
                    .load(url)
                    .override(width, Target.SIZE_ORIGINAL)
                    .fitCenter()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Resizes the view to the image's aspect ratio. With a 1080 px screen
                            // and an 800×1200 image, the height becomes 1080 × 1200 / 800 = 1620.
                            // Integer division truncates, and a zero dimension leaves the square
                            // in place.
                            val drawableWidth = resource.intrinsicWidth
                            val drawableHeight = resource.intrinsicHeight
                            if (drawableWidth > 0 && drawableHeight > 0) {
                                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                imageView.layoutParams = (imageView.layoutParams as LinearLayout.LayoutParams).apply {
                                    height = (width * drawableHeight) / drawableWidth
                                }
                            }
                            return false
                        }
                    }).into(imageView)
            }
        }
    }

    /**
     * Adds a swipeable gallery for one material. A material with no usable URLs adds nothing.
     */
    private fun addGallery(inflater: LayoutInflater, material: Material) {
        val images = (material.images ?: emptyList()).mapNotNull { image ->
            image.url?.takeIf { it.isNotEmpty() }
        }
        if (images.isEmpty()) return
        val galleryBinding = ItemMallMaterialGalleryBinding.inflate(inflater, binding.llMaterials, false)
        galleryBinding.tvIndicator.text = "1/${images.size}"
        // Ties the banner to the activity lifecycle so it pauses and resumes along with it.
        galleryBinding.banner.addBannerLifecycleObserver(this@MallDetailActivity)
        // Auto loop runs only when there is more than one image to cycle.
        galleryBinding.banner.isAutoLoop(images.size > 1)
        galleryBinding.banner.setAdapter(object : BannerImageAdapter<String>(images) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.imageView.load(data, placeHolder = com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)
                holder.itemView.setOnClickListener {
                    // Opens the full-screen preview at the tapped page, with the gallery's own URL
                    // list.
                    showImagePreview(holder.imageView, images, position)
                }
            }
        })
        galleryBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The position is 0-based and the label is 1-based: with 3 images, page index 2
                // shows "3/3".
                galleryBinding.tvIndicator.text = "${position + 1}/${images.size}"
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.llMaterials.addView(galleryBinding.root)
    }

    /**
     * Adds one material video block. It logs every source, picks a playable URL, and attaches a
     * player with a custom cover that starts playback.
     */
    private fun addVideo(inflater: LayoutInflater, material: Material) {
        val videoSources = material.video_sources ?: emptyList()
        val sourcesLog = videoSources.map {
            "format=${it.format}, mime=${it.mime_type}, url=${it.url}"
        }
        LogUtils.d(TAG_VIDEO, "addVideo sources=$sourcesLog")

        val resolvedUrl = resolvePlayableVideoUrl(videoSources)
        LogUtils.d(TAG_VIDEO, "addVideo resolvedUrl=$resolvedUrl empty=${resolvedUrl.isEmpty()}")
        // An unplayable material adds no view and no list entries, so the parallel lists stay in
        // step.
        if (resolvedUrl.isEmpty()) {
            LogUtils.w(TAG_VIDEO, "addVideo abort: no playable url")
            return
        }
        // A URL containing ".m3u8" anywhere (case-insensitive) is set up without cache. Every
        // other URL uses the player cache.
        val useCache = !resolvedUrl.contains(".m3u8", ignoreCase = true)
        val videoBinding = ItemMallMaterialVideoBinding.inflate(inflater, binding.llMaterials, false)
        val videoPlayer = videoBinding.videoPlayer
        // The play position is the list size before appending, so the first material video gets 0
        // and the second gets 1. Together with the shared play tag, this tells the players apart
        // in GSYVideoManager.
        val playPosition = materialVideoPlayers.size
        materialVideoPlayers.add(videoPlayer)
        videoPlayer.setPlayTag("mall_material_video")
        videoPlayer.setPlayPosition(playPosition)
        // The setUp result is only logged and does not affect whether the block is added.
        val setUpOk = videoPlayer.setUp(resolvedUrl, useCache, "")
        LogUtils.d(
            TAG_VIDEO,
            "addVideo setUp ok=$setUpOk useCache=$useCache playTag=${videoPlayer.getPlayTag()} playPosition=${videoPlayer.getPlayPosition()}"
        )
        // Passing true hides the player's own start button through every later state change, which
        // leaves the cover as the only way to start.
        setupVideoFullscreen(videoPlayer, "material#$playPosition", hideDefaultStartButton = true) { utils ->
            materialOrientationUtilsList.add(utils)
        }
        videoPlayer.startButton?.visibility = View.GONE

        // The cover is the first image with a non-empty URL, normalized. If there is none, the
        // cover shows without an image.
        val firstImageUrl = material.images?.firstOrNull { !it.url.isNullOrEmpty() }?.url.orEmpty()
        val coverUrl = normalizeMediaUrl(firstImageUrl)
        LogUtils.d(TAG_VIDEO, "addVideo coverUrl=$coverUrl")
        // Inflated with no parent and given MATCH_PARENT parameters so it fills the thumbnail area
        // it is placed into.
        val videoCover = inflater.inflate(R.layout.item_mall_material_video_cover, null)
        videoCover.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val coverImageView = videoCover.findViewById<ImageView>(R.id.ivCover)
        if (coverUrl.isNotEmpty()) {
            coverImageView.load(coverUrl)
        }
        // Tapping the cover starts playback directly.
        videoCover.setOnClickListener {
            LogUtils.d(TAG_VIDEO, "addVideo cover click -> startPlayLogic url=$resolvedUrl")
            videoPlayer.startPlayLogic()
        }
        videoPlayer.setThumbImageView(videoCover)
        binding.llMaterials.addView(videoBinding.root)
        // Recorded after the view is attached so pauseInvisibleMaterialVideos can check its
        // on-screen position.
        materialVideoItems.add(
            MaterialVideoItem(
                player = videoPlayer,
                root = videoBinding.root,
                videoUrl = resolvedUrl,
                useCache = useCache,
                cover = videoCover
            )
        )
        LogUtils.d(
            TAG_VIDEO,
            "addVideo attached w=${videoBinding.root.layoutParams?.width} h=${videoPlayer.layoutParams?.height}"
        )
    }

    /**
     * Normalizes each source URL and drops empty ones, then picks the first source that looks like
     * MP4 by format, mime type or a ".mp4" URL, and otherwise takes the first candidate. For
     * sources [m3u8, mp4] the mp4 wins; for [m3u8] alone the m3u8 is returned. With no candidates,
     * it returns an empty string.
     */
    private fun resolvePlayableVideoUrl(videoSources: List<com.garrivik.lib_service.http.resp.VideoSource>?): String {
        val sources = videoSources.orEmpty()
            .mapNotNull { source ->
                val normalizedUrl = normalizeMediaUrl(source.url.orEmpty())
                if (normalizedUrl.isNotEmpty()) source to normalizedUrl else null
            }
        if (sources.isEmpty()) {
            LogUtils.w(TAG_VIDEO, "resolvePlayableVideoUrl: no candidates")
            return ""
        }
        val preferMp4 = sources.firstOrNull { (source, url) ->
            source.format.equals("mp4", ignoreCase = true) ||
                source.mime_type?.contains("mp4", ignoreCase = true) == true ||
                url.contains(".mp4", ignoreCase = true)
        }
        val selected = preferMp4 ?: sources.first()
        LogUtils.d(
            TAG_VIDEO,
            "resolvePlayableVideoUrl candidates=${sources.size} chosen=${selected.second} preferMp4=${preferMp4 != null}"
        )
        return selected.second
    }

    private fun normalizeMediaUrl(raw: String): String {
        val url = raw.trim()
        if (url.isEmpty()) return ""
        // 协议相对地址（//...）补成 https。
        return if (url.startsWith("//")) "https:$url" else url
    }

    /**
     * Releases every material player and empties all three lists together so they stay aligned. It
     * also disables each orientation helper so it no longer reacts to rotation. Called before
     * materials are rebuilt and from onDestroy.
     */
    private fun releaseMaterialPlayers() {
        materialVideoPlayers.forEach { player ->
            player.release()
        }
        materialVideoPlayers.clear()
        materialVideoItems.clear()
        materialOrientationUtilsList.forEach { utils ->
            utils.setEnable(false)
        }
        materialOrientationUtilsList.clear()
    }

    /**
     * Runs on every scroll. Players in fullscreen and players still in the normal (not started)
     * state are skipped. Any other player whose block is less than 20% visible is paused and
     * reset, its cover is shown again, and its start button stays hidden.
     */
    private fun pauseInvisibleMaterialVideos() {
        materialVideoItems.forEach { item ->
            val player = item.player
            if (player.isIfCurrentIsFullscreen || player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_NORMAL) {
                return@forEach
            }
            if (!isViewVisibleInScroll(item.root)) {
                LogUtils.d(
                    TAG_VIDEO,
                    "material video invisible -> pause+reset state=${player.currentState} url=${item.videoUrl}"
                )
                player.onVideoPause()
                player.onVideoReset()
                // The cover is reattached as the thumbnail only when it currently has no parent,
                // so a view already in place is not added a second time.
                item.cover?.let { cover ->
                    if (cover.parent == null) {
                        player.setThumbImageView(cover)
                    }
                }
                player.thumbImageViewLayout?.visibility = View.VISIBLE
                player.startButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Counts a view as visible only when it is attached, shown, not fully clipped, and at least
     * 20% of its height (minimum 1 px) is on screen. A 600 px block with 100 px showing needs 120
     * px, so it counts as hidden.
     */
    private fun isViewVisibleInScroll(view: View): Boolean {
        if (!view.isAttachedToWindow || !view.isShown) return false
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return false
        val visibleHeight = rect.height()
        val minVisible = (view.height * 0.2f).toInt().coerceAtLeast(1)
        return visibleHeight >= minVisible
    }

    /**
     * Logged-out users are sent to login and the screen stays open. Without a loaded product the
     * method returns silently. A new popup is built on every call: its confirm callback routes by
     * the captured action, and its address callback opens the address manager for a result.
     */
    private fun showProductOptionsPopup(action: MallPurchaseAction) {
        if (!loginVMService.isLogin()) {
            loginVMService.toLogin()
            return
        }
        val detail = productDetail ?: return
        val popup = MallProductOptionsPopup(
            this,
            detail,
            { qty, variant, address ->
                if (action == MallPurchaseAction.BUY_NOW) {
                    buyNow(qty, variant, address)
                } else {
                    addToCart(qty, variant)
                }
            },
            {
                addressSelectLauncher.launch(
                    Intent(this, MallAddressManagerActivity::class.java).apply {
                        putExtra(KEY_WEB_SITE_ID, webSiteId)
                        putExtra(KEY_WEB_SITE_CODE, webSiteCode)
                    }
                )
            }
        )
        // Stored so the picker result and later address lists reach this popup instance.
        optionsPopup = popup
        popup.bindAddress(selectedAddress)
        // Removes focus from the WebView and records the scroll offset before showing the popup,
        // so the offset can be put back once the popup is on screen.
        binding.webView.clearFocus()
        val currentScrollY = binding.scrollView.scrollY
        // The popup cannot be dragged, and it neither opens the keyboard nor focuses an input by
        // itself.
        XPopup.Builder(this)
            .enableDrag(false)
            .hasNavigationBar(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .asCustom(popup)
            .show()
        // Restore the scroll position after the popup is shown.
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, currentScrollY)
        }
        // A second restore 300 ms later catches any scroll change that happens after the first
        // frame.
        binding.scrollView.postDelayed({
            binding.scrollView.scrollTo(0, currentScrollY)
        }, 300)
    }

    /**
     * Returns silently unless a variant with a positive sku_id was chosen. Sends a single-item
     * cart request for the current site, shows loading, and hides it for each value the flow
     * emits.
     */
    private fun addToCart(qty: Int, variant: Variant?) {
        val skuId = variant?.sku_id?.takeIf { it > 0 }?.toLong() ?: return
        val param = AddToCartParam(
            website_id = webSiteId.toLong(),
            items = mutableListOf(AddToCartParam.AddCartItem(qty, skuId))
        )
        lifecycleScope.launch {
            showLoading()
            mallVM.addToCart(param).collect {
                hideLoading()
            }
        }
    }

    /**
     * Uses the same sku rule as addToCart. It sends the variant's unit price text, which is empty
     * when missing, along with the quantity. The address id is null when no address is selected.
     */
    private fun buyNow(qty: Int, variant: Variant?, address:AddressItem?) {
        val skuId = variant?.sku_id?.takeIf { it > 0 }?.toLong() ?: return
        val pricePerUnit = variant?.price?.amount.orEmpty()
        val param = CheckoutCartParam(
            website_id = webSiteId.toLong(),
            items = mutableListOf(CheckoutCartParam.Item(pricePerUnit, qty, skuId)),
            address_id = address?.shopify_address_id
        )
        lifecycleScope.launch {
            showLoading()
            mallVM.buyNow(param).collect {
                hideLoading()
            }
        }
    }

    /**
     * Does nothing for an empty list. Auto loop is off, so the header changes only when the user
     * swipes, and the 1-based indicator follows the selected page.
     */
    private fun initBanner() {
        if (bannerImages.isEmpty()) return
        binding.tvIndicator.text = "1/${bannerImages.size}"
        binding.banner.addBannerLifecycleObserver(this@MallDetailActivity)
        binding.banner.isAutoLoop(false)
        binding.banner.setAdapter(object : BannerImageAdapter<String>(bannerImages) {
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.imageView.load(data, placeHolder = com.garrivik.lib_resource.R.mipmap.icon_placeholder_collection)
                holder.itemView.setOnClickListener {
                    showImagePreview(holder.imageView, bannerImages, position)
                }
            }
        })
        binding.banner.start()
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                binding.tvIndicator.text = "${position + 1}/${bannerImages.size}"
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The play position -1 keeps the header player separate from material players, which use
     * positions from 0 upward. The product title is passed as the video title.
     */
    private fun initVideo() {
        binding.videoPlayer.setPlayTag("mall_detail_main")
        binding.videoPlayer.setPlayPosition(-1)
        // HLS(.m3u8) 不走缓存。
        val useCache = !videoUrl.contains(".m3u8", ignoreCase = true)
        val setUpOk = binding.videoPlayer.setUp(videoUrl, useCache, productDetail?.title.orEmpty())
        LogUtils.d(TAG_VIDEO, "initVideo setUp ok=$setUpOk useCache=$useCache url=$videoUrl")
        // The helper is stored for onConfigurationChanged and restorePortraitOrientation.
        setupVideoFullscreen(binding.videoPlayer, "main") { utils ->
            orientationUtils = utils
        }
    }

    /**
     * Ignores an empty list. Otherwise it opens a preview anchored on the tapped view and starting
     * at the given position, with no save button and no indicator.
     */
    private fun showImagePreview(srcView: ImageView, urls: List<String>, position: Int) {
        if (urls.isEmpty()) return
        val viewer = ImagePreviewPopup(this)
            .setSrcView(srcView, position)
            .setImageUrls(urls)
            .setXPopupImageLoader(SmartGlideImageLoader())
            .isShowSaveButton(false)
            .isShowIndicator(false)
        XPopup.Builder(this).asCustom(viewer).show()
    }

    /**
     * Creates a disabled OrientationUtils and hands it to the caller before any callbacks are
     * wired, so the caller holds it even if fullscreen starts at once. Rotation is locked to
     * portrait until the user enters fullscreen.
     */
    private fun setupVideoFullscreen(
        player: StandardGSYVideoPlayer,
        debugLabel: String = "",
        hideDefaultStartButton: Boolean = false,
        onCreated: (OrientationUtils) -> Unit
    ) {
        val utils = OrientationUtils(this, player)
        utils.setEnable(false)
        onCreated(utils)
        player.isShowFullAnimation = true
        // Keep portrait by default.
        player.setRotateViewAuto(false)
        player.isLockLand = true
        setupVideoFullscreenKeepCustomCoverStartOnly(hideDefaultStartButton, player)
        // Most callbacks only log with the label. Start-button hiding is repeated in the prepare
        // and fullscreen callbacks because the player can make the button visible again in those
        // states.
        player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onStartPrepared(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onStartPrepared url=$url")
                if (hideDefaultStartButton) {
                    player.startButton?.visibility = View.GONE
                }
            }
            override fun onPrepared(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onPrepared url=$url")
                if (hideDefaultStartButton) {
                    player.startButton?.visibility = View.GONE
                }
            }
            override fun onClickStartIcon(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onClickStartIcon url=$url state=${player.currentState}")
            }
            override fun onClickStartError(url: String?, vararg objects: Any) {
                LogUtils.e(
                    TAG_VIDEO,
                    "[$debugLabel] onClickStartError url=$url state=${player.currentState}"
                )
            }
            override fun onPlayError(url: String?, vararg objects: Any) {
                LogUtils.e(
                    TAG_VIDEO,
                    "[$debugLabel] onPlayError url=$url state=${player.currentState}"
                )
            }
            override fun onClickResume(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onClickResume url=$url")
            }
            override fun onClickStop(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onClickStop url=$url")
            }
            override fun onClickStopFullscreen(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onClickStopFullscreen url=$url")
            }
            override fun onClickResumeFullscreen(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onClickResumeFullscreen url=$url")
            }
            override fun onClickSeekbar(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onClickSeekbar url=$url")
            }
            override fun onAutoComplete(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onAutoComplete url=$url")
            }
            override fun onComplete(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onComplete url=$url")
            }
            // On entering fullscreen the thumbnail is hidden, the back button is shown and auto
            // rotation is switched on. Orientation first returns to portrait and then rotates by
            // click only when the video is playing and not paused.
            override fun onEnterFullscreen(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onEnterFullscreen url=$url")
                if (hideDefaultStartButton) {
                    player.startButton?.visibility = View.GONE
                }
                player.thumbImageViewLayout?.visibility = View.GONE
                player.backButton?.visibility = View.VISIBLE
                player.isRotateViewAuto = true
                utils.backToProtVideo()
                if (player.isInPlayingState && player.currentState != GSYVideoView.CURRENT_STATE_PAUSE) {
                    utils.setEnable(true)
                    utils.resolveByClick()
                }
            }
            // Leaving fullscreen returns every player's helper to portrait, not only this
            // player's.
            override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onQuitFullscreen url=$url")
                restorePortraitOrientation()
                if (hideDefaultStartButton) {
                    player.startButton?.visibility = View.GONE
                }
                player.backButton?.visibility = View.GONE
            }
            override fun onQuitSmallWidget(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onQuitSmallWidget url=$url")
            }
            override fun onEnterSmallWidget(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onEnterSmallWidget url=$url")
            }
            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onTouchScreenSeekVolume url=$url")
            }
            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onTouchScreenSeekPosition url=$url")
            }
            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onTouchScreenSeekLight url=$url")
            }
            override fun onClickStartThumb(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onClickStartThumb url=$url state=${player.currentState}")
            }
            override fun onClickBlank(url: String?, vararg objects: Any) {
                LogUtils.d(TAG_VIDEO, "[$debugLabel] onClickBlank url=$url state=${player.currentState}")
            }
            override fun onClickBlankFullscreen(url: String?, vararg objects: Any) {
                LogUtils.d(
                    TAG_VIDEO,
                    "[$debugLabel] onClickBlankFullscreen url=$url state=${player.currentState}"
                )
            }
        })
        // Replaces the library's own fullscreen click: it enables the helper, rotates by click,
        // then opens window fullscreen with the action bar and status bar arguments set to true.
        player.fullscreenButton.setOnClickListener {
            LogUtils.d(TAG_VIDEO, "[$debugLabel] fullscreen click")
            utils.setEnable(true)
            utils.resolveByClick()
            player.startWindowFullscreen(this, true, true)
        }
    }

    /**
     * Hides the default start button only when asked; otherwise it leaves the button as it is.
     */
    private fun setupVideoFullscreenKeepCustomCoverStartOnly(
        hideDefaultStartButton: Boolean,
        player: StandardGSYVideoPlayer
    ) {
        if (hideDefaultStartButton) {
            player.startButton?.visibility = View.GONE
        }
    }

    /**
     * Returns the header helper and every material helper to portrait and disables them, then
     * forces the activity itself to portrait.
     */
    private fun restorePortraitOrientation() {
        orientationUtils?.backToProtVideo()
        orientationUtils?.setEnable(false)
        materialOrientationUtilsList.forEach { utils ->
            utils.backToProtVideo()
            utils.setEnable(false)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Passes the new configuration to whichever player is in fullscreen, checking the header
     * player first. A material player's helper is looked up by the same index, and getOrNull gives
     * null if the index has no helper.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (binding.videoPlayer.isIfCurrentIsFullscreen) {
            binding.videoPlayer.onConfigurationChanged(
                this,
                newConfig,
                orientationUtils,
                true,
                true
            )
        } else {
            materialVideoPlayers.forEachIndexed { index, player ->
                if (player.isIfCurrentIsFullscreen) {
                    player.onConfigurationChanged(
                        this,
                        newConfig,
                        materialOrientationUtilsList.getOrNull(index),
                        true,
                        true
                    )
                }
            }
        }
    }

    /**
     * JavaScript must stay enabled because the description height is read with evaluateJavascript.
     * The wide viewport is off so content lays out at the view's width, and scrollbars are off
     * because the outer NestedScrollView does the scrolling.
     */
    private fun initWebViewSettings() {
        binding.webView.apply {
            settings.apply {
                loadsImagesAutomatically = true
                domStorageEnabled = true
                loadWithOverviewMode = false
                useWideViewPort = false
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                builtInZoomControls = false
                displayZoomControls = false
            }
        }
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Measures on the next frame and again 300 ms later, to catch height changes from
                // content laid out after the page finished loading.
                view.post { measureWebContentHeight() }
                view.postDelayed({ measureWebContentHeight() }, 300)
            }

            // Opens http and https links through the app's web route; returning true stops the
            // description WebView from navigating. Other schemes return false and are left to the
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let { url ->
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        BusinessRoute.routeWeb("", url, "")
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * The script resets body and html height, min-height, margin and padding so the measurement
     * reflects only the content. It reads the body's bounding height and, below 1, falls back to
     * the largest scroll or offset height.
     */
    private fun measureWebContentHeight() {
        val script = """
            (function(){
              var body = document.body;
              var html = document.documentElement;
              if (body) {
                body.style.height = 'auto';
                body.style.minHeight = '0';
                body.style.margin = '0';
                body.style.padding = '0';
              }
              if (html) {
                html.style.height = 'auto';
                html.style.minHeight = '0';
              }
              var h = body ? body.getBoundingClientRect().height : 0;
              if (!h || h < 1) {
                h = Math.max(
                  body ? body.scrollHeight : 0,
                  body ? body.offsetHeight : 0,
                  html ? html.scrollHeight : 0,
                  html ? html.offsetHeight : 0
                );
              }
              return h;
            })()
        """.trimIndent()
        // The result comes back as a string, so quotes are stripped before parsing, and a
        // non-numeric result ends the callback. CSS pixels are multiplied by the WebView scale, or
        // by density when the scale is not positive: 800 CSS px at 2.625 gives 2100 px. The state
        // update is posted to run on the view's thread.
        binding.webView.evaluateJavascript(script) { result ->
            val cssHeight = result?.replace("\"", "")?.toFloatOrNull() ?: return@evaluateJavascript
            val scale = binding.webView.scale.takeIf { it > 0f } ?: resources.displayMetrics.density
            val fullHeightPx = (cssHeight * scale).toInt()
            if (fullHeightPx > 0) {
                binding.webView.post {
                    descFullHeightPx = fullHeightPx
                    applyDescriptionHeight()
                }
            }
        }
    }

    /**
     * With collapse at 550 px: a measured 2100 px collapses to 550 and shows "show more", while
     * 400 px keeps its full height and hides it. Once expanded, the full height is always used.
     */
    private fun applyDescriptionHeight() {
        if (descFullHeightPx <= 0) return
        if (!descExpanded && descFullHeightPx > descCollapseHeightPx) {
            setWebViewHeight(descCollapseHeightPx, useFixedLayout = true)
            binding.llShowMore.visibility = View.VISIBLE
        } else {
            setWebViewHeight(descFullHeightPx, useFixedLayout = false)
            binding.llShowMore.visibility = View.GONE
        }
    }

    /**
     * Ignored before the first measurement. It hides the button right away, and the new
     * measurement then applies the full height through applyDescriptionHeight.
     */
    private fun expandDescription() {
        if (descFullHeightPx <= 0) return
        descExpanded = true
        binding.llShowMore.visibility = View.GONE
        // Re-measure with full layout after switching back from fixed collapsed height.
        measureWebContentHeight()
    }

    /**
     * Reassigns layout params only when the height actually changes, to avoid extra layout passes.
     * While collapsed, the surrounding frame is fixed to the collapse height; otherwise it wraps
     * its content.
     */
    private fun setWebViewHeight(heightPx: Int, useFixedLayout: Boolean) {
        val lp = binding.webView.layoutParams
        if (lp.height != heightPx) {
            lp.height = heightPx
            binding.webView.layoutParams = lp
        }

        val frameLp = binding.flDesc.layoutParams
        val targetFrameHeight = if (useFixedLayout) descCollapseHeightPx else ViewGroup.LayoutParams.WRAP_CONTENT
        if (frameLp.height != targetFrameHeight) {
            frameLp.height = targetFrameHeight
            binding.flDesc.layoutParams = frameLp
        }
    }

    /**
     * Wraps the description in a complete page with a device-width viewport and a stylesheet
     * scoped to the sz-rich-text container. The body is inserted as given, and trimIndent runs
     * over the joined string, so the body's own indentation affects how much whitespace is
     * stripped from the template lines.
     */
    private fun wrapHtml(body: String): String {
        return ("""
            <!DOCTYPE html>
            <html>
            <head>
                <meta charset="utf-8">
                <meta name="viewport" content="width=device-width, initial-scale=1">
                <style>
                   .sz-rich-text {
                      --rt-color-body: #333333;
                      --rt-color-heading: #222222;
                      --rt-color-muted: #666666;
                      --rt-color-link: #409eff;
                      --rt-color-code-fg: #d84a2b;
                      --rt-color-code-bg: #f5f7fa;
                      --rt-color-pre-bg: #1f2430;
                      --rt-color-pre-fg: #e6e6e6;
                      --rt-color-border: #ebeef5;
                      --rt-color-quote-border: #dcdfe6;
                      --rt-color-quote-bg: #f8f9fb;
                      --rt-color-table-header-bg: #f5f7fa;

                      font-size: 14px;
                      line-height: 26px;
                      color: var(--rt-color-body, #333333);
                      white-space: normal;
                      display: flow-root;
                    }

                    /* 全局盒模型约束 */
                    .sz-rich-text * {
                      box-sizing: border-box;
                      max-width: 100%;
                      word-break: break-word;
                    }

                    /* 段落 */
                    .sz-rich-text p {
                      margin: 0 0 8px;
                      white-space: normal;
                    }

                    /* 标题 */
                    .sz-rich-text h1,
                    .sz-rich-text h2,
                    .sz-rich-text h3,
                    .sz-rich-text h4,
                    .sz-rich-text h5,
                    .sz-rich-text h6 {
                      margin: 18px 0 10px;
                      line-height: 1.5;
                      color: var(--rt-color-heading, #222222);
                      font-family: 'HS_Medium', sans-serif;
                      font-weight: 500;
                    }

                    .sz-rich-text h1 {
                      font-size: 24px;
                    }

                    .sz-rich-text h2 {
                      font-size: 20px;
                    }

                    .sz-rich-text h3 {
                      font-size: 18px;
                    }

                    .sz-rich-text h4 {
                      font-size: 16px;
                    }

                    .sz-rich-text h5,
                    .sz-rich-text h6 {
                      font-size: 14px;
                    }

                    /* 列表 */
                    .sz-rich-text ul,
                    .sz-rich-text ol {
                      margin: 0 0 12px;
                      padding-left: 22px;
                    }

                    .sz-rich-text li {
                      margin: 4px 0;
                      white-space: normal;
                    }

                    /* 链接 */
                    .sz-rich-text a {
                      color: var(--rt-color-link, #409eff);
                      text-decoration: underline;
                      text-underline-offset: 2px;
                      cursor: pointer;
                    }

                    .sz-rich-text a:hover {
                      opacity: 0.9;
                    }

                    /* 强调 */
                    .sz-rich-text strong,
                    .sz-rich-text b {
                      font-weight: 600;
                    }

                    .sz-rich-text em,
                    .sz-rich-text i {
                      font-style: italic;
                    }

                    /* 引用块 */
                    .sz-rich-text blockquote {
                      margin: 0 0 12px;
                      padding: 8px 12px;
                      border-left: 4px solid var(--rt-color-quote-border, #dcdfe6);
                      background: var(--rt-color-quote-bg, #f8f9fb);
                      color: var(--rt-color-muted, #666666);
                    }

                    /* 行内代码 */
                    .sz-rich-text code {
                      padding: 2px 6px;
                      border-radius: 4px;
                      background: var(--rt-color-code-bg, #f5f7fa);
                      color: var(--rt-color-code-fg, #d84a2b);
                      font-family: Consolas, 'Courier New', monospace;
                      font-size: 13px;
                      line-height: 1.6;
                    }

                    /* 代码块 */
                    .sz-rich-text pre {
                      margin: 0 0 12px;
                      padding: 12px;
                      border-radius: 8px;
                      overflow: auto;
                      background: var(--rt-color-pre-bg, #1f2430);
                      color: var(--rt-color-pre-fg, #e6e6e6);
                      line-height: 1.6;
                      white-space: pre;
                    }

                    .sz-rich-text pre code {
                      display: block;
                      padding: 0;
                      background: transparent;
                      color: inherit;
                      font-size: 13px;
                    }

                    /* 分割线 */
                    .sz-rich-text hr {
                      margin: 16px 0;
                      border: 0;
                      border-top: 1px solid var(--rt-color-border, #ebeef5);
                    }

                    /* 表格 */
                    .sz-rich-text table {
                      width: 100%;
                      margin: 0 0 12px;
                      border-collapse: collapse;
                      border: 1px solid var(--rt-color-border, #ebeef5);
                      border-radius: 6px;
                      display: block;
                      overflow-x: auto;
                      background: #fff;
                    }

                    .sz-rich-text th,
                    .sz-rich-text td {
                      padding: 8px 10px;
                      border: 1px solid var(--rt-color-border, #ebeef5);
                      text-align: left;
                      vertical-align: top;
                      min-width: 80px;
                    }

                    .sz-rich-text th {
                      background: var(--rt-color-table-header-bg, #f5f7fa);
                      font-weight: 600;
                    }

                    /* 图片 */
                    .sz-rich-text img {
                      display: block;
                      max-width: 100%;
                      height: auto;
                      margin: 8px 0;
                      border-radius: 8px;
                    }
                </style>
            </head>
            <body>
            <div class="sz-rich-text">
            """ +
                body +
                """
            </div>
            </body>
            </html>
        """).trimIndent()
    }

    /**
     * A null base URL loads the page as about:blank, so relative links and images in the body have
     * no base to resolve against.
     */
    private fun loadRichHtml(html: String) {
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * Every scroll first pauses material videos that have scrolled out of view, then fades the
     * title bar from clear to white over the height of the media frame. With media 900 px tall and
     * scrollY 450, alpha is 0.5, which gives argb(127, 255, 255, 255).
     */
    private fun initToolbarFade() {
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            pauseInvisibleMaterialVideos()
            val mediaHeight = binding.flMedia.height
            // Before layout the media height is 0. Returning here avoids dividing by zero and also
            // skips the back-to-top logic until layout is done.
            if (mediaHeight <= 0) return@OnScrollChangeListener
            val alpha = (scrollY.toFloat() / mediaHeight.toFloat()).coerceIn(0f, 1f)
            val bgColor = Color.argb((255 * alpha).toInt(), 255, 255, 255)
            binding.flTitle.setBackgroundColor(bgColor)

            // The back-to-top button appears once scrolling passes one third of the screen height,
            // for example 800 px on a 2400 px screen. It fades in only if not already visible and
            // is set to GONE only when the fade-out ends.
            val threshold = resources.displayMetrics.heightPixels / 3
            if (scrollY > threshold) {
                if (binding.ivBackToTop.visibility != View.VISIBLE) {
                    binding.ivBackToTop.visibility = View.VISIBLE
                    binding.ivBackToTop.alpha = 0f
                    binding.ivBackToTop.animate().alpha(1f).setDuration(200).start()
                }
            } else if (binding.ivBackToTop.visibility == View.VISIBLE) {
                binding.ivBackToTop.animate().alpha(0f).setDuration(200).withEndAction {
                    binding.ivBackToTop.visibility = View.GONE
                }.start()
            }
        })
    }

    /**
     * Pauses the header video whenever the image tab is shown.
     */
    private fun selectImageTab() {
        currentTab = TAB_IMAGE
        binding.banner.visibility = View.VISIBLE
        binding.tvIndicator.visibility = View.VISIBLE
        binding.videoPlayer.visibility = View.GONE
        binding.videoPlayer.onVideoPause()
        binding.tvTabImage.setImageResource(com.garrivik.lib_resource.R.mipmap.icon_image_selected)
    }

    /**
     * Starts the header video every time this tab is selected.
     */
    private fun selectVideoTab() {
        currentTab = TAB_VIDEO
        binding.banner.visibility = View.GONE
        binding.tvIndicator.visibility = View.GONE
        binding.videoPlayer.visibility = View.VISIBLE
        binding.tvTabImage.setImageResource(com.garrivik.lib_resource.R.mipmap.icon_video_selected)
        binding.videoPlayer.startPlayLogic()
    }

    /**
     * Pauses the header player and every material player when the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
        materialVideoPlayers.forEach { it.onVideoPause() }
    }

    /**
     * Releases material players and the header player, and disables the header orientation helper,
     * before calling super.
     */
    override fun onDestroy() {
        releaseMaterialPlayers()
        orientationUtils?.setEnable(false)
        orientationUtils = null
        binding.videoPlayer.release()
        super.onDestroy()
    }
}
