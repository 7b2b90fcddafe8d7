package inv.feature.welsaria.impl.di

import user.agreements.UserLevelState

import app.di.modules.CoreModule

import app.sync.QualificationChecker

import h21.CompletionViewModel

import app.settings.DeviceInfoSource

import inv.di.FeatureImpl
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaAttemptsViewModel
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaProfileViewModel
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaProxyNavigationViewModel
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaStartViewModel
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaTestViewModel

import j21.AssetModule

import k21.ConnectivityChecker

import m21.AnalyticsTracker

import app.test.analytics.CompletionViewModelImpl

import analytics.AnalyticsLibraryModule

import di.modules3.FactoryModule

import org.koin.dsl.ScopeDSL

import app.auth3.SessionController

import app.survey.InAppUpdateViewModel

import app.portfolio.agreement2.AgreementRepository

object WelsaRiaUIFeatureImpl : FeatureImpl() {
    override val dependencies = listOf(
        AnalyticsLibraryModule,
        FactoryModule,
        AssetModule,
        CoreModule,
    )
    /**
     * Each get<T>() runs when its definition is requested, not when the feature loads, so a type
     * that no loaded module defines fails only when that view model is first created.
     */
    override fun definitions(builder: ScopeDSL): Unit = with(builder) {
        // factory builds a new instance on every request, so these view models share no state
        // between callers, unlike the scoped CompletionViewModel below.
        factory<WelsaRiaProfileViewModel> {
            WelsaRiaProfileViewModel(
                connectivityChecker = get<ConnectivityChecker>(),
                analyticsTracker = get<AnalyticsTracker>(),
            )
        }
        factory<WelsaRiaStartViewModel> {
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
                connectivityChecker = get<ConnectivityChecker>(),
                deviceInfoSource = get<DeviceInfoSource>(),
                analyticsTracker = get<AnalyticsTracker>(),
            )
        }
        factory<WelsaRiaProxyNavigationViewModel> {
            WelsaRiaProxyNavigationViewModel(
                connectivityChecker = get<ConnectivityChecker>(),
                qualificationChecker = get<QualificationChecker>(),
            )
        }
        factory<InAppUpdateViewModel> {
            InAppUpdateViewModel(
                get<SessionController>(),
            )
        }
        // One instance per scope, bound to its interface type
        scoped<CompletionViewModel> {
            // Fully qualified because this AnalyticsTracker is the o31 type, a different binding
            // from the imported m21 AnalyticsTracker the factories above use; swapping them
            // changes which tracker gets resolved.
            CompletionViewModelImpl(
                userLevelState = get<UserLevelState>(),
                analyticsTracker = get<o31.AnalyticsTracker>(),
            )
        }
    }
}
