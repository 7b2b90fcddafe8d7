package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import preview.PreviewConverter

internal object ConverterFactory3 : Function2<Scope, ScopeParameters, PreviewConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): PreviewConverter {
        // get() throws if either converter has no definition in the scope.
        return PreviewConverter(scope.get(), scope.get())
    }
}
