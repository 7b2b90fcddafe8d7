/*
 * Builds MelteNorMeetingConverter from a PathResolver, a DateParser and the meeting status
 * converter. The status order repository uses it, whereas the details repository uses
 * MeetingDetailsMapper, which is built from the same three types.
 */
package inv.feature.corpactionsmeeting.impl.di

import app.format3.PathResolver
import velnotro.meeting.MelteNorMeetingConverter
import velnotro.meeting2.MeetingStatusConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.time.DateParser

internal object MelteNorMeetingConverterDefinition : Function2<Scope, ParametersHolder, MelteNorMeetingConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorMeetingConverter {
        return MelteNorMeetingConverter(
            scope.get<PathResolver>(),
            scope.get<DateParser>(),
            scope.get<MeetingStatusConverter>()
        )
    }
}
