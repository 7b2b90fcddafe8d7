package inv.feature.corpactionsmeeting.impl.di

import android.content.res.Resources
import app.velnotro.cells.MelteNorQuestionConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import meltenor.status.cells.MelteNorStatusDetailsMapper

internal object ConfirmationStatusDetailsDefinition : Function2<Scope, ParametersHolder, MelteNorStatusDetailsMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorStatusDetailsMapper {
        // Takes the same pair as MelteNorScreenMapperDefinition: Resources plus the question
        // converter. Both must be registered.
        return MelteNorStatusDetailsMapper(scope.get<Resources>(), scope.get<MelteNorQuestionConverter>())
    }
}
