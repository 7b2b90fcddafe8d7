/*
 * Creates FakeVelnoTroMeetingDetailsRepository with no dependencies. The details delegate requests
 * it by this concrete type alongside the real repository, so this definition must be registered
 * whenever the delegate is.
 */
package inv.feature.corpactionsmeeting.impl.di

import inv.feature.corpactionsmeeting.impl.data.details.repository.FakeVelnoTroMeetingDetailsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FakeDetailsRepositoryDefinition : Function2<Scope, ParametersHolder, FakeVelnoTroMeetingDetailsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): FakeVelnoTroMeetingDetailsRepository {
        return FakeVelnoTroMeetingDetailsRepository()
    }
}
