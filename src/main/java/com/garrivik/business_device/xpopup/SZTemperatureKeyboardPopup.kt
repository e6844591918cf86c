/*
 * Shows a bottom sheet with a 3-column numeric keypad for editing an integer temperature, echoing
 * every change into `tv` as the number followed by ℃. Each key press goes from `KeyboardAdapter`'s
 * click listener to `keyboardInput`, `keyboardDelete` or `keyboardClean`, which all rewrite the
 * shared `temperature` field and refresh `tv`. Tapping `tvComplete` hands the current value to
 * `sureAction` as a decimal string and dismisses the sheet.
 */
package com.garrivik.business_device.xpopup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_device.R
import com.garrivik.business_device.databinding.ItemSzTemperatureKeyboardBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.dp
import com.garrivik.lib_common.util.MyGridSpaceItemDecoration
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.lxj.xpopup.core.BottomPopupView

class SZTemperatureKeyboardPopup(
    context: Context,
    private var temperature: Int,
    private var maxTemperature: Int,
    private val sureAction: (String) -> Unit,
) : BottomPopupView(context) {
    /**
     * Assigned in `onCreate`; the key handlers write to it, and they can only run once the
     * keyboard views built in `onCreate` are tapped.
     */
    private lateinit var tv: TextView
    private val keyboardAdapter by lazy {
        KeyboardAdapter()
    }

    override fun getImplLayoutId() = R.layout.popup_sz_temperature_keyboard

    override fun getPopupHeight() = 310.dp.toInt()
    override fun onCreate() {
        super.onCreate()
        tv = findViewById(R.id.tv)
        tv.text = "$temperature℃"
        findViewById<TextView>(R.id.tvComplete).apply {
            text = I18nTextFinder.findText(BaseApplication.instance!!, "deviceDetailTitle7")
            setOnClickListener {
                doneAction()
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Three columns over the 12 adapter items give four rows of keys.
            layoutManager = GridLayoutManager(this@SZTemperatureKeyboardPopup.context, 3)
            addItemDecoration(MyGridSpaceItemDecoration(3, 8.dp.toInt(), true))
            adapter = keyboardAdapter
        }

    }

    private fun doneAction() {
        LogUtils.d("温度修改完成===$temperature")
        // The callback runs before `dismiss`, so it still sees the popup open.
        sureAction.invoke(temperature.toString())
        dismiss()
    }

    /**
     * Appends one digit to the decimal form of `temperature`, then caps the result at
     * `maxTemperature` when that cap is positive.
     */
    private fun keyboardInput(index: Int) {
        // Position 10 holds the "0" key, the others show index + 1
        val innerValue = if (index == 10) 0 else index + 1
        // A nonzero value is extended by concatenation: 25 then key "5" gives 255, and -5 then key
        // "3" gives -53.
        if (temperature != 0) {
            // `toIntOrNull` returns null once the text no longer fits in an Int, so the value is
            // left unchanged instead of overflowing.
            temperature = "$temperature${innerValue}".toIntOrNull() ?: temperature
            // The cap applies only when `maxTemperature` is at least 1; with 0 or less there is no
            // limit. With max 300, 255 followed by "0" gives 2550, which becomes 300.
            if (maxTemperature in 1..temperature) {
                temperature = maxTemperature
            }
        } else {
            // Starting from 0 the digit replaces the value, so no leading zero is kept and
            // pressing "0" leaves it at 0.
            temperature = innerValue
            if (maxTemperature in 1..temperature) {
                temperature = maxTemperature
            }
        }
        tv.text = "${temperature}℃"
    }

    /**
     * Drops the last character of the decimal text: 255 becomes 25, one digit becomes 0, and -5
     * leaves "-", which fails to parse and falls back to 0.
     */
    private fun keyboardDelete() {
        if (temperature == 0) return
        val tempStr = temperature.toString()
        if (tempStr.length <= 1 || tempStr == "-") {
            temperature = 0
        } else {
            temperature = tempStr.substring(0, tempStr.length - 1).toIntOrNull() ?: 0
        }
        tv.text = "${temperature}℃"
    }

    /**
     * Resets to 0; when the value is already 0 the text is left as it is.
     */
    private fun keyboardClean() {
        if (temperature == 0) return
        temperature = 0
        tv.text = "$temperature℃"
    }

    inner class KeyboardAdapter : RecyclerView.Adapter<KeyboardAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: ItemSzTemperatureKeyboardBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            ItemSzTemperatureKeyboardBinding.inflate(LayoutInflater.from(parent.context))
        )

        /**
         * Positions 0–8 are the keys 1–9, 9 is clear, 10 is 0 and 11 is delete.
         */
        override fun getItemCount() = 12

        override fun onBindViewHolder(holder: ViewHolder, index: Int) {
            val context = holder.itemView.context
            // Every key cell is given a fixed 45dp height and the full column width.
            holder.itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                45.dp.toInt()
            )
            holder.binding.apply {
                // Position 9 is the clear key, 11 the delete key
                when (index) {
                    9 -> {
                        tv.text = ""
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                context,
                                com.garrivik.lib_resource.R.mipmap.icon_keyboard_clean
                            ), null, null, null
                        )
                    }

                    11 -> {
                        tv.text = ""
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                context,
                                com.garrivik.lib_resource.R.mipmap.icon_keyboard_delete
                            ), null, null, null
                        )
                    }

                    else -> {
                        tv.text = if (index == 10) "0" else (index + 1).toString()
                        // Removes any icon a recycled holder still has from an earlier clear or
                        // delete binding.
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }
                if (index == 9 || index == 11) {
                    // The clear and delete keys have no background, so they stand apart from the
                    // white digit keys.
                    fl.setBackgroundResource(0)
                } else {
                    fl.setBackgroundResource(com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_corners4)
                }
            }
            // The listener keeps the position from this binding; the 12 keys never change, so the
            // position always matches its key.
            holder.itemView.setOnClickListener {
                when (index) {
                    9 -> keyboardClean()
                    11 -> keyboardDelete()
                    else -> keyboardInput(index)
                }
            }
        }

    }
}
