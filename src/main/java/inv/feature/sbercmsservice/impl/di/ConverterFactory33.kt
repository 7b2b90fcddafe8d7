/*
 * Supplies Koin with a new FeedbackMetadataConverter on each invoke; it takes no dependencies, so
 * scope and parameterHolder are never consulted.
 */
package inv.feature.sbercmsservice.impl.di

import app.feedback.mapper.FeedbackMetadataConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory33 : Function2<Scope, ParametersHolder, FeedbackMetadataConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FeedbackMetadataConverter {
        return FeedbackMetadataConverter()
    }
}
