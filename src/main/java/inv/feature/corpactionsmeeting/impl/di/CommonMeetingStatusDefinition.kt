/*
 * Creates the velnotro.meeting2 MeetingStatusConverter with no arguments. Both meeting mappers
 * take it as their third dependency, and it is not the aliased VotingStatusConverter.
 */
package inv.feature.corpactionsmeeting.impl.di

import velnotro.meeting2.MeetingStatusConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonMeetingStatusDefinition : Function2<Scope, ParametersHolder, MeetingStatusConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): MeetingStatusConverter {
        return MeetingStatusConverter()
    }
}
