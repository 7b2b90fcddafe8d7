package inv.feature.corpactionsbuybacks.impl.di

import buybackformat.BuybackFormatter
import nd1.a_2
import org.koin.core.scope.Scope

internal object OperationDefinition2 : Function2<Scope, a_2, BuybackFormatter> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): BuybackFormatter {
        // No dependencies; a new formatter is returned on every call.
        return BuybackFormatter()
    }
}
