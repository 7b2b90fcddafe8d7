package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import style.mapper.TextStyleConverter

internal object ConverterFactory4 : Function2<Scope, ScopeParameters, TextStyleConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): TextStyleConverter {
        // No dependencies and ignored parameters: every call returns a fresh instance.
        return TextStyleConverter()
    }
}
