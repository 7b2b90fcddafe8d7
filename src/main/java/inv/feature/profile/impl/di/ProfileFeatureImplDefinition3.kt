/*
 * Builds a ProfileAnalytics for Koin from the AnalyticsTracker resolved in the given scope and
 * ignores the definition parameters; resolution fails if no tracker is registered.
 */
package inv.feature.profile.impl.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.analytics.ProfileAnalytics
import tracking.AnalyticsTracker

internal object ProfileFeatureImplDefinition3 : Function2<Scope, ParametersHolder, ProfileAnalytics> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileAnalytics =
        ProfileAnalytics(
            scope.get<AnalyticsTracker>(),
        )
}
