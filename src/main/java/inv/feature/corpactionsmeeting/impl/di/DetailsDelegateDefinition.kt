/*
 * Builds the meeting details delegate from the real details repository,
 * FakeVelnoTroMeetingDetailsRepository and BuybackFlags.
 */
package inv.feature.corpactionsmeeting.impl.di

import app.velnotro.meeting.VelnoTroMeetingDetailsDelegate
import depository.BuybackFlags
import inv.feature.corpactionsmeeting.impl.data.details.repository.VelnoTroMeetingDetailsRepositoryImpl
import inv.feature.corpactionsmeeting.impl.data.details.repository.FakeVelnoTroMeetingDetailsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailsDelegateDefinition : Function2<Scope, ParametersHolder, VelnoTroMeetingDetailsDelegate> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroMeetingDetailsDelegate {
        // Both repositories are requested by concrete class, so each must be registered under
        // exactly that type. The real repository is passed first, the fake one second and the
        // flags third.
        return VelnoTroMeetingDetailsDelegate(
            scope.get<VelnoTroMeetingDetailsRepositoryImpl>(),
            scope.get<FakeVelnoTroMeetingDetailsRepository>(),
            scope.get<BuybackFlags>()
        )
    }
}
