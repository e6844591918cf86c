/*
 * Builds a search title bar from view_model_search_title, with a back button, a text field, a
 * clear button, rotating hint words and an optional image-search icon. The constructor inflates
 * the layout and binds every child, so each setter below can be called as soon as the view exists.
 * Typing shows or hides the clear button through a TextWatcher. setNewUi switches between two
 * looks and decides which icon the clear button sits next to. The rotating words come from the
 * SwitcherTextView, and the host starts and stops their playback.
 */
package com.garrivik.business_home.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_home.R
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ActivityStack

class SearchView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    lateinit var ivBack: ImageView
    lateinit var tvSearch: TextView
    lateinit var clEdit: ConstraintLayout
    lateinit var tsWords: SwitcherTextView
    lateinit var etSearch: EditText
    lateinit var ivClear: ImageView
    lateinit var ivImageSearch: ImageView
    lateinit var vLine: View
    lateinit var ivSearch: ImageView


    init {
        // Inflating with this as root attaches the layout directly, so the findViewById calls in
        // initView search the children just added.
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_model_search_title, this)
        initView(view)
    }

    fun initView(view: View) {
        ivBack = view.findViewById(R.id.ivBack)
        clEdit = view.findViewById(R.id.clEdit)
        tvSearch = view.findViewById(R.id.tvSearch)
        ivSearch = view.findViewById(R.id.ivSearch)
        vLine = view.findViewById(R.id.vLine)
        etSearch = view.findViewById(R.id.etSearch)
        tsWords = view.findViewById(R.id.tsWords)
        ivClear = view.findViewById(R.id.ivClear)
        ivImageSearch = view.findViewById(R.id.ivImageSearch)
        // Clearing the text fires afterTextChanged, which hides this button again.
        ivClear.setOnClickListener {
            etSearch.setText("")
        }
        // Installs the default back action in case the host never sets one.
        setOnBackClick()
        etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                showClose(!s.isNullOrEmpty())
            }
        })
        // Enlarges the back button's touch area by 15dp without changing its drawn size.
        ClickUtils.expandClickArea(ivBack, 15.getDp().toInt())
        // Starts in the classic look, which also anchors the clear button according to the current
        // image-search visibility.
        setNewUi(false)
    }

    // Without a callback, the back button finishes the top activity
    fun setOnBackClick(callback: (() -> Unit)? = null) {
        ivBack.setOnClickListener {
            callback?.let { it1 -> it1() } ?: ActivityStack.getTopActivity()?.finish()
        }
    }

    fun setActionSearchListener(callback: () -> Unit) {
        // Enter on a hardware key reports IME_NULL and the keyboard's search key reports
        // IME_ACTION_SEARCH. Returning true consumes the action, and false leaves it to the
        // editor.
        etSearch.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only a null event or ACTION_DOWN triggers the search, so the key-up of the same
                // press does not fire it a second time.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    callback()
                    return@OnEditorActionListener true
                }
            }
            false
        })
    }

    /**
     * Disabling sets TYPE_NULL and removes focusability, so the field still shows its text and
     * hint but cannot be edited or open a keyboard.
     */
    fun enableInput(enable: Boolean) {
        if (enable) {
            etSearch.inputType = InputType.TYPE_CLASS_TEXT
            etSearch.focusable = View.FOCUSABLE
            etSearch.isFocusableInTouchMode = true
        }else {
            etSearch.inputType = InputType.TYPE_NULL
            etSearch.focusable = View.NOT_FOCUSABLE
        }
    }

    fun setSwitchTextData(data: List<String>) {
        tsWords.setData(data)
    }

    fun setHintText(hint: String) {
        etSearch.hint = hint
    }

    fun setText(word: String) {
        etSearch.setText(word)
    }

    fun requestEtFocus() {
        // Focusability is restored before the request so focus can be taken even after
        // enableInput(false); inputType is left unchanged.
        etSearch.isFocusable = true
        etSearch.focusable = View.FOCUSABLE
        etSearch.requestFocusFromTouch()
        etSearch.requestFocus()

    }


    fun getText(): String {
        return etSearch.text.toString()
    }

    fun showBack(show: Boolean) {
        ivBack.visibility = if (show) VISIBLE else GONE
    }

    fun showClose(show: Boolean) {
        ivClear.visibility = if (show) VISIBLE else GONE
    }

    fun stopPlay() {
        tsWords.stopPlay()
    }

    fun startPlay() {
        tsWords.startPlay()
    }

    fun getSelected(){
        tsWords.selected
    }

    /**
     * true shows the search icon and hides the text button and divider on a borderless background;
     * false does the reverse with the stroked background.
     */
    fun setNewUi(show: Boolean) {
        ivSearch.visibility = if (show) VISIBLE else GONE
        tvSearch.visibility = if (show) GONE else VISIBLE
        vLine.visibility = if (show) GONE else VISIBLE
        clEdit.setBackgroundResource(if (show) com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_corner24 else com.garrivik.lib_resource.R.drawable.shape_rectangle_solid_white_stoke_328d_corner24)
        val constraintSet = ConstraintSet()
        // Cloning copies clEdit's current constraints, so applying the set back changes only the
        // clear button's end anchor.
        constraintSet.clone(clEdit)
        if (show){
            constraintSet.connect(ivClear.id, ConstraintSet.END, ivSearch.id, ConstraintSet.START)
        }else {
            if (ivImageSearch.visibility == VISIBLE){
                constraintSet.connect(ivClear.id, ConstraintSet.END, ivImageSearch.id, ConstraintSet.START)
            } else {
                constraintSet.connect(ivClear.id, ConstraintSet.END, vLine.id, ConstraintSet.START)
            }
        }
        constraintSet.applyTo(clEdit)
    }

    /**
     * This always returns to the classic look, so setNewUi(true) has to be called after it if that
     * look is wanted.
     */
    fun showImageSearch(show: Boolean) {
        ivImageSearch.visibility = if (show) VISIBLE else GONE
        setNewUi(false)
    }

    fun setImageSearchClick(callback: () -> Unit) {
        // Clicks within 300ms of the previous one are ignored.
        ivImageSearch.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
            override fun onDebouncingClick(v: View) {
                callback()
            }
        })
    }

}
