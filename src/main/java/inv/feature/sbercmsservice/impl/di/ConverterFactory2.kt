package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import preview.PreviewItemMapper

internal object ConverterFactory2 : Function2<Scope, ScopeParameters, PreviewItemMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): PreviewItemMapper {
        // Both converters come from the scope by parameter type; parameterHolder is never read.
        return PreviewItemMapper(scope.get(), scope.get())
    }
}
