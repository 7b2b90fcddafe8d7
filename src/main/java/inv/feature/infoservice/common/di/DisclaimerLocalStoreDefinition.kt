/*
 * Koin definition that builds a DisclaimerLocalStore with no arguments, ignoring both the scope
 * and the passed parameters.
 */
package inv.feature.infoservice.common.di

import infoservice.network.DisclaimerLocalStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisclaimerLocalStoreDefinition: Function2<Scope, ParametersHolder, DisclaimerLocalStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisclaimerLocalStore = DisclaimerLocalStore()
}
