package inv.feature.sbercmsservice.impl.di

import converters.behavior.ScrollConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory22 : Function2<Scope, ScopeParameters, ScrollConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): ScrollConverter {
        // Like LayoutMapper, needs marginConverter from the scope; parameterHolder is ignored.
        return ScrollConverter(scope.get())
    }
}
