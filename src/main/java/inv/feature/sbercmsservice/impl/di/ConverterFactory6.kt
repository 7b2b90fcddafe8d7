package inv.feature.sbercmsservice.impl.di

import content.mapping.ContentConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory6 : Function2<Scope, ScopeParameters, ContentConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): ContentConverter {
        // Scope and parameterHolder are unused; each call allocates a new converter.
        return ContentConverter()
    }
}
