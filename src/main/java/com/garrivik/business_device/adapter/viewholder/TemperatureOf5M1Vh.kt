/*
 * Renders a row of up to three temperature cells from a list of TemperatureItem and reports a tap
 * on a cell as its index 0, 1 or 2 through changeTemperatureAction. bind uses isHide and isU1Pro
 * to decide which list positions are drawn and which of the first and third cell containers are
 * visible. It then calls cell once for each drawn position. cell reads one item and writes the
 * icon, the tint, the main text, an optional target text and a debounced click listener into the
 * view set tied to that position. The second cell is drawn in every mode, so the list must hold at
 * least two items, and three whenever the third cell is drawn.
 */
package com.garrivik.business_device.adapter.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_device.databinding.ItemDetailTemperatureOf5m1LayoutBinding
import com.garrivik.lib_common.util.AppGlobals
import com.garrivik.lib_resource.R
import com.garrivik.lib_service.http.resp.TemperatureItem

/**
 * isHide and isU1Pro are nullable, and bind tests them with == false and == true, so a null isHide
 * selects the reduced layout and a null isU1Pro counts as false.
 */
class TemperatureOf5M1Vh(
    val binding: ItemDetailTemperatureOf5m1LayoutBinding,
    private val changeTemperatureAction: (Int) -> Unit,
    val isHide: Boolean? = false,
    val isU1Pro: Boolean? = false,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(list: List<TemperatureItem>) {
        // Full layout: all three cells are bound and both outer containers are shown, so a list
        // with fewer than three items throws IndexOutOfBoundsException inside cell.
        if (isHide == false) {
            cell(list, 0)
            cell(list, 1)
            cell(list, 2)
            binding.llTemperature1.visibility = View.VISIBLE
            binding.llTemperature3.visibility = View.VISIBLE
        } else {
            // Reduced layout: the first container is hidden and its views are not rebound. The
            // third cell is bound and shown only when isU1Pro is true; otherwise it is hidden too,
            // leaving only the middle cell.
            cell(list, 1)
            if (isU1Pro == true) {
                cell(list, 2)
                binding.llTemperature1.visibility = View.GONE
                binding.llTemperature3.visibility = View.VISIBLE
            } else {
                binding.llTemperature1.visibility = View.GONE
                binding.llTemperature3.visibility = View.GONE
            }
        }
    }

    /**
     * Reads list[index] directly, so index must lie inside the list. Index 0 and 1 select the
     * first two view sets, and any other value falls through to the third. colorRes is grey for a
     * disabled item and dark otherwise. It always tints the icon, but it colors the main text only
     * when there is no target value.
     */
    private fun cell(list: List<TemperatureItem>, index: Int) {
        val item = list[index]
        val title = item.title
        val content = item.content
        val subContent = item.subContent
        val icon = item.icon
        val disable = item.disable
        val colorRes = if (disable) R.color.color_999999 else R.color.black333

        when (index) {
            0 -> {
                binding.ivTemperature1.setImageResource(icon)
                binding.ivTemperature1.setColorFilter(
                    ContextCompat.getColor(
                        AppGlobals.getApplication(),
                        colorRes
                    )
                )
                // A subContent of 0 means a single reading: content 25 shows "25℃" in colorRes and
                // the target text is hidden. Any other value shows a pair instead: content 25 with
                // subContent 60 gives "25" in the primary color and "/60℃" in grey. A disabled
                // item shows "--" and "/--℃".
                if (subContent == 0) {
                    binding.tvTemperature1.text = if (disable) "--℃" else "$content℃"
                    binding.tvTemperature1.setTextColor(
                        ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            colorRes
                        )
                    )
                    binding.tvTemperature1Sub.visibility = View.GONE
                } else {
                    binding.tvTemperature1Sub.visibility = View.VISIBLE
                    binding.tvTemperature1.text = if (disable) "--" else "$content"
                    binding.tvTemperature1.setTextColor(
                        if (disable) ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.color_999999
                        ) else ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.colorPrimary
                        )
                    );
                    binding.tvTemperature1Sub.text = if (disable) "/--℃" else "/${subContent}℃"
                    binding.tvTemperature1Sub.setTextColor(
                        ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.color_999999
                        )
                    )
                }
                // The listener is replaced on every bind, so the container keeps one listener.
                // ClickUtils debounces it with a 300 ms window, and it reports the fixed cell
                // index 0 rather than a list position.
                binding.llTemperature1.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View) {
                        changeTemperatureAction(0)
                    }
                })

            }

            // Same display rules as the first cell, applied to the middle view set; taps report
            // index 1.
            1 -> {
                binding.ivTemperature2.setImageResource(icon)
                binding.ivTemperature2.setColorFilter(
                    ContextCompat.getColor(
                        AppGlobals.getApplication(),
                        colorRes
                    )
                )
                if (subContent == 0) {
                    binding.tvTemperature2.text = if (disable) "--℃" else "$content℃"
                    binding.tvTemperature2.setTextColor(
                        ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            colorRes
                        )
                    )
                    binding.tvTemperature2Sub.visibility = View.GONE
                } else {
                    binding.tvTemperature2Sub.visibility = View.VISIBLE
                    binding.tvTemperature2.text = if (disable) "--" else "$content"
                    binding.tvTemperature2.setTextColor(
                        if (disable) ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.color_999999
                        ) else ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.colorPrimary
                        )
                    );
                    binding.tvTemperature2Sub.text = if (disable) "/--℃" else "/${subContent}℃"
                    binding.tvTemperature2Sub.setTextColor(
                        ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.color_999999
                        )
                    )
                }
                binding.llTemperature2.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View) {
                        changeTemperatureAction(1)
                    }
                })

            }

            else -> {
                // Reached for index 2 and for any index other than 0 or 1; taps on this container
                // always report index 2, whatever index was passed in.
                binding.ivTemperature3.setImageResource(icon)
                binding.ivTemperature3.setColorFilter(
                    ContextCompat.getColor(
                        AppGlobals.getApplication(),
                        colorRes
                    )
                )
                if (subContent == 0) {
                    binding.tvTemperature3.text = if (disable) "--℃" else "$content℃"
                    binding.tvTemperature3.setTextColor(
                        ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            colorRes
                        )
                    )
                    binding.tvTemperature3Sub.visibility = View.GONE
                } else {
                    binding.tvTemperature3Sub.visibility = View.VISIBLE
                    binding.tvTemperature3.text = if (disable) "--" else "$content"
                    binding.tvTemperature3.setTextColor(
                        if (disable) ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.color_999999
                        ) else ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.colorPrimary
                        )
                    );
                    binding.tvTemperature3Sub.text = if (disable) "/--℃" else "/${subContent}℃"
                    binding.tvTemperature3Sub.setTextColor(
                        ContextCompat.getColor(
                            AppGlobals.getApplication(),
                            R.color.color_999999
                        )
                    )
                }
                binding.llTemperature3.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300L) {
                    override fun onDebouncingClick(v: View) {
                        changeTemperatureAction(2)
                    }
                })
            }
        }
    }
}
