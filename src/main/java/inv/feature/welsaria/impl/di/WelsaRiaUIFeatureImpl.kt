/*
 * Registers this feature's Koin definitions into a scope. Five feature view models and an
 * InAppUpdateViewModel are declared with factory, so each is rebuilt from the container on every
 * request. CompletionViewModel is declared with scoped, and a TestAnalyticsTracker is supplied for
 * it. Every argument is fetched with get, which fails when the instance is resolved if no binding
 * for that type is reachable.
 */
package inv.feature.welsaria.impl.di

import app.di.modules.CoreModule

import inv.di.FeatureImpl

import j21.AssetModule

import n31.AnalyticsLibraryModule

import di.modules3.FactoryModule

import org.koin.dsl.ScopeDSL

import app.auth3.SessionController

import app.survey.InAppUpdateViewModel

import app.sync.QualificationChecker

import k21.ConnectivityChecker

import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaProxyNavigationViewModel

import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaProfileViewModel

import m21.AnalyticsTracker

import app.test.analytics.TestAnalyticsTracker

import h21.CompletionViewModel

import user.agreements.UserLevelState

import app.settings.DeviceInfoSource

import app.portfolio.agreement2.AgreementRepository

import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaAttemptsViewModel

import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaStartViewModel

import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaTestViewModel

object WelsaRiaUIFeatureImpl : FeatureImpl() {
    /**
     * None of the types fetched below are defined in this file, so bindings such as
     * ConnectivityChecker and DeviceInfoSource must come from elsewhere in the graph.
     */
    override val dependencies = listOf(
        AnalyticsLibraryModule,
        FactoryModule,
        AssetModule,
        CoreModule,
    )
    /**
     * Using with makes the builder the receiver, so each factory or scoped call below registers
     * into that ScopeDSL.
     */
    override fun definitions(builder: ScopeDSL): Unit = with(builder) {
        factory<WelsaRiaProfileViewModel> {
            // Arguments are passed by position, so the order of the get calls must follow the
            // constructor's parameter order.
            WelsaRiaProfileViewModel(
                get<ConnectivityChecker>(),
                get<AnalyticsTracker>(),
            )
        }
        factory<WelsaRiaStartViewModel> {
            // This is the only definition that needs AgreementRepository, so removing that binding
            // breaks only this view model.
            WelsaRiaStartViewModel(
                get<ConnectivityChecker>(),
                get<AgreementRepository>(),
                get<DeviceInfoSource>(),
                get<AnalyticsTracker>(),
            )
        }
        factory<WelsaRiaTestViewModel> {
            WelsaRiaTestViewModel(
                get<ConnectivityChecker>(),
                get<DeviceInfoSource>(),
            )
        }
        factory<WelsaRiaAttemptsViewModel> {
            WelsaRiaAttemptsViewModel(
                get<ConnectivityChecker>(),
                get<DeviceInfoSource>(),
                get<AnalyticsTracker>(),
            )
        }
        factory<WelsaRiaProxyNavigationViewModel> {
            // QualificationChecker is requested only here.
            WelsaRiaProxyNavigationViewModel(
                get<ConnectivityChecker>(),
                get<QualificationChecker>(),
            )
        }
        factory<InAppUpdateViewModel> {
            // Unlike the others, this view model takes only a SessionController and no
            // ConnectivityChecker.
            InAppUpdateViewModel(
                get<SessionController>(),
            )
        }
        // One instance per scope, bound to its interface type
        scoped<CompletionViewModel> {
            // Fully qualified because this AnalyticsTracker is the analytics library's, a different
            // binding from the imported toggles AnalyticsTracker the factories above use; swapping
            // them changes which tracker gets resolved.
            TestAnalyticsTracker(
                get<UserLevelState>(),
                get<tracking.AnalyticsTracker>(),
            )
        }
    }
}
