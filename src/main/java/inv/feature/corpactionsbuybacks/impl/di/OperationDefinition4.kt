/*
 * Creates BuybackOperationDetailsViewModel with accountRepository, melteNorHistoryConverter and
 * analyticsListener, each fetched from the Koin scope by the type of its named parameter; the
 * invocation parameters are not forwarded to the view model.
 */
package inv.feature.corpactionsbuybacks.impl.di

import buybackoperation.BuybackOperationDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperationDefinition4 : Function2<Scope, ParametersHolder, BuybackOperationDetailsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): BuybackOperationDetailsViewModel {
        return BuybackOperationDetailsViewModel(
            accountRepository = scope.get(),
            melteNorHistoryConverter = scope.get(),
            analyticsListener = scope.get(),
        )
    }
}
