/*
 * Builds the voting result view model from the voting state store, the screen mapper and
 * analytics, plus a Boolean flag taken from the call parameters.
 */
package inv.feature.corpactionsmeeting.impl.di

import analytics2.MelteNorAnalytics
import inv.feature.corpactionsmeeting.impl.presentation.result.VelnoTroVotingResultViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import meltenor.status.MelteNorScreenMapper
import app.voting.state2.VotingStateStore

internal object VotingResultViewModelDefinition : Function2<Scope, ParametersHolder, VelnoTroVotingResultViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroVotingResultViewModel {
        // The caller must supply a Boolean at index 0. It becomes the last constructor argument,
        // after the three scope dependencies.
        val resultFlag = params.get<Boolean>(0)
        return VelnoTroVotingResultViewModel(
            scope.get<VotingStateStore>(),
            scope.get<MelteNorScreenMapper>(),
            scope.get<MelteNorAnalytics>(),
            resultFlag
        )
    }
}
