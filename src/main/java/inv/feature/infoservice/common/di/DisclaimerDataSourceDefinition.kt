/*
 * Koin definition that builds a DisclaimerDataSource with no arguments, ignoring both the scope
 * and the passed parameters.
 */
package inv.feature.infoservice.common.di

import infoservice.network.DisclaimerDataSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisclaimerDataSourceDefinition: Function2<Scope, ParametersHolder, DisclaimerDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisclaimerDataSource = DisclaimerDataSource()
}
