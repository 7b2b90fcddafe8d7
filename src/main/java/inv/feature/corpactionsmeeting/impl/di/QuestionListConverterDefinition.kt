/*
 * Creates a QuestionListConverter with no arguments. The voting status converter pairs it with
 * Resources.
 */
package inv.feature.corpactionsmeeting.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.meltenor.presentation.QuestionListConverter

internal object QuestionListConverterDefinition : Function2<Scope, ParametersHolder, QuestionListConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): QuestionListConverter {
        return QuestionListConverter()
    }
}
