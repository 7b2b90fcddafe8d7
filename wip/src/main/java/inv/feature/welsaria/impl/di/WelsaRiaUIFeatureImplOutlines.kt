package inv.feature.welsaria.impl.di

import user.agreements.UserLevelState
import app.sync.QualificationChecker
import h21.CompletionViewModel
import app.settings.DeviceInfoSource
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaAttemptsViewModel
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaProfileViewModel
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaProxyNavigationViewModel
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaStartViewModel
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaTestViewModel
import k21.ConnectivityChecker
import m21.AnalyticsTracker
import app.test.analytics.CompletionViewModelImpl
import app.portfolio.agreement2.AgreementRepository

import org.koin.dsl.ScopeDSL

/**
 * Moved unchanged out of WelsaRiaUIFeatureImpl.definitions (inv/feature/welsaria/impl/di/
 * WelsaRiaUIFeatureImpl.kt): the registrations of the testing screens' view models (profile,
 * start, test, attempts, proxy navigation) and the scoped CompletionViewModel, whose screens wait
 * outside the build. Each goes back into definitions when its screen joins the build.
 */
internal object WelsaRiaUIFeatureImplOutlines {

    fun definitions(builder: ScopeDSL): Unit = with(builder) {
        // factory builds a new instance on every request, so these view models share no state
        // between callers, unlike the scoped CompletionViewModel below.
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
