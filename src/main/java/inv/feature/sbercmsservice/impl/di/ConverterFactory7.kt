package inv.feature.sbercmsservice.impl.di

import content.mapping.ContentItemMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory7 : Function2<Scope, ParametersHolder, ContentItemMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ContentItemMapper {
        // Positional get() calls resolve each argument by its constructor parameter's type, not by
        // position.
        return ContentItemMapper(scope.get(), scope.get())
    }
}
