/*
 * Drives a multi-step report form in a RecyclerView, where each ReportTypeItem row's type picks a
 * view holder and its childType picks a variant, such as which media list or which text field the
 * row feeds. Answers from the rows are written through holder callbacks into the single
 * reportParam object the adapter exposes. Picking a first-level reason on the top arrow row resets
 * reportParam, keeping the description, and rebuilds the rows. Picking the second-level reason on
 * the next row rebuilds them again into the layout for that reason. Media lists, plus the picker
 * and delete callbacks, come from the owner.
 */
package com.garrivik.business_home.adapter.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_home.databinding.ItemReportAddFileLayoutBinding
import com.garrivik.business_home.databinding.ItemReportDescLayoutBinding
import com.garrivik.business_home.databinding.ItemReportEditTextLayoutBinding
import com.garrivik.business_home.databinding.ItemReportMultiBoxLayoutBinding
import com.garrivik.business_home.databinding.ItemReportSingleArrowLayoutBinding
import com.garrivik.business_home.databinding.ItemReportSingleChoiceLayoutBinding
import com.garrivik.lib_common.base.BaseApplication
import com.garrivik.lib_service.http.req.ModelReportsParam
import com.garrivik.lib_service.http.resp.ReportTypeItem
import com.garrivik.lib_service.i18n.I18nTextFinder
import com.luck.picture.lib.entity.LocalMedia

/**
 * picList, fileList and originList back the upload rows with childType 1, 2 and any other value
 * respectively; picCallback is handed to each upload holder, and deleteCallback receives the
 * removed position plus the row's childType.
 */
class ReportMultiAdapter(
    val activity: AppCompatActivity,
    val list: MutableList<ReportTypeItem>,
    val picList: List<LocalMedia>,
    val fileList: List<LocalMedia>,
    val originList: List<LocalMedia>,
    val picCallback: (pAdapter: RepAddFileVh.ReportPicAdapter?, childAction: Int, type: Int) -> Unit,
    val deleteCallback: (pos: Int, type: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True from a first-level pick until a second-level pick; while true, every bind of position 1
     * blanks that row's text and reasonL2, so a stale second-level answer is not kept after the
     * first level changes.
     */
    private var changeReason = false
    /**
     * setList starts it afresh; before any list it is an empty report, so submitting then is refused
     * for want of a reason.
     */
    var reportParam = ModelReportsParam()
        private set

    /**
     * The view type is the row's type: 0 arrow picker, 1 ownership choice, 2 legal checkboxes with
     * address, 3 description, 4 upload; any other value, such as 5, gets an edit-text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RepSingleArrowVh(
                ItemReportSingleArrowLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            1 -> RepSingleChoiceVh(
                ItemReportSingleChoiceLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            2 -> RepMultiBoxVh(
                ItemReportMultiBoxLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            3 -> RepDescVh(
                ItemReportDescLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            // Only the upload holder receives the activity and picCallback.
            4 -> RepAddFileVh(
                activity, ItemReportAddFileLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), picCallback
            )
            else -> RepEditTextVh(
                ItemReportEditTextLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    /**
     * Each holder is bound with a callback that writes its answer into reportParam; the arrow and
     * ownership callbacks also reshape list, so the positions of later rows can shift.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RepSingleArrowVh) {
            val item = list[position]
            // The picker offers model when it has entries, otherwise comment, otherwise an empty
            // list.
            val repList = if (!item.model.isNullOrEmpty()) {
                item.model ?: arrayListOf()
            } else if (!item.comment.isNullOrEmpty()) {
                item.comment ?: arrayListOf()
            } else arrayListOf()
            holder.bind(holder.itemView.context, repList, item.selectKey.orEmpty()) {
                holder.binding.tvContent.text = it.text
                // Position 0 is the first-level reason row.
                if (position == 0) {
                    item.selectKey = it.key
                    val description = reportParam.description
                    // Starting a new param drops every second-level answer and form field from the
                    // previous reason, while the description typed so far is carried over.
                    reportParam = ModelReportsParam()
                    reportParam.description = description
                    reportParam.reasonL1 = it.key
                    changeReason = true
                    // When model has entries, a second arrow row is added carrying the chosen
                    // first-level key, giving arrow, arrow, description, picture upload; without
                    // model the form is arrow, description, picture upload.
                    if (!item.model.isNullOrEmpty()) {
                        list.clear()
                        list.add(
                            ReportTypeItem(
                                0,
                                childType = 0,
                                comment = item.comment,
                                model = item.model
                            )
                        )
                        list.add(
                            ReportTypeItem(
                                0,
                                childType = 0,
                                comment = item.comment,
                                model = item.model,
                                selectKey = item.selectKey
                            )
                        )
                        list.add(ReportTypeItem(3))
                        list.add(ReportTypeItem(4, childType = 1))
                        notifyDataSetChanged()
                    } else {
                        list.clear()
                        list.add(
                            ReportTypeItem(
                                0,
                                childType = 0,
                                comment = item.comment,
                                model = item.model
                            )
                        )
                        list.add(ReportTypeItem(3))
                        list.add(ReportTypeItem(4, childType = 1))
                        notifyDataSetChanged()
                    }
                } else {
                    // Any other position is the second-level row.
                    reportParam.reasonL2 = it.key
                    changeReason = false
                    // The second row was created with selectKey copied from the first-level pick,
                    // so this branch dispatches on the first-level reason; a key not listed here
                    // leaves the rows as they are.
                    when (item.selectKey) {
                        "all_report_reason_plagiarism" -> {
                            //侵权
                            list.clear()
                            list.add(
                                ReportTypeItem(
                                    0,
                                    childType = 0,
                                    comment = item.comment,
                                    model = item.model
                                )
                            )
                            list.add(
                                ReportTypeItem(
                                    0,
                                    childType = 0,
                                    comment = item.comment,
                                    model = item.model,
                                    selectKey = item.selectKey
                                )
                            )
                            list.add(ReportTypeItem(3))
                            list.add(ReportTypeItem(4, childType = 1))
                            list.add(ReportTypeItem(5, childType = 1))
                            // The row count changes here, so the whole list is rebound.
                            notifyDataSetChanged()
                        }
                        "all_report_reason_ip_infringement" -> {
                            if (it.key == "all_report_ip_specific_reason_copyright") {
                                list.clear()
                                list.add(
                                    ReportTypeItem(
                                        0,
                                        childType = 0,
                                        comment = item.comment,
                                        model = item.model
                                    )
                                )
                                list.add(
                                    ReportTypeItem(
                                        0,
                                        childType = 0,
                                        comment = item.comment,
                                        model = item.model,
                                        selectKey = item.selectKey
                                    )
                                )
                                list.add(ReportTypeItem(3))
                                list.add(ReportTypeItem(4, childType = 1))
                                list.add(ReportTypeItem(5, childType = 1))
                                list.add(ReportTypeItem(4, childType = 2))
                                list.add(ReportTypeItem(5, childType = 2))
                                list.add(ReportTypeItem(5, childType = 3))
                                list.add(ReportTypeItem(1))
                                list.add(ReportTypeItem(5, childType = 4))
                                list.add(ReportTypeItem(5, childType = 5))
                                list.add(ReportTypeItem(2))
                                list.add(ReportTypeItem(5, childType = 6))
                                notifyDataSetChanged()
                            } else {
                                // Other infringement sub-reasons get the same form without the
                                // original-link row.
                                list.clear()
                                list.add(
                                    ReportTypeItem(
                                        0,
                                        childType = 0,
                                        comment = item.comment,
                                        model = item.model
                                    )
                                )
                                list.add(
                                    ReportTypeItem(
                                        0,
                                        childType = 0,
                                        comment = item.comment,
                                        model = item.model,
                                        selectKey = item.selectKey
                                    )
                                )
                                list.add(ReportTypeItem(3))
                                list.add(ReportTypeItem(4, childType = 1))
                                list.add(ReportTypeItem(4, childType = 2))
                                list.add(ReportTypeItem(5, childType = 2))
                                list.add(ReportTypeItem(5, childType = 3))
                                list.add(ReportTypeItem(1))
                                list.add(ReportTypeItem(5, childType = 4))
                                list.add(ReportTypeItem(5, childType = 5))
                                list.add(ReportTypeItem(2))
                                list.add(ReportTypeItem(5, childType = 6))
                                notifyDataSetChanged()
                            }
                        }
                        "all_report_reason_quality", "all_report_reason_content" -> {
                            // Quality and content reasons keep the short form of two arrows,
                            // description and picture upload.
                            list.clear()
                            list.add(
                                ReportTypeItem(
                                    0,
                                    childType = 0,
                                    comment = item.comment,
                                    model = item.model
                                )
                            )
                            list.add(
                                ReportTypeItem(
                                    0,
                                    childType = 0,
                                    comment = item.comment,
                                    model = item.model,
                                    selectKey = item.selectKey
                                )
                            )
                            list.add(ReportTypeItem(3))
                            list.add(ReportTypeItem(4, childType = 1))
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            // Runs on every bind, not only on a pick: after a first-level pick the rebuilt
            // position 1 is blanked, and it stays blank on rebinds until a second-level pick sets
            // changeReason back to false.
            if (changeReason && position == 1) {
                holder.binding.tvContent.text = ""
                reportParam.reasonL2 = ""
            }
        } else if (holder is RepDescVh) {
            // Typed description text goes straight into reportParam.
            holder.bind {
                reportParam.description = it
            }
        } else if (holder is RepSingleChoiceVh) {
            // The option pair is rebuilt on every bind, with the yes text flagged false and the no
            // text flagged true.
            holder.bind(
                listOf(
                    RepSingleItemAdapter.OwnerShipParam(
                        false, I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "all_report_ip_specific_reason_copyright_owner_yes"
                        )
                    ),
                    RepSingleItemAdapter.OwnerShipParam(
                        true, I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "all_report_ip_specific_reason_copyright_owner_no"
                        )
                    )
                )
            ) {
                // The callback's Boolean is stored as hasOwnership and also decides whether the
                // extra upload row is shown.
                reportParam.hasOwnership = it
                val ownerPos = list.indexOfFirst { r -> r.type == 1 } + 1
                if (it) {
                    // Checking childType first keeps repeated true picks from inserting a second
                    // upload row, and keeps false picks from removing a row that is not that
                    // upload.
                    if (list[ownerPos].childType != 3) {
                        list.add(ownerPos, ReportTypeItem(4, childType = 3))
                        notifyItemInserted(ownerPos)
                    }
                } else {
                    if (list[ownerPos].childType == 3) {
                        list.removeAt(ownerPos)
                        notifyItemRemoved(ownerPos)
                    }
                }
            }
        } else if (holder is RepAddFileVh) {
            val item = list[position]
            // childType 1 shows picList and 2 shows fileList; anything else, including null or the
            // 3 from the ownership insert, shows originList.
            val resList = when (item.childType) {
                1 -> picList
                2 -> fileList
                else -> originList
            }
            // The cast needs the supplied list to be mutable at runtime or it throws
            // ClassCastException; the delete callback reports the holder's position together with
            // the row's childType, defaulting to 1.
            holder.bind(resList as MutableList<LocalMedia>, item.childType ?: 1) { pos ->
                deleteCallback.invoke(pos, item.childType ?: 1)
            }
        } else if (holder is RepEditTextVh) {
            val item = list[position]
            // The holder gets the childType, defaulting to 0; typed text lands in the field that
            // childType maps to, and values outside 1 to 6 are dropped.
            holder.bind(item.childType ?: 0) {
                when (item.childType) {
                    1 -> {
                        //原文链接
                        reportParam.originalUrl = it
                    }
                    2 -> {
                        //版权所有人的名称
                        reportParam.owner = it
                    }
                    3 -> {
                        //专利号/版权号
                        reportParam.patentNumber = it
                    }
                    4 -> {
                        //邮箱
                        reportParam.email = it
                    }
                    5 -> {
                        //电话
                        reportParam.phone = it
                    }
                    6 -> {
                        //个人签名 也叫 签名
                        reportParam.signature = it
                    }
                }
            }
        } else if (holder is RepMultiBoxVh) {
            // Three legal statements are offered, all unselected, each keyed by the same key used
            // for its text lookup.
            holder.bind(
                listOf(
                    RepMultiBoxVh.ReportMultiBoxParam(
                        "all_report_ip_specific_reason_law_one",
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "all_report_ip_specific_reason_law_one"
                        ),
                        false
                    ),
                    RepMultiBoxVh.ReportMultiBoxParam(
                        "all_report_ip_specific_reason_law_two",
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "all_report_ip_specific_reason_law_two"
                        ),
                        false
                    ),
                    RepMultiBoxVh.ReportMultiBoxParam(
                        "all_report_ip_specific_reason_law_three",
                        I18nTextFinder.findText(
                            BaseApplication.getInstance()!!,
                            "all_report_ip_specific_reason_law_three"
                        ),
                        false
                    )
                )
            ) { address, list ->
                reportParam.address = address
                // Here list is the lambda's checkbox list, shadowing the adapter's rows; only
                // entries whose isSelect is true survive, so ticking the first and third
                // statements yields those two keys in display order.
                reportParam.legalAgreements = list.filter { f -> f.isSelect == true }.map { m -> m.key }.toMutableList()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A row with a null type falls back to 0, the arrow row.
        return if (list.isNullOrEmpty()) {
            0
        } else {
            list[position].type ?: 0
        }
    }

    /**
     * Replaces the rows with data's entries and discards every answer collected so far, the
     * description included.
     */
    fun setList(data: List<ReportTypeItem>) {
        list.clear()
        list.addAll(data)
        reportParam = ModelReportsParam()
        // The row count may change, so the whole list is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
