package inv.feature.corpactionsmeeting.impl.di

import app.velnotro.confirm.ConfirmationDelegate
import app.velnotro.confirm.OkConfirmation
import depository.BuybackFlags
import inv.feature.corpactionsmeeting.impl.data.confirmation.repository.VelnoTroConfirmationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmationDelegateDefinition : Function2<Scope, ParametersHolder, ConfirmationDelegate> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfirmationDelegate {
        // Asks for the concrete VelnoTroConfirmationRepositoryImpl rather than an interface, so
        // that exact class must be registered, along with BuybackFlags.
        return ConfirmationDelegate(
            scope.get<VelnoTroConfirmationRepositoryImpl>(),
            scope.get<OkConfirmation>(),
            scope.get<BuybackFlags>()
        )
    }
}
