/*
 * Creates ReportAnalytics from the AnalyticsTracker and the ReportTypeConverter resolved from the
 * scope, as a Koin definition function that ignores the parameters.
 */
package inv.feature.corpactionsreports.impl.di

import tracking.AnalyticsTracker
import app.text6.ReportAnalytics
import velnotro.reports.convert.ReportTypeConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ReportAnalyticsFactory private constructor() :
        Function2<Scope, ParametersHolder, ReportAnalytics> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportAnalytics {
        // The arguments are positional: the tracker comes first, then the report type converter,
        // in constructor order.
        return ReportAnalytics(
            p1.get<AnalyticsTracker>(),
            p1.get<ReportTypeConverter>(),
        )
    }

    companion object {
        val instance = ReportAnalyticsFactory()
    }
}
