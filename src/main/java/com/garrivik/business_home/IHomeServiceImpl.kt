/*
 * Implements the home module's router service, so other modules can open the home fragment and use
 * home features by passing only an activity and callbacks. Each operation gets a Koin view model
 * scoped to the activity, launches a coroutine in the activity's lifecycleScope, and collects the
 * view model's flow in a private suspend helper that forwards results to the caller's callback.
 * The scope is tied to the activity, so collection stops when the activity is destroyed, and a
 * pending callback may then never fire. Callbacks run on Dispatchers.IO, except in addPrintList
 * and createJob, which launch on the scope's default main dispatcher.
 */
package com.garrivik.business_home

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.garrivik.business_home.fragment.HomeFragment
import com.garrivik.business_home.model.InstanceSkipModel
import com.garrivik.business_home.popup.ReplyInputPopup
import com.garrivik.business_home.viewmodel.BrowsingHistoryVM
import com.garrivik.business_home.viewmodel.CommentListVM
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.business_home.viewmodel.QuestionVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.lib_service.http.req.AddPrintParam
import com.garrivik.lib_service.http.req.JobCreateParam
import com.garrivik.lib_service.http.req.SlicerCloudJobParam
import com.garrivik.lib_service.http.resp.CloudJobRsp
import com.garrivik.lib_service.http.resp.JobCreateRsp
import com.garrivik.lib_service.http.resp.OrcJobStatus
import com.garrivik.lib_service.http.resp.RetrySliceJobRsp
import com.garrivik.lib_service.http.resp.SZQuestionnaireModel
import com.garrivik.lib_service.http.resp.SliceResult
import com.garrivik.router.HomeService
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class IHomeServiceImpl : HomeService{
    override fun getHomeFragment(): Fragment {
        return HomeFragment.newInstance()
    }

    override fun reportBrowsing(activity: AppCompatActivity, modelId: String) {
        // The Koin delegate returns the view model stored for this activity, so repeated calls on
        // the same activity reuse one instance. It is created on first read, which happens on the
        // next line on the caller's thread.
        val vm: BrowsingHistoryVM by activity.viewModel<BrowsingHistoryVM>()

        vm.reportBrowsing(modelId)
    }


    override fun addPrintList(
        activity: AppCompatActivity,
        modelId: String,
        isAdd: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val vm: RecommendVM by activity.viewModel<RecommendVM>()

        // No dispatcher is given, so the block and the callback run on lifecycleScope's main
        // dispatcher. collect suspends until the flow completes, so the callback fires once for
        // each emitted value.
        activity.lifecycleScope.launch() {
            addPrintListBody(isAdd, modelId, vm, callback)
        }
    }

    private suspend fun addPrintListBody(
        isAdd: Boolean,
        modelId: String,
        vm: RecommendVM,
        callback: (Boolean) -> Unit
    ) {

        // isAdd chooses between the add and delete requests. Both collectors only forward each
        // Boolean, so the callback cannot tell which branch produced the value.
        if (isAdd) {
            vm.addPrint(AddPrintParam(modelId)).collect(PrintListAddCollector(callback))
        } else {
            vm.deletePrint(modelId).collect(PrintListRemoveCollector(callback))
        }
    }

    override fun getQuestionList(
        activity: AppCompatActivity,
        callback: (SZQuestionnaireModel?) -> Unit
    ) {
        val vm: QuestionVM by activity.viewModel<QuestionVM>()

        // This runs on Dispatchers.IO, so the callback is invoked off the main thread and must
        // switch threads before it touches views.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            getQuestionListBody(vm, callback)
        }
    }

    private suspend fun getQuestionListBody(
        vm: QuestionVM,
        callback: (SZQuestionnaireModel?) -> Unit
    ) {
        // Null emissions reach the callback unchanged, unlike the job helpers below, which drop
        // them.
        vm.getQuestionList().collect { callback(it) }
    }


    override fun addCommentReply(
        activity: AppCompatActivity,
        commentId: String,
        callback: () -> Unit
    ) {
        val vm: CommentListVM by activity.viewModel<CommentListVM>()

        // Shows a reply input popup that focuses its edit text and opens the soft keyboard. The
        // popup's submitted value goes to addModelRely together with the caller's callback, so the
        // callback is reached only through that view model call.
        XPopup.Builder(activity)
            .hasNavigationBar(false)
            .autoFocusEditText(true)
            .autoOpenSoftInput(true)
            .isViewMode(true)
            .asCustom(
                ReplyInputPopup(
                    activity,
                    1,
                    null,
                    null,
                    vm,
                    commentId,
                    null
                ) {
                    vm.addModelRely(it, callback)
                }
            ).show()
    }

    override fun addReplyReply(
        activity: AppCompatActivity,
        commentId: String,
        replyId: String,
        callback: () -> Unit
    ) {
        val vm: CommentListVM by activity.viewModel<CommentListVM>()

        // The only difference from addCommentReply is that replyId is passed here where that
        // method passes null.
        XPopup.Builder(activity)
            .hasNavigationBar(false)
            .autoFocusEditText(true)
            .autoOpenSoftInput(true)
            .isViewMode(true)
            .asCustom(
                ReplyInputPopup(
                    activity,
                    1,
                    null,
                    null,
                    vm,
                    commentId,
                    replyId
                ) {
                    vm.addModelRely(it, callback)
                }
            ).show()
    }

    override fun cancelJob(activity: AppCompatActivity,sliceTaskId: String,callback: (Boolean) -> Unit) {

        val vm: OneKeyPrintVM by activity.viewModel<OneKeyPrintVM>()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            cancelJobBody(sliceTaskId, vm = vm, callback = callback)
        }
    }

    private suspend fun cancelJobBody(
        sliceTaskId: String,
        vm: OneKeyPrintVM,
        callback: (Boolean) -> Unit
    ) {
        // The callback receives every Boolean the cancel flow emits, more than once if the flow
        // emits repeatedly.
        vm.cancelJobFlow(sliceTaskId).collect { callback(it) }
    }

    override fun retryJob(
        activity: AppCompatActivity,
        sliceTaskId: String,
        callback: (RetrySliceJobRsp) -> Unit
    ) {
        val vm: OneKeyPrintVM by activity.viewModel<OneKeyPrintVM>()
        activity.lifecycleScope.launch (Dispatchers.IO){
            retryJobBody(sliceTaskId, vm, callback)
        }
    }

    private suspend fun retryJobBody(
        sliceTaskId: String,
        vm: OneKeyPrintVM,
        callback: (RetrySliceJobRsp) -> Unit
    ) {
        // it?.let(callback) skips null emissions, so when the retry flow yields null the caller's
        // callback is never invoked. createJob, slicerCloudJob and the status and result queries
        // follow the same pattern.
        vm.getOrcaJobRetry(sliceTaskId).collect { it?.let(callback) }
    }

    override fun createJob(
        activity: AppCompatActivity,
        param: JobCreateParam,
        callback: (JobCreateRsp) -> Unit
    ) {
        val vm: OneKeyPrintVM by activity.viewModel<OneKeyPrintVM>()
        // This is launched without a dispatcher, so, unlike the other job calls, the JobCreateRsp
        // callback runs on the main thread.
        activity.lifecycleScope.launch() {
            createJobBody(param, vm, callback)
        }
    }

    private suspend fun createJobBody(
        param: JobCreateParam,
        vm: OneKeyPrintVM,
        callback: (JobCreateRsp) -> Unit
    ) {
        vm.createJob(param).collect { it?.let(callback) }
    }

    override fun slicerCloudJob(
        activity: AppCompatActivity,
        param: SlicerCloudJobParam,
        callback: (CloudJobRsp) -> Unit
    ) {
        val vm: OneKeyPrintVM by activity.viewModel<OneKeyPrintVM>()
        activity.lifecycleScope.launch (Dispatchers.IO){
            slicerCloudJobBody(param, vm, callback)
        }
    }

    private suspend fun slicerCloudJobBody(
        param: SlicerCloudJobParam,
        vm: OneKeyPrintVM,
        callback: (CloudJobRsp) -> Unit
    ) {
        vm.slicerCloudJob(param).collect { it?.let(callback) }
    }

    override fun getOrcJobStatus(
        activity: AppCompatActivity,
        sliceTaskId: String,
        callback: (OrcJobStatus) -> Unit

    ) {
        val vm: OneKeyPrintVM by activity.viewModel<OneKeyPrintVM>()

        activity.lifecycleScope.launch(Dispatchers.IO) {
            getOrcJobStatusBody(sliceTaskId, vm, callback)
        }

    }

    private suspend fun getOrcJobStatusBody(
        sliceTaskId: String,
        vm: OneKeyPrintVM,
        callback: (OrcJobStatus) -> Unit
    ) {
        vm.getOrcJobStatus(sliceTaskId).collect { it?.let(callback) }
    }

    override fun getOrcaJobResult(
        activity: AppCompatActivity,
        sliceTaskId: String,
        callback: (SliceResult) -> Unit
    ) {
        val vm: OneKeyPrintVM by activity.viewModel<OneKeyPrintVM>()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            getOrcaJobResultBody(sliceTaskId, vm, callback)
        }
    }

    private suspend fun getOrcaJobResultBody(
        sliceTaskId: String,
        vm: OneKeyPrintVM,
        callback: (SliceResult) -> Unit
    ) {
        vm.getOrcaJobResult(sliceTaskId).collect { it?.let(callback) }
    }

    override fun preloadSkipData(
        activity: AppCompatActivity,
        url: String,
        callback: (Boolean) -> Unit
    ) {
        // inject returns an unresolved Lazy, so InstanceSkipModel is not looked up here. The
        // lookup waits until the Lazy's value is first read.
        val skipUtils: Lazy<InstanceSkipModel> = KoinJavaComponent.inject(InstanceSkipModel::class.java)

        activity.lifecycleScope.launch(Dispatchers.IO) {
            preloadSkipDataBody(activity, url, skipUtils, callback)
        }
    }

    /**
     * Delegates to the package-level preloadSkipData. The fully qualified name selects that
     * function instead of this class's member of the same name.
     */
    private suspend fun preloadSkipDataBody(
        activity: AppCompatActivity,
        url: String,
        skipUtils: Lazy<InstanceSkipModel>,
        callback: (Boolean) -> Unit
    ) {
        // Downloads and parses the 3MF, stores the exclude objects and calls back on the main thread.
        com.garrivik.business_home.preloadSkipData(activity, url, skipUtils, callback)
    }

    override fun init(context: Context) {
        // init only writes a debug log and sets up no state, so none of the other methods shown
        // relies on it being called first.
        LogUtils.d("init")
    }
}
