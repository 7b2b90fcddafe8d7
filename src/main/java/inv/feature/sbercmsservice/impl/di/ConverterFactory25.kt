package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import style.mapper.FillImageConverter

internal object ConverterFactory25 : Function2<Scope, ScopeParameters, FillImageConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): FillImageConverter {
        // No injected dependencies; a new FillImageConverter per invocation.
        return FillImageConverter()
    }
}
