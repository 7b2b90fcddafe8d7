@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.main.di

import app.action2.SuspendAction
import app.auth.module.AmountFormatter
import app.auth.module.AmountPresenter
import app.auth.module.AuthModuleContract
import app.auth.module.CancelOrderDetailsMapper
import app.auth.module.ColorSpaces
import app.auth.module.ConstraintsProvider
import app.auth.module.InstrumentNameMapper
import app.auth.module.ConnectionChecker
import app.deeplink3.DeeplinkHandler
import app.demo.mode.DemoModeToggle
import app.di.module.DiModule
import app.di.scoped.ScopedDefinitionsModule
import app.di.scoped2.ScopedModule
import app.di.session.SessionDefinitionsModule
import app.di11.PortfolioModule
import app.di2.AppModule
import app.di21.FactoryModule
import app.work.SuspendTask
import authdelegate.DeeplinkStateController
import di.module.FeatureModule
import integrity.DeviceIntegrityChecker
import inv.di.FeatureImpl
import inv.feature.auth.main.presentation.error.AuthExceptionMatcher
import inv.feature.auth.main.presentation.error.BiometricErrorMatcher
import inv.feature.auth.main.presentation.error.ErrorAlertProvider
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import inv.feature.auth.main.presentation.viewmodel.CreatePinViewModel
import inv.feature.auth.main.presentation.viewmodel.DropPinViewModel
import inv.feature.auth.main.presentation.viewmodel.EnterCardViewModel
import inv.feature.auth.main.presentation.viewmodel.ForgotPinViewModel
import inv.feature.auth.main.presentation.viewmodel.LoginViewModel
import inv.feature.auth.main.presentation.viewmodel.NewFingerprintViewModel
import inv.feature.auth.main.presentation.viewmodel.PinViewModel
import inv.feature.auth.main.presentation.viewmodel.ProxyLoginViewModel
import inv.feature.auth.main.presentation.viewmodel.SmsConfirmationViewModel
import inv.library.push.api.di.PushLibraryApi
import koin.definitions.WorkflowModule
import login.LoginNavigationViewModel
import login.state.LoginStateStore
import network.FeatureDependencyNetwork
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import scopes.ViewModelScopes
import sollevel.di.SolleVelModule as ServiceApiModule
import app.di.modules3.ServiceModule
import app.di.navigation.NavigationModule as SharedFeatureModule
import stagestate.StageStateHolder
import state.LoadingStateHolder
import app.di.modules4.ServiceModule as StorageModule
import ui.loading.LoadingStateSource
import kotlin.reflect.KClass
import library.CoordinatorLibrary

object AuthMainFeatureModule : FeatureImpl() {
    /**
     * Built once when the object loads, in the listed order. Every caller gets this same list, so
     * its contents are shared by all callers.
     */
    override val dependencies: List<DiModule> = listOf(
        FeatureModule,
        FactoryModule, ServiceModule, ServiceApiModule, WorkflowModule,
        PortfolioModule, ScopedDefinitionsModule, ScopedModule,
        FeatureDependencyNetwork, SharedFeatureModule, SessionDefinitionsModule,
        AppModule, StorageModule, PushLibraryApi, CoordinatorLibrary
    )

    override fun definitions(builder: ScopeDSL) {
        // Every definition below except the two stateful ones is a factory. Koin builds a fresh
        // instance on each resolution, so none of these objects share state between the screens that
        // request them.
        // Each definition is scoped to builder.scopeQualifier and has a null qualifier, so each
        // class is bound once, without a name, in this scope. A second unnamed definition for the
        // same class here would clash with this one.
        // The empty secondary-type list means the instance resolves only under its exact class, not
        // under any supertype or interface it implements.
        builder.bindFactory(AmountPresenter::class, Stages1)
        builder.bindFactory(ViewModelScopes::class, Stages2)
        builder.bindFactory(AmountFormatter::class, Stages3)
        builder.bindFactory(AuthModuleContract::class, Stages4)
        builder.bindFactory(ColorSpaces::class, Stages5)
        builder.bindFactory(SuspendTask::class, Stages6)
        builder.bindFactory(ConstraintsProvider::class, Stages7)
        builder.bindFactory(ConnectionChecker::class, Stages8)
        builder.bindFactory(InstrumentNameMapper::class, Stages9)
        builder.bindFactory(CancelOrderDetailsMapper::class, Stages10)
        builder.bindFactory(DemoModeToggle::class, StatelessObjects1)
        builder.bindFactory(DeeplinkHandler::class, StatelessObjects2)
        builder.bindFactory(ErrorAlertProvider::class, StatelessObjects3)
        builder.bindFactory(SuspendAction::class, StatelessObjects4)
        builder.bindFactory(AuthExceptionMatcher::class, StatelessObjects5)
        builder.bindFactory(BiometricErrorMatcher::class, StatelessObjects6)
        builder.bindFactory(LoadingStateHolder::class, StatelessObjects7)
        builder.bindFactory(LoadingStateSource::class, StatelessObjects8)
        builder.bindFactory(StageStateHolder::class, StatelessObjects9)
        builder.bindFactory(DeviceIntegrityChecker::class) { _, _ -> DeviceIntegrityChecker() }
        // Stateful objects live as long as their scope.
        // LoginStateStore and LoginNavigator are the only scoped bindings here. Every consumer
        // in the same scope gets one shared instance. Turning either into a factory would give each
        // screen its own copy, and login state would stop carrying across the flow.
        builder.bindScoped(LoginStateStore::class, StatefulObjects1)
        builder.bindScoped(LoginNavigator::class, StatefulObjects2)
        // View models are factories, so each screen resolution gets a new instance. Any state that
        // must outlive one screen belongs in the scoped store above, not here.
        builder.bindFactory(LoginViewModel::class, FragmentViewModels1)
        builder.bindFactory(PinViewModel::class, FragmentViewModels2)
        builder.bindFactory(ProxyLoginViewModel::class, FragmentViewModels3)
        builder.bindFactory(CreatePinViewModel::class, FragmentViewModels4)
        builder.bindFactory(ForgotPinViewModel::class, FragmentViewModels5)
        builder.bindFactory(DropPinViewModel::class, FragmentViewModels6)
        builder.bindFactory(NewFingerprintViewModel::class, FragmentViewModels7)
        builder.bindFactory(EnterCardViewModel::class, FragmentViewModels8)
        builder.bindFactory(SmsConfirmationViewModel::class, FragmentViewModels9)
        // Delegate handlers follow the same factory rule as the view models. Each one is built
        // fresh, and shared flow state has to come through injected scoped objects.
        builder.bindFactory(DeeplinkStateController::class, FragmentDelegateViewModels1)
        builder.bindFactory(LoginNavigationViewModel::class, FragmentDelegateViewModels2)
    }

    private fun <T> ScopeDSL.bindFactory(type: KClass<*>, create: (Scope, ParametersHolder) -> T) =
        module.indexPrimaryType(FactoryInstanceFactory(definitionOf(type, create, Kind.Factory)))

    private fun <T> ScopeDSL.bindScoped(type: KClass<*>, create: (Scope, ParametersHolder) -> T) =
        module.indexPrimaryType(ScopedInstanceFactory(definitionOf(type, create, Kind.Scoped)))

    private fun <T> ScopeDSL.definitionOf(type: KClass<*>, create: (Scope, ParametersHolder) -> T, kind: Kind) =
        BeanDefinition(scopeQualifier, type, null, create, kind, emptyList())
}
