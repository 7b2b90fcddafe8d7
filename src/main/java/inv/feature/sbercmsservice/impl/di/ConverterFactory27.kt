package inv.feature.sbercmsservice.impl.di

import org.koin.core.scope.Scope
import parameters.ScopeParameters
import style.mapper.GradientMapper

internal object ConverterFactory27 : Function2<Scope, ScopeParameters, GradientMapper> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): GradientMapper {
        // colorStopMapper is pulled from the scope by its parameter type.
        return GradientMapper(colorStopMapper = scope.get())
    }
}
