// Koin's registration internals (rootScopeQualifier, _createdAtStart, indexPrimaryType,
// prepareForCreationAtStart) are called directly here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garrivik.business_profile

import com.garrivik.business_profile.model.AboutModel
import com.garrivik.business_profile.model.CollectionSaveModel
import com.garrivik.business_profile.model.DataCenterModel
import com.garrivik.business_profile.model.DownRecordModel
import com.garrivik.business_profile.model.FansFollowModel
import com.garrivik.business_profile.model.FeedbackModel
import com.garrivik.business_profile.model.GetPointModel
import com.garrivik.business_profile.model.LogModel
import com.garrivik.business_profile.model.MallModel
import com.garrivik.business_profile.model.MessageModel
import com.garrivik.business_profile.model.PointBenefitModel
import com.garrivik.business_profile.model.PointHistoryModel
import com.garrivik.business_profile.model.PrintHistoryModel
import com.garrivik.business_profile.model.PrintScoreModel
import com.garrivik.business_profile.model.ProfileModel
import com.garrivik.business_profile.model.ResetPwdModel
import com.garrivik.business_profile.model.SettingModel
import com.garrivik.business_profile.viewModel.AboutVM
import com.garrivik.business_profile.viewModel.CollectionSaveVM
import com.garrivik.business_profile.viewModel.DataCenterVM
import com.garrivik.business_profile.viewModel.DownRecordVM
import com.garrivik.business_profile.viewModel.FansFollowVM
import com.garrivik.business_profile.viewModel.FeedbackVM
import com.garrivik.business_profile.viewModel.GetPointVM
import com.garrivik.business_profile.viewModel.LogVM
import com.garrivik.business_profile.viewModel.MallVM
import com.garrivik.business_profile.viewModel.MessageVM
import com.garrivik.business_profile.viewModel.PointBenefitVM
import com.garrivik.business_profile.viewModel.PointHistoryVM
import com.garrivik.business_profile.viewModel.PrintHistoryVM
import com.garrivik.business_profile.viewModel.PrintScoreVM
import com.garrivik.business_profile.viewModel.ProfileVM
import com.garrivik.business_profile.viewModel.ResetPwdVM
import com.garrivik.business_profile.viewModel.SettingVM

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Registers the profile models (mostly singletons) and view models (factories) in the module.
internal object ProfileModuleLambda : Function1<Module, Unit> {
  /**
   * Walks the registrations in a fixed order, one block per type: build a BeanDefinition, wrap it
   * in an instance factory, index it under its type key, and for singletons queue it for eager
   * creation when the module asks for that. Because the object implements Function1<Module, Unit>,
   * it has the same shape as the Module.() -> Unit lambda taken by Koin's module builder, so it
   * can be passed there as the module body.
   */
  override fun invoke(module: Module) {
    // Definition<T> is Koin's Scope.(ParametersHolder) -> T, so profileModelBody runs with the
    // resolving scope as receiver each time the factory needs a new instance.
    val profileModelLambda: Definition<ProfileModel> = profileModelBody
    // The arguments are the scope qualifier, primary type, named qualifier, creation lambda, kind
    // and secondary types. The root scope qualifier and null named qualifier make this resolvable
    // with a plain get<ProfileModel>() from the root scope. The empty list means no secondary
    // types, so a request for a supertype or interface will not find it.
    val profileModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, ProfileModel::class, null, profileModelLambda, Kind.Singleton, emptyList())
    
    // SingleInstanceFactory calls the definition once and caches the result, so every later
    // resolution of ProfileModel returns that same object until the factory is dropped.
    val profileModelFactory: SingleInstanceFactory<ProfileModel> =
    SingleInstanceFactory(profileModelDefinition)
    // Stores the factory in the module's mappings under the key built from primary type, null
    // qualifier and root scope. Only that key resolves; registering another ProfileModel with the
    // same null qualifier would target the same key.
    module.indexPrimaryType(profileModelFactory)
    // _createdAtStart is the module-wide flag from module(createdAtStart = true). When it is
    // false, the singleton is built lazily on first request.
    if (module._createdAtStart) {
      // Adds the factory to the module's eager set, which Koin instantiates when it starts.
      // Indexing runs first, so the eager factory is already reachable by its type.
      module.prepareForCreationAtStart(profileModelFactory)
    }
    // This is the pair of module and factory that the DSL's single and factory calls return for
    // chaining. Nothing is chained onto it here, so no extra bind, named qualifier or option is
    // applied.
    KoinDefinition<ProfileModel>(module, profileModelFactory)
    
    // Factory-kind registration: unlike the singleton block above, nothing is cached and nothing
    // is created at start.
    val profileVMLambda: Definition<ProfileVM> = profileVMBody
    // Kind.Factory here matches the FactoryInstanceFactory built below. The definition's kind and
    // the factory class go together in each block.
    val profileVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, ProfileVM::class, null, profileVMLambda, Kind.Factory, emptyList())
    
    // FactoryInstanceFactory runs profileVMBody on every get, so two requests for ProfileVM yield
    // two separate instances.
    val profileVMFactory: InstanceFactory<ProfileVM> =
    FactoryInstanceFactory(profileVMDefinition)
    // Factory blocks are only indexed. They skip the _createdAtStart check because a factory
    // produces a fresh object per request, so there is nothing to build ahead of time.
    module.indexPrimaryType(profileVMFactory)
    KoinDefinition<ProfileVM>(module, profileVMFactory)
    
    // From here on, each Model/VM pair repeats the two blocks above: the model as a cached
    // singleton, eagerly queued when the module is created at start, and the view model as a
    // per-request factory.
    val feedbackModelLambda: Definition<FeedbackModel> = feedbackModelBody
    val feedbackModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, FeedbackModel::class, null, feedbackModelLambda, Kind.Singleton, emptyList())
    
    val feedbackModelFactory: SingleInstanceFactory<FeedbackModel> =
    SingleInstanceFactory(feedbackModelDefinition)
    // Any singleton model can be reached by an unshown definition body through the resolving
    // scope. Because of caching, all such callers share one FeedbackModel.
    module.indexPrimaryType(feedbackModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(feedbackModelFactory)
    }
    KoinDefinition<FeedbackModel>(module, feedbackModelFactory)
    
    val feedbackVMLambda: Definition<FeedbackVM> = feedbackVMBody
    val feedbackVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, FeedbackVM::class, null, feedbackVMLambda, Kind.Factory, emptyList())
    
    val feedbackVMFactory: InstanceFactory<FeedbackVM> =
    FactoryInstanceFactory(feedbackVMDefinition)
    // Each call to get<FeedbackVM>() re-runs feedbackVMBody, so any state held in the view model
    // is per instance and is not shared between callers.
    module.indexPrimaryType(feedbackVMFactory)
    KoinDefinition<FeedbackVM>(module, feedbackVMFactory)
    
    // Singleton block for SettingModel, in the same shape as ProfileModel: root scope, no
    // qualifier, no secondary types.
    val settingModelLambda: Definition<SettingModel> = settingModelBody
    val settingModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, SettingModel::class, null, settingModelLambda, Kind.Singleton, emptyList())
    
    val settingModelFactory: SingleInstanceFactory<SettingModel> =
    SingleInstanceFactory(settingModelDefinition)
    module.indexPrimaryType(settingModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(settingModelFactory)
    }
    KoinDefinition<SettingModel>(module, settingModelFactory)
    
    // Factory block for SettingVM.
    val settingVMLambda: Definition<SettingVM> = settingVMBody
    val settingVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, SettingVM::class, null, settingVMLambda, Kind.Factory, emptyList())
    
    val settingVMFactory: InstanceFactory<SettingVM> =
    FactoryInstanceFactory(settingVMDefinition)
    module.indexPrimaryType(settingVMFactory)
    KoinDefinition<SettingVM>(module, settingVMFactory)
    
    // Singleton block for PrintHistoryModel, indexed before the eager check like every singleton
    // here.
    val printHistoryModelLambda: Definition<PrintHistoryModel> = printHistoryModelBody
    val printHistoryModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, PrintHistoryModel::class, null, printHistoryModelLambda, Kind.Singleton, emptyList())
    
    val printHistoryModelFactory: SingleInstanceFactory<PrintHistoryModel> =
    SingleInstanceFactory(printHistoryModelDefinition)
    module.indexPrimaryType(printHistoryModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(printHistoryModelFactory)
    }
    KoinDefinition<PrintHistoryModel>(module, printHistoryModelFactory)
    
    // Factory block for PrintHistoryVM.
    val printHistoryVMLambda: Definition<PrintHistoryVM> = printHistoryVMBody
    val printHistoryVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, PrintHistoryVM::class, null, printHistoryVMLambda, Kind.Factory, emptyList())
    
    val printHistoryVMFactory: InstanceFactory<PrintHistoryVM> =
    FactoryInstanceFactory(printHistoryVMDefinition)
    module.indexPrimaryType(printHistoryVMFactory)
    KoinDefinition<PrintHistoryVM>(module, printHistoryVMFactory)
    
    // Singleton block for ResetPwdModel, in the same shape as the blocks above.
    val resetPwdModelLambda: Definition<ResetPwdModel> = resetPwdModelBody
    val resetPwdModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, ResetPwdModel::class, null, resetPwdModelLambda, Kind.Singleton, emptyList())
    
    val resetPwdModelFactory: SingleInstanceFactory<ResetPwdModel> =
    SingleInstanceFactory(resetPwdModelDefinition)
    module.indexPrimaryType(resetPwdModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(resetPwdModelFactory)
    }
    KoinDefinition<ResetPwdModel>(module, resetPwdModelFactory)
    
    // Factory block for ResetPwdVM, fresh on every resolution.
    val resetPwdVMLambda: Definition<ResetPwdVM> = resetPwdVMBody
    val resetPwdVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, ResetPwdVM::class, null, resetPwdVMLambda, Kind.Factory, emptyList())
    
    val resetPwdVMFactory: InstanceFactory<ResetPwdVM> =
    FactoryInstanceFactory(resetPwdVMDefinition)
    module.indexPrimaryType(resetPwdVMFactory)
    KoinDefinition<ResetPwdVM>(module, resetPwdVMFactory)
    
    // Singleton block for PointBenefitModel.
    val pointBenefitModelLambda: Definition<PointBenefitModel> = pointBenefitModelBody
    val pointBenefitModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, PointBenefitModel::class, null, pointBenefitModelLambda, Kind.Singleton, emptyList())
    
    val pointBenefitModelFactory: SingleInstanceFactory<PointBenefitModel> =
    SingleInstanceFactory(pointBenefitModelDefinition)
    module.indexPrimaryType(pointBenefitModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(pointBenefitModelFactory)
    }
    KoinDefinition<PointBenefitModel>(module, pointBenefitModelFactory)
    
    // Factory block for PointBenefitVM.
    val pointBenefitVMLambda: Definition<PointBenefitVM> = pointBenefitVMBody
    val pointBenefitVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, PointBenefitVM::class, null, pointBenefitVMLambda, Kind.Factory, emptyList())
    
    val pointBenefitVMFactory: InstanceFactory<PointBenefitVM> =
    FactoryInstanceFactory(pointBenefitVMDefinition)
    module.indexPrimaryType(pointBenefitVMFactory)
    KoinDefinition<PointBenefitVM>(module, pointBenefitVMFactory)
    
    // Singleton block for GetPointModel.
    val getPointModelLambda: Definition<GetPointModel> = getPointModelBody
    val getPointModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, GetPointModel::class, null, getPointModelLambda, Kind.Singleton, emptyList())
    
    val getPointModelFactory: SingleInstanceFactory<GetPointModel> =
    SingleInstanceFactory(getPointModelDefinition)
    module.indexPrimaryType(getPointModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(getPointModelFactory)
    }
    KoinDefinition<GetPointModel>(module, getPointModelFactory)
    
    // Factory block for GetPointVM.
    val getPointVMLambda: Definition<GetPointVM> = getPointVMBody
    val getPointVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, GetPointVM::class, null, getPointVMLambda, Kind.Factory, emptyList())
    
    val getPointVMFactory: InstanceFactory<GetPointVM> =
    FactoryInstanceFactory(getPointVMDefinition)
    module.indexPrimaryType(getPointVMFactory)
    KoinDefinition<GetPointVM>(module, getPointVMFactory)
    
    // Singleton block for PointHistoryModel.
    val pointHistoryModelLambda: Definition<PointHistoryModel> = pointHistoryModelBody
    val pointHistoryModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, PointHistoryModel::class, null, pointHistoryModelLambda, Kind.Singleton, emptyList())
    
    val pointHistoryModelFactory: SingleInstanceFactory<PointHistoryModel> =
    SingleInstanceFactory(pointHistoryModelDefinition)
    module.indexPrimaryType(pointHistoryModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(pointHistoryModelFactory)
    }
    KoinDefinition<PointHistoryModel>(module, pointHistoryModelFactory)
    
    // Factory block for PointHistoryVM.
    val pointHistoryVMLambda: Definition<PointHistoryVM> = pointHistoryVMBody
    val pointHistoryVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, PointHistoryVM::class, null, pointHistoryVMLambda, Kind.Factory, emptyList())
    
    val pointHistoryVMFactory: InstanceFactory<PointHistoryVM> =
    FactoryInstanceFactory(pointHistoryVMDefinition)
    module.indexPrimaryType(pointHistoryVMFactory)
    KoinDefinition<PointHistoryVM>(module, pointHistoryVMFactory)
    
    // Singleton block for DownRecordModel.
    val downRecordModelLambda: Definition<DownRecordModel> = downRecordModelBody
    val downRecordModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, DownRecordModel::class, null, downRecordModelLambda, Kind.Singleton, emptyList())
    
    val downRecordModelFactory: SingleInstanceFactory<DownRecordModel> =
    SingleInstanceFactory(downRecordModelDefinition)
    module.indexPrimaryType(downRecordModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(downRecordModelFactory)
    }
    KoinDefinition<DownRecordModel>(module, downRecordModelFactory)
    
    // Factory block for DownRecordVM.
    val downRecordVMLambda: Definition<DownRecordVM> = downRecordVMBody
    val downRecordVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, DownRecordVM::class, null, downRecordVMLambda, Kind.Factory, emptyList())
    
    val downRecordVMFactory: InstanceFactory<DownRecordVM> =
    FactoryInstanceFactory(downRecordVMDefinition)
    module.indexPrimaryType(downRecordVMFactory)
    KoinDefinition<DownRecordVM>(module, downRecordVMFactory)
    
    // Singleton block for FansFollowModel.
    val fansFollowModelLambda: Definition<FansFollowModel> = fansFollowModelBody
    val fansFollowModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, FansFollowModel::class, null, fansFollowModelLambda, Kind.Singleton, emptyList())
    
    val fansFollowModelFactory: SingleInstanceFactory<FansFollowModel> =
    SingleInstanceFactory(fansFollowModelDefinition)
    module.indexPrimaryType(fansFollowModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(fansFollowModelFactory)
    }
    KoinDefinition<FansFollowModel>(module, fansFollowModelFactory)
    
    // Factory block for FansFollowVM.
    val fansFollowVMLambda: Definition<FansFollowVM> = fansFollowVMBody
    val fansFollowVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, FansFollowVM::class, null, fansFollowVMLambda, Kind.Factory, emptyList())
    
    val fansFollowVMFactory: InstanceFactory<FansFollowVM> =
    FactoryInstanceFactory(fansFollowVMDefinition)
    module.indexPrimaryType(fansFollowVMFactory)
    KoinDefinition<FansFollowVM>(module, fansFollowVMFactory)
    
    // Singleton block for MessageModel.
    val messageModelLambda: Definition<MessageModel> = messageModelBody
    val messageModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, MessageModel::class, null, messageModelLambda, Kind.Singleton, emptyList())
    
    val messageModelFactory: SingleInstanceFactory<MessageModel> =
    SingleInstanceFactory(messageModelDefinition)
    module.indexPrimaryType(messageModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(messageModelFactory)
    }
    KoinDefinition<MessageModel>(module, messageModelFactory)
    
    // Factory block for MessageVM.
    val messageVMLambda: Definition<MessageVM> = messageVMBody
    val messageVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, MessageVM::class, null, messageVMLambda, Kind.Factory, emptyList())
    
    val messageVMFactory: InstanceFactory<MessageVM> =
    FactoryInstanceFactory(messageVMDefinition)
    module.indexPrimaryType(messageVMFactory)
    KoinDefinition<MessageVM>(module, messageVMFactory)
    
    // Singleton block for DataCenterModel.
    val dataCenterModelLambda: Definition<DataCenterModel> = dataCenterModelBody
    val dataCenterModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, DataCenterModel::class, null, dataCenterModelLambda, Kind.Singleton, emptyList())
    
    val dataCenterModelFactory: SingleInstanceFactory<DataCenterModel> =
    SingleInstanceFactory(dataCenterModelDefinition)
    module.indexPrimaryType(dataCenterModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(dataCenterModelFactory)
    }
    KoinDefinition<DataCenterModel>(module, dataCenterModelFactory)
    
    // Factory block for DataCenterVM.
    val dataCenterVMLambda: Definition<DataCenterVM> = dataCenterVMBody
    val dataCenterVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, DataCenterVM::class, null, dataCenterVMLambda, Kind.Factory, emptyList())
    
    val dataCenterVMFactory: InstanceFactory<DataCenterVM> =
    FactoryInstanceFactory(dataCenterVMDefinition)
    module.indexPrimaryType(dataCenterVMFactory)
    KoinDefinition<DataCenterVM>(module, dataCenterVMFactory)
    
    // Singleton block for LogModel.
    val logModelLambda: Definition<LogModel> = logModelBody
    val logModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, LogModel::class, null, logModelLambda, Kind.Singleton, emptyList())
    
    val logModelFactory: SingleInstanceFactory<LogModel> =
    SingleInstanceFactory(logModelDefinition)
    module.indexPrimaryType(logModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(logModelFactory)
    }
    KoinDefinition<LogModel>(module, logModelFactory)
    
    // Factory block for LogVM.
    val logVMLambda: Definition<LogVM> = logVMBody
    val logVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, LogVM::class, null, logVMLambda, Kind.Factory, emptyList())
    
    val logVMFactory: InstanceFactory<LogVM> =
    FactoryInstanceFactory(logVMDefinition)
    module.indexPrimaryType(logVMFactory)
    KoinDefinition<LogVM>(module, logVMFactory)
    
    // Singleton block for PrintScoreModel, the last model before the pattern changes.
    val printScoreModelLambda: Definition<PrintScoreModel> = printScoreModelBody
    val printScoreModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, PrintScoreModel::class, null, printScoreModelLambda, Kind.Singleton, emptyList())
    
    val printScoreModelFactory: SingleInstanceFactory<PrintScoreModel> =
    SingleInstanceFactory(printScoreModelDefinition)
    module.indexPrimaryType(printScoreModelFactory)
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(printScoreModelFactory)
    }
    KoinDefinition<PrintScoreModel>(module, printScoreModelFactory)
    
    // Factory block for PrintScoreVM.
    val printScoreVMLambda: Definition<PrintScoreVM> = printScoreVMBody
    val printScoreVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, PrintScoreVM::class, null, printScoreVMLambda, Kind.Factory, emptyList())
    
    val printScoreVMFactory: InstanceFactory<PrintScoreVM> =
    FactoryInstanceFactory(printScoreVMDefinition)
    module.indexPrimaryType(printScoreVMFactory)
    KoinDefinition<PrintScoreVM>(module, printScoreVMFactory)
    
    // Unlike the models above, CollectionSaveModel is registered with Kind.Factory. Each
    // resolution builds a new instance, and it is never part of the eager set even when
    // _createdAtStart is true.
    val collectionSaveModelLambda: Definition<CollectionSaveModel> = collectionSaveModelBody
    val collectionSaveModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, CollectionSaveModel::class, null, collectionSaveModelLambda, Kind.Factory, emptyList())
    
    // The declared type is the base InstanceFactory rather than SingleInstanceFactory, because
    // this model uses a factory. Switching it to a singleton would mean changing the kind, the
    // factory class and adding the _createdAtStart check together.
    val collectionSaveModelFactory: InstanceFactory<CollectionSaveModel> =
    FactoryInstanceFactory(collectionSaveModelDefinition)
    module.indexPrimaryType(collectionSaveModelFactory)
    KoinDefinition<CollectionSaveModel>(module, collectionSaveModelFactory)
    
    // Factory block for CollectionSaveVM. With both it and its model per-request, the two share no
    // cached model object.
    val collectionSaveVMLambda: Definition<CollectionSaveVM> = collectionSaveVMBody
    val collectionSaveVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, CollectionSaveVM::class, null, collectionSaveVMLambda, Kind.Factory, emptyList())
    
    val collectionSaveVMFactory: InstanceFactory<CollectionSaveVM> =
    FactoryInstanceFactory(collectionSaveVMDefinition)
    module.indexPrimaryType(collectionSaveVMFactory)
    KoinDefinition<CollectionSaveVM>(module, collectionSaveVMFactory)
    
    // MallModel is the second model registered as a factory, so every get<MallModel>() runs
    // mallModelBody again and no instance is kept.
    val mallModelLambda: Definition<MallModel> = mallModelBody
    val mallModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, MallModel::class, null, mallModelLambda, Kind.Factory, emptyList())
    
    val mallModelFactory: InstanceFactory<MallModel> =
    FactoryInstanceFactory(mallModelDefinition)
    // Only indexed. Like every factory block, it skips prepareForCreationAtStart.
    module.indexPrimaryType(mallModelFactory)
    KoinDefinition<MallModel>(module, mallModelFactory)
    
    // Factory block for MallVM.
    val mallVMLambda: Definition<MallVM> = mallVMBody
    val mallVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, MallVM::class, null, mallVMLambda, Kind.Factory, emptyList())
    
    val mallVMFactory: InstanceFactory<MallVM> =
    FactoryInstanceFactory(mallVMDefinition)
    module.indexPrimaryType(mallVMFactory)
    KoinDefinition<MallVM>(module, mallVMFactory)
    
    // AboutModel goes back to the singleton pattern: cached after the first creation and queued
    // for eager creation when the module has _createdAtStart set.
    val aboutModelLambda: Definition<AboutModel> = aboutModelBody
    val aboutModelDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, AboutModel::class, null, aboutModelLambda, Kind.Singleton, emptyList())
    
    val aboutModelFactory: SingleInstanceFactory<AboutModel> =
    SingleInstanceFactory(aboutModelDefinition)
    module.indexPrimaryType(aboutModelFactory)
    // With createdAtStart on, this makes 15 eagerly built singletons. The 2 factory-kind models
    // and all 17 view models are excluded.
    if (module._createdAtStart) {
      module.prepareForCreationAtStart(aboutModelFactory)
    }
    KoinDefinition<AboutModel>(module, aboutModelFactory)
    
    // Final registration: a factory block for AboutVM. The module ends up indexing 34 types in
    // total, 17 models and 17 view models.
    val aboutVMLambda: Definition<AboutVM> = aboutVMBody
    val aboutVMDefinition =
        BeanDefinition(ScopeRegistry.rootScopeQualifier, AboutVM::class, null, aboutVMLambda, Kind.Factory, emptyList())
    
    val aboutVMFactory: InstanceFactory<AboutVM> =
    FactoryInstanceFactory(aboutVMDefinition)
    module.indexPrimaryType(aboutVMFactory)
    // After this returns, the module holds only mappings and eager entries. No instance has been
    // built yet; creation happens when Koin loads the module or a type is first requested.
    KoinDefinition<AboutVM>(module, aboutVMFactory)
  }
}
