package inv.feature.sbercmsservice.impl.di

import app.stories.mapping.PreviewStyleConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory35 : Function2<Scope, ScopeParameters, PreviewStyleConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): PreviewStyleConverter {
        // No dependencies are injected; every call yields a new converter.
        return PreviewStyleConverter()
    }
}
