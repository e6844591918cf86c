/*
 * Shows a share card's cover either as one image or as a three-cell grid, chosen by the share
 * source. display switches visibility between ivCover and the multiView container, stores URLs
 * from the list and loads each cell through loadRounded with that cell's radii and fill colour.
 * The show*Corner methods set a cell's radii. Called before display they only store them; called
 * after, they reload that cell at once. The single cover always uses 12dp rounding at the top and
 * square bottom corners.
 */
package com.garrivik.share.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_resource.R
import com.garrivik.share.data.ShareSource
import com.garrivik.share.util.RoundedCorners

/**
 * 分享卡片封面视图：单图 ivCover 或多宫格（左图、右上为深色底 / 右下白底）。
 */
class ShareMultiView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    companion object {
        /**
         * Dark fill is used for the single cover, the left cell and the top-right cell. White is
         * used only for the bottom-right cell.
         */
        private val CORNER_FILL_DARK = 0xFF222222.toInt()
        private val CORNER_FILL_WHITE = Color.WHITE
    }

    private data class Corners(val tl: Float = 0f, val tr: Float = 0f, val bl: Float = 0f, val br: Float = 0f) {
        /**
         * Only a positive radius counts, so zero or negative values on all corners fall back to a
         * plain centre crop.
         */
        val hasRound: Boolean get() = tl > 0f || tr > 0f || bl > 0f || br > 0f
    }

    private val ivLeftAll: ImageView
    private val ivRightTop: ImageView
    private val ivRightBottom: ImageView
    private val ivCover: ImageView
    private val multiView: View

    /** 多宫格：左侧整列；默认无圆角（可在 [display] 前通过 show*Corner 覆盖） */
    private var leftUrl: String? = null
    private var leftCorners = Corners()

    private var topRightUrl: String? = null
    private var topRightCorners = Corners()

    private var bottomRightUrl: String? = null
    private var bottomRightCorners = Corners()

    /** 单图封面：上左、上右圆角，底部直角 */
    private var coverCorners = Corners(12.dp, 12.dp, 0f, 0f)

    private var coverUrl: String? = null

    /**
     * The same image is shown while loading and when a load fails.
     */
    private val placeholder = R.mipmap.icon_placeholder_collection

    init {
        LayoutInflater.from(context).inflate(com.garrivik.share.R.layout.layout_cover_content, this)
        ivLeftAll = findViewById(com.garrivik.share.R.id.ivLeftAll)
        ivRightTop = findViewById(com.garrivik.share.R.id.ivRightTop)
        ivRightBottom = findViewById(com.garrivik.share.R.id.ivRightBottom)
        ivCover = findViewById(com.garrivik.share.R.id.ivCover)
        multiView = findViewById(com.garrivik.share.R.id.multiView)
    }

    /** 左侧大图各角圆角；任一角大于 0 时应用圆角裁剪 */
    fun showLeftCorner(tl: Float = 0f, tr: Float = 0f, bl: Float = 0f, br: Float = 0f): ShareMultiView {
        leftCorners = Corners(tl, tr, bl, br)
        // leftUrl stays null until display has filled the grid, so only then does a corner change
        // trigger a reload.
        leftUrl?.let { loadRounded(ivLeftAll, it, leftCorners, CORNER_FILL_DARK) }
        return this
    }

    /** 右侧上格各角圆角 */
    fun showTopRightCorner(tl: Float = 0f, tr: Float = 0f, bl: Float = 0f, br: Float = 0f): ShareMultiView {
        topRightCorners = Corners(tl, tr, bl, br)
        topRightUrl?.let { loadRounded(ivRightTop, it, topRightCorners, CORNER_FILL_DARK) }
        return this
    }

    /** 右侧下格各角圆角 */
    fun showBottomRightCorner(tl: Float = 0f, tr: Float = 0f, bl: Float = 0f, br: Float = 0f): ShareMultiView {
        bottomRightCorners = Corners(tl, tr, bl, br)
        bottomRightUrl?.let { loadRounded(ivRightBottom, it, bottomRightCorners, CORNER_FILL_WHITE) }
        return this
    }

    /**
     * @param list 单图：取第一张；多宫格：0/1/2 分别为左、右上、右下
     */
    fun display(list: List<String>, shareSource: ShareSource) {
        try {
            // Sources other than these three leave the view as it was, including visibility and
            // any images already loaded.
            if (shareSource == ShareSource.MODEL_DETAIL) {
                ivCover.visibility = VISIBLE
                multiView.visibility = GONE
                coverUrl = list.firstOrNull().orEmpty()
                loadRounded(ivCover, coverUrl, coverCorners, CORNER_FILL_DARK)
            } else if (shareSource == ShareSource.COLLECTION || shareSource == ShareSource.WEEKLY_PRINT) {
                ivCover.visibility = GONE
                multiView.visibility = VISIBLE
                // A missing entry becomes an empty URL instead of null. A grid shown from a short
                // list therefore still reloads its cells on later corner changes.
                leftUrl = list.getOrNull(0).orEmpty()
                topRightUrl = list.getOrNull(1).orEmpty()
                bottomRightUrl = list.getOrNull(2).orEmpty()
                loadRounded(ivLeftAll, leftUrl, leftCorners, CORNER_FILL_DARK)
                loadRounded(ivRightTop, topRightUrl, topRightCorners, CORNER_FILL_DARK)
                loadRounded(ivRightBottom, bottomRightUrl, bottomRightCorners, CORNER_FILL_WHITE)
            }
        } catch (e: Exception) {
            LogUtils.dTag("ShareMultiView",e)
        }
    }

    /**
     * 任一角圆角 >0 时使用 [RoundedCorners] 裁剪（含单角），否则 centerCrop。
     * [fillColor] 同时作为背景色与圆角填充色。
     */
    private fun loadRounded(imageView: ImageView, url: String?, corners: Corners, fillColor: Int) {
        // The background takes the fill colour so that the area behind rounded corners matches the
        // colour RoundedCorners fills in.
        imageView.setBackgroundColor(fillColor)
        val request = Glide.with(imageView)
            .load(url.orEmpty())
            .placeholder(placeholder)
            .error(placeholder)
            .dontAnimate()


        if (corners.hasRound) {
            // The image is centre-cropped first and then rounded. RoundedCorners receives the
            // corners in the order top-left, top-right, bottom-right, bottom-left.
            request.transform(CenterCrop(), RoundedCorners(corners.tl, corners.tr, corners.br, corners.bl, fillColor))
        } else {
            request.centerCrop()
        }
        request.into(imageView)
    }
}
