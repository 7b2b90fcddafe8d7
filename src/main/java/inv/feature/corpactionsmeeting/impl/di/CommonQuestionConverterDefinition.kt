/*
 * Creates a MelteNorQuestionConverter with no arguments. The status details mapper and the screen
 * mapper each pair it with Resources.
 */
package inv.feature.corpactionsmeeting.impl.di

import app.velnotro.cells.MelteNorQuestionConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonQuestionConverterDefinition : Function2<Scope, ParametersHolder, MelteNorQuestionConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): MelteNorQuestionConverter {
        return MelteNorQuestionConverter()
    }
}
