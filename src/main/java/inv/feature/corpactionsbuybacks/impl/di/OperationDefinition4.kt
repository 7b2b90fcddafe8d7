package inv.feature.corpactionsbuybacks.impl.di

import buybackoperation.BuybackOperationDetailsViewModel
import nd1.a_2
import org.koin.core.scope.Scope

internal object OperationDefinition4 : Function2<Scope, a_2, BuybackOperationDetailsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): BuybackOperationDetailsViewModel {
        // Three dependencies are resolved by type in argument order; the first missing definition
        // stops construction.
        return BuybackOperationDetailsViewModel(
            accountRepository = scope.get(),
            melteNorHistoryConverter = scope.get(),
            analyticsListener = scope.get(),
        )
    }
}
