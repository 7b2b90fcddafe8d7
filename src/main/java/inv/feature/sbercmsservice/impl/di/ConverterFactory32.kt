/*
 * Builds a FeedbackEventsConverter for Koin, filling both constructor arguments from the scope,
 * each resolved by its own parameter type; parameterHolder stays unused.
 */
package inv.feature.sbercmsservice.impl.di

import app.feedback.mapper.FeedbackEventsConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory32 : Function2<Scope, ParametersHolder, FeedbackEventsConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FeedbackEventsConverter {
        return FeedbackEventsConverter(
            scope.get(),
            scope.get()
        )
    }
}
