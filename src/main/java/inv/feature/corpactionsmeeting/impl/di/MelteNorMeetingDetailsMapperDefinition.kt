/*
 * Builds the mapper that the details view model uses from Resources, a TimeComparator,
 * HistoryFeatureToggles and the operation status text mapper. The details view model also takes
 * TimeComparator directly, so both receive whatever instance the scope resolves for that type.
 */
package inv.feature.corpactionsmeeting.impl.di

import android.content.res.Resources
import app.time2.TimeComparator
import history.HistoryFeatureToggles
import velnotro.meeting.details.MelteNorMeetingDetailsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import portfolio.OperationStatusTextMapper

internal object MelteNorMeetingDetailsMapperDefinition : Function2<Scope, ParametersHolder, MelteNorMeetingDetailsMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorMeetingDetailsMapper {
        return MelteNorMeetingDetailsMapper(
            scope.get<Resources>(),
            scope.get<TimeComparator>(),
            scope.get<HistoryFeatureToggles>(),
            scope.get<OperationStatusTextMapper>()
        )
    }
}
