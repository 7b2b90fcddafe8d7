/*
 * Builds the voting view model from the paged data source, the voting state store, Resources and
 * analytics, with the meeting id supplied by the caller.
 */
package inv.feature.corpactionsmeeting.impl.di

import analytics2.MelteNorAnalytics
import android.content.res.Resources
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.paging.PagedDataSource
import app.voting.state2.VotingStateStore

internal object VotingViewModelDefinition : Function2<Scope, ParametersHolder, VelnoTroVotingViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroVotingViewModel {
        // As in the account selection definition, an Int is read from index 0 and passed last to
        // the constructor.
        val cmId = params.get<Int>(0)
        return VelnoTroVotingViewModel(
            scope.get<PagedDataSource>(),
            scope.get<VotingStateStore>(),
            scope.get<Resources>(),
            scope.get<MelteNorAnalytics>(),
            cmId
        )
    }
}
