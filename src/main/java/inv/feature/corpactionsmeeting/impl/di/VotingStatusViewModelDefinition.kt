/*
 * Builds the voting status view model from QuizRemoteApi, the aliased status converter and
 * analytics, plus two call parameters: a meeting id and an order id.
 */
package inv.feature.corpactionsmeeting.impl.di

import analytics2.MelteNorAnalytics
import inv.feature.corpactionsmeeting.impl.presentation.history.VelnoTroVotingStatusViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import meeting.QuizRemoteApi
import app.meltenor.presentation.MeetingStatusConverter as VotingStatusConverter

internal object VotingStatusViewModelDefinition : Function2<Scope, ParametersHolder, VelnoTroVotingStatusViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroVotingStatusViewModel {
        // The first parameter is passed on boxed, without unboxing
        val meetingId: Int? = params.get<Int>(0)
        // The order id is read as a Long at index 1. Callers must pass the Int meeting id first
        // and the Long second, because the indexed, typed lookups expect exactly that order.
        val orderId = params.get<Long>(1)
        return VelnoTroVotingStatusViewModel(
            scope.get<QuizRemoteApi>(),
            scope.get<VotingStatusConverter>(),
            scope.get<MelteNorAnalytics>(),
            meetingId,
            orderId
        )
    }
}
