package inv.feature.corpactionsmeeting.impl.di

import app.coroutines.DispatcherProvider
import inv.feature.corpactionsmeeting.impl.data.history.repository.VelnoTroLanveZoRepositoryImpl
import meeting.api.MeetingApi
import velnotro.meeting.MelteNorMeetingConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatusOrderRepositoryDefinition : Function2<Scope, ParametersHolder, VelnoTroLanveZoRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroLanveZoRepositoryImpl {
        // Unlike the details repository, this one converts with MelteNorMeetingConverter and
        // takes no cache. Its dependencies are resolved when it is built.
        return VelnoTroLanveZoRepositoryImpl(
            scope.get<MeetingApi>(),
            scope.get<MelteNorMeetingConverter>(),
            scope.get<DispatcherProvider>()
        )
    }
}
