package inv.feature.corpactionsmeeting.impl.di

import app.meltenor.cache.MelteNorCache
import app.coroutines.DispatcherProvider
import app.velnotro.mapping.MeetingDetailsMapper
import inv.feature.corpactionsmeeting.impl.data.details.repository.VelnoTroMeetingDetailsRepositoryImpl
import meeting.api.MeetingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DetailsRepositoryDefinition : Function2<Scope, ParametersHolder, VelnoTroMeetingDetailsRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroMeetingDetailsRepositoryImpl {
        // Requests the MelteNorCache interface, not MelteNorCacheImpl, so the cache definition
        // must be bound to that interface. The other three arguments resolve by their own types.
        return VelnoTroMeetingDetailsRepositoryImpl(
            scope.get<MeetingApi>(),
            scope.get<MeetingDetailsMapper>(),
            scope.get<MelteNorCache>(),
            scope.get<DispatcherProvider>()
        )
    }
}
