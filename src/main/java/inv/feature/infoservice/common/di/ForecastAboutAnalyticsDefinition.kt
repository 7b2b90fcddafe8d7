/*
 * Koin definition that wraps one scope-resolved dependency in ForecastAboutAnalytics, which the
 * module registers under the ForecastAboutTracker type.
 */
package inv.feature.infoservice.common.di

import app.analytics.forecast2.ForecastAboutAnalytics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForecastAboutAnalyticsDefinition: Function2<Scope, ParametersHolder, ForecastAboutAnalytics> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForecastAboutAnalytics = ForecastAboutAnalytics(scope.get())
}
