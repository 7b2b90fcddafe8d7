package inv.feature.sbercmsservice.impl.di

import app.layout.mapper.MarginConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory31 : Function2<Scope, ScopeParameters, MarginConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): MarginConverter {
        // Built without dependencies; scope and parameterHolder are both unused here.
        return MarginConverter()
    }
}
