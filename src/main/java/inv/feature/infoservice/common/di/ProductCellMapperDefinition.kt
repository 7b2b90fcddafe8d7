/*
 * Koin definition that builds ProductCellMapper, resolving its first argument by type and its
 * periodFormatter through the PeriodFormatter factory registered in the same module.
 */
package inv.feature.infoservice.common.di

import app.format.period.ProductCellMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductCellMapperDefinition: Function2<Scope, ParametersHolder, ProductCellMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductCellMapper = ProductCellMapper(
        scope.get(),
        periodFormatter = scope.get()
        )
}
