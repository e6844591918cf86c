/*
 * Registers the home feature's data models and view models with Koin, so that screens can ask for
 * a view model and get one already connected to its matching model. Each model is built from
 * shared services that this module does not declare: CommonService, FileUploadHelper and
 * MessageSender. Those services must therefore come from another module loaded into the same Koin
 * setup, or the first lookup fails at runtime. Data passes from these services into a model, and
 * from that model into the view model built from it.
 */
package com.garrivik.business_home

import com.garrivik.business_home.model.BrowsingHistoryModel
import com.garrivik.business_home.model.CommentListModel
import com.garrivik.business_home.model.CommentModel
import com.garrivik.business_home.model.FilamentCartModel
import com.garrivik.business_home.model.HomeModel
import com.garrivik.business_home.model.InstanceSkipModel
import com.garrivik.business_home.model.ModelDetailModel
import com.garrivik.business_home.model.ModelViewerModel
import com.garrivik.business_home.model.OneKeyPrintModel
import com.garrivik.business_home.model.PrintManifestModel
import com.garrivik.business_home.model.QuestionModel
import com.garrivik.business_home.model.RecommendModel
import com.garrivik.business_home.model.ReportModel
import com.garrivik.business_home.model.SearchModel
import com.garrivik.business_home.model.WeekPrintModel
import com.garrivik.business_home.viewmodel.BrowsingHistoryVM
import com.garrivik.business_home.viewmodel.CommentListVM
import com.garrivik.business_home.viewmodel.CommentVM
import com.garrivik.business_home.viewmodel.FilamentCartVM
import com.garrivik.business_home.viewmodel.HomeVM
import com.garrivik.business_home.viewmodel.InstanceSkipVM
import com.garrivik.business_home.viewmodel.ModelDetailVM
import com.garrivik.business_home.viewmodel.ModelViewerVM
import com.garrivik.business_home.viewmodel.OneKeyPrintVM
import com.garrivik.business_home.viewmodel.PrintManifestVM
import com.garrivik.business_home.viewmodel.QuestionVM
import com.garrivik.business_home.viewmodel.RecommendVM
import com.garrivik.business_home.viewmodel.ReportVM
import com.garrivik.business_home.viewmodel.SearchVM
import com.garrivik.business_home.viewmodel.WeekPrintVM
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.FileUploadHelper
import com.garrivik.lib_service.message.MessageSender
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The scope of each entry decides what is shared. A single model is built on its first lookup and
 * then reused, so two ModelDetailVM instances see the same ModelDetailModel and any state it
 * keeps. A factory model, such as CommentModel or RecommendModel, is built again on every get, so
 * each CommentVM gets a fresh one. Each viewModel entry is created through the Android ViewModel
 * mechanism and lasts as long as its owner, while a single model outlives it. Koin resolves
 * entries lazily, so their order here does not matter.
 */
val homeModule = module {

    // HomeModel
    single { HomeModel(get<CommonService>()) }
    // HomeVM
    viewModel { HomeVM(get<HomeModel>()) }
    // RecommendModel
    factory { RecommendModel(get<CommonService>()) }
    // RecommendVM
    viewModel { RecommendVM(get<RecommendModel>()) }
    // QuestionModel
    single { QuestionModel(get<CommonService>()) }
    // QuestionVM
    viewModel { QuestionVM(get<QuestionModel>()) }
    // PrintManifestModel
    factory { PrintManifestModel(get<CommonService>()) }
    // PrintManifestVM
    viewModel { PrintManifestVM(get<PrintManifestModel>()) }
    // BrowsingHistoryModel
    single { BrowsingHistoryModel(get<CommonService>()) }
    // BrowsingHistoryVM
    viewModel { BrowsingHistoryVM(get<BrowsingHistoryModel>()) }
    // SearchModel
    single { SearchModel(get<CommonService>(), get<FileUploadHelper>()) }
    // SearchVM
    viewModel { SearchVM(get<SearchModel>()) }
    // ReportModel
    single { ReportModel(get<CommonService>(), get<FileUploadHelper>()) }
    // ReportVM
    viewModel { ReportVM(get<ReportModel>()) }
    // CommentModel
    factory { CommentModel(get<CommonService>(), get<FileUploadHelper>()) }
    // CommentVM
    viewModel { CommentVM(get<CommentModel>()) }
    // CommentListModel
    factory { CommentListModel(get<CommonService>(), get<FileUploadHelper>()) }
    // CommentListVM
    viewModel { CommentListVM(get<CommentListModel>()) }
    // ModelDetailModel
    single { ModelDetailModel(get<CommonService>()) }
    // ModelDetailVM
    viewModel { ModelDetailVM(get<ModelDetailModel>()) }
    // OneKeyPrintModel
    single { OneKeyPrintModel(get<CommonService>(), get<MessageSender>()) }
    // OneKeyPrintVM
    viewModel { OneKeyPrintVM(get<OneKeyPrintModel>()) }
    // ModelViewerModel
    single { ModelViewerModel(get<CommonService>(), get<FileUploadHelper>()) }
    // ModelViewerVM
    viewModel { ModelViewerVM(get<ModelViewerModel>()) }
    //FilamentCartModel
    single { FilamentCartModel(get<CommonService>()) }
    // FilamentCartVM
    viewModel { FilamentCartVM(get<FilamentCartModel>()) }
    //InstanceSkipModel
    single { InstanceSkipModel(get<MessageSender>()) }
    // InstanceSkipVM
    viewModel { InstanceSkipVM(get<InstanceSkipModel>()) }
    //WeekPrintModel
    single { WeekPrintModel(get<CommonService>()) }
    // WeekPrintVM
    viewModel { WeekPrintVM(get<WeekPrintModel>()) }
}

// JVM name differs from the homeModule getter (getHomeModule), which would clash.
@JvmName("homeKoinModule")
fun getHomeModule() = homeModule
