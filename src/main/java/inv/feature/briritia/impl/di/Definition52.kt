/*
 * Koin definition that wraps the scope's unqualified o31 AnalyticsTracker in a
 * WithdrawalAnalytics; caller parameters are not read.
 */
package inv.feature.briritia.impl.di

import o31.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import withdrawal.WithdrawalAnalytics

internal object Definition52 : Function2<Scope, ParametersHolder, WithdrawalAnalytics> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): WithdrawalAnalytics {
        return WithdrawalAnalytics(fac.get<AnalyticsTracker>(AnalyticsTracker::class, null, null))
    }
}
