/*
 * Koin definition that gathers four scope dependencies into a single OperationResultDependencies
 * object.
 */
package inv.feature.briritia.impl.di

import app.briritia.result.OperationResultDependencies
import app.briritia.result.OperationResultHolder
import app.funds.analytics.AnalyticsEventHub
import e51.CalendarConfigProvider
import org.koin.core.parameter.ParametersHolder
import app.resources.ResourceText
import org.koin.core.scope.Scope

internal object Definition55 : Function2<Scope, ParametersHolder, OperationResultDependencies> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): OperationResultDependencies {
        // All four lookups are unqualified and run in constructor order: ResourceText,
        // CalendarConfigProvider, OperationResultHolder, AnalyticsEventHub. If any definition is
        // missing, resolution throws before the object is constructed.
        return OperationResultDependencies(fac.get<ResourceText>(ResourceText::class, null, null), fac.get<CalendarConfigProvider>(CalendarConfigProvider::class, null, null), fac.get<OperationResultHolder>(OperationResultHolder::class, null, null), fac.get<AnalyticsEventHub>(AnalyticsEventHub::class, null, null))
    }
}
