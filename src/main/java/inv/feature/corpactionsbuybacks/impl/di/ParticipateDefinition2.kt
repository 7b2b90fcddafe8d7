package inv.feature.corpactionsbuybacks.impl.di

import nd1.a_2
import org.koin.core.scope.Scope
import corp.action.mapping.OperationConverter

internal object ParticipateDefinition2 : Function2<Scope, a_2, OperationConverter> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): OperationConverter {
        // No dependencies; every call returns a new converter.
        return OperationConverter()
    }
}
