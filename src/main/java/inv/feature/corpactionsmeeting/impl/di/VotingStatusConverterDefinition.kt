/*
 * Builds the presentation MeetingStatusConverter from Resources and QuestionListConverter. It is
 * imported as VotingStatusConverter to keep it apart from the velnotro.meeting2 class of the same
 * name, and the voting status view model requests it under that type.
 */
package inv.feature.corpactionsmeeting.impl.di

import android.content.res.Resources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.meltenor.presentation.QuestionListConverter
import app.meltenor.presentation.MeetingStatusConverter as VotingStatusConverter

internal object VotingStatusConverterDefinition : Function2<Scope, ParametersHolder, VotingStatusConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): VotingStatusConverter {
        return VotingStatusConverter(scope.get<Resources>(), scope.get<QuestionListConverter>())
    }
}
