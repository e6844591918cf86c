/*
 * Shows image-search results for an uploaded image in a bottom sheet, with a two-column staggered
 * grid, load-more paging, three filter controls and an empty state. The sheet's height is managed
 * by hand between a collapsed height (350dp) and an expanded height (host height minus 78dp). The
 * Material behavior is not draggable, so a touch listener on the header resizes the sheet's layout
 * params and snaps to the nearer height on release. Searching, paging and likes are delegated to
 * ImageSearchResultLogic, which reports back through its Callback. The filter helper reads the
 * current search param from that logic and asks it to search again. The onClose callback runs at
 * most once, whether the sheet closes through the close button or through any other dismissal.
 */
package com.garrivik.business_home.helper

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.garrivik.business_home.R
import com.garrivik.business_home.adapter.imagesearch.ImageSearchResultAdapter
import com.garrivik.business_home.databinding.ViewFilterArrowBinding
import com.garrivik.business_home.view.SZStaggeredLayoutManager
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.business_home.viewmodel.SearchVM
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.view.DrawableTextView
import com.garrivik.lib_common.view.SZSmartFooter
import com.garrivik.lib_room.entity.SZModelEntity
import com.garrivik.lib_service.http.req.SearchModelParam
import com.garrivik.lib_service.http.resp.SZSearchResultModel
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.router.LoginVMService
import com.garrivik.router.ProfileService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class ImageSearchResultBottomSheet : BottomSheetDialogFragment() {

    /**
     * Both view models are obtained through Koin and scoped to this fragment; they are only handed
     * on to the logic object in setupLogic.
     */
    private val viewModel: SearchVM by viewModel()
    private val recommendVM: RecommendVM by viewModel()

    /**
     * Filled by ARouter's inject in onCreate; used only to show the like feedback popup.
     */
    @Autowired(name = "/profile/profileService")
    lateinit var profileService: ProfileService

    @Autowired
    lateinit var loginVMService: LoginVMService

    /**
     * Read from the fragment arguments in onCreate; when it is null, onViewCreated shows the empty
     * state instead of starting a search.
     */
    private var uploadedImage: ImageSearchUploadedImage? = null
    private var logic: ImageSearchResultLogic? = null
    private var filterHelper: ImageSearchResultFilterHelper? = null
    private var onClose: (() -> Unit)? = null
    /**
     * Guards onClose, because both the close button and onDismiss call invokeCloseOnce.
     */
    private var closeInvoked = false

    /**
     * Set in the dialog's show listener to Material's design_bottom_sheet container, not to the
     * inflated content view.
     */
    private var bottomSheetView: View? = null
    private var clHeader: View? = null
    private var ivClose: ImageView? = null
    private var ivSelectedImage: ShapeableImageView? = null
    private var tvOnePrint: DrawableTextView? = null
    private var tvNew: TextView? = null
    private var ivNew: ImageView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var rvResult: RecyclerView? = null
    private var progressBar: View? = null
    private var emptyLayout: View? = null
    private var tvBrowse: View? = null
    private var vRelatedBinding: ViewFilterArrowBinding? = null
    private var vTimeBinding: ViewFilterArrowBinding? = null
    private var vFilterBinding: ViewFilterArrowBinding? = null

    /**
     * Mirrors what has been handed to the adapter; its size decides whether the first page already
     * means there is no more data.
     */
    private val results = mutableListOf<SZModelEntity>()
    private var adapter: ImageSearchResultAdapter? = null

    /**
     * Both heights are in pixels and stay 0 until the show listener computes them; expanded is
     * kept at least as large as collapsed.
     */
    private var expandedHeightPx: Int = 0
    private var collapsedHeightPx: Int = 0
    /**
     * 0 means collapsed and 1 means expanded; it is written by the behavior callback, by manual
     * drags and by settling.
     */
    private var slideOffset: Float = 1f
    /**
     * True while the header is being dragged by hand, so the behavior's state callback does not
     * snap the height back mid-drag.
     */
    private var headerDragging = false
    private lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // The dialog theme must be set before onCreateDialog runs, which is why it is set here.
        setStyle(STYLE_NORMAL, R.style.ImageSearchBottomSheetDialog)
        uploadedImage = ImageSearchUploadedImage.fromBundle(arguments)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Back presses may cancel, but a tap outside the sheet does not dismiss it.
        isCancelable = true
        dialog.setCanceledOnTouchOutside(false)
        // Lets the dialog draw edge to edge behind a transparent status bar.
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (sheet != null) {
                // The sheet's parent is stretched to full height so the sheet itself can grow up
                // to the expanded height.
                collapsedHeightPx = resources.getDimensionPixelSize(com.garrivik.lib_resource.R.dimen.dimen_350dp)
                sheet.parent.let {
                    (it as? ViewGroup)?.let { parent ->
                        parent.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
                // Heights are computed before setupBehavior, which reads them for maxHeight and
                // peekHeight. The behavior is assigned before setupHeaderDrag, whose listener
                // changes its state.
                expandedHeightPx = resolveExpandedHeight()
                applySheetHeight(sheet, expandedHeightPx)
                bottomSheetView = sheet
                behavior = BottomSheetBehavior.from(sheet)
                setupBehavior()
                setupHeaderDrag(sheet)

                // The host height may only be known after layout, so re-check it once.
                sheet.post {
                    if (!isAdded) return@post
                    val newExpandedHeight = resolveExpandedHeight()
                    if (newExpandedHeight != expandedHeightPx) {
                        expandedHeightPx = newExpandedHeight
                        behavior.setMaxHeight(expandedHeightPx)
                        // A sheet that is collapsed, or at most halfway open, keeps its current
                        // height and only gets the new maximum.
                        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED || slideOffset > 0.5f) {
                            applySheetHeight(sheet, expandedHeightPx)
                        }
                    }
                }
            }
            // Back is routed through the dialog's own dispatcher. The callback is tied to the
            // fragment's lifecycle, so it is removed when the fragment is destroyed.
            bottomSheetDialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@ImageSearchResultBottomSheet.handleBackPressed()
                }
            })
        }
        return dialog
    }

    /**
     * Example: a host of 2000px and a 78dp dimension resolving to 200px give 1800. A host of 900px
     * with a 1050px collapsed height gives 1050, because the result never drops below the
     * collapsed height.
     */
    private fun resolveExpandedHeight(): Int {
        val hostHeight = resolveHostHeight()
        val statusBarHeight = resources.getDimensionPixelSize(com.garrivik.lib_resource.R.dimen.dimen_78dp)
        return (hostHeight - statusBarHeight).coerceAtLeast(collapsedHeightPx)
    }

    /**
     * Uses the first positive height among the content's first child, the content view and the
     * decor view, and falls back to the screen height. Each of these is 0 before layout, which is
     * why the show listener checks the result again after a post.
     */
    private fun resolveHostHeight(): Int {
        val hostActivity = activity ?: return ScreenUtils.getScreenHeight()
        val contentView = hostActivity.findViewById<ViewGroup>(android.R.id.content)
        val firstChildHeight = contentView?.getChildAt(0)?.height ?: 0
        if (firstChildHeight > 0) return firstChildHeight
        val contentHeight = contentView?.height ?: 0
        if (contentHeight > 0) return contentHeight
        val decorHeight = hostActivity.window?.decorView?.height ?: 0
        if (decorHeight > 0) return decorHeight
        return ScreenUtils.getScreenHeight()
    }

    /**
     * Not draggable, so only the header listener moves the sheet. The peek height starts at the
     * expanded height so the first layout opens full size.
     */
    private fun setupBehavior() {
        behavior.maxHeight = expandedHeightPx
        behavior.isFitToContents = true
        behavior.skipCollapsed = false
        behavior.isHideable = false
        behavior.isDraggable = false
        behavior.peekHeight = expandedHeightPx
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // At the start of a drag the state is forced to EXPANDED; skipping here keeps that
                // from resetting the height the finger is controlling.
                if (headerDragging) return
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        applySheetHeight(bottomSheet, expandedHeightPx)
                        slideOffset = 1f
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        applySheetHeight(bottomSheet, collapsedHeightPx)
                        slideOffset = 0f
                    }
                }
            }

            // The parameter shadows the field, hence the qualified assignment.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@ImageSearchResultBottomSheet.slideOffset = slideOffset
            }
        })
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Open expanded first, then allow collapsing down to the smaller height.
        bottomSheetView?.post {
            if (!isAdded) return@post
            behavior.peekHeight = collapsedHeightPx
        }
    }

    // The behavior itself is not draggable; dragging the header resizes the sheet by hand.
    private fun setupHeaderDrag(sheet: View) {
        // Falls back to finding the header in the view and installs nothing when neither exists.
        // This runs from both onViewCreated and the show listener; a second call replaces the
        // listener along with its fresh drag state.
        val header = clHeader ?: view?.findViewById<View>(R.id.clHeader) ?: return
        clHeader = header
        val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        var lastTouchY = 0f
        var startTouchY = 0f
        var isDragging = false
        header.setOnTouchListener { _, event ->
            if (isTouchOnView(ivClose, event)) {
                if (isDragging) {
                    headerDragging = false
                    settleBottomSheet(sheet)
                    isDragging = false
                }
                return@setOnTouchListener false
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchY = event.rawY
                    startTouchY = event.rawY
                    isDragging = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // The distance from the down point decides when movement passes the touch
                    // slop; after that, the step from the previous event drives each resize.
                    val deltaY = event.rawY - startTouchY
                    if (!isDragging && abs(deltaY) > touchSlop) {
                        isDragging = true
                        headerDragging = true
                        // headerDragging is already true, so this forced state change is ignored
                        // by the state callback.
                        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        // Keeps ancestors from taking the gesture once a drag has started.
                        header.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    if (isDragging) {
                        val dy = event.rawY - lastTouchY
                        lastTouchY = event.rawY
                        // Moving the finger up gives a negative dy, which grows the sheet.
                        offsetBottomSheet(sheet, dy.toInt())
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isDragging) {
                        headerDragging = false
                        settleBottomSheet(sheet)
                    }
                    isDragging = false
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Example: at a height of 1800 a finger moving up 30px gives dy -30 and a new height of 1830,
     * which is clamped to the expanded height. The clamped value is read back for the slide
     * offset.
     */
    private fun offsetBottomSheet(sheet: View, dy: Int) {
        val currentHeight = sheet.layoutParams.height.takeIf { it > 0 } ?: sheet.height
        val newHeight = currentHeight - dy
        applySheetHeight(sheet, newHeight)
        updateSlideOffsetByHeight(sheet.layoutParams.height)
    }

    private fun settleBottomSheet(sheet: View) {
        val currentHeight = sheet.layoutParams.height.takeIf { it > 0 } ?: sheet.height
        // Snaps to the nearer end. With expanded 1800 and collapsed 1050 the midpoint is 1425:
        // 1400 collapses, while 1425 or more expands.
        if (currentHeight < (expandedHeightPx + collapsedHeightPx) / 2) {
            applySheetHeight(sheet, collapsedHeightPx)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            slideOffset = 0f
        } else {
            applySheetHeight(sheet, expandedHeightPx)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            slideOffset = 1f
        }
    }

    private fun applySheetHeight(sheet: View, height: Int) {
        // coerceIn throws when min is greater than max. Taking the larger of the two heights keeps
        // the range valid even while expandedHeightPx is still 0.
        val clampedMax = expandedHeightPx.coerceAtLeast(collapsedHeightPx)
        val targetHeight = height.coerceIn(collapsedHeightPx, clampedMax)
        val params = sheet.layoutParams ?: return
        // Layout params are reassigned only on a real change, which avoids a layout request on
        // every unchanged drag step.
        if (params.height != targetHeight) {
            params.height = targetHeight
            sheet.layoutParams = params
        }
    }

    private fun updateSlideOffsetByHeight(height: Int) {
        // The range is at least 1 to avoid division by zero when the two heights are equal.
        // Example: collapsed 1050, expanded 1800 and height 1425 give 375 / 750 = 0.5.
        val range = (expandedHeightPx - collapsedHeightPx).toFloat().coerceAtLeast(1f)
        slideOffset = ((height - collapsedHeightPx).toFloat() / range).coerceIn(0f, 1f)
    }

    /**
     * Compares raw screen coordinates, edges included, against the target's on-screen bounds; a
     * null or non-visible target never matches.
     */
    private fun isTouchOnView(target: View?, event: MotionEvent): Boolean {
        if (target == null || target.visibility != View.VISIBLE) return false
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        val x = event.rawX
        val y = event.rawY
        return x >= location[0] && x <= location[0] + target.width &&
            y >= location[1] && y <= location[1] + target.height
    }

    /**
     * Before the show listener has created the behavior, back simply dismisses. After that, an
     * expanded sheet collapses on the first back and is dismissed on the next. A sheet at an
     * offset of 0.1 or less that is not half expanded is also dismissed.
     */
    private fun handleBackPressed() {
        if (!::behavior.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val sheet = bottomSheetView
        when {
            behavior.state == BottomSheetBehavior.STATE_EXPANDED -> {
                sheet?.let { applySheetHeight(it, collapsedHeightPx) }
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                slideOffset = 0f
            }
            behavior.state == BottomSheetBehavior.STATE_COLLAPSED || behavior.state == BottomSheetBehavior.STATE_HIDDEN ||
                (behavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED && slideOffset <= COLLAPSED_OFFSET_THRESHOLD) -> {
                dismissAllowingStateLoss()
            }
            else -> {
                sheet?.let { applySheetHeight(it, collapsedHeightPx) }
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                slideOffset = 0f
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_image_search_result, container, false)
    }

    /**
     * The views are bound first because every later setup step looks them up. When the image
     * carries a modelId, its main image is shown in the header; otherwise the uploaded display URI
     * is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupRecyclerView()
        setupLogic()
        setupFilterHelper()
        setupListeners()
        bottomSheetView?.let { setupHeaderDrag(it) }

        val headerUploadedImage = uploadedImage
        if (!headerUploadedImage?.modelId.isNullOrEmpty()) {
            headerUploadedImage?.modelMainImage?.let { showSelectedImage(it.toUri()) }
        } else {
            headerUploadedImage?.displayUri?.let { showSelectedImage(it) }
        }
        val currentLogic = logic
        val currentUploadedImage = headerUploadedImage
        // A search starts only when both the logic and the uploaded image exist; otherwise the
        // empty state is shown.
        if (currentLogic != null && currentUploadedImage != null) {
            currentLogic.startSearch(currentUploadedImage)
        } else {
            showEmpty()
        }
    }

    private fun bindViews(view: View) {
        clHeader = view.findViewById(R.id.clHeader)
        ivSelectedImage = view.findViewById(R.id.ivSelectedImage)
        ivClose = view.findViewById(R.id.ivClose)
        tvOnePrint = view.findViewById(R.id.tvOnePrint)
        ivNew = view.findViewById(R.id.ivNew)
        tvNew = view.findViewById(R.id.tvNew)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        rvResult = view.findViewById(R.id.rvResult)
        progressBar = view.findViewById(R.id.progressBar)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        tvBrowse = view.findViewById(R.id.tvBrowse)
        vRelatedBinding = ViewFilterArrowBinding.bind(view.findViewById(R.id.vRelated))
        vTimeBinding = ViewFilterArrowBinding.bind(view.findViewById(R.id.vTime))
        vFilterBinding = ViewFilterArrowBinding.bind(view.findViewById(R.id.vFilter))

        // Texts for the empty state and its browse button come from I18n keys.
        emptyLayout?.findViewById<TextView>(R.id.tvEmpty)?.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "all_search_finish_page_noresults_tips")
        emptyLayout?.findViewById<TextView>(R.id.tvBrowse)?.text =
            I18nTextFinder.findText(BaseApplication.instance!!, "all_search_finish_page_noresults_btn")
    }

    private fun setupRecyclerView() {
        // Like taps are forwarded with their position; the logic later refreshes that row through
        // notifyItemChanged.
        adapter = ImageSearchResultAdapter { position, modelEntity ->
            logic?.onLikeClicked(position, modelEntity)
        }
        rvResult?.apply {
            layoutManager = SZStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@ImageSearchResultBottomSheet.adapter
            // Turned off so the list scrolls on its own inside the sheet.
            isNestedScrollingEnabled = false
        }
        // Pull-to-refresh is off. Load-more triggers automatically at the bottom, even when the
        // content does not fill the screen, and asks the logic for the next page.
        refreshLayout?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setEnableLoadMoreWhenContentNotFull(true)
            setRefreshFooter(SZSmartFooter(requireContext()))
            setOnLoadMoreListener { logic?.loadMore() }
        }
    }

    /**
     * No helper is created if any of the three bindings is missing. The lambdas read logic when
     * they are called, and use a default SearchModelParam while logic is null.
     */
    private fun setupFilterHelper() {
        val relatedBinding = vRelatedBinding ?: return
        val timeBinding = vTimeBinding ?: return
        val filterBinding = vFilterBinding ?: return
        filterHelper = ImageSearchResultFilterHelper(
            requireContext(),
            relatedBinding,
            timeBinding,
            filterBinding,
            { logic?.currentSearchParam ?: SearchModelParam() },
            { newParam -> logic?.applyFilterAndSearch(newParam) }
        ).also { helper ->
            helper.setup()
        }
    }

    private fun setupListeners() {
        // onDismiss will call invokeCloseOnce again, but the flag makes that second call do
        // nothing.
        ivClose?.setOnClickListener {
            invokeCloseOnce()
            dismiss()
        }
        // Repeated taps within 300ms are ignored.
        tvBrowse?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
            override fun onDebouncingClick(v: View) {
                logic?.goQAPage()
            }
        })
    }

    /**
     * Coroutines and observers use the view's lifecycle, so they stop when the view is destroyed.
     * Callbacks for filter config, one-click print and the new badge are empty, so those updates
     * have no effect here.
     */
    private fun setupLogic() {
        logic = ImageSearchResultLogic(
            viewModel,
            recommendVM,
            loginVMService,
            viewLifecycleOwner.lifecycleScope,
            object : ImageSearchResultLogic.Callback {
                override fun showLoading() {
                    showLoadingState()
                }

                override fun bindResults(list: List<SZModelEntity>, isLoadMore: Boolean) {
                    bindResultList(list, isLoadMore)
                }

                override fun setFilterConfig(configList: List<SZSearchResultModel.Attribute>) {}

                override fun setOneClickPrintSupported(supported: Boolean) {}

                // Passing false marks the footer's load as failed.
                override fun loadMoreError() {
                    refreshLayout?.finishLoadMore(false)
                }

                override fun setBrowseButtonVisible(visible: Boolean) {
                    tvBrowse?.visibility = if (visible) View.VISIBLE else View.GONE
                }

                override fun updateNewBadge(oneClickPrintSupported: Boolean, isNewSign: Boolean) {}

                override fun updateOneClickPrintUi(selected: Boolean) {}

                override fun notifyItemChanged(position: Int) {
                    adapter?.notifyItemChanged(position)
                }

                // Skipped when the host is not an AppCompatActivity; the popup call runs in the
                // view's coroutine scope.
                override fun showLikeFeedback() {
                    val activity = activity as? AppCompatActivity ?: return
                    viewLifecycleOwner.lifecycleScope.launch {
                        profileService.showFeedbackPop(activity, "like_model")
                    }
                }
            }
        ).also { it.bindObservers(viewLifecycleOwner) }
    }

    private fun updateOneClickPrintUi(selected: Boolean) {
        tvOnePrint?.setMLeftDrawable(
            if (selected) com.garrivik.lib_resource.R.mipmap.icon_one_key_print
            else com.garrivik.lib_resource.R.mipmap.icon_not_one_key_print
        )
        tvOnePrint?.setTextColor(
            requireContext().getColor(
                if (selected) com.garrivik.lib_resource.R.color.colorPrimary
                else com.garrivik.lib_resource.R.color.black333
            )
        )
    }

    /**
     * Loading with this fragment ties the request to its lifecycle; the placeholder shows until
     * the image arrives.
     */
    private fun showSelectedImage(uri: Uri) {
        ivSelectedImage?.let { imageView ->
            Glide.with(this)
                .load(uri)
                .placeholder(com.garrivik.lib_resource.R.drawable.shape_image_search_thumb_bg)
                .into(imageView)
        }
    }

    /**
     * Logic callbacks may arrive after the view is gone, so nothing is touched then.
     */
    private fun showLoadingState() {
        if (!isAdded || view == null) return
        progressBar?.visibility = View.VISIBLE
        refreshLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
    }

    private fun showEmpty() {
        progressBar?.visibility = View.GONE
        refreshLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
    }

    /**
     * For a load-more page, an empty list ends paging and a non-empty one is appended. A first
     * page replaces everything and shows the empty state when there is nothing to show.
     */
    private fun bindResultList(list: List<SZModelEntity>, isLoadMore: Boolean) {
        if (!isAdded || view == null) return
        if (isLoadMore) {
            results.addAll(list)
            if (list.isEmpty()) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout?.finishLoadMore(true)
                adapter?.addAll(list)
            }
        } else {
            results.clear()
            results.addAll(list)
            if (results.isEmpty()) {
                showEmpty()
            } else {
                progressBar?.visibility = View.GONE
                emptyLayout?.visibility = View.GONE
                refreshLayout?.visibility = View.VISIBLE
                adapter?.submitList(list)
            }
            // The no-more flag is reset for each new search. Example: 12 results with a page size
            // of 20 mark the footer as finished at once.
            refreshLayout?.setNoMoreData(false)
            if (results.size < (logic?.pageSize ?: 20)) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun invokeCloseOnce() {
        if (closeInvoked) return
        closeInvoked = true
        onClose?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closes any open filter popup so it does not outlive the sheet.
        filterHelper?.dismissPopup()
        invokeCloseOnce()
    }

    companion object {
        const val TAG = "ImageSearchResultBottomSheet"
        /**
         * Back dismisses a sheet whose slide offset is at or below this value.
         */
        private const val COLLAPSED_OFFSET_THRESHOLD = 0.1f

        /**
         * The image travels in the arguments bundle, while onClose is kept only in a field of the
         * new instance.
         */
        fun newInstance(
            uploadedImage: ImageSearchUploadedImage,
            onClose: (() -> Unit)? = null
        ): ImageSearchResultBottomSheet {
            return ImageSearchResultBottomSheet().apply {
                arguments = uploadedImage.toBundle()
                this.onClose = onClose
            }
        }
    }
}
