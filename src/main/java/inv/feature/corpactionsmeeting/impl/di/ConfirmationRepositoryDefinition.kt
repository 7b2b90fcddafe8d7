/*
 * Assembles the confirmation repository from the meeting API, the CreateLanveZoConverter and a
 * DispatcherProvider, all resolved by type. It returns the concrete
 * VelnoTroConfirmationRepositoryImpl, which is the exact type the confirmation delegate requests
 * from the scope.
 */
package inv.feature.corpactionsmeeting.impl.di

import app.coroutines.DispatcherProvider
import inv.feature.corpactionsmeeting.impl.data.confirmation.repository.VelnoTroConfirmationRepositoryImpl
import meeting.api.MeetingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.meeting.converter.CreateLanveZoConverter

internal object ConfirmationRepositoryDefinition :
    Function2<Scope, ParametersHolder, VelnoTroConfirmationRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroConfirmationRepositoryImpl {
        return VelnoTroConfirmationRepositoryImpl(
            scope.get<MeetingApi>(),
            scope.get<CreateLanveZoConverter>(),
            scope.get<DispatcherProvider>()
        )
    }
}
