/*
 * Creates OperationConverter through its no-argument constructor; nothing is resolved from the
 * scope and the invocation parameters are not read.
 */
package inv.feature.corpactionsbuybacks.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import corp.action.mapping.OperationConverter

internal object ParticipateDefinition2 : Function2<Scope, ParametersHolder, OperationConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): OperationConverter {
        return OperationConverter()
    }
}
