package inv.feature.sbercmsservice.impl.di

import content.mapping.ContentConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory6 : Function2<Scope, ParametersHolder, ContentConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ContentConverter {
        // Scope and parameterHolder are unused; each call allocates a new converter.
        return ContentConverter()
    }
}
