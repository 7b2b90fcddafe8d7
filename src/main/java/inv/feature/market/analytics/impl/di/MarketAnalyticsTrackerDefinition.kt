/*
 * Builds a MarketAnalyticsTracker from the AnalyticsTracker resolved in the calling scope. The
 * parameters holder is ignored, so callers cannot pass construction arguments.
 */
package inv.feature.market.analytics.impl.di

import tracking.AnalyticsTracker
import market.analytics.MarketAnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketAnalyticsTrackerDefinition :
    (Scope, ParametersHolder) -> MarketAnalyticsTracker {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MarketAnalyticsTracker {
        // Koin's get throws if no AnalyticsTracker definition is reachable from this scope.
        return MarketAnalyticsTracker(scope.get<AnalyticsTracker>())
    }
}
