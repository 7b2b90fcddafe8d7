/*
 * Supplies a ReportCountsMapper built with no arguments. The scope and parameters are ignored, so
 * every call creates a new mapper.
 */
package inv.feature.corpactionsmeeting.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import velnotro.reports.mapping.ReportCountsMapper

internal object AccountsMapperDefinition : Function2<Scope, ParametersHolder, ReportCountsMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReportCountsMapper {
        return ReportCountsMapper()
    }
}
