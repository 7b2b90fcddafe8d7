/*
 * Koin definition that builds a PeriodFormatter from one scope-resolved dependency, and
 * ProductCellMapperDefinition receives it as periodFormatter.
 */
package inv.feature.infoservice.common.di

import app.format.period.PeriodFormatter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PeriodFormatterDefinition: Function2<Scope, ParametersHolder, PeriodFormatter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PeriodFormatter = PeriodFormatter(scope.get())
}
