package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import style.mapper.FillFilterConverter

internal object ConverterFactory26 : Function2<Scope, ScopeParameters, FillFilterConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): FillFilterConverter {
        // Same shape as the FillImageConverter factory: no dependencies, fresh instance each call.
        return FillFilterConverter()
    }
}
