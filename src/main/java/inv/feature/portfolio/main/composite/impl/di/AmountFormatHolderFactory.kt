/*
 * Builds an AmountFormatHolder for Koin by resolving its one constructor dependency from the
 * requesting scope, and ignores the call parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import asset.presentation.AmountFormatHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmountFormatHolderFactory : (Scope, ParametersHolder) -> AmountFormatHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmountFormatHolder {
        return AmountFormatHolder(
            scope.get()
        )
    }
}
