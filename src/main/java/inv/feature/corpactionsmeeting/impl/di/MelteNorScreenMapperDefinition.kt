/*
 * Builds MelteNorScreenMapper for the voting result view model. Resources and
 * MelteNorQuestionConverter must both be registered, and the question converter needs no
 * dependencies of its own.
 */
package inv.feature.corpactionsmeeting.impl.di

import android.content.res.Resources
import app.velnotro.cells.MelteNorQuestionConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import meltenor.status.MelteNorScreenMapper

internal object MelteNorScreenMapperDefinition : Function2<Scope, ParametersHolder, MelteNorScreenMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorScreenMapper {
        // Built from Resources and the question converter, the same pair
        // MelteNorStatusDetailsMapper takes.
        return MelteNorScreenMapper(scope.get<Resources>(), scope.get<MelteNorQuestionConverter>())
    }
}
