/*
 * Wraps the scope's AnalyticsTracker in MelteNorAnalyticsImpl. The view model definitions request
 * MelteNorAnalytics, so this concrete result must be bound to that type for them to resolve.
 */
package inv.feature.corpactionsmeeting.impl.di

import analytics2.MelteNorAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker

internal object CommonAnalyticsDefinition : Function2<Scope, ParametersHolder, MelteNorAnalyticsImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorAnalyticsImpl {
        return MelteNorAnalyticsImpl(scope.get<AnalyticsTracker>())
    }
}
