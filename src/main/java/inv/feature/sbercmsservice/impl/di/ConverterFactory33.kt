package inv.feature.sbercmsservice.impl.di

import app.feedback.mapper.FeedbackMetadataConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory33 : Function2<Scope, ScopeParameters, FeedbackMetadataConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): FeedbackMetadataConverter {
        // Constructed with no arguments; nothing is taken from the scope.
        return FeedbackMetadataConverter()
    }
}
