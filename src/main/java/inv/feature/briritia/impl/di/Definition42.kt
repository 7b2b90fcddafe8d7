/*
 * Koin definition that creates an OperationStateStore with no dependencies; it reads neither the
 * scope nor params.
 */
package inv.feature.briritia.impl.di

import app.briritia.state.OperationStateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition42 : Function2<Scope, ParametersHolder, OperationStateStore> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): OperationStateStore {
        // Each invoke constructs a new store, and whether one store is shared depends on how this
        // definition is registered.
        return OperationStateStore()
    }
}
