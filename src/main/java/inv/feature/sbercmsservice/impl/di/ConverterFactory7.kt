package inv.feature.sbercmsservice.impl.di

import content.mapping.ContentItemMapper
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory7 : Function2<Scope, ScopeParameters, ContentItemMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): ContentItemMapper {
        // Positional get() calls resolve each argument by its constructor parameter's type, not by
        // position.
        return ContentItemMapper(scope.get(), scope.get())
    }
}
