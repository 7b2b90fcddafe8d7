package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import style.mapper.ColorStopMapper

internal object ConverterFactory28 : Function2<Scope, ScopeParameters, ColorStopMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): ColorStopMapper {
        // Leaf dependency: constructed without reading scope or parameters.
        return ColorStopMapper()
    }
}
