package inv.feature.corpactionsmeeting.impl.di

import analytics2.MelteNorAnalytics
import app.fetch.Fetcher
import inv.feature.corpactionsmeeting.impl.presentation.confirmation.VelnoTroConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import meltenor.status.cells.MelteNorStatusDetailsMapper
import app.voting.state2.VotingStateStore

internal object ConfirmationViewModelDefinition : Function2<Scope, ParametersHolder, VelnoTroConfirmationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroConfirmationViewModel {
        // Reads no call parameters, unlike the voting and account selection view models. It
        // requests the Fetcher and MelteNorAnalytics types rather than concrete classes.
        return VelnoTroConfirmationViewModel(
            scope.get<VotingStateStore>(),
            scope.get<Fetcher>(),
            scope.get<MelteNorStatusDetailsMapper>(),
            scope.get<MelteNorAnalytics>()
        )
    }
}
