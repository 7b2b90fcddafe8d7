/*
 * Koin definition that builds DisclaimerRepositoryImpl from three dependencies resolved from the
 * scope by parameter type, so each must already be registered or resolution fails.
 */
package inv.feature.infoservice.common.di

import inv.feature.infoservice.common.data.DisclaimerRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisclaimerRepositoryDefinition: Function2<Scope, ParametersHolder, DisclaimerRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisclaimerRepositoryImpl = DisclaimerRepositoryImpl(
        scope.get(),
        scope.get(),
        scope.get()
        )
}
