/*
 * Creates a CurrencyPriceConverter with no dependencies. Both the account selection view model and
 * the details screen router request it.
 */
package inv.feature.corpactionsmeeting.impl.di

import app.velnotro.cells.CurrencyPriceConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonCurrencyPriceDefinition : Function2<Scope, ParametersHolder, CurrencyPriceConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): CurrencyPriceConverter {
        return CurrencyPriceConverter()
    }
}
