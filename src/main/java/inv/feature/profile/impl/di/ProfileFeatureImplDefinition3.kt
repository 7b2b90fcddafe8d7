package inv.feature.profile.impl.di

import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope
import app.profile.analytics.ProfileAnalytics
import tracking.AnalyticsTracker

/**
 * Builds ProfileAnalytics from the scope's AnalyticsTracker. The parameter holder is not read
 * here.
 */
internal object ProfileFeatureImplDefinition3 : Function2<Scope, a_2, ProfileAnalytics> {
    override fun invoke(scope: Scope, parametersHolder: a_2): ProfileAnalytics =
        ProfileAnalytics(
            scope.get<AnalyticsTracker>(),
        )
}
