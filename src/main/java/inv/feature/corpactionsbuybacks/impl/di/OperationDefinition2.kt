/*
 * Creates BuybackFormatter through its no-argument constructor, so this definition needs no other
 * scope entries and leaves the parameters holder unused.
 */
package inv.feature.corpactionsbuybacks.impl.di

import buybackformat.BuybackFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperationDefinition2 : Function2<Scope, ParametersHolder, BuybackFormatter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): BuybackFormatter {
        return BuybackFormatter()
    }
}
