/*
 * Lets the user create a new collection or edit an existing one passed in the intent, using the
 * title bar's right-hand text as the save button. The "collection" extra decides the mode: when it
 * is absent, save() sends a CollectionSaveParam; when it is present, save() sends a
 * CollectionUpdateParam, and delete() is offered. initConfig() observes the view model's loading,
 * delete and result LiveData. On success it posts a CollectionEvent on EventBus, shows a toast and
 * finishes the screen.
 */
package com.garrivik.business_profile.activity.collection

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.garrivik.business_profile.databinding.ActivityCreateEditCollectionBinding
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.lib_common.base.BaseActivity
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_common.ext.expandClickArea
import com.garrivik.lib_common.ext.getDp
import com.garrivik.lib_common.util.ToastUtil
import com.garrivik.lib_room.entity.Collection
import com.garrivik.lib_service.event.CollectionEvent
import com.garrivik.lib_service.http.req.CollectionDeleteParam
import com.garrivik.lib_service.http.req.CollectionSaveParam
import com.garrivik.lib_service.http.req.CollectionUpdateParam
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.garrivik.lib_service.track.SZTrackManager
import com.garrivik.lib_service.util.AlertViewUtil
import com.garrivik.track.TrackEventName
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateEditCollectionActivity : BaseActivity<ActivityCreateEditCollectionBinding>() {

    private val collectionVM by viewModel<CollectionSaveVM>()

    /**
     * Null means create mode. It is set once in initView() and later read by save(), delete() and
     * the result observers.
     */
    private var collection: Collection? = null

    override fun initView() {
        super.initView()
        // The safe cast turns a missing extra, or one of another type, into null, which selects
        // create mode instead of throwing.
        collection = intent.getSerializableExtra("collection") as? Collection
        setTitleName(
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                if (collection == null) "all_homepage_collection_tab_collections_detail_collect_create"
                else "all_homepage_collection_tab_collections_detail_edit_popup_title"
            )
        )
        val tv_save_rp = I18nTextFinder.findText(BaseApplication.instance!!, "editUserInfoTitle2")
        // The save action lives on the shared title bar's tv_right view. The 300 ms debounce turns
        // rapid repeated taps into a single save().
        findViewById<TextView?>(com.garrivik.lib_common.R.id.tv_right)?.let {
            it.visibility = View.VISIBLE
            it.text = tv_save_rp
            it.setOnClickListener(object : ClickUtils.OnDebouncingClickListener(300) {
                override fun onDebouncingClick(v: View?) {
                    save()
                }
            })
        }
        if (collection == null) {
            binding.tvDelete.visibility = View.GONE
            binding.sw.isChecked = false
        } else {
            // Default collections keep the delete button hidden, so only non-default ones can be
            // deleted from here.
            binding.tvDelete.visibility =
                if (collection!!.defaultFlag) View.GONE else View.VISIBLE
            binding.tvDelete.setOnClickListener { delete() }
            binding.etName.setText(collection!!.name)
            // Places the cursor after the prefilled name.
            binding.etName.setSelection(collection!!.name.length)
            // The switch means "public", so it shows the inverse of privateFlag.
            binding.sw.isChecked = !collection!!.privateFlag
        }
        val tvRight = findViewById<TextView>(com.garrivik.lib_common.R.id.tv_right)
        tvRight.setTextColor(
            ContextCompat.getColor(this@CreateEditCollectionActivity, com.garrivik.lib_resource.R.color.black333)
        )
        tvRight.expandClickArea(getDp(10).toInt())
        // Sets the starting state before any typing. In edit mode a prefilled name gives an
        // enabled button at alpha 1. In create mode the empty field gives a disabled button at
        // alpha 0.5.
        toggleBtn(tvRight)
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This check uses the untrimmed text, so a name of only spaces enables the button.
                // save() then trims it and returns without doing anything.
                tvRight.isEnabled = s.toString().isNotEmpty()
                tvRight.alpha = if (s.toString().isNotEmpty()) 1f else 0.5f
            }
        })
    }

    private fun toggleBtn(tvRight: TextView) {
        tvRight.isEnabled = binding.etName.text.toString().isNotEmpty()
        tvRight.alpha = if (binding.etName.text.toString().isNotEmpty()) 1f else 0.5f
    }

    override fun initConfig() {
        collectionVM.isLoading.observe(this) { loading ->
            if (loading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        collectionVM.deleteLv.observe(this) {
            if (it == true) {
                // The true flag marks a deletion. The event carries the collection as it was
                // received.
                EventBus.getDefault().post(CollectionEvent(true, collection))
                ToastUtil.show(
                    I18nTextFinder.findText(BaseApplication.instance!!, "operate_success")
                )
                finish()
            }
        }
        collectionVM.resultLV.observe(this) {
            if (it == true) {
                // apply changes the held collection in place, giving it the trimmed name and the
                // privacy setting from the switch, before it is posted. In create mode the
                // receiver is null, so nothing is changed and the event carries null.
                EventBus.getDefault().post(CollectionEvent(false, collection.apply {
                    this?.name = binding.etName.text.toString().trim()
                    this?.privateFlag = !binding.sw.isChecked
                }))
                ToastUtil.show(
                    I18nTextFinder.findText(BaseApplication.instance!!, "operate_success")
                )
                finish()
            }
        }
    }

    private fun delete() {
        AlertViewUtil.createAlertView(
            this,
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_homepage_collection_tab_collections_detail_edit_popup_public_delete_tips_title"
            ),
            I18nTextFinder.findText(
                BaseApplication.instance!!,
                "all_homepage_collection_tab_collections_detail_edit_popup_public_delete_tips_subtitle"
            ).replace("{name}", collection!!.name),
            null,
            null,
            false,
            {
                // Runs only from the alert's confirm callback, so nothing is deleted until the
                // user agrees.
                collectionVM.delete(
                    CollectionDeleteParam(
                        listOf(collection?.id ?: "")
                    )
                )
            },
            null,
        ).show()
    }

    private fun save() {
        // Blank or whitespace-only names are ignored without any message.
        if (binding.etName.text.toString().trim().isEmpty()) {
            return
        }
        if (collection == null) {
            collectionVM.save(CollectionSaveParam().apply {
                name = binding.etName.text.toString().trim()
                // Here publicFlag is the switch state as is; only the local privateFlag is stored
                // inverted.
                publicFlag = binding.sw.isChecked
            })
        } else {
            // The tracking event is sent only for edits, tagged as a rename.
            SZTrackManager.instance.trackWidget(
                TrackEventName.EVENT_NAME_WIDGET_CLICK,
                "print_list",
                "",
                "",
                "rename",
                null,
                null,
                null,
                true
            )

            collectionVM.edit(CollectionUpdateParam().apply {
                // The update targets the id of the collection received in the intent; the non-null
                // assertion holds because this branch runs only in edit mode.
                id = collection!!.id
                name = binding.etName.text.toString().trim()
                publicFlag = binding.sw.isChecked
            })
        }
    }

}
