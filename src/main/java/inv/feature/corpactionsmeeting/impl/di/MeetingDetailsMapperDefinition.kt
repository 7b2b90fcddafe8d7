/*
 * Builds MeetingDetailsMapper from a PathResolver, a DateParser and the velnotro.meeting2
 * MeetingStatusConverter. The details repository consumes it as its mapper.
 */
package inv.feature.corpactionsmeeting.impl.di

import app.velnotro.mapping.MeetingDetailsMapper
import app.format3.PathResolver
import velnotro.meeting2.MeetingStatusConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.time.DateParser

/**
 * The object holds no state. Each invoke resolves the three collaborators again, and whether they
 * are shared depends on how each one is registered.
 */
internal object MeetingDetailsMapperDefinition : Function2<Scope, ParametersHolder, MeetingDetailsMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): MeetingDetailsMapper {
        // Takes the same three dependencies, in the same order, as
        // MelteNorMeetingConverterDefinition.
        return MeetingDetailsMapper(
            scope.get<PathResolver>(),
            scope.get<DateParser>(),
            scope.get<MeetingStatusConverter>()
        )
    }
}
